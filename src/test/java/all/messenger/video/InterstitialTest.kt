/*
 * Checks the interstitial ad manager under Robolectric. Each test serves a remote config, gets a
 * manager and drives it through requestAd, isAdReady and showAd. Between calls it idles the main
 * looper so ad answers arrive. Reflection reads the private Google ad to see whether it is loaded,
 * and the manager's static accessors expose the Facebook flag and the failure count.
 */
package all.messenger.video

import all.messenger.video.i.InterstitialAdHolder
import all.messenger.video.i.InterstitialAdManager
import all.messenger.video.i.InterstitialCallback
import all.messenger.video.util.AppContextHolder
import app.messenger.messenger.videocall.messenger.R
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    /**
     * The Google ad unit id is picked when the manager is constructed (see the last test), so the
     * config and context must be set before the constructor runs.
     */
    private fun manager(config: String): InterstitialAdManager {
        serveConfig(config)
        AppContextHolder.setContext(app)
        return InterstitialAdManager()
    }

    /**
     * Reads the private field by name, so renaming googleInterstitial breaks every test that calls
     * this.
     */
    private fun googleAd(manager: InterstitialAdManager) =
        InterstitialAdManager::class.java.getDeclaredField("googleInterstitial").apply { isAccessible = true }.get(manager) as InterstitialAd

    @Test
    fun homeScreenSharesOnePreloadedManagerWhoseAdEndsInTheCallback() {
        serveConfig("{}")
        val manager = launch().getInterstitialManager()!!
        assertSame(InterstitialAdHolder.getInstance(false), manager)
        // The result is ignored: with nothing loaded, this call starts a load that completes once
        // the looper idles, which the next assert checks.
        manager.isAdReady()
        idle()
        assertTrue(manager.isAdReady())
        var dismissed = 0
        manager.showAd(object : InterstitialCallback {
            override fun onAdDismissed() { dismissed++ }
            override fun onAdLoaded() {}
            override fun onAdClicked() {}
        })
        // The dismissal callback runs inside showAd, once, with no idling needed.
        assertEquals(1, dismissed)
        // Showing consumes the loaded ad; the following idle lets the replacement request finish.
        assertFalse(googleAd(manager).isLoaded())
        idle()
        assertTrue("the next ad is requested", googleAd(manager).isLoaded())
    }

    @Test
    fun googleIsAskedWhenFacebookIsOffAndWhenNothingIsReady() {
        val manager = manager("""{"enable_loading_fb_ads":"false"}""")
        manager.requestAd()
        idle()
        assertTrue(manager.isAdReady())
        // A null callback is accepted; readiness drops at once because the shown ad is used up.
        manager.showAd(null)
        assertFalse(manager.isAdReady())
        idle()
        assertTrue("asking while nothing was ready started a request", manager.isAdReady())
    }

    @Test
    fun facebookFailureFallsBackToGoogleAndRestoresTheFlag() {
        val manager = manager("""{"enable_loading_fb_ads":"true"}""")
        assertTrue(InterstitialAdManager.getLoadFbAds(manager))
        manager.requestAd()
        // With Facebook on, Google is not loaded straight away; it loads only after the Facebook
        // attempt fails, which answers from another thread, hence idleUntil.
        assertFalse(googleAd(manager).isLoaded())
        idleUntil { googleAd(manager).isLoaded() }
        // After the fallback succeeds, the Facebook flag is back on and the failure count is reset
        // to 0.
        assertTrue(InterstitialAdManager.getLoadFbAds(manager))
        assertEquals(0, InterstitialAdManager.getFailureCount(manager))
    }

    @Test
    fun whenFacebookAndGoogleBothFailLoadingStopsWithFacebookOff() {
        val manager = manager("""{"enable_loading_fb_ads":"true"}""")
        googleAd(manager).setAdUnitId("")
        manager.requestAd()
        // Waits for Facebook to be switched off, then idles once more so any further step runs;
        // loading must still have stopped, with one counted failure.
        idleUntil { !InterstitialAdManager.getLoadFbAds(manager) }
        idle()
        assertFalse(InterstitialAdManager.getLoadFbAds(manager))
        assertEquals(1, InterstitialAdManager.getFailureCount(manager))
    }

    @Test
    fun showWithNothingLoadedRequestsAnAd() {
        val manager = manager("{}")
        manager.showAd(null)
        idle()
        assertTrue(googleAd(manager).isLoaded())
    }

    @Test
    fun webviewBeforeAdIdComesFromACustomAdsConfigElseTheResource() {
        // Three cases: custom with an id gives that id; custom with a blank id, or a non-custom
        // config even with an id, gives the string resource.
        assertEquals("custom-id", googleAd(manager("""{"ads_config":{"isCustom":true,"webview_before_ad":"custom-id"}}""")).adUnitId)
        val resourceId = app.getString(R.string.webview_before_ad)
        assertEquals(resourceId, googleAd(manager("""{"ads_config":{"isCustom":true,"webview_before_ad":""}}""")).adUnitId)
        assertEquals(resourceId, googleAd(manager("""{"ads_config":{"isCustom":false,"webview_before_ad":"custom-id"}}""")).adUnitId)
    }
}
