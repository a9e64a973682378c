/*
 * Result that always reports success with a null error and wraps the given string unchanged.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.result;

class StringResult extends Result<String> {

    final StringResultFactory owner;


    StringResult(StringResultFactory owner, String value) {
        super(value);
        this.owner = owner;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public String getError() {
        return null;
    }
}
