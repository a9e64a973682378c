package app.function;

/**
 * Functional interface converting an instance into its textual representation.
 */
public interface Converter<T> {

    /**
     * Converts the provided source into a string representation.
     *
     * @param source value
     * @return textual representation or {@code null}
     */
    String convert(T source);
}
