/*
 * Receives load, click and dismissal events from both networks' listeners.
 */
package all.messenger.video.i;

public interface InterstitialCallback {
    void onAdDismissed();
    void onAdLoaded();
    void onAdClicked();
}
