// Stand-in for Firebase Remote Config's info (not served by any registry): the settings in force.
package com.google.firebase.remoteconfig;

public final class f_2 {
    private final h_2 settings;

    f_2(h_2 settings) {
        this.settings = settings;
    }

    public h_2 a() {
        return settings;
    }
}
