package all.messenger.video.j;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import all.messenger.video.util.AppContextHolder;

/**
 * Logs the fetch outcome as a "Config" event, either Success or Failed. On success it also calls
 * activateFetched() on the shared config, as ConfigActivator does.
 */
final class ConfigSyncListener implements OnCompleteListener<Void> {
    public static final ConfigSyncListener instance = new ConfigSyncListener();

    @Override
    public final void onComplete(Task<Void> task) {
        String msg;
        if (task.isSuccessful()) {
            Log.i("Config sync successful", "");
            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = RemoteConfigs.getRemoteConfig();
            if (remoteConfig != null) {
                remoteConfig.activateFetched();
            }

            msg = "Success";
        } else {
            String failureMessage = "Config sync failed";
            System.out.print(failureMessage);
            msg = "Failed";
        }

        AppContextHolder.trackEvent("Config", msg);
    }
}
