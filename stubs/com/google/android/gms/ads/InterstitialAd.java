// Stand-in for Google Mobile Ads' interstitial (not served by any registry): showing a loaded ad stands
// for the user seeing it and closing it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which is closed at once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
