/*
 * Declares a final class whose only member, If0k3sm, is static and empty.
 */
package kotlin.io.path;

public final class Ese_npJlakawH5ayDS {
  public static void If0k3sm() {
  }
}
