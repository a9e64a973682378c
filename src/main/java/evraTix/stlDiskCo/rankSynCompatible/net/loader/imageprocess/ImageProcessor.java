/*
 * Contract for one step that takes an image path and returns a result path string.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess;

public abstract class ImageProcessor {
    public abstract String process(String filePath);
}
