package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess.ImageProcessor;
import evraTix.stlDiskCo.rankSynCompatible.net.loader.result.ResultFactory;

public class DispatcherOptionsBuilder {

    ImageProcessor imageProcessor;
    ResultFactory resultFactory;

    public DispatcherOptionsBuilder setImageProcessor(ImageProcessor imageProcessor) {
        this.imageProcessor = imageProcessor;
        return this;
    }

    public DispatcherOptionsBuilder setResultFactory(ResultFactory parser) {
        this.resultFactory = parser;
        return this;
    }

    public DispatcherOptions build() {
        return new DispatcherOptions(this);
    }
}
