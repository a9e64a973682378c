/*
 * Consumer that passes each received loader to AdManager.showPlacement with the stored mode, force
 * flag, label and activity, plus the fixed argument 7. RemoteConfig's placement setting is fetched
 * at each call, not at construction.
 */
package evraTix.immBlockPl.busPlacement.ads;

import android.app.Activity;

import app.ads.loader.BaseAdLoader;
import sdk.ads.placement.NoOpLoaderConsumer;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

class FullPlacementAction extends NoOpLoaderConsumer {
    final int mode;
    final boolean force;
    final String label;
    final Activity activity;

    FullPlacementAction(int mode, boolean force, String label, Activity activity) {
        this.mode = mode;
        this.force = force;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public void accept(BaseAdLoader loader) {
        AdManager.showPlacement(loader, this.mode, this.force, this.label, this.activity, 7, RemoteConfig.getPlacementSetting());
    }
}
