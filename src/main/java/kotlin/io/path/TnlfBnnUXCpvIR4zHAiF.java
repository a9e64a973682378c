/*
 * Declares a public final class with an empty body and no members.
 */
package kotlin.io.path;

public final class TnlfBnnUXCpvIR4zHAiF {
}
