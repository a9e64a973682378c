/*
 * Base for a typed result whose success and error text are decided by the subclass. value is
 * public and mutable.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.result;

public abstract class Result<T> {
    public T value;
    public Result(T value) {
        this.value = value;
    }

    public abstract boolean isSuccess();
    public abstract String getError();
}
