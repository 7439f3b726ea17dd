// Stand-in for Google Mobile Ads' request (not served by any registry). The ad network is not rebuilt:
// a request with an empty ad unit id fails, any other loads; both answers are posted on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Answers a load of the given unit: onLoaded when it has an id, else onFailed with the error code. */
    void load(String adUnitId, Runnable onLoaded, AdListener onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) onLoaded.run();
            else if (onFailed != null) onFailed.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        });
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
