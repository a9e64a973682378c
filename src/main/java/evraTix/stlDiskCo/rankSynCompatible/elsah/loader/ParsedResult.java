/*
 * A Result that always reports success with no error message, so DownloadTask sends it to succeed;
 * it also keeps the parser that built it.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.Result;

/**
 * 已解析结果
 */
class ParsedResult extends Result {
    final DefaultParser parser;

    ParsedResult(DefaultParser parser, Object data) {
        super(data);
        this.parser = parser;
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
