package app.ads.loader;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

class AdRevenueForwarder implements MaxAdRevenueListener {
  AdRevenueForwarder(MaxAdManager adapter, Activity activity) {
    this.helper = adapter;
    this.activity = activity;
  }
  
  private final MaxAdManager helper;
  
  private final Activity activity;
  
  @Override
  public void onAdRevenuePaid(MaxAd ad) {
    this.helper.trackRevenue(this.activity, ad);
  }
}
