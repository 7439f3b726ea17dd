package all.messenger.video;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's Application: owns the analytics client that screens and helpers report to.
 */
public class AnalyticsApplication extends Application {
    private static FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = FirebaseAnalytics.getInstance(this);
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }
}
