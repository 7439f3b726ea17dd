package all.messenger.video.util

import android.content.Intent
import android.net.Uri

object WebUtil {
    /** Opens the URL in whatever app handles it, from the activity in front. */
    @JvmStatic
    fun openUrl(url: String?) {
        AppContextHolder.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
