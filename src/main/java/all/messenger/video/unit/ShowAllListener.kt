package all.messenger.video.unit

import all.messenger.video.util.AppContextHolder
import all.messenger.video.util.StringUtil
import all.messenger.video.util.WebUtil
import android.view.View
import org.json.JSONObject

/**
 * The "Show More" click of a unit: opens the unit's link when it has one.
 */
class ShowAllListener(
    private val showAllLinkSet: String?,
    private val showAllLink: String?,
    private val unit: JSONObject
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppContextHolder.trackEvent("Show More", unit.optString("header"))
        if (StringUtil.isNotEmpty(showAllLinkSet)) {
            WebUtil.openUrl(showAllLink)
        }
    }
}
