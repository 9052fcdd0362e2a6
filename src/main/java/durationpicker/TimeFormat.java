package durationpicker;

/**
 * Input formats of the duration sheet. The name spells the digit groups (split on '_'), and length
 * is the number of digits the format takes.
 */
public enum TimeFormat {
    HH_MM_SS(6),
    HH_MM(4),
    MM_SS(4),
    M_SS(3),
    HH(2),
    MM(2),
    SS(2);

    private final int length;

    TimeFormat(int length) {
        this.length = length;
    }

    public final int getLength() {
        return this.length;
    }
}
