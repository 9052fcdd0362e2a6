package app.errors;

import f5.r_2;

/**
 * Exception that carries a numeric code with its message; both constructors pass the message
 * through r_2.g first.
 */
public class CodedException extends Exception {

    private final int code;

    public CodedException(String message, int code) {
        super(r_2.g(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedException(String message, int code, Throwable cause) {
        super(r_2.g(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
