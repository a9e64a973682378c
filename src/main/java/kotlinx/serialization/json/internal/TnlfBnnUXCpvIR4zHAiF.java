/*
 * Declares a public final class whose body is empty of members.
 */
package kotlinx.serialization.json.internal;

public final class TnlfBnnUXCpvIR4zHAiF {
}
