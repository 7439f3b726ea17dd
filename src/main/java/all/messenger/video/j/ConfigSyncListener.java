package all.messenger.video.j;

import android.util.Log;

import c.b.b.b.h.h_2;

import all.messenger.video.util.ActivitySwitchHelper;

/**
 * Logs the fetch outcome as a "Config" event, either Success or Failed. On success it also calls
 * a() on the shared config, as ConfigActivator does.
 */
final class ConfigSyncListener implements c.b.b.b.h.c_2<Void> {
    public static final ConfigSyncListener instance = new ConfigSyncListener();

    @Override
    public final void a(h_2<Void> task) {
        String msg;
        if (task.e()) {
            Log.i("Config sync successful", "");
            com.google.firebase.remoteconfig.a_2 remoteConfig = RemoteConfigs.getRemoteConfig();
            if (remoteConfig != null) {
                remoteConfig.a();
            }

            msg = "Success";
        } else {
            String failureMessage = "Config sync failed";
            System.out.print(failureMessage);
            msg = "Failed";
        }

        ActivitySwitchHelper.logEvent("Config", msg);
    }
}
