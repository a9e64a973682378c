/*
 * Consumer of BaseAdLoader whose accept does nothing, for callers that need a callback but no
 * action.
 */
package sdk.ads.placement;

import androidx.core.util.Consumer;

import app.ads.loader.BaseAdLoader;

public class NoOpLoaderConsumer implements Consumer<BaseAdLoader> {
    public NoOpLoaderConsumer() {
    }

    @Override
    public void accept(BaseAdLoader baseAdLoader) {
    }
}
