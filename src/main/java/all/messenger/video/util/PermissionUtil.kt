/*
 * Checks and requests runtime permissions through AppContextHolder.context, which must be set and,
 * for requests, must be an Activity.
 */
package all.messenger.video.util

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions for the activity in front.
 */
object PermissionUtil {
    const val REQUEST_CODE = 102

    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(AppContextHolder.context, permission) == PackageManager.PERMISSION_GRANTED

    /** Shows the rationale; its OK button asks for the permissions. */
    fun requestPermissions(rationale: String, permissions: Array<String>, requestCode: Int) {
        // The answer comes back to this activity's permission-result callback with requestCode;
        // dismissing the dialog requests nothing.
        val activity = AppContextHolder.context as Activity
        AlertDialog.Builder(activity)
            .setMessage(rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> ActivityCompat.requestPermissions(activity, permissions, requestCode) }
            .show()
    }
}
