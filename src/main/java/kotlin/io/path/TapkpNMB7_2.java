/*
 * Declares a public final class that holds no state or behavior.
 */
package kotlin.io.path;

public final class TapkpNMB7_2 {
}
