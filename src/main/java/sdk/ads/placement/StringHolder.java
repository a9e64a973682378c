/*
 * Class whose only member is a private static prefix string.
 */
package sdk.ads.placement;

public class StringHolder {
    private static String prefix = "";
}
