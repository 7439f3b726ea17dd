/*
 * Checks how the home screen's tabs turn config into views. A local HTTP server answers API and
 * news requests from the replies map. Each test serves a remote config with one or more tabs and
 * launches the activity, then inspects the fragment's view. texts() collects the visible text in
 * order, and the stub Crashlytics log records failures.
 */
package all.messenger.video

import all.messenger.video.util.PreferenceUtil
import all.messenger.video.activities.HomeScreenTabActivity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.messenger.messenger.videocall.messenger.R
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TabContentTest {
    /**
     * Request path mapped to (status, body); any unmapped path gets 404 with no body.
     */
    private val replies = HashMap<String, Pair<Int, String>>()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val (status, body) = replies[exchange.requestURI.path] ?: (404 to "")
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body, which an empty reply needs; 0
            // would mean a chunked body.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // Closing the body stream ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Starts the app with one tab and the other config values, and returns the tab's view. */
    private fun startTab(tab: String, more: String = ""): View {
        // more is spliced after the tabs object, so it must start with a comma.
        serveConfig("""{"tabs":{"data":[$tab]}$more}""")
        lastActivity = launch()
        // single() fails unless exactly one fragment exists, i.e. one tab.
        return lastActivity.supportFragmentManager.fragments.single().requireView()
    }

    /**
     * Set by startTab and used to read the intents the activity starts.
     */
    private lateinit var lastActivity: HomeScreenTabActivity
    private fun rows(tab: View) = texts(tab.findViewById(R.id.start_rv))
    private fun crashlytics() = ShadowLog.getLogsForTag("Crashlytics").map { it.msg }

    @Test
    fun aDataTabShowsItsUnitsLaidOutByType() {
        // The unit is left open; each item below adds its own fields and the closing brace.
        val unit = """{"ty":"rv","data":[{"name":"a"},{"name":"b"},{"name":"c"}]"""
        val items = listOf(
            """$unit,"type":"h","header":"Header"}""", """$unit,"type":"g","spanCount":3,"limit":2,"showMoreText":"More",
            "showAllLink":"https://example.com/all"}""", """$unit,"type":"g","limit":2}""", """$unit,"type":"v"}""",
            """$unit,"type":"s","spanCount":2}""", """$unit,"type":"gh"}""", """$unit,"spanCount":5}""", """$unit,"type":"s"}""", "$unit}",
            """{"name":"App","appId":"org.example.app"}""", """{"title":"Page","url":"https://example.com/page"}"""
        )
        // The tab's "data" value names the config key that holds its items.
        val tab = startTab("""{"name":"T","data":"units"}""", ""","units":{"items":[${items.joinToString(",")}]}""")
        val list = tab.findViewById<RecyclerView>(R.id.start_rv)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Holders are created and bound by hand so that every position is checked, not just those
        // laid out on screen.
        val views = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
        val units = views.take(9).map { view ->
            val unitList = view.findViewById<RecyclerView>(R.id.unit_rv)
            val layout = when (val manager = unitList.layoutManager) {
                is GridLayoutManager -> "grid ${manager.spanCount} ${manager.orientation}"
                is LinearLayoutManager -> "linear ${manager.orientation}"
                is StaggeredGridLayoutManager -> "staggered ${manager.spanCount}"
                else -> "none"
            }
            "$layout, ${unitList.adapter!!.itemCount} rows, ${texts(view).take(2)}"
        }
        // Orientation 0 is horizontal and 1 vertical. For example "g" with spanCount 3 and limit 2
        // gives a vertical 3-span grid of 2 rows with its showMoreText. Plain "g" gives 4 spans
        // and "Show More". "v" gives 1 span, "s" defaults to 4 staggered spans, "gh" a horizontal
        // 2-span grid. No type gives a 4-span grid or its spanCount, and "h" a horizontal list.
        assertEquals(
            listOf(
                "linear 0, 3 rows, [Header]", "grid 3 1, 2 rows, [More]", "grid 4 1, 2 rows, [Show More]", "grid 1 1, 3 rows, []",
                "staggered 2, 3 rows, []", "grid 2 0, 3 rows, []", "grid 5 1, 3 rows, []", "staggered 4, 3 rows, []", "grid 4 1, 3 rows, []"
            ), units
        )
        // The view-all control opens the unit's showAllLink.
        views[1].findViewById<View>(R.id.view_all).performClick()
        assertEquals("https://example.com/all", shadowOf(lastActivity).nextStartedActivity.dataString)
        assertEquals(listOf("App", "Page"), views.drop(9).map { (it as TextView).text.toString() })
        // An item with an appId opens its store page; an item with a url opens that url.
        views[9].performClick()
        assertEquals("market://details?id=org.example.app", shadowOf(lastActivity).nextStartedActivity.dataString)
        views[10].performClick()
        assertEquals("https://example.com/page", shadowOf(lastActivity).nextStartedActivity.dataString)
    }

    @Test
    fun aHeadedUnitShowsItsHeaderInAViewRecycledFromAHeaderlessOne() {
        val unit = """"ty":"rv","type":"v","data":[{"name":"a"}]"""
        // Position 0 has no header; position n (1 to 10) has header "Section n".
        val units = listOf("{$unit}") + (1..10).map { """{$unit,"header":"Section $it"}""" }
        val tab = startTab("""{"name":"T","data":"units"}""", ""","units":{"items":[${units.joinToString(",")}]}""")
        val list = tab.findViewById<RecyclerView>(R.id.start_rv)
        val headerless = list.getChildAt(0)
        // Scrolls until the first child view is recycled for a later position, idling so each
        // scroll is laid out; at most 50 steps of 100 px.
        repeat(50) {
            if (list.getChildAdapterPosition(headerless) <= 0) {
                list.scrollBy(0, 100)
                idle()
            }
        }
        val position = list.getChildAdapterPosition(headerless)
        assertTrue(position > 0)
        // The recycled view shows the header of its new position, e.g. at position 3 exactly
        // ["Section 3"].
        assertEquals(listOf("Section $position"), texts(headerless.findViewById(R.id.header_rv)))
    }

    @Test
    fun aTabShowsItsRowsAgainAfterTheScreenIsRecreated() {
        serveConfig("""{"tabs":{"data":[{"name":"T","data":"units"}]},"units":{"items":[{"name":"One"}]}}""")
        // recreate() destroys and rebuilds the activity, so rows must be reloaded rather than
        // lost.
        val activity = Robolectric.buildActivity(HomeScreenTabActivity::class.java).setup().recreate().get()
        idle()
        assertEquals(listOf("One"), rows(activity.supportFragmentManager.fragments.single().requireView()))
    }

    @Test
    fun everyTabWithNativeAdsEndsWithTheLoadedAds() {
        serveConfig(
            """{"tabs":{"data":[{"name":"A","data":"a"},{"name":"B","data":"b"}]},"a":{"items":[{"name":"One"}]},
            "b":{"items":[{"name":"Two"}]},"ads_config":{"nativeEnabled":true,"nativeAdId":"x"}}"""
        )
        val tabs = launch().supportFragmentManager.fragments.map { rows(it.requireView()) }
        val ads = (1..5).map { "Sponsored $it" }
        // Each tab's own rows are followed by five native ads, which the ad loader stub heads
        // "Sponsored 1" to "Sponsored 5".
        assertEquals(listOf(listOf("One") + ads, listOf("Two") + ads), tabs)
    }

    @Test
    fun anApiTabShowsTheStoredResponseThenTheFetchedOne() {
        val tab = """{"name":"Feed","api_url":"${url("/feed")}","response_key":"feed"}"""
        // The stored reply is saved under the tab's response_key before the tab starts.
        PreferenceUtil.saveResponse(app, "feed", """{"items":[{"name":"Stored"}]}""")
        replies["/feed"] = 500 to "down"
        var view = startTab(tab)
        // The request runs off the main thread; after a 500 the failure is logged and the stored
        // rows stay.
        idleUntil { crashlytics().contains("response failed ") }
        assertEquals(listOf("Stored"), rows(view))

        replies["/feed"] = 200 to """{"items":[{"name":"Fresh"}]}"""
        view = startTab(tab)
        // After a 200, the fetched rows replace the stored ones and the new reply is saved under
        // the same key.
        idleUntil { rows(view) == listOf("Fresh") }
        assertTrue(PreferenceUtil.getStoredResponse(app, "feed")!!.contains("Fresh"))
    }

    @Test
    fun aNewsTabAppendsTheNewsUnitAndStoresTheCountryCode() {
        replies["/news"] = 200 to """{"blocks":[{"title":"Headline","url":"https://example.com/story"}]}"""
        val news = ""","news":{"news_headline":"News","limit":3,"show_more_text":"More news","custom_url":"${url("/news")}"}"""
        val tab = """{"name":"N","data":"home_screen_data","is_news":true}"""
        val view = startTab(tab, news)
        idleUntil { rows(view).contains("Headline") }
        // The news unit is appended after the tab's rows: its headline, its show-more text, then
        // the fetched block titles.
        assertEquals(listOf("News", "More news", "Headline"), rows(view).takeLast(3))
        assertEquals("US", PreferenceUtil.getCountryCode(app))

        // Clearing the stored code makes the next start work it out again: with the qualifier "en"
        // alone it takes the network country "de", and with that blank it stores lowercase "us".
        PreferenceUtil.setCountryCode(app, null)
        RuntimeEnvironment.setQualifiers("en")
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        startTab(tab, news)
        assertEquals("de", PreferenceUtil.getCountryCode(app))
        PreferenceUtil.setCountryCode(app, null)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("")
        startTab(tab, news)
        assertEquals("us", PreferenceUtil.getCountryCode(app))
    }

    @Test
    fun aWebTabLoadsItsPageWithRefreshShareAndBackOnceItCanGoBack() {
        val view = startTab("""{"name":"Web","webview":"https://example.com/page"}""")
        val web = view.findViewById<WebView>(R.id.pager_webview)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("https://example.com/page", shadowOf(web).lastLoadedUrl)
        val buttons = listOf(R.id.refresh, R.id.share, R.id.go_back).map { view.findViewById<View>(it) }
        // Refresh and share show at once; back stays hidden until the page can go back.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), buttons.map { it.visibility })
        val client = shadowOf(web).webViewClient
        shadowOf(web).setCanGoBack(true)
        // A page start with canGoBack true is what reveals the back button.
        client.onPageStarted(web, "https://example.com/next", null)
        idle()
        assertEquals(View.VISIBLE, buttons[2].visibility)
        // Web urls stay in the WebView; a whatsapp url is handled by opening a chooser.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/other"))
        assertTrue(client.shouldOverrideUrlLoading(web, "whatsapp://send?text=hi"))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(lastActivity).nextStartedActivity.action)
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x"))
        // Registers an app for the market intent, so the store link has something to open.
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store"; applicationInfo = ApplicationInfo() } })
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=x"))
        assertEquals("market://details?id=x", shadowOf(lastActivity).nextStartedActivity.dataString)
        // A tel url is reported handled yet starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"))
        assertNull(shadowOf(lastActivity).nextStartedActivity)
    }

    @Test
    fun anAdTabGetsABannerAndNativeAdsJoinTheList() {
        val tab = """{"name":"Ads","data":"home_screen_data","showAd":true}"""
        // With dont_use_adaptive_final "true", the banner uses the configured unit at the fixed
        // BANNER size.
        var view = startTab(tab, ""","dont_use_adaptive_final":"true","ads_config":{"banner_ad":"bottom-unit"}""")
        var banner = view.findViewById<FrameLayout>(R.id.adView_container).getChildAt(0) as AdView
        assertEquals("bottom-unit", banner.adUnitId)
        assertSame(AdSize.BANNER, banner.adSize)
        assertEquals(1, banner.childCount)

        // Without those settings, the banner takes the adaptive unit from resources and a size
        // other than BANNER.
        view = startTab(tab, ""","ads_config":{"nativeEnabled":true,"nativeAdId":"native-unit"}""")
        banner = view.findViewById<FrameLayout>(R.id.adView_container).getChildAt(0) as AdView
        assertEquals(app.getString(R.string.banner_adaptive), banner.adUnitId)
        assertNotEquals(AdSize.BANNER, banner.adSize)
        assertEquals(listOf("Signal", "Messages", "Sponsored 1"), rows(view).subList(2, 5))
        // The list adapter holds one data item plus the five native ads.
        assertEquals(1 + 5, view.findViewById<RecyclerView>(R.id.start_rv).adapter!!.itemCount)
    }

    @Test
    fun dataWithoutItemsAndAnUnreadableNewsReplyLeaveTheListAsItWas() {
        replies["/news"] = 200 to "not json"
        // The "broken" key has no "items", and the news reply is not JSON.
        val view = startTab(
            """{"name":"N","data":"broken","is_news":true}""",
            ""","broken":{"rows":[]},"news":{"custom_url":"${url("/news")}"}"""
        )
        // The missing items are logged at once as a loadFragmentData exception.
        assertTrue(crashlytics().contains("loadFragmentData - exception"))
        // The news reply is parsed off the main thread, so the test waits for its
        // JsonSyntaxException to be logged.
        idleUntil { ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is com.google.gson.JsonSyntaxException } }
        // Neither failure adds rows, so the list stays empty.
        assertEquals(emptyList<String>(), rows(view))
    }
}
