package all.messenger.video.util

import all.messenger.video.models.AppResponse
import android.view.View
import org.json.JSONArray
import org.json.JSONObject

object StringUtil {
    @JvmStatic
    fun isEmpty(value: String?) = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: String?) = !isEmpty(value)

    /** The array's objects, in order; a missing array gives an empty list. */
    @JvmStatic
    fun toJsonObjectList(array: JSONArray?): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Launches the app when it is installed, else opens its store page; an entry without an app id
     * opens its url.
     */
    @JvmStatic
    fun openApp(app: AppResponse, view: View?, source: String) {
        AppContextHolder.trackEvent(source, app.name)
        val context = view?.context ?: AppContextHolder.context
        val appId = app.appId
        val launchIntent = if (isNotEmpty(appId)) context.packageManager.getLaunchIntentForPackage(appId!!) else null
        when {
            launchIntent != null -> context.startActivity(launchIntent)
            isNotEmpty(appId) -> WebUtil.openUrl("market://details?id=$appId")
            else -> WebUtil.openUrl(app.url)
        }
    }
}
