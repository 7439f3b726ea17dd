// Stand-in for Firebase's app options (not served by any registry): read from the app's resources.
package com.google.firebase;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    /** The options named by the app's google_app_id string, or null when the app has none. */
    public static d_2 a(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) return null;
        return context.getString(id).isEmpty() ? null : new d_2();
    }
}
