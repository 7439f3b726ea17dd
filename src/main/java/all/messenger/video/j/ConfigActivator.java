package all.messenger.video.j;

import c.b.b.b.h.e_2;

/**
 * Calls a() on the shared config when the fetch task calls back; does nothing if unset.
 */
final class ConfigActivator implements e_2<Void> {
    public static final ConfigActivator instance = new ConfigActivator();

    @Override
    public final void a(Void it) {
        com.google.firebase.remoteconfig.a_2 remoteConfig = RemoteConfigs.getRemoteConfig();
        if (remoteConfig != null) {
            remoteConfig.a();
        }
    }
}
