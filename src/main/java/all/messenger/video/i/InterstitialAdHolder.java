/*
 * Keeps one lazily created InterstitialAdManager for the process; only the call that creates it
 * can start the first ad request.
 */
package all.messenger.video.i;

public class InterstitialAdHolder {
    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance(boolean preloadAd) {
        if (instance != null) return instance;

        instance = new InterstitialAdManager();
        InterstitialAdHolder.preloadAd(preloadAd);
        return instance;
    }

    private static void preloadAd(boolean preloadAd) {
        if (preloadAd) instance.requestAd();
    }

}
