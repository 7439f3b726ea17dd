/*
 * Shape of nav_app_promo: on-off flag, policy link, promoted apps.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NavAppPromoConfig(
    val enabled: Boolean,
    val policyUrl: String?,
    val data: List<AppResponse>
)
