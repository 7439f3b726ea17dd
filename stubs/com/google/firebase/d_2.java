// Stand-in for Firebase's app options (not served by any registry): read from the app's resources.
package com.google.firebase;

import android.content.Context;

public final class d_2 {
    private final String applicationId;

    private d_2(String applicationId) {
        this.applicationId = applicationId;
    }

    /** The options named by the app's google_app_id string, or null when the app has none. */
    public static d_2 a(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) return null;
        String appId = context.getString(id);
        return appId.isEmpty() ? null : new d_2(appId);
    }
}
