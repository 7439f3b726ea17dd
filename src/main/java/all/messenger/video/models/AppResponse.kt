/*
 * Immutable record for one app entry; @Keep stops code shrinking from renaming or removing it, so
 * field names such as rate_bar and is_web_view stay as written for reflection-based mapping.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class AppResponse(
    val appId: String? ,
    val image: String?,
    val name: String?,
    val des: String?,
    val body: String?,
    val callToActionText: String?,
    val ty: String?,
    val isAdd: Boolean,
    val isGame: Boolean,
    val checkInstallation: Boolean,
    val isForce: Boolean,
    val rate_bar: Int?,
    val is_web_view: Boolean,
    val message:String,
    val deeplink: String,
    val url: String?
)
