/*
 * One news entry: its title and the URL it opens.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NewsItem(
    val title: String?,
    val url: String?
)
