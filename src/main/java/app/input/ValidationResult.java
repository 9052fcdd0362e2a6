/*
 * Immutable pair of a validity flag and an optional error message, with equals, hashCode and
 * toString based on both fields.
 */
package app.input;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationResult {
    private final String errorText;
    private final boolean valid;

    /**
     * Mask 3 sets both bits, so the defaults apply: valid true and errorText null.
     */
    public ValidationResult() {
        this(false, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public ValidationResult(boolean valid, String errorText) {
        this.valid = valid;
        this.errorText = errorText;
    }

    /**
     * Bit 1 of mask replaces valid with true, and bit 2 replaces errorText with null.
     */
    public ValidationResult(boolean valid, String errorText, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? true : valid, (mask & 2) != 0 ? null : errorText);
    }

    public final String getErrorText() {
        return this.errorText;
    }

    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValidationResult)) {
            return false;
        }
        ValidationResult validationResult = (ValidationResult) other;
        if (this.valid != validationResult.valid) {
            return false;
        }
        // Two null error texts count as equal.
        return Intrinsics.areEqual(this.errorText, validationResult.errorText);
    }

    /**
     * Hash is 31 times (1 if valid, else 0) plus the text's hash, with 0 for null text, so a valid
     * result with no text hashes to 31.
     */
    @Override
    public int hashCode() {
        boolean valid = this.valid;
        if (valid) {
            valid = true;
        }
        int result = valid ? 1 : 0;
        int hash = result * 31;
        String str = this.errorText;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return "ValidationResult(valid=" + this.valid + ", errorText=" + this.errorText + ')';
    }
}
