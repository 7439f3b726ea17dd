/*
 * Builds a tabbed home screen whose pages, tab strip and per-tab app bar state come from a remote
 * tab configuration, then wires the toolbar, a locked navigation drawer and an options menu to
 * analytics, sharing, rating, promoted apps, notifications and a QR scanner. onCreate sets up the
 * pager before setupViews, which colors the toolbar, fetches the shared interstitial manager and
 * finally passes the launch intent to handleIntent; onNewIntent passes later intents the same way.
 * QR scans go from startQrScan or the permission callback to the scanner activity and come back
 * through onActivityResult. Back presses go through an exit dialog that may show an interstitial
 * first.
 */
package all.messenger.video.activities

import all.messenger.video.AnalyticsApplication
import all.messenger.video.AppInitializer
import all.messenger.video.CustomActivity
import all.messenger.video.DeepLinkHandler
import all.messenger.video.FactsActivity
import all.messenger.video.ThankYouActivity
import all.messenger.video.adapter.TabPagerAdapter
import all.messenger.video.i.InterstitialAdHolder
import all.messenger.video.i.InterstitialAdManager
import all.messenger.video.i.InterstitialCallback
import all.messenger.video.j.RemoteConfigs
import all.messenger.video.models.AppResponse
import all.messenger.video.models.TabConfig
import all.messenger.video.room.noti_db.NotiDatabase
import all.messenger.video.room.noti_db.NotiItem
import all.messenger.video.util.AppContextHolder
import all.messenger.video.util.ErrorLogger
import all.messenger.video.util.EventTracker
import all.messenger.video.util.InAppMessagingListener
import all.messenger.video.util.NotificationHelper
import all.messenger.video.util.PermissionUtil
import all.messenger.video.util.PreferenceUtil
import all.messenger.video.util.StringUtil
import all.messenger.video.util.WebUtil

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import app.messenger.messenger.videocall.messenger.R

