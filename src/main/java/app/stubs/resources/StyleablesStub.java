package app.stubs.resources;

/**
 * Empty placeholder class.
 */
public final class StyleablesStub {
}
