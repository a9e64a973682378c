/*
 * Declares a public final class that has no fields or methods.
 */
package kotlin.io.path;

public final class HJWXGQOXOYRwqhrdNX_2 {
}
