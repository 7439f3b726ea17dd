/*
 * Reads every stored notification once in onCreate and binds each row's title and text into a
 * two-line list; a tap passes that row's deep link to DeepLinkHandler.
 */
package all.messenger.video

import all.messenger.video.room.noti_db.NotiDatabase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.appcompat.app.AppCompatActivity
import app.messenger.messenger.videocall.messenger.R

/**
 * Lists the stored notifications, newest first; a tap hands the notification's deep link on.
 */
class CustomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // The query runs on the main thread, which NotiDatabase's builder permits; notifications
        // saved later show only when this screen is created again.
        val items = NotiDatabase.getInstance(this)!!.notiDao().getAll()
        val listView = findViewById<ListView>(R.id.noti_list)
        listView.adapter = SimpleAdapter(
            this,
            items.map { mapOf("title" to it.title, "text" to it.text) },
            android.R.layout.simple_list_item_2,
            arrayOf("title", "text"),
            intArrayOf(android.R.id.text1, android.R.id.text2)
        )
        // position indexes items directly because the adapter rows were mapped from items in the
        // same order; a row whose link is null does nothing.
        listView.setOnItemClickListener { _, _, position, _ -> DeepLinkHandler.handle(items[position].deepLink) }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, CustomActivity::class.java)
    }
}
