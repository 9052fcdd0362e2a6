package app.errors;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Exception that carries a numeric code with its message; both constructors pass the message
 * through Preconditions.checkNotEmpty first.
 */
public class CodedException extends Exception {

    private final int code;

    public CodedException(String message, int code) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedException(String message, int code, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
