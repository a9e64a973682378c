/*
 * Declares a public final class with no fields, methods or constructors.
 */
package kotlin.io.path;

public final class SXptofDa9IYc2VLC8fuS {
}
