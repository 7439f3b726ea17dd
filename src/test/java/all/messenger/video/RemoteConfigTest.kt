/*
 * Checks how remote config values reach the app. One test covers the fetch-and-activate done at
 * app start and its Success or Failed analytics event. The other serves every key blank to reach
 * the readers' defaults, then serves real values that the same reader instance must return.
 */
package all.messenger.video

import all.messenger.video.j.RemoteConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun startUpFetchActivatesServedValuesOrReportsFailure() {
        // activate = false leaves the fetch to the app's own start-up instead of doing it
        // beforehand.
        serveConfig("""{"toolbar_color":"#FF0000"}""", activate = false)
        launch()
        assertTrue(analytics().any { it.startsWith("event: Config") && it.contains("Success") })
        assertEquals("#FF0000", RemoteConfigs.getRemoteConfig().getString("toolbar_color"))

        // A null config points at a path that does not exist, so the fetch fails and the key reads
        // as an empty string.
        serveConfig(null, activate = false)
        launch()
        assertTrue(analytics().any { it.startsWith("event: Config") && it.contains("Failed") })
        assertEquals("", RemoteConfigs.getRemoteConfig().getString("toolbar_color"))
    }

    @Test
    fun readersFallBackToDefaultsOnEmptyValuesAndReadServedOnes() {
        val keys = listOf("tabs", "secondary_tabs", "nav_app_promo", "news", "ads_config", "json_config", "home_screen_data", "fb_config")
        // Builds {"tabs":"","secondary_tabs":"",...} so every listed key is present but empty.
        serveConfig(keys.joinToString(",", "{", "}") { "\"$it\":\"\"" })
        val reader = RemoteConfigs.reader
        // Blank tabs fall back to a single tab whose data key is "home_screen_data".
        assertEquals("home_screen_data", reader.readTabConfig(app).data.single().data)
        assertTrue(reader.readSecondaryTabConfig(app).data.isEmpty())
        assertEquals(2, reader.readNavAppPromo(app).data.size)
        assertEquals("Top News", RemoteConfigs.getNewsConfig(app).news_headline)
        assertFalse(RemoteConfigs.getAdsConfig(app).isCustom)
        // readJsonConfig gives an empty object on a blank value, while getJsonConfig falls back to
        // a default that has "items".
        assertEquals(0, reader.readJsonConfig(app).length())
        assertTrue(RemoteConfigs.getJsonConfig(app).has("items"))
        assertEquals(0, RemoteConfigs.getFbConfigJson(app).length())
        // in_purchase is not served here, so it reads false.
        assertFalse(reader.isInPurchase(app))

        serveConfig(
            """{"tabs":{"data":[{"name":"A"},{"name":"B"}]},"secondary_tabs":{"data":[{"name":"S"}]},
            "nav_app_promo":{"enabled":false,"data":[]},"news":{"news_headline":"N"},"ads_config":{"isCustom":true},
            "json_config":{"j":1},"home_screen_data":{"h":1},"fb_config":{"f":1},"in_purchase":"true"}"""
        )
        // The reader taken before the second serve returns the new values, so it reads the current
        // config on each call rather than caching.
        assertEquals(listOf("A", "B"), reader.readTabConfig(app).data.map { it.name })
        assertEquals("S", reader.readSecondaryTabConfig(app).data.single().name)
        assertFalse(reader.readNavAppPromo(app).enabled)
        assertEquals("N", reader.readNewsConfig(app).news_headline)
        assertTrue(reader.readAdsConfig(app).isCustom)
        assertEquals(1, reader.readJsonConfig(app).getInt("j"))
        // readFallbackJson reads the "home_screen_data" key.
        assertEquals(1, reader.readFallbackJson(app).getInt("h"))
        assertEquals(1, reader.readFbConfigJson(app).getInt("f"))
        assertTrue(reader.isInPurchase(app))
    }
}
