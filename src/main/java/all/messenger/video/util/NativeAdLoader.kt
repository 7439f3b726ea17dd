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

    /** Loads count ads; once all of them arrived, ads holds them and onLoaded runs. */
    @JvmStatic
    fun load(context: Context, adId: String, count: Int, onLoaded: (Unit) -> Unit) {
        val loaded = ArrayList<UnifiedNativeAd>()
        AdLoader.Builder(context, adId)
            .forUnifiedNativeAd { ad ->
                loaded.add(ad)
                if (loaded.size == count) {
                    ads.clear()
                    ads.addAll(loaded)
                    onLoaded(Unit)
                }
            }
            .build()
            .loadAds(AdRequest.Builder().build(), count)
    }
}
