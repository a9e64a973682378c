package app.function;

/**
 * Unchecked exception of the converter package.
 */
public class ConverterException extends RuntimeException {

    /** Serial version UID. */
    private static final long serialVersionUID = -5365630128856068164L;

    /**
     * Creates a new exception.
     */
    public ConverterException() {
        super();
    }

    /**
     * Creates a new exception using the provided message.
     *
     * @param message message
     */
    public ConverterException(String message) {
        super(message);
    }

    /**
     * Creates a new exception using the provided message and cause.
     *
     * @param message message
     * @param cause   cause
     */
    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new exception using the provided cause.
     *
     * @param cause cause
     */
    public ConverterException(Throwable cause) {
        super(cause);
    }
}
