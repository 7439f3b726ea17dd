/*
 * Inserts one notification on the caller's thread; CustomActivity lists it, newest first by time,
 * the next time it opens.
 */
package all.messenger.video.util

import all.messenger.video.room.noti_db.NotiDatabase
import all.messenger.video.room.noti_db.NotiItem
import android.content.Context

object NotificationHelper {
    fun saveNotification(context: Context, item: NotiItem) {
        NotiDatabase.getInstance(context)!!.notiDao().insert(item)
    }
}
