/*
 * Declares each remote config key with its in-app default and collects the defaults into one map,
 * so every key has a value before any fetch is activated; the JSON-shaped defaults are held as
 * plain strings.
 */
package all.messenger.video.j

/**
 * A remote config key with the value used until a fetched one is activated. configsByKey is the
 * defaults map handed to the remote config.
 */
class RemoteConfigEntry(val key: String, val defaultValue: Any) {

    companion object accessors {
        val jsonConfig = RemoteConfigEntry("json_config", "{}")
        /**
         * The tab's data value names another key, here the key of homeScreenData, so the default
         * gives one Home tab listing three messenger apps.
         */
        val tabs = RemoteConfigEntry("tabs", """{"data":[{"name":"Home","data":"home_screen_data"}]}""")
        val navAppPromo = RemoteConfigEntry(
            "nav_app_promo",
            """{"enabled":true,"policyUrl":"https://example.com/privacy","data":[""" +
                """{"name":"Telegram","appId":"org.telegram.messenger"},""" +
                """{"name":"Signal","appId":"org.thoughtcrime.securesms"}]}"""
        )
        val news = RemoteConfigEntry(
            "news",
            """{"news_headline":"Top News","limit":5,"show_more_text":"More News","custom_url":""}"""
        )
        val secondaryTabs = RemoteConfigEntry("secondary_tabs", """{"data":[]}""")
        val adsConfig = RemoteConfigEntry(
            "ads_config",
            """{"isCustom":false,"webview_before_ad":"","banner_ad":"","adaptive_banner_ad":"",""" +
                """"nativeEnabled":false,"nativeAdId":""}"""
        )
        val fbConfig = RemoteConfigEntry("fb_config", "{}")

        @JvmField
        val homeScreenData = RemoteConfigEntry(
            "home_screen_data",
            """{"items":[{"ty":"rv","type":"v","header":"Messengers","data":[""" +
                """{"name":"Telegram","appId":"org.telegram.messenger"},""" +
                """{"name":"Signal","appId":"org.thoughtcrime.securesms"},""" +
                """{"name":"Messages","appId":"com.google.android.apps.messaging"}]}]}"""
        )

        /**
         * Companion properties are set in the order written, so this map must stay below every
         * entry it lists; its eight keys are distinct, so no entry overwrites another in
         * associate.
         */
        @JvmField
        val configsByKey: Map<String, Any> =
            listOf(jsonConfig, tabs, navAppPromo, news, secondaryTabs, adsConfig, fbConfig, homeScreenData)
                .associate { it.key to it.defaultValue }
    }
}
