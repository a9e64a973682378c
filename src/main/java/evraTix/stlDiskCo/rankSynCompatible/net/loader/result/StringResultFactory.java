/*
 * Wraps the given string in a StringResult; nothing shown here throws.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.result;

public class StringResultFactory extends ResultFactory {

    @Override
    public Result<String> create(String data) throws Exception{
        return new StringResult(this,data);
    }
}
