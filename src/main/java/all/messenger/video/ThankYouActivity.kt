/*
 * Reuses the one-message layout for the thank-you text; the result is set in onCreate, so the
 * caller receives RESULT_OK however this screen is left.
 */
package all.messenger.video

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.messenger.messenger.videocall.messenger.R

/**
 * Shown after the exit interstitial; leaving it reports RESULT_OK.
 */
class ThankYouActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        findViewById<TextView>(R.id.message_text).setText(R.string.thank_you)
        setResult(Activity.RESULT_OK)
    }
}
