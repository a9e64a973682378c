/*
 * Forwards every paid-revenue callback from the AppLovin MAX SDK to the manager's trackRevenue,
 * along with the Activity captured when the listener was built.
 */
package app.ads.loader;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

class AdRevenueListener implements MaxAdRevenueListener {
    final MaxAdManager adNetwork;
    final Activity activity;
    AdRevenueListener(MaxAdManager adNetwork, Activity activity) { this.adNetwork = adNetwork; this.activity = activity; }
    @Override
    public void onAdRevenuePaid(MaxAd ad) { adNetwork.trackRevenue(activity, ad); }
}
