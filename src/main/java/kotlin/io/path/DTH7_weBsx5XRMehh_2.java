/*
 * Declares a public final class with no fields, methods or explicit constructor.
 */
package kotlin.io.path;

public final class DTH7_weBsx5XRMehh_2 {
}
