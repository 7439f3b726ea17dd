// Stand-in for Firebase's app options (not served by any registry): read from the app's resources.
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private FirebaseOptions() {
    }

    /** The options named by the app's google_app_id string, or null when the app has none. */
    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) return null;
        return context.getString(id).isEmpty() ? null : new FirebaseOptions();
    }
}
