/*
 * Reads app settings from Firebase Remote Config and sets up the shared instance on first use.
 * Each ConfigReader read goes through getOrInitRemoteConfig. On its first call, that method
 * initializes Firebase if needed, installs defaults and starts an asynchronous fetch whose success
 * activates the fetched values. Each read looks up one key, falls back to that entry's default
 * text when the stored string is empty, and parses the result into a JSONObject or, through Gson,
 * a model class. The static getters on RemoteConfigs forward to the single reader and expose the
 * key names and the shared instance.
 */
package all.messenger.video.j;

import all.messenger.video.models.AdsConfig;
import all.messenger.video.models.NavAppPromoConfig;
import all.messenger.video.models.NewsConfig;
import all.messenger.video.models.TabConfig;
import all.messenger.video.util.StringUtil;

import android.content.Context;

import com.google.gson.Gson;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigs {
    /**
     * The only ConfigReader, since its constructor is private.
     */
    public static final RemoteConfigs.ConfigReader reader = new ConfigReader();
    /**
     * Stored by getOrInitRemoteConfig on first use and read by the fetch listeners; null until
     * then.
     */
    private static com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Passed to fetch as seconds, so values fetched within the last 600 seconds (10 minutes) are
     * served from cache instead of being fetched again.
     */
    private static final long cacheExpiration = 600L;
    private static String adsConfigKey;
    private static String fbAdsEnabledKey;
    private static String fbAdIdKey;

    static {
        // These key names are looked up directly, not through RemoteConfigEntry.
        adsConfigKey = "ads_config";
        fbAdsEnabledKey = "enable_loading_fb_ads";
        fbAdIdKey = "fb_ad_id";
    }

    public static final AdsConfig getAdsConfig(Context context) {
        return reader.readAdsConfig(context);
    }

    public static final String getAdsConfigKey() {
        return adsConfigKey;
    }

    public static final void setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig config) {
        remoteConfig = config;
    }

    public static final long getCacheExpiration() {
        return cacheExpiration;
    }

    public static final JSONObject getJsonConfig(Context context) throws JSONException {
        return reader.readFallbackJson(context);
    }

    /**
     * Starts a fetch only when the shared instance does not exist yet; otherwise it returns that
     * instance as it is.
     */
    public static final com.google.firebase.remoteconfig.FirebaseRemoteConfig fetchRemoteConfig(Context context) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = reader.getOrInitRemoteConfig(context);
        return remoteConfig;
    }

    public static final String getFbAdIdKey() {
        return fbAdIdKey;
    }

    public static final String getFbAdsEnabledKey() {
        return fbAdsEnabledKey;
    }

    public static final JSONObject getFbConfigJson(Context context) {
        return reader.readFbConfigJson(context);
    }

    public static final NewsConfig getNewsConfig(Context context) {
        return reader.readNewsConfig(context);
    }

    public static final com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public static final class ConfigReader {
        /**
         * Unlike readFallbackJson, this rethrows JSONException without declaring it, so callers
         * get no compile-time prompt to catch it.
         */
        public final JSONObject readJsonConfig(Context context) {
            try {
                String config = this.getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getJsonConfig().getKey());
                // An empty stored value, such as a key missing from both remote values and
                // defaults, is replaced by the entry's default. The default's text must itself
                // parse as JSON.
                return new JSONObject(StringUtil.INSTANCE.isEmpty(config) ? RemoteConfigEntry.accessors.getJsonConfig().getDefaultValue().toString() : config);
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }

        public final TabConfig readTabConfig(Context context) {
            String tabConfig = getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getTabs().getKey());
            String json = StringUtil.INSTANCE.isEmpty(tabConfig) ? RemoteConfigEntry.accessors.getTabs().getDefaultValue().toString() : tabConfig;
            // Malformed JSON makes Gson throw JsonSyntaxException, which is unchecked and is not
            // caught here or in the other Gson reads.
            Object obj = (new Gson()).fromJson(json, TabConfig.class);
            return (TabConfig) obj;
        }

        public final NavAppPromoConfig readNavAppPromo(Context context) {
            String navAppPromo = getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getNavAppPromo().getKey());
            String navPromoJson = StringUtil.INSTANCE.isEmpty(navAppPromo) ? RemoteConfigEntry.accessors.getNavAppPromo().getDefaultValue().toString() : navAppPromo;
            Object obj = (new Gson()).fromJson(navPromoJson, NavAppPromoConfig.class);
            return (NavAppPromoConfig) obj;
        }

        public final NewsConfig readNewsConfig(Context context) {
            String config = getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getNews().getKey());
            String json = StringUtil.INSTANCE.isEmpty(config) ? RemoteConfigEntry.accessors.getNews().getDefaultValue().toString() : config;
            Object obj = (new Gson()).fromJson(json, NewsConfig.class);
            return (NewsConfig) obj;
        }

        public final TabConfig readSecondaryTabConfig(Context context) {
            String tabConfig = getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getSecondaryTabs().getKey());
            String json = StringUtil.INSTANCE.isEmpty(tabConfig) ? RemoteConfigEntry.accessors.getSecondaryTabs().getDefaultValue().toString() : tabConfig;
            Object obj = (new Gson()).fromJson(json, TabConfig.class);
            return (TabConfig) obj;
        }

        public final AdsConfig readAdsConfig(Context context) {
            // The value is read under adsConfigKey, while the fallback text comes from the
            // adsConfig entry in RemoteConfigEntry.
            String adsConfig = getOrInitRemoteConfig(context).getString(getAdsConfigKey());
            String json = StringUtil.INSTANCE.isEmpty(adsConfig) ? RemoteConfigEntry.accessors.getAdsConfig().getDefaultValue().toString() : adsConfig;
            Object obj = (new Gson()).fromJson(json, AdsConfig.class);
            return (AdsConfig) obj;
        }

        public final JSONObject readFallbackJson(Context context) throws JSONException {
            // Uses the homeScreenData entry directly, not through accessors, and lets
            // JSONException reach the caller as declared.
            String jsonString = getOrInitRemoteConfig(context).getString(RemoteConfigEntry.homeScreenData.getKey());
            String json = StringUtil.INSTANCE.isEmpty(jsonString) ? RemoteConfigEntry.homeScreenData.getDefaultValue().toString() : jsonString;
            return new JSONObject(json);
        }

        public final JSONObject readFbConfigJson(Context context) {
            try {
                String config = this.getOrInitRemoteConfig(context).getString(RemoteConfigEntry.accessors.getFbConfig().getKey());
                return new JSONObject(StringUtil.INSTANCE.isEmpty(config) ? RemoteConfigEntry.accessors.getFbConfig().getDefaultValue().toString() : config);
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }

        public final boolean isInPurchase(Context context) {
            // A key with no value reads as false, which is the Firebase default for booleans.
            return this.getOrInitRemoteConfig(context).getBoolean("in_purchase");
        }

        public final String getFbAdsEnabledKey() {
            return RemoteConfigs.getFbAdsEnabledKey();
        }

        public final String getAdsConfigKey() {
            return RemoteConfigs.getAdsConfigKey();
        }

        public final String getFbAdIdKey() {
            return RemoteConfigs.getFbAdIdKey();
        }

        /**
         * Returns the shared instance and runs the setup below only while it is still null. Every
         * reader method calls this first, so the first read of any setting starts the fetch.
         */
        public final com.google.firebase.remoteconfig.FirebaseRemoteConfig getOrInitRemoteConfig(Context context) {
            if (RemoteConfigs.getRemoteConfig() == null) {
                com.google.firebase.remoteconfig.FirebaseRemoteConfig config;
                try {
                    RemoteConfigs.setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
                } catch (IllegalStateException notInitialized) {
                    // Firebase is not initialized yet: initialize it from the app resources and retry.
                    com.google.firebase.FirebaseOptions options = com.google.firebase.FirebaseOptions.fromResource(context);
                    if (options != null) {
                        FirebaseApp.initializeApp(context, options);
                    }

                    // This retry is outside the try, so if it throws IllegalStateException again,
                    // the exception reaches the caller.
                    RemoteConfigs.setRemoteConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
                }

                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setDeveloperModeEnabled(false);
                FirebaseRemoteConfigSettings settings = builder.build();
                config = RemoteConfigs.getRemoteConfig();
                if (config != null) {
                    config.setConfigSettings(settings);
                }

                config = RemoteConfigs.getRemoteConfig();
                if (config != null) {
                    // Defaults are installed before the fetch, so reads made before the fetch
                    // completes fall back to them.
                    config.setDefaults(RemoteConfigEntry.configsByKey);
                }

                // The cache expiration drops to 0 when the current settings have developer mode enabled.
                long cacheExpiration = RemoteConfigs.getCacheExpiration();
                config = RemoteConfigs.getRemoteConfig();
                if (config != null) {
                    com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo info = config.getInfo();
                    if (info != null) {
                        FirebaseRemoteConfigSettings configSettings = info.getConfigSettings();
                        if (configSettings != null && configSettings.isDeveloperModeEnabled()) {
                            cacheExpiration = 0L;
                        }
                    }
                }

                config = RemoteConfigs.getRemoteConfig();
                if (config != null) {
                    // The fetch runs asynchronously and this call returns before it finishes.
                    com.google.android.gms.tasks.Task<Void> task = config.fetch(cacheExpiration);
                    if (task != null) {
                        // Both listeners activate on success, so new values apply only to reads
                        // made afterwards, not to values already read, such as those a manager
                        // reads in its constructor.
                        task.addOnSuccessListener(ConfigActivator.instance);
                        if (task != null) {
                            task.addOnCompleteListener(ConfigSyncListener.instance);
                        }
                    }
                }
            }

            com.google.firebase.remoteconfig.FirebaseRemoteConfig result = RemoteConfigs.getRemoteConfig();
            if (result == null) {
                // Lets callers use the result without a null check of their own.
                throw new NullPointerException();
            }

            return result;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call site, so the compiler accepts the
            // throw, and at run time the original checked exception propagates unwrapped. Callers
            // write throw rethrow(e) so the compiler also sees that branch end.
            throw (T) thrown;
        }

        /**
         * Private, so reader stays the only instance.
         */
        private ConfigReader() {
        }
    }
}
