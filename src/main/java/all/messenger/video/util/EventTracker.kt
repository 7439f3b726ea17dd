/*
 * Sends home screen events through AnalyticsApplication's client, which is set in
 * Application.onCreate, so calls must come after that.
 */
package all.messenger.video.util

import all.messenger.video.AnalyticsApplication
import android.os.Bundle

/**
 * Named events of the home screen, sent to the analytics client.
 */
object EventTracker {
    fun logEvent(name: String) {
        AnalyticsApplication.getAnalytics().logEvent(name, null)
    }

    fun logShare() {
        logEvent("share")
    }

    fun logNotificationCount(count: Int) {
        // For example, logNotificationCount(3) sends notification_count with count 3.
        AnalyticsApplication.getAnalytics().logEvent("notification_count", Bundle().apply { putInt("count", count) })
    }

    fun logQrScanResult(result: String?) {
        // A null result is stored as a null string value.
        AnalyticsApplication.getAnalytics().logEvent("qr_scan_result", Bundle().apply { putString("result", result) })
    }
}
