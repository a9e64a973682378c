/*
 * Declares a public final class with no members, holding no state.
 */
package kotlin.io.path;

public final class Jb2DGdDsjeqaQbQniUDC_2 {
}
