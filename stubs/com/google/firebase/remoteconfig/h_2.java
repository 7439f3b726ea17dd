// Stand-in for Firebase Remote Config's settings (not served by any registry).
package com.google.firebase.remoteconfig;

public final class h_2 {
    private final boolean developerMode;

    private h_2(boolean developerMode) {
        this.developerMode = developerMode;
    }

    /** Whether developer mode (no fetch caching) is on. */
    public boolean c() {
        return developerMode;
    }

    public static final class a_2 {
        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public h_2 a() {
            return new h_2(developerMode);
        }
    }
}
