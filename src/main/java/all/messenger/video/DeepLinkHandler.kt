package all.messenger.video

import all.messenger.video.util.StringUtil
import all.messenger.video.util.WebUtil

/**
 * Opens a deep link from a notification or an in-app message; an empty link is ignored.
 */
object DeepLinkHandler {
    fun handle(link: String?) {
        if (StringUtil.isEmpty(link)) return
        WebUtil.openUrl(link)
    }
}
