/*
 * Holds one private static string naming a fully qualified class.
 */
package sdk.ads.placement;

public class ClassNames {
    private static String className = "evraTix.immBlockPl.busPlacement.pdosia";
}
