/*
 * Declares a public final class with an empty body, holding nothing.
 */
package kotlinx.coroutines.future;

public final class HJWXGQOXOYRwqhrdNX_2 {
}
