package all.messenger.video.universalRecycler

import all.messenger.video.util.NativeAdLoader
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/**
 * A list of config rows (units, apps, news) followed by the loaded native ads.
 */
class UniversalRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var items: List<JSONObject> = emptyList()
    private var nativeAds: List<Any> = emptyList()

    /** Gives the view a fresh adapter, and a one-column layout unless it has one. */
    fun setupAdapter() {
        adapter = UniversalRecyclerAdapter<Any?>()
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }

    fun setItems(list: ArrayList<JSONObject>) {
        items = ArrayList(list)
        show()
    }

    fun clearItems() {
        items = emptyList()
        show()
    }

    /** Appends the ads that NativeAdLoader holds. */
    fun onNativeAdsLoaded() {
        nativeAds = ArrayList(NativeAdLoader.ads)
        show()
    }

    @Suppress("UNCHECKED_CAST")
    private fun show() {
        if (adapter == null) setupAdapter()
        (adapter as UniversalRecyclerAdapter<Any?>).setItems(items + nativeAds)
    }
}
