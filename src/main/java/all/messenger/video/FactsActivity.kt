package all.messenger.video

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.messenger.messenger.videocall.messenger.R
import java.util.Calendar

/**
 * Shows the fact of the day: the facts take turns by day of the year.
 */
class FactsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        val facts = resources.getStringArray(R.array.facts)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        findViewById<TextView>(R.id.message_text).text = facts[day % facts.size]
    }
}
