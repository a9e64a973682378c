/*
 * Declares a public final class without fields, methods or explicit constructors.
 */
package kotlin.io.path;

public final class Y8Y2JDztJJuweed_2 {
}
