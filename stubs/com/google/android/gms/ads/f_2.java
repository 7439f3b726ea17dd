// Stand-in for Google Mobile Ads' interstitial (not served by any registry): showing a loaded ad stands
// for the user seeing it and closing it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class f_2 {
    private final Context context;
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public f_2(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        request.load(adUnitId, () -> {
            loaded = true;
            if (listener != null) listener.d();
        }, listener);
    }

    /** Whether an ad is loaded. */
    public boolean c() {
        return loaded;
    }

    /** Shows the loaded ad, which is closed at once. */
    public void d() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.a();
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
