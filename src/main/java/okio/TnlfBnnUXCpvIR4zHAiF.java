/*
 * Declares a public final class that has an empty body only.
 */
package okio;

public final class TnlfBnnUXCpvIR4zHAiF {
}
