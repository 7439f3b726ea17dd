/*
 * Shows full-screen ads from two networks, Facebook and Google, picking whichever has an ad loaded
 * and keeping the next one loading. requestAd chooses the network from loadFbAds, which starts
 * from remote config. A Facebook load error raises failureCount and clears the flag, so the retry
 * goes to Google, and a Google load restores the flag from remote config. showAd installs
 * listeners that pass load, click and dismiss events to the caller's InterstitialCallback and
 * request another ad after a dismissal. Each listener set on an ad object replaces the one before,
 * so the loading listeners and the show-time listeners take turns on the same two ad objects.
 */
package all.messenger.video.i;

import all.messenger.video.j.RemoteConfigs;
import all.messenger.video.util.AppContextHolder;
import all.messenger.video.util.LogTags;
import all.messenger.video.util.StringUtil;

import android.content.Context;
import android.util.Log;

import app.messenger.messenger.videocall.messenger.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public final class InterstitialAdManager {
    /**
     * Log tag used by the listener classes through getTag.
     */
    private final String tag = "AdvertiseUtil";

    /**
     * Created once in the constructor, which is the only place its unit id is set.
     */
    private com.google.android.gms.ads.InterstitialAd googleInterstitial;
    /**
     * Bound to fbAdId at construction; each reload reuses this same object.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Picks the network for requestAd: true sends loads to Facebook, false to Google. It is read
     * from remote config in the constructor and again after each Google load, and cleared by
     * Facebook errors.
     */
    private boolean loadFbAds;
    private String fbAdId;
    /**
     * Counts Facebook errors; the loading listeners of both networks set it back to 0 when a load
     * succeeds.
     */
    private int failureCount;

    public InterstitialAdManager() {
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(AppContextHolder.getContext());
        // The Google unit id comes from the ads config only when that config is marked custom and
        // gives a non-empty webview_before_ad. Every other case uses the bundled string resource.
        // Example: custom with an empty id falls to the resource and tracks no event.
        if (RemoteConfigs.reader.readAdsConfig(AppContextHolder.getContext()).isCustom()) {
            String webviewBeforeAd = RemoteConfigs.reader.readAdsConfig(AppContextHolder.getContext()).getWebview_before_ad();
            if (StringUtil.INSTANCE.isNotEmpty(webviewBeforeAd)) {
                com.google.android.gms.ads.InterstitialAd interstitial = this.googleInterstitial;
                if (interstitial != null) {
                    interstitial.setAdUnitId(webviewBeforeAd);
                }

                AppContextHolder.trackEvent(LogTags.ADS, "Webview before ad");
            } else {
                com.google.android.gms.ads.InterstitialAd interstitial = this.googleInterstitial;
                if (interstitial != null) {
                    interstitial.setAdUnitId(AppContextHolder.context.getString(R.string.webview_before_ad));
                }
            }
        } else {
            com.google.android.gms.ads.InterstitialAd interstitial = this.googleInterstitial;
            if (interstitial != null) {
                interstitial.setAdUnitId(AppContextHolder.context.getString(R.string.webview_before_ad));
            }
        }

        RemoteConfigs.ConfigReader reader = RemoteConfigs.reader;
        Context context = AppContextHolder.context;
        // These reads see whatever remote config has activated so far. The fetch started by
        // getOrInitRemoteConfig runs asynchronously, so on a first launch they may return
        // defaults.
        this.loadFbAds = reader.getOrInitRemoteConfig(context).getBoolean(RemoteConfigs.reader.getFbAdsEnabledKey());
        reader = RemoteConfigs.reader;
        context = AppContextHolder.context;
        this.fbAdId = reader.getOrInitRemoteConfig(context).getString(RemoteConfigs.reader.getFbAdIdKey());
        // fbAdId is read only here, so a later remote change reaches Facebook only through a new
        // manager.
        this.fbInterstitial = new InterstitialAd(AppContextHolder.getContext(), this.fbAdId);
        // Adds a device hash to the Facebook SDK's test-device list.
        AdSettings.addTestDevice("697612DFCB4FECDC6CDC9FEAE8AA828C");
    }

    // Accessors used by the ad listeners.
    public static final void setFailureCount(InterstitialAdManager manager, int failureCount) {
        manager.failureCount = failureCount;
    }

    public static final void setLoadFbAds(InterstitialAdManager manager, boolean loadFbAds) {
        manager.loadFbAds = loadFbAds;
    }

    public static final boolean getLoadFbAds(InterstitialAdManager manager) {
        return manager.loadFbAds;
    }

    public static final int getFailureCount(InterstitialAdManager manager) {
        return manager.failureCount;
    }

    public static final String getTag(InterstitialAdManager manager) {
        return manager.tag;
    }

    public static final void triggerFacebookLoad(InterstitialAdManager manager) {
        manager.loadFacebookAd();
    }

    /**
     * Shows a loaded ad if there is one, preferring Facebook, and otherwise only starts a load.
     * callback may be null; each listener checks it before use.
     */
    public final void showAd(final InterstitialCallback callback) {
        // Passes Google show-time events to callback. After a close it requests the next ad, so
        // one can be ready for the following showAd.
        final class GoogleAdsListener extends com.google.android.gms.ads.AdListener {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdClicked();
                }

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdDismissed();
                }

                InterstitialAdManager.this.requestAd();
            }
        }

        com.google.android.gms.ads.InterstitialAd googleAd = googleInterstitial;
        if (googleAd != null) {
            // Installed on every call, even when Facebook will be shown, so the latest callback
            // replaces any earlier one.
            googleAd.setAdListener(new GoogleAdsListener());
        }

        // Passes Facebook show-time events to callback. Unlike the Google listener, it also
        // requests a new ad on click, and its onError passes nothing to callback.
        final class FbAdListenerAdapter implements AdListener, InterstitialAdListener {
            @Override
            public void onAdLoaded(Ad ad) {
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdLoaded();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Counted as the loading listener does; the next request then goes to Google.
                setFailureCount(InterstitialAdManager.this, getFailureCount(InterstitialAdManager.this) + 1);
                if(getFailureCount(InterstitialAdManager.this) >= 1) setLoadFbAds(InterstitialAdManager.this, false);
            }

            @Override
            public void onAdClicked(Ad ad) {
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdClicked();
                }

                InterstitialAdManager.this.requestAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                InterstitialCallback listener = callback;
                if (listener != null) {
                    listener.onAdDismissed();
                }

                InterstitialAdManager.this.requestAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }

        InterstitialAd fbAd = fbInterstitial;
        if (fbAd != null) {
            // This listener takes over from the loading listener; its onError counts a failure
            // the same way but starts no request while an ad may be showing.
            fbAd.setAdListener(new FbAdListenerAdapter());
        }

        // When both networks hold a loaded ad, Facebook is shown.
        fbAd = fbInterstitial;
        if (fbAd != null && fbAd.isAdLoaded()) {
            fbAd = fbInterstitial;
            if (fbAd != null) {
                fbAd.show();
            }
        } else {
            googleAd = googleInterstitial;
            if (googleAd != null && googleAd.isLoaded()) {
                googleAd = googleInterstitial;
                if (googleAd != null) {
                    googleAd.show();
                }
            } else {
                // Nothing is shown and callback hears nothing. requestAd then puts its own loading
                // listener on the network it loads, replacing the one installed above, so the
                // success of that load does not reach callback either.
                requestAd();
            }
        }

    }

    /**
     * Returns whether either network has an ad ready. When neither does, it starts a load before
     * returning false, so polling it also keeps ads loading.
     */
    public final boolean isAdReady() {
        InterstitialAd fbAd = fbInterstitial;
        if (fbAd != null && fbAd.isAdLoaded()) {
            return true;
        } else {
            com.google.android.gms.ads.InterstitialAd googleAd = googleInterstitial;
            if (googleAd != null && googleAd.isLoaded()) {
                return true;
            }

            requestAd();
            return false;
        }
    }

    /**
     * Starts one load on the network chosen by loadFbAds, and does nothing if that network already
     * holds a loaded ad. Each call asks only one network; the other is reached through the failure
     * listeners.
     */
    public final void requestAd() {
        if (loadFbAds) loadFacebookAd();
        else {
            com.google.android.gms.ads.InterstitialAd googleAd = googleInterstitial;
            if (googleAd != null && googleAd.isLoaded()) {
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                // Registers these device hashes as test devices for this Google request.
                builder.addTestDevice("94882F0ECC963F172BDC71856AF2B9BF");
                builder.addTestDevice("1351C36E822E3AD13821D6CA27492102");
                AdRequest requestAd = builder.build();

                // Loading listener for Google. It replaces any show-time listener from showAd
                // until showAd runs again.
                final class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e(getTag(InterstitialAdManager.this), "Interstitial ad loaded google.");
                        // Restores loadFbAds from remote config and clears failureCount once Google
                        // has loaded. Example: Facebook fails, count becomes 1 and the flag drops; Google
                        // loads, the flag returns to its remote value and the count returns to 0. If
                        // Google fails too, the flag stays down and loading stops there.
                        loadFbAds = RemoteConfigs.reader.getOrInitRemoteConfig(AppContextHolder.context).getBoolean(RemoteConfigs.reader.getFbAdsEnabledKey());
                        failureCount = 0;
                    }

                    @Override
                    public void onAdFailedToLoad(final int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.e(getTag(InterstitialAdManager.this), "Interstitial ad failed google.");
                        // Facebook is tried here only if the flag has become true again since this
                        // load began.
                        if (getLoadFbAds(InterstitialAdManager.this)) triggerFacebookLoad(InterstitialAdManager.this);

                    }
                }

                googleAd = googleInterstitial;
                if (googleAd != null) {
                    googleAd.setAdListener(new AdListenerAdapter());
                }

                googleAd = googleInterstitial;
                if (googleAd != null) {
                    googleAd.loadAd(requestAd);
                }

            }
        }
    }

    /**
     * Loads the Facebook ad unless one is already loaded. The listener it installs drives the
     * fallback to Google.
     */
    private final void loadFacebookAd() {
        InterstitialAd fbAd = fbInterstitial;
        if (fbAd != null && fbAd.isAdLoaded()) {
        } else {
            Log.e(tag, "Loading facebook ad");

            final class AdListenerAdapter implements InterstitialAdListener {
                @Override
                public final void onError(Ad ad, AdError adError) {
                    Log.e(getTag(InterstitialAdManager.this), "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // With the flag now false, the requestAd call below goes to Google instead of
                    // coming back to Facebook.
                    setFailureCount(InterstitialAdManager.this, getFailureCount(InterstitialAdManager.this) + 1);
                    if(getFailureCount(InterstitialAdManager.this) >= 1) setLoadFbAds(InterstitialAdManager.this, false);

                    requestAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(getTag(InterstitialAdManager.this), "Interstitial ad is loaded and ready to be displayed!");
                    // A Facebook success only clears the count and leaves loadFbAds as it is.
                    setFailureCount(InterstitialAdManager.this, 0);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(getTag(InterstitialAdManager.this), "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(getTag(InterstitialAdManager.this), "Interstitial ad dismissed.");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(getTag(InterstitialAdManager.this), "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(getTag(InterstitialAdManager.this), "Interstitial ad impression logged!");
                }
            }

            fbAd = fbInterstitial;
            if (fbAd != null) {
                // showAd installs its own listener again before it shows this ad, so show-time
                // events still reach the caller.
                fbAd.setAdListener(new AdListenerAdapter());
            }

            fbAd = fbInterstitial;
            if (fbAd != null) {
                fbAd.loadAd();
            }

        }
    }
}
