// Stand-in for Google Mobile Ads' ad listener (not served by any registry); every event is optional.
package com.google.android.gms.ads;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void d() {
    }

    /** The ad was clicked. */
    public void e() {
    }
}
