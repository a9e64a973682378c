/*
 * Declares a public final class that declares no members or state.
 */
package kotlinx.coroutines.future;

public final class TnlfBnnUXCpvIR4zHAiF {
}
