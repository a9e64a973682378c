/*
 * Declares a public final class whose body declares no members at all.
 */
package kotlin.io.path;

public final class Z64Rzqi5Y0Sl2wN6_2 {
}
