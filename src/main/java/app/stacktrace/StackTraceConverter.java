package app.stacktrace;

import app.function.Converter;

/**
 * Alias style interface specialised for stack traces.
 */
public interface StackTraceConverter extends Converter<StackTraceElement[]> {
}
