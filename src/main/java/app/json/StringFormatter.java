/*
 * Specializes Converter to String and is the interface JsonFormatter implements.
 */
package app.json;

import app.function.Converter;

public interface StringFormatter extends Converter<String> {
}
