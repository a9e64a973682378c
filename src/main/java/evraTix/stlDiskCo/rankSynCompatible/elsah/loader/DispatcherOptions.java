package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess.ImageProcessor;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;

/**
 * Represents the options of a load request.
 */

public class DispatcherOptions {

    private ImageProcessor imageProcessor;
    private ResultFactory resultFactory;

    public DispatcherOptions(DispatcherOptionsBuilder builder) {
        this.imageProcessor = builder.imageProcessor;
        this.resultFactory = builder.resultFactory;
    }

    public ImageProcessor getImageProcessor() {
        return imageProcessor;
    }

    public ResultFactory getResultFactory() {
        return resultFactory;
    }

}
