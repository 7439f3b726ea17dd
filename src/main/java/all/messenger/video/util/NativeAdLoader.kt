package all.messenger.video.util

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Loads native ads and keeps them for the lists that show them.
 */
object NativeAdLoader {
    val ads = ArrayList<UnifiedNativeAd>()

    /** Loads count ads; onLoaded runs once all of them arrived. */
    @JvmStatic
    fun load(context: Context, adId: String, count: Int, onLoaded: (Unit) -> Unit) {
        ads.clear()
        AdLoader.Builder(context, adId)
            .forUnifiedNativeAd { ad ->
                ads.add(ad)
                if (ads.size == count) onLoaded(Unit)
            }
            .build()
            .loadAds(AdRequest.Builder().build(), count)
    }
}
