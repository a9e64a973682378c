/*
 * Declares a public final class with no state and no behavior.
 */
package okio;

public final class HJWXGQOXOYRwqhrdNX_2 {
}
