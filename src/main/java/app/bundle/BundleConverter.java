package app.bundle;

import app.function.Converter;

/**
 * Converter alias shared by the bundle and intent converters.
 */
public interface BundleConverter<T> extends Converter<T> {
}
