package all.messenger.video

import all.messenger.video.j.RemoteConfigs
import android.app.Activity

/**
 * Start-up work of the home screen: the remote config fetch.
 */
object AppInitializer {
    fun initialize(activity: Activity) {
        RemoteConfigs.fetchRemoteConfig(activity)
    }
}
