/*
 * Parcelable list of tab settings; @Parcelize generates the parcel code, and because each nested
 * Tab is also Parcelable, the whole config can go into a Bundle or Intent.
 */
package all.messenger.video.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TabConfig(
    val data: List<Tab>
):Parcelable{
    @Keep
    @Parcelize
    data class Tab(
        val name:String,
        val data:String?,
        val is_news: Boolean,
        val api_url: String?,
        val showAd: Boolean,
        val webview: String?,
        val is_collapsed: Boolean,
        val response_key:String?
    ): Parcelable
}
