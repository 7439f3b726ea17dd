/*
 * Runs HomeScreenTabActivity through setup twice, letting the main looper drain after each launch,
 * then prints the second instance's toolbar title, its tab titles and the visible texts under the
 * pager's first child.
 */
package all.messenger.video

import all.messenger.video.activities.HomeScreenTabActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.messenger.messenger.videocall.messenger.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric: launches the launcher activity twice (the first launch fetches
 * and activates the remote config, as a device's first run does) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Robolectric.buildActivity(HomeScreenTabActivity::class.java).setup()
        // Runs the tasks the first launch posted to the main looper before the second instance is
        // built.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(HomeScreenTabActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Toolbar: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val adapter = pager.adapter!!
        // Titles are joined with " | ": two tabs named Apps and Games print "Tabs: Apps | Games".
        println("Tabs: " + (0 until adapter.count).joinToString(" | ") { adapter.getPageTitle(it).toString() })
        println("First tab:")
        printTexts(pager.getChildAt(0))
    }

    private fun printTexts(view: View) {
        // Skipping a view that is not VISIBLE skips its whole subtree; empty texts print nothing.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
