package all.messenger.video.models

import androidx.annotation.Keep

/**
 * One unit of a tab's list: its layout type, span count, row limit, "show more" link and text,
 * header and tag.
 */
@Keep
data class RecyclerConfig(
    val type: String?,
    val spanCount: Int?,
    val limit: Int?,
    val showAllLink: String?,
    val showMoreText: String?,
    val header: String?,
    val tag: String?
)
