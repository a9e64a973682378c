/*
 * Empty class with no fields or methods.
 */
package evraTix.stlDiskCo.rankSynCompatible.reflectJson;

public class Placeholder {

}
