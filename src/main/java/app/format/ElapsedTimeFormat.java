/*
 * Enumerates four elapsed-time layouts, each carrying three format strings: a colon-separated base
 * pattern, a space-and-comma variant with an SS field after the seconds, and a colon-and-dot
 * variant with the same SS field. The constants differ only in whether an hour field appears and
 * whether the leading field letter is doubled.
 */
package app.format;

public enum ElapsedTimeFormat {
    M_SS_MM("m:ss",
            "m ss,SS",
            "m:ss.SS"),
    MM_SS_MM("mm:ss",
            "mm ss,SS",
            "mm:ss.SS"),
    H_MM_SS_MM("H:mm:ss",
            "H mm ss,SS",
            "H:mm:ss.SS"),
    HH_MM_SS_MM("HH:mm:ss",
            "HH mm ss,SS",
            "HH:mm:ss.SS");

    public final String getPattern() {
        return this.pattern;
    }


    public final String getPatternExact() {
        return this.patternExact;
    }


    public final String getPatternExactAlt() {
        return this.patternExactAlt;
    }

    private final String pattern;


    private final String patternExact;
    private final String patternExactAlt;

    ElapsedTimeFormat(String pattern, String patternExact, String patternExactAlt) {
        this.pattern = pattern;
        this.patternExact = patternExact;
        this.patternExactAlt = patternExactAlt;
    }
}
