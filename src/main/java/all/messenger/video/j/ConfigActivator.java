package all.messenger.video.j;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Calls activateFetched() on the shared config when the fetch task calls back; does nothing if unset.
 */
final class ConfigActivator implements OnSuccessListener<Void> {
    public static final ConfigActivator instance = new ConfigActivator();

    @Override
    public final void onSuccess(Void it) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = RemoteConfigs.getRemoteConfig();
        if (remoteConfig != null) {
            remoteConfig.activateFetched();
        }
    }
}
