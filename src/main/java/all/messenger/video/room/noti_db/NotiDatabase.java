package all.messenger.video.room.noti_db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The notifications store. The screens read it on the main thread, so such queries are allowed.
 */
@Database(entities = {NotiItem.class}, version = 1, exportSchema = false)
public abstract class NotiDatabase extends RoomDatabase {
    private static NotiDatabase instance;

    public abstract NotiDao notiDao();

    public static synchronized NotiDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), NotiDatabase.class, "noti_db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