import com.blikoon.qrcodescanner.QrCodeActivity
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import com.google.gson.Gson

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HomeScreenTabActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private var navigationView: NavigationView? = null
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * Kept as a field only so onDestroy can dismiss a scan result dialog that is still showing.
     */
    private var qrResultDialog: AlertDialog? = null
    /**
     * Null until setupViews assigns it; onCreate calls setupViews, so the exit dialog and
     * getInterstitialManager see a value after that.
     */
    private var interstitialManager: InterstitialAdManager? = null
    /**
     * The two request codes must differ because onActivityResult tells scanner results from
     * exit-screen results by comparing against them.
     */
    private val qrRequestCode = 103
    private val QR_LOG_TAG = "QRCODE"
    private var exitRequestCode = 101
    private var tabLayout: TabLayout? = null

    private var viewPager: ViewPager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(app.messenger.messenger.videocall.messenger.R.layout.tab_activity)
        AppContextHolder.setContext(this)
        setupToolbar()
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        // The tab configuration is read before the adapter is built, because both the page set and
        // the tab listener index into tabConfig.data.
        val tabConfig: TabConfig = RemoteConfigs.reader.readTabConfig(this)

        pagerAdapter = TabPagerAdapter(supportFragmentManager, tabConfig)
        val tabs = tabLayout
        // A single configured tab needs no tab strip, so it is hidden; with two or more tabs it
        // stays visible.
        if (tabConfig.data.size == 1) {
            tabs?.visibility = View.GONE
        } else {
            tabs?.visibility = View.VISIBLE
        }
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)

        viewPager?.adapter = pagerAdapter
        tabLayout?.setupWithViewPager(viewPager)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: TabLayout.Tab) {
            }

            override fun onTabSelected(p0: TabLayout.Tab) {
                // The screen name is the tab's name plus a suffix, so a tab named Games is
                // reported as "Games Screen".
                AnalyticsApplication.getAnalytics().setCurrentScreen(this@HomeScreenTabActivity, "${(tabConfig.data[p0.position] as TabConfig.Tab).name} Screen", null)
                // A tab marked is_collapsed collapses the app bar (setExpanded(false)); any other
                // tab expands it again.
                appBarLayout.setExpanded(!(tabConfig.data[p0.position] as TabConfig.Tab).is_collapsed)

            }

            override fun onTabReselected(p0: TabLayout.Tab) {

            }

        })
        // A recreated screen (rotation, restore) has handled its launch intent already.
        if (savedInstanceState != null) intent.replaceExtras(Bundle())
        // Runs after the adapter is attached, which handleIntent relies on when it reads the page
        // count for tab_position.
        setupViews()
    }

    /**
     * Shows a full-width confirmation dialog rather than leaving at once; onBackPressed calls it
     * whenever the drawer is closed.
     */
    private fun showExitDialog(view: ViewGroup) {

        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, view, false)
        val noView = mDialogView.findViewById<TextView>(R.id.next_button)
        val title = mDialogView.findViewById<TextView>(R.id.textView_title) as TextView
        title.text = getString(R.string.exit_confiramtion)
        val yesView = mDialogView.findViewById<TextView>(R.id.cancel_button)
        val dialog = Dialog(this)
        dialog.setContentView(mDialogView)
        // The window attributes are copied first and only width and height are changed, so the
        // dialog keeps its other window settings.
        val lp = WindowManager.LayoutParams()
        dialog.window?.let {
            lp.copyFrom(it.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        dialog.show()

        noView.setOnClickListener {
            dialog.dismiss()
            // When an ad is ready, leaving waits for the ad to be dismissed, then opens the
            // thank-you screen and finishes. With no ad it falls back to the default back
            // behaviour.
            if (interstitialManager != null && interstitialManager?.isAdReady()!!)
                interstitialManager?.showAd(object : InterstitialCallback {
                    override fun onAdLoaded() {
                    }

                    override fun onAdDismissed() {
                        val intent = Intent(this@HomeScreenTabActivity, ThankYouActivity::class.java)
                        startActivityForResult(intent, exitRequestCode)
                        finish()
                    }

                    override fun onAdClicked() {
                    }
                })
            else
                super.onBackPressed()

        }

        // This button only closes the dialog and, if an ad is loaded, shows it with no callback,
        // so the user stays on the home screen.
        yesView.setOnClickListener {
            dialog.dismiss()
            if (interstitialManager != null && interstitialManager?.isAdReady()!!)
                interstitialManager?.showAd(null)

        }

    }

    /**
     * Shows or hides the drawer's promo, ad-free and contact entries from remote config and the
     * purchase flag. With 0 promo entries both app items are hidden, with 1 only the first shows,
     * and with 2 or more both show. A disabled config hides both whatever the count.
     */
    private fun updateNavMenu() {
        val menu = navigationView?.menu
        val remoteConfig = RemoteConfigs.reader.readNavAppPromo(this)
        val len: Int = remoteConfig.data.size

        val app1 = menu?.findItem(R.id.app_1_nav)
        val app2 = menu?.findItem(R.id.app_2_nav)
        val adFree = menu?.findItem(R.id.ad_free)
        val contactUs = menu?.findItem(R.id.contact_us)
        if (len > 0) {
            var data = remoteConfig.data[0] as AppResponse
            app1?.setVisible(true)
            app1?.setTitle(data.name)

            if (len > 1) {
                data = remoteConfig.data[1] as AppResponse
                app2?.setTitle(data?.name)
                app2?.setVisible(true)
            } else {
                menu?.findItem(R.id.app_2_nav)?.setVisible(false)
            }
        } else if (len == 0) {
            app1?.setVisible(false)
            app2?.setVisible(false)
        }
        if (!remoteConfig.enabled) {
            app1?.setVisible(false)
            app2?.setVisible(false)
        }
        val isPurchased = PreferenceUtil.isPurchased(this@HomeScreenTabActivity)
        // The ad-free entry needs in-app purchase enabled remotely and no purchase yet; contact-us
        // is shown only to buyers, so the two entries show for opposite purchase states.
        adFree?.setVisible(RemoteConfigs.reader.isInPurchase(this) && !isPurchased)
        contactUs?.setVisible(isPurchased)

    }


    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
    }


    /**
     * On API 23 and above the scanner opens only when both camera and storage are granted.
     * Otherwise permissions are requested and onRequestPermissionsResult opens the scanner once
     * both are granted. Below API 23 the scanner opens directly.
     */
    private fun startQrScan() {
        AppContextHolder.trackEvent("QR Code", "Clicked")
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtil.hasPermission(Manifest.permission.CAMERA) ||
                    !PermissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                PermissionUtil.requestPermissions(
                    "Permission required to access camera to scan QR Code click on ALLOW in next dialog", arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), PermissionUtil.REQUEST_CODE
                )
            } else {
                val i = Intent(this@HomeScreenTabActivity, QrCodeActivity::class.java)
                startActivityForResult(i, qrRequestCode)
            }
        } else {
            val i = Intent(this@HomeScreenTabActivity, QrCodeActivity::class.java)
            startActivityForResult(i, qrRequestCode)
        }

        EventTracker.logEvent("QR Code Clicked")

    }


    override fun onNavigationItemSelected(p0: MenuItem): Boolean {
        // The promo config is read again here. The app_1 and app_2 branches index entries 0 and 1,
        // which updateNavMenu shows only when those entries exist and the config is enabled.
        val remoteConfig = RemoteConfigs.reader.readNavAppPromo(this)
        when (p0.itemId) {

            R.id.rate_us_nav -> {
                EventTracker.logEvent("Side - Rate Us Clicked")
                AppContextHolder.rateApp()
                AppContextHolder.trackEvent("Side Navigation Open", "Rate Us")
            }
            R.id.share_nav -> {
                EventTracker.logShare()
                EventTracker.logEvent("Side - Share ")
                AppContextHolder.shareApp(AppContextHolder.context)
                AppContextHolder.trackEvent("Side Navigation Open", "Share App")
            }

            R.id.daily_fact_nav -> {
                startActivity(Intent(this@HomeScreenTabActivity, FactsActivity::class.java))
                EventTracker.logEvent("Side - Daily Facts")
                AppContextHolder.trackEvent("Side Navigation Open", "Facts")

            }
            R.id.action_games_nav -> {
                // Page index 1 is treated as the games page; this holds only while the remote tab
                // configuration puts it second.
                viewPager?.setCurrentItem(1)
                EventTracker.logEvent("Side - Games")
                AppContextHolder.trackEvent("Side Navigation Open", "Games")

            }

            R.id.notification_nav -> {
                startActivity(CustomActivity.newIntent(this))
                EventTracker.logEvent("Side - Notifications")
                // The notification screen is opened before the stored count is logged; the
                // database instance is dereferenced with !!, so a null instance throws here.
                EventTracker.logNotificationCount(NotiDatabase.getInstance(this)!!.notiDao().getCount())
                AppContextHolder.trackEvent("Side Navigation Open", "Notifications")

            }

            R.id.action_qr_nav -> {
                startQrScan()
                EventTracker.logEvent("Side - QR Code")
                AppContextHolder.trackEvent("Side Navigation Open", "Qr Code")

            }

            R.id.app_1_nav -> {
                EventTracker.logEvent("Side - App 1")
                AppContextHolder.trackEvent("Side Navigation Open", "App 1")

                StringUtil.openApp(remoteConfig.data[0] as AppResponse, null, "Side Navigation")
            }

            R.id.app_2_nav -> {
                EventTracker.logEvent("Side - App 2")
                AppContextHolder.trackEvent("Side Navigation Open", "App 2")

                StringUtil.openApp(remoteConfig.data[1] as AppResponse, null, "Side Navigation")
            }

            R.id.policy_nav -> {
                EventTracker.logEvent("Side - Policy ")
                WebUtil.openUrl(remoteConfig.policyUrl)
            }

            R.id.contact_us -> {
                AppContextHolder.sendEmail("contact@support.example")
                EventTracker.logEvent("Side - Contact Us")
                AppContextHolder.trackEvent("Side - Contact Us", "Clicked")
            }

            R.id.ad_free -> {
                EventTracker.logEvent("Side - InAppPurchase")
                AppContextHolder.trackEvent("Side - InAppPurchase", "Clicked")

            }

        }

        // Every branch, even an unmatched item id, ends by closing the drawer and returning true,
        // so the selection is always reported as handled.
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(Gravity.START)
        return true
    }

    /**
     * Handles push or deep-link extras from the launch intent and from onNewIntent. An intent
     * without extras does nothing. A notification is stored only when both title and text are
     * non-empty. The deep link and tab position are handled separately, so one intent may do all
     * three.
     */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        val extras = intent.extras ?: return

        if (StringUtil.isNotEmpty(intent.getStringExtra("title")) && StringUtil.isNotEmpty(intent.getStringExtra("text"))) {
            val noti = NotiItem(
                intent.getStringExtra("title"),
                intent.getStringExtra("text"),
                "noti",
                intent.getStringExtra("image"),
                extras.getString("deep_link"),
                System.currentTimeMillis()
            )

            NotificationHelper.saveNotification(this, noti)
        }

        if (extras.containsKey("deep_link")) {
            DeepLinkHandler.handle(extras.getString("deep_link"))
        }

        if (extras.containsKey("tab_position")) {
            val tabPosition = extras.getInt("tab_position")
            // With no pager or adapter the count is 0, so any non-negative tab_position falls
            // through to page 0.
            val count = if (viewPager != null && viewPager?.adapter != null) viewPager?.adapter?.count else 0
            // An out-of-range position resets to the first page: with 3 pages, position 2 selects
            // page 2 and position 5 selects page 0.
            if (tabPosition < count!!) {
                viewPager?.setCurrentItem(tabPosition)
            } else {
                viewPager?.setCurrentItem(0)
            }
        }


    }

    /**
     * Exposes the ad manager and exit request code to other classes, for example fragments hosted
     * by this activity.
     */
    fun getInterstitialManager() = interstitialManager
    fun getExitRequestCode() = exitRequestCode


    /**
     * Finishes setup after the pager exists: toolbar, colors, in-app messaging, the ad manager,
     * drawer and menu. It ends with handleIntent, so the launch intent is handled only once all of
     * these are ready.
     */
    fun setupViews() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.title = getString(R.string.app_name)
        AppInitializer.initialize(this)

        var color = RemoteConfigs.reader.getOrInitRemoteConfig(this).getString("toolbar_color")
        // After this fallback the color is never empty, so the coloring branch below always runs;
        // a remote value that Color.parseColor cannot parse throws IllegalArgumentException out of
        // setupViews.
        if (StringUtil.isEmpty(color)) {
            color = "#3BB9FF"
        }
        if (StringUtil.isNotEmpty(color)) {
            toolbar.setBackgroundColor(Color.parseColor(color))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = window
                // let the window draw the status bar background
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // finally change the color
                window.statusBarColor = Color.parseColor(color)
            }
            // The tab strip, status bar and drawer header share the toolbar color, so one remote
            // value recolors all of them.
            findViewById<TabLayout>(R.id.tab_layout).setBackgroundColor(Color.parseColor(color))
        }
        FirebaseInAppMessaging.getInstance().addClickListener(InAppMessagingListener())

        if (Build.VERSION.SDK_INT > 8) {
            // Replacing the thread policy with permitAll stops StrictMode from flagging disk or
            // network work on the main thread for this process.
            val policy = StrictMode.ThreadPolicy.Builder()
                .permitAll().build()
            StrictMode.setThreadPolicy(policy)
        }

        // Fetches the shared interstitial holder; the exit dialog checks isAdReady on it before
        // showing an ad.
        interstitialManager = InterstitialAdHolder.getInstance(true)

        toolbar.setOnLongClickListener(object : View.OnLongClickListener {

            // A long press logs the messaging instance token and advertising ID info. The ID
            // lookup blocks, so it runs in doAsync and only the log call returns to the UI thread.
            // Returning false leaves the long click unconsumed.
            override fun onLongClick(v: View?): Boolean {
                val firebaseInstanceId = FirebaseInstanceId.getInstance()

                firebaseInstanceId.instanceId
                    .addOnSuccessListener { result ->
                        val token = result.token
                        Log.i("Messenger", "GCM ID : \n$token")
                        doAsync {
                            val val1 = AdvertisingIdClient.getAdvertisingIdInfo(this@HomeScreenTabActivity)
                            uiThread {
                                Log.i("Messenger", "ADS\n${Gson().toJson(val1)}")

                            }
                        }

                    }
                return false
            }

        })
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            app.messenger.messenger.videocall.messenger.R.string.navigation_drawer_open,
            app.messenger.messenger.videocall.messenger.R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        // The drawer icon is turned off and, below, the drawer is hidden and locked closed, so the
        // navigation menu cannot be opened from the toolbar or by swiping.
        toggle.setDrawerIndicatorEnabled(false)
        toggle.syncState()
        navigationView = findViewById<View>(R.id.nav_view) as NavigationView?
        navigationView?.setNavigationItemSelectedListener(this)
        navigationView?.itemIconTintList = null
        navigationView?.visibility = View.GONE

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        navigationView?.getHeaderView(0)?.findViewById<LinearLayout>(R.id.navigation_header_container)
            ?.setBackgroundColor(Color.parseColor(color))
        updateNavMenu()

        // Called last so tab_position sees the pager's final adapter count and deep links run
        // after the app is initialized.
        handleIntent(intent)
    }


    /**
     * Every non-OK result returns early. A scanner decoding error shows a "Scan Error" dialog, and
     * any other non-OK result is only logged. So the exit and QR checks below run only for
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            Log.d(QR_LOG_TAG, "COULD NOT GET A GOOD RESULT.")
            data ?: return
            val result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image")
            if (result != null) {
                val alertDialog = AlertDialog.Builder(this@HomeScreenTabActivity).create()
                alertDialog.setTitle("Scan Error")
                alertDialog.setMessage("QR Code could not be scanned")
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, _ -> dialog.dismiss() }
                alertDialog.show()
            }
            return
        }

        if (requestCode == exitRequestCode && resultCode == Activity.RESULT_OK) {
            finish()
        }


        if (requestCode == qrRequestCode) {
            data ?: return

            val result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")
            Log.d(QR_LOG_TAG, "Have scan result in your app activity :" + result)

            qrResultDialog = AlertDialog.Builder(this@HomeScreenTabActivity).create()
            qrResultDialog!!.setTitle("Scan result")
            qrResultDialog!!.setMessage(result)

            // The scan is logged and tracked before the dialog is shown, so each successful scan
            // is counted whichever case below follows.
            EventTracker.logQrScanResult(result)

            AppContextHolder.trackEvent("QR Code", "Scanned")

            if (URLUtil.isValidUrl(result)) {
                qrResultDialog!!.setButton(
                    DialogInterface.BUTTON_NEUTRAL, "Open Link"
                ) { _, _ ->
                    run {
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(result)
                        startActivity(intent)
                    }
                }
                qrResultDialog?.show()

            } else if (result.startsWith("upi://")) {

                // startActivity throws ActivityNotFoundException when no installed app handles the
                // upi scheme; the catch then shows the plain result dialog instead.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(result)
                    startActivity(intent)
                    return
                } catch (ex: Exception) {
                    qrResultDialog!!.setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, _ -> dialog.dismiss() }
                    qrResultDialog?.show() ?: return

                }
            } else {
                qrResultDialog!!.setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, _ -> dialog.dismiss() }
                qrResultDialog?.show() ?: return

            }


        }
    }

    /**
     * Back first closes an open drawer; only when it is closed does back show the exit dialog,
     * anchored to the main coordinator layout.
     */
    override fun onBackPressed() {
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
        } else {
            val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.main_content)
            showExitDialog(coordinatorLayout)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(app.messenger.messenger.videocall.messenger.R.menu.menu_scrolling, menu)
        return true
    }

    /**
     * Dismissing a still-showing result dialog before destruction keeps its window from outliving
     * the activity; any failure while dismissing is logged, not rethrown.
     */
    override fun onDestroy() {
        try {
            if (qrResultDialog != null) {
                qrResultDialog!!.dismiss()
                qrResultDialog = null
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        super.onDestroy()
    }

    /**
     * Sends intents that reach the already running activity through the same extras handling as
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            app.messenger.messenger.videocall.messenger.R.id.action_rateus -> {
                EventTracker.logEvent("Rate Us Clicked")
                AppContextHolder.rateApp()
                true
            }
            // The top ad-free item only logs a click and returns true.
            app.messenger.messenger.videocall.messenger.R.id.ad_free_top -> {
                EventTracker.logEvent("Ad Free Clicked")
                true
            }
            app.messenger.messenger.videocall.messenger.R.id.action_share -> {
                EventTracker.logShare()
                AppContextHolder.shareApp(AppContextHolder.context)
                true
            }

            app.messenger.messenger.videocall.messenger.R.id.action_noti -> {

                startActivity(CustomActivity.newIntent(this))
                EventTracker.logNotificationCount(NotiDatabase.getInstance(this)!!.notiDao().getCount())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The notification icon shows only when at least one notification is stored; if the database
     * instance is null, its visibility is left as inflated. The ad-free item follows the same rule
     * as the drawer entry.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val mnExit = menu.findItem(app.messenger.messenger.videocall.messenger.R.id.action_noti)

        if (NotiDatabase.getInstance(this@HomeScreenTabActivity) != null) {
            mnExit.isVisible = NotiDatabase.getInstance(this@HomeScreenTabActivity)!!
                .notiDao().getCount() > 0
        }
        val isPurchased = PreferenceUtil.isPurchased(this@HomeScreenTabActivity)

        menu.findItem(app.messenger.messenger.videocall.messenger.R.id.ad_free_top)?.setVisible(RemoteConfigs.reader.isInPurchase(this) && !isPurchased)

        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code is not checked: any permission result opens the scanner as soon as both
        // camera and storage are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)
            && PermissionUtil.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            val i = Intent(this@HomeScreenTabActivity, QrCodeActivity::class.java)
            startActivityForResult(i, qrRequestCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // Points AppContextHolder back at this activity on each resume, so its rate, share and
        // tracking helpers use this screen after returning from another one.
        AppContextHolder.setContext(this)
    }

    override fun onStart() {
        super.onStart()
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so notification and purchase
        // state changed elsewhere shows up when the screen returns; the adapter refresh likewise
        // rebuilds the pages.
        invalidateOptionsMenu()
        pagerAdapter?.notifyDataSetChanged()

    }


    override fun onStop() {
        super.onStop()
        // Leaves a Crashlytics breadcrumb, so crash reports show when this screen went to the
        // background.
        Crashlytics.log("onStop ->" + HomeScreenTabActivity::class.java.simpleName)
    }

}
