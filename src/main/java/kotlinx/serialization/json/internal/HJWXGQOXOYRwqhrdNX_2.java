/*
 * Declares a public final class with no fields, methods or constructors.
 */
package kotlinx.serialization.json.internal;

public final class HJWXGQOXOYRwqhrdNX_2 {
}
