/*
 * Room queries for stored notifications: a row count, an insert, and all rows newest first by
 * time.
 */
package all.messenger.video.room.noti_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotiDao {
    @Query("SELECT COUNT(*) FROM NotiItem")
    int getCount();

    @Insert
    void insert(NotiItem item);

    @Query("SELECT * FROM NotiItem ORDER BY time DESC")
    List<NotiItem> getAll();
}
