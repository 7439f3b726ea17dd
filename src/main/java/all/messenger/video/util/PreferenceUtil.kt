/*
 * Every setting lives in one private SharedPreferences file, app_preferences, opened on each call;
 * readers return a default for a key that was never written.
 */
package all.messenger.video.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings: the purchase flag, the news country code and the last API responses.
 */
object PreferenceUtil {
    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * false until some code stores true under is_purchased.
     */
    @JvmStatic
    fun isPurchased(context: Context) = preferences(context).getBoolean("is_purchased", false)

    @JvmStatic
    fun getCountryCode(context: Context): String? = preferences(context).getString("country_code", null)

    @JvmStatic
    fun setCountryCode(context: Context, countryCode: String?) {
        // apply writes to disk in the background, while the in-memory value is readable at once.
        preferences(context).edit().putString("country_code", countryCode).apply()
    }

    @JvmStatic
    fun getStoredResponse(context: Context, key: String): String? = preferences(context).getString(key, null)

    @JvmStatic
    fun saveResponse(context: Context, key: String, json: String) {
        preferences(context).edit().putString(key, json).apply()
    }
}
