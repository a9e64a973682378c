/*
 * Builds a Result from a raw string, and implementations may throw.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.result;

public abstract class ResultFactory {
    public abstract Result create(String value) throws Exception;
}
