/*
 * Drives HomeScreenTabActivity and the screens it opens under Robolectric. Each test serves a
 * remote config, launches the activity and acts through its menus, dialogs and intents, reading
 * outgoing screens back with started, which pops the next recorded start. WebUtil and
 * DeepLinkHandler start activities from AppContextHolder.context, the activity in front, so links
 * opened from other screens or listeners are recorded on the home activity. The notifications
 * store is emptied before each test.
 */
package all.messenger.video

import all.messenger.video.activities.HomeScreenTabActivity
import all.messenger.video.room.noti_db.NotiDatabase
import all.messenger.video.room.noti_db.NotiItem
import all.messenger.video.util.InAppMessagingListener
import all.messenger.video.util.NotificationHelper
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.messenger.messenger.videocall.messenger.R
import com.blikoon.qrcodescanner.QrCodeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * Two tabs over the same home_screen_data; only Games sets is_collapsed, which the tab test
     * expects to collapse the app bar.
     */
    private val twoTabs = """{"tabs":{"data":[{"name":"Apps","data":"home_screen_data"},
        {"name":"Games","data":"home_screen_data","is_collapsed":true}]}}"""
    private val dao get() = NotiDatabase.getInstance(app)!!.notiDao()

    /**
     * Empties the notifications store before each test; the options menu test needs it empty to
     * see the notifications item hidden.
     */
    @Before
    fun emptyStore() = NotiDatabase.getInstance(app)!!.clearAllTables()

    /**
     * Pops the next start recorded on the activity, so each call sees one start, and null once
     * none is left.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity
    private fun Activity.drawerMenu() = findViewById<NavigationView>(R.id.nav_view).menu
    private fun Activity.pager() = findViewById<ViewPager>(R.id.view_pager)

    @Test
    fun startShowsTheAppNameInTheToolbarColourAndOneTabPerConfiguredTab() {
        // A config with only toolbar_color: the toolbar and status bar are expected in that colour
        // and the tab layout gone, while twoTabs below makes it visible.
        serveConfig("""{"toolbar_color":"#123456"}""")
        var activity = launch()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(app.getString(R.string.app_name), toolbar.title)
        assertEquals(Color.parseColor("#123456"), (toolbar.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#123456"), activity.window.statusBarColor)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)

        serveConfig(twoTabs)
        activity = launch()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("Apps", "Games"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // twoTabs sets no colour, and the tab layout is expected in #3BB9FF.
        assertEquals(Color.parseColor("#3BB9FF"), (tabs.background as ColorDrawable).color)
    }

    @Test
    fun selectingATabReportsItsScreenAndCollapsesTheAppBarOnlyForCollapsedTabs() {
        serveConfig(twoTabs)
        val activity = launch()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)
        val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        // Selecting the collapsed Games tab logs its screen and moves the app bar offset to minus
        // its scroll range, fully collapsed; going back to Apps resets it to 0.
        tabs.getTabAt(1)!!.select()
        idle()
        assertTrue(analytics().contains("screen: Games Screen"))
        assertEquals(-appBar.totalScrollRange, behavior.topAndBottomOffset)
        tabs.getTabAt(0)!!.select()
        idle()
        assertTrue(analytics().contains("screen: Apps Screen"))
        assertEquals(0, behavior.topAndBottomOffset)
    }

    @Test
    fun backAsksBeforeLeavingAndShowsAReadyAdFirst() {
        serveConfig("{}")
        var activity = launch()
        val manager = activity.getInterstitialManager()!!
        // The ad is expected to be ready once the looper idles, since cancelling below must use it
        // up.
        manager.isAdReady()
        idle()
        activity.onBackPressed()
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.exit_confiramtion), dialog.findViewById<TextView>(R.id.textView_title).text)
        // Cancelling keeps the activity open but shows the ready ad, so the manager has none ready
        // afterwards.
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        assertFalse("staying showed the ready ad", manager.isAdReady())
        assertFalse(activity.isFinishing)

        // After idling, confirming the exit starts ThankYouActivity and finishes the home screen.
        idle()
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.next_button).performClick()
        assertEquals(ThankYouActivity::class.java.name, started(activity).component!!.className)
        assertTrue(activity.isFinishing)

        activity = launch()
        // With the ad already shown through showAd, confirming the exit starts nothing and only
        // finishes.
        manager.showAd(null)
        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.next_button).performClick()
        assertNull(started(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerItemsRunTheirActionsWhileTheDrawerStaysHiddenAndLocked() {
        serveConfig(twoTabs)
        val activity = launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer view is gone and locked closed, yet its items still act when selected through
        // onNavigationItemSelected.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        // Checks that the item is handled and returns the screen it started, if any.
        fun select(id: Int): Intent? {
            assertTrue(activity.onNavigationItemSelected(activity.drawerMenu().findItem(id)))
            return started(activity)
        }
        assertEquals("market://details?id=${app.packageName}", select(R.id.rate_us_nav)!!.dataString)
        assertEquals(Intent.ACTION_CHOOSER, select(R.id.share_nav)!!.action)
        assertEquals(FactsActivity::class.java.name, select(R.id.daily_fact_nav)!!.component!!.className)
        // The games item starts nothing; it moves the pager to the second tab.
        assertNull(select(R.id.action_games_nav))
        assertEquals(1, activity.pager().currentItem)
        assertEquals(CustomActivity::class.java.name, select(R.id.notification_nav)!!.component!!.className)
        // The promo slots and policy link match the nav_app_promo default, as twoTabs sets no
        // promo; neither app has a launch intent, so each opens its store page.
        assertEquals("market://details?id=org.telegram.messenger", select(R.id.app_1_nav)!!.dataString)
        assertEquals("market://details?id=org.thoughtcrime.securesms", select(R.id.app_2_nav)!!.dataString)
        assertEquals("https://example.com/privacy", select(R.id.policy_nav)!!.dataString)
        assertEquals("mailto:contact@support.example", select(R.id.contact_us)!!.dataString)
        // The ad-free item starts nothing but logs an event starting with Side - InAppPurchase.
        assertNull(select(R.id.ad_free))
        assertTrue(analytics().any { it.startsWith("event: Side - InAppPurchase") })
    }

    @Test
    fun drawerMenuShowsPromoSlotsByListAndFlagAndThePurchaseItems() {
        // Each config below is read as the visibility of app_1, app_2, ad_free and contact_us, in
        // that order.
        val slots = intArrayOf(R.id.app_1_nav, R.id.app_2_nav, R.id.ad_free, R.id.contact_us)
        fun visible(config: String): List<Boolean> {
            serveConfig(config)
            val menu = launch().drawerMenu()
            return slots.map { menu.findItem(it).isVisible }
        }
        // An empty app list shows neither promo slot, even when enabled.
        assertEquals(listOf(false, false, false, false), visible("""{"nav_app_promo":{"enabled":true,"data":[]}}"""))
        // One app shows only the first slot; in_purchase "true" shows ad_free while nothing is
        // purchased.
        assertEquals(listOf(true, false, true, false), visible("""{"nav_app_promo":{"enabled":true,"data":[{"name":"One"}]},"in_purchase":"true"}"""))
        // enabled false hides both slots whatever the list holds.
        assertEquals(listOf(false, false, false, false), visible("""{"nav_app_promo":{"enabled":false,"data":[{"name":"One"},{"name":"Two"}]}}"""))
        // Writes the purchase flag straight into PreferenceUtil's file; commit stores it before
        // the next launch.
        app.getSharedPreferences("app_preferences", 0).edit().putBoolean("is_purchased", true).commit()
        val promo = """{"nav_app_promo":{"enabled":true,"data":[{"name":"One"},{"name":"Two"}]},"in_purchase":"true"}"""
        // Once purchased, ad_free hides and contact_us shows; two apps fill both slots.
        assertEquals(listOf(true, true, false, true), visible(promo))
        // Slot titles come from the apps' names.
        assertEquals("Two", launch().drawerMenu().findItem(R.id.app_2_nav).title)
    }

    @Test
    fun optionsMenuActionsAndTheNotificationsItemOnlyOnceOneIsStored() {
        serveConfig("{}")
        val activity = launch()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Hidden while the store is empty; after one save and a menu rebuild, it shows.
        assertFalse(menu.findItem(R.id.action_noti).isVisible)
        NotificationHelper.saveNotification(app, NotiItem("Title", "Text", "noti", null, null, 1L))
        activity.invalidateOptionsMenu()
        idle()
        assertTrue(menu.findItem(R.id.action_noti).isVisible)
        fun select(id: Int): Intent? {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(id)))
            return started(activity)
        }
        assertEquals("market://details?id=${app.packageName}", select(R.id.action_rateus)!!.dataString)
        assertEquals(Intent.ACTION_CHOOSER, select(R.id.action_share)!!.action)
        assertEquals(CustomActivity::class.java.name, select(R.id.action_noti)!!.component!!.className)
        // The top ad-free item starts nothing and logs Ad Free Clicked.
        assertNull(select(R.id.ad_free_top))
        assertTrue(analytics().contains("event: Ad Free Clicked"))
    }

    @Test
    fun qrScanAsksForPermissionsFirstThenShowsWhatWasScanned() {
        serveConfig("{}")
        val activity = launch()
        val qrItem = activity.drawerMenu().findItem(R.id.action_qr_nav)
        // Without camera and storage permissions, the QR item shows a rationale instead of
        // scanning; its OK button requests both.
        activity.onNavigationItemSelected(qrItem)
        val rationale = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(rationale).message.startsWith("Permission required"))
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Once they are granted, the same item starts QrCodeActivity for a result.
        shadowOf(app).grantPermissions(*permissions)
        activity.onNavigationItemSelected(qrItem)
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(QrCodeActivity::class.java.name, scan.component!!.className)
        // Feeds a scan result back to the activity and returns the dialog it shows.
        fun result(code: Int, key: String, value: String): android.app.AlertDialog {
            shadowOf(activity).receiveResult(scan, code, Intent().putExtra(key, value))
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        val resultKey = "com.blikoon.qrcodescanner.got_qr_scan_relult"
        // A web URL gets an Open Link button, plain text an OK button.
        assertEquals("Open Link", result(Activity.RESULT_OK, resultKey, "https://example.com").getButton(DialogInterface.BUTTON_NEUTRAL).text)
        assertEquals("OK", result(Activity.RESULT_OK, resultKey, "some text").getButton(DialogInterface.BUTTON_NEUTRAL).text)
        // A upi link is started directly as an intent with that data.
        result(Activity.RESULT_OK, resultKey, "upi://pay?pa=shop")
        assertEquals("upi://pay?pa=shop", started(activity).dataString)
        // A cancelled scan carrying the decoding-error extra shows a Scan Error dialog.
        val error = result(Activity.RESULT_CANCELED, "com.blikoon.qrcodescanner.error_decoding_image", "bad")
        assertEquals("Scan Error", shadowOf(error).title)
    }

    @Test
    fun notificationIntentsAreStoredHandedOnAndSelectTheirTab() {
        serveConfig(twoTabs)
        val activity = launch(
            Intent(app, HomeScreenTabActivity::class.java).putExtra("title", "Title").putExtra("text", "Text")
                .putExtra("deep_link", "https://example.com/deal").putExtra("tab_position", 1)
        )
        // The launch intent's title, text and link are stored as one row, the link is opened, and
        // tab_position 1 selects Games.
        assertEquals("Title", dao.getAll().single().title)
        assertEquals("https://example.com/deal", started(activity).dataString)
        assertEquals(1, activity.pager().currentItem)
        // tab_position 5 is out of range for two tabs, and the pager ends on tab 0.
        activity.handleIntent(Intent().putExtra("tab_position", 5).putExtra("title", "Only a title"))
        assertEquals(0, activity.pager().currentItem)
        // Neither later intent adds a row or starts a screen.
        activity.handleIntent(Intent())
        assertEquals(1, dao.getCount())
        assertNull(started(activity))
    }

    @Test
    fun notificationsFactsAndThankYouScreens() {
        serveConfig("{}")
        NotificationHelper.saveNotification(app, NotiItem("Old", "first", "noti", null, null, 1L))
        // Only the newer row has a link; time 2 above time 1 puts it first in the list.
        NotificationHelper.saveNotification(app, NotiItem("New", "second", "noti", null, "https://example.com/n", 2L))
        val home = launch()
        val list = Robolectric.buildActivity(CustomActivity::class.java, CustomActivity.newIntent(app)).setup().get()
            .findViewById<ListView>(R.id.noti_list)
        assertEquals(listOf("New", "second", "Old", "first"), texts(list))
        list.performItemClick(null, 0, 0)
        // The tapped link is recorded on home, because WebUtil starts it from
        // AppContextHolder.context, the home activity.
        assertEquals("https://example.com/n", started(home).dataString)
        list.performItemClick(null, 1, 1)
        // The older row's null link is ignored, so nothing starts.
        assertNull(started(home))

        val fact = Robolectric.buildActivity(FactsActivity::class.java).setup().get().findViewById<TextView>(R.id.message_text).text
        // The day's fact depends on the date, so only membership in the facts array is checked.
        assertTrue(app.resources.getStringArray(R.array.facts).contains(fact))
        val thankYou = Robolectric.buildActivity(ThankYouActivity::class.java).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(thankYou).resultCode)
    }

    @Test
    fun longPressOnTheToolbarLogsTheInstanceToken() {
        serveConfig("{}")
        launch().findViewById<Toolbar>(R.id.toolbar).performLongClick()
        idle()
        // The logged message is GCM ID : followed by a newline and a 36-character token of hex
        // digits and dashes.
        assertTrue(ShadowLog.getLogsForTag("Messenger").any { it.msg.matches(Regex("GCM ID : \n[0-9a-f-]{36}")) })
    }

    @Test
    fun inAppMessageClickOpensItsActionUrl() {
        serveConfig("{}")
        val activity = launch()
        // The action URL opens from the home activity.
        InAppMessagingListener().messageClicked(InAppMessage(), Action("https://example.com/promo"))
        assertEquals("https://example.com/promo", started(activity).dataString)
        // An empty action URL is dropped by DeepLinkHandler, so nothing starts.
        InAppMessagingListener().messageClicked(InAppMessage(), Action(""))
        assertNull(started(activity))
    }
}
