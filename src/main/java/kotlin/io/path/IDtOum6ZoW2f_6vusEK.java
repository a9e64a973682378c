/*
 * Declares a public final class with an empty body and no state.
 */
package kotlin.io.path;

public final class IDtOum6ZoW2f_6vusEK {
}
