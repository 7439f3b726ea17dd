package all.messenger.video

import all.messenger.video.activities.HomeScreenTabActivity
import all.messenger.video.j.RemoteConfigs
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

val app get() = RuntimeEnvironment.getApplication()

/** Runs what is due on the main looper, frames and ad answers included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Idles until done() holds, for answers that come from other threads; fails after 10 s. */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        idle()
        Thread.sleep(100)
    }
    throw AssertionError("timed out")
}

/**
 * A process start: no Firebase yet, and the remote-config "server" serves json (a path that does not
 * exist when json is null). With activate, the values are fetched and activated before the app starts,
 * as at a second start on a device.
 */
fun serveConfig(json: String?, activate: Boolean = true) {
    FirebaseApp.clearInstancesForTest()
    RemoteConfigs.setRemoteConfig(null)
    val file = if (json == null) File("/nonexistent/config.json") else File.createTempFile("config", ".json").apply { writeText(json) }
    System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    if (activate) {
        RemoteConfigs.reader.getOrInitRemoteConfig(app)
        idle()
    }
}

fun launch(intent: Intent? = null): HomeScreenTabActivity {
    val activity = Robolectric.buildActivity(HomeScreenTabActivity::class.java, intent).setup().get()
    idle()
    return activity
}

fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

/** The visible texts under view, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
