package app.ads.loader;

import com.applovin.mediation.MaxAd;

/**
 * it encapsulate the ad unit id , adplacemet & the MaxAd provided by the AppLovin Ads SDK
 */
public  class AdInfo  {
    private MaxAd ad;
    private String placement, adUnitId;


    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAd getAd() {
        return ad;
    }

    public String getPlacement() {
        return placement;
    }

    public void setAd(MaxAd ad) {
        this.ad = ad;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
