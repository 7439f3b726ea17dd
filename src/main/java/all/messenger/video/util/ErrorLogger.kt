/*
 * Passes a caught throwable to Crashlytics as a non-fatal report.
 */
package all.messenger.video.util

import com.crashlytics.android.Crashlytics

object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable) {
        Crashlytics.logException(e)
    }
}
