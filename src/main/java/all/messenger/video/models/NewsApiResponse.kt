/*
 * A news response: the list of its news blocks.
 */
package all.messenger.video.models

import androidx.annotation.Keep

@Keep
data class NewsApiResponse(
    val blocks: List<NewsItem>
)
