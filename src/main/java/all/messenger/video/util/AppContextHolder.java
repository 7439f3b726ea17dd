package all.messenger.video.util;

import all.messenger.video.AnalyticsApplication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.messenger.messenger.videocall.messenger.R;

import com.crashlytics.android.Crashlytics;

/**
 * Holds the activity in front (set by the home screen in onCreate and onResume) for helpers that
 * need a context, and the actions they share: events, rating, sharing and e-mail.
 */
public final class AppContextHolder {
    /** Result code of a request that succeeded. */
    public static final int SUCCESS = 1;

    public static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void trackEvent(String category, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        AnalyticsApplication.getAnalytics().logEvent(category, params);
    }

    public static void logValue(String name, String value) {
        Crashlytics.log(name + " = " + value);
    }

    public static void rateApp() {
        WebUtil.openUrl("market://details?id=" + context.getPackageName());
    }

    public static void shareApp(Context context) {
        share(context.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }

    public static void share(String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void sendEmail(String address) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
