package app.stubs.converters;

/**
 * Empty placeholder class.
 */
public final class PlaceholderViews {
}
