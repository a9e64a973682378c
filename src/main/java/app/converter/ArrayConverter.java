/*
 * Specializes Converter to String arrays and adds no members of its own.
 */
package app.converter;

import app.function.Converter;

public interface ArrayConverter extends Converter<String[]> {}
