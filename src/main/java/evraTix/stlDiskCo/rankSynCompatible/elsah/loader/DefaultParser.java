package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.Result;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;

public class DefaultParser extends ResultFactory {

    @Override
    public Result<String> create(String data) throws Exception {
        return new ParsedResult(this, data);
    }
}
