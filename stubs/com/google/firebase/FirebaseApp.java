// Stand-in for Firebase's app registry (not served by any registry): remembers the initialized app.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;
    private FirebaseRemoteConfig remoteConfig;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Initializes the default app. */
    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** The default app; throws IllegalStateException until it was initialized. */
    public static FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        return instance;
    }

    /** Forgets the default app and what it held, as between two test cases. */
    public static void clearInstancesForTest() {
        instance = null;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** This app's remote config. */
    public FirebaseRemoteConfig getRemoteConfig() {
        if (remoteConfig == null) remoteConfig = new FirebaseRemoteConfig();
        return remoteConfig;
    }
}
