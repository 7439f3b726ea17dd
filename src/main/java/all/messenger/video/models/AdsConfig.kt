/*
 * Shape of the ads_config value; field names match its JSON keys, and @Keep stops them being
 * renamed.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class AdsConfig(
    val isCustom: Boolean,
    val webview_before_ad: String?,
    val banner_ad: String?,
    val adaptive_banner_ad: String?,
    val nativeEnabled: Boolean,
    val nativeAdId: String?
)
