/*
 * Declares a public final class whose body is empty: no members.
 */
package kotlin.io.path;

public final class OUYiS4Cgfe_lI9lr {
}
