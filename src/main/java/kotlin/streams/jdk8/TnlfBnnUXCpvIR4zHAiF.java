/*
 * Declares a public final class with no fields or methods here.
 */
package kotlin.streams.jdk8;

public final class TnlfBnnUXCpvIR4zHAiF {
}
