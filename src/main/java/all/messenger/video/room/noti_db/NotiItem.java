/*
 * Room row for one notification; getAll sorts on time, and the list screen shows title and text.
 */
package all.messenger.video.room.noti_db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored notification.
 */
@Entity
public class NotiItem {
    /**
     * The constructor leaves this at 0, so on insert Room assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String text;
    public String type;
    public String image;
    public String deepLink;
    public long time;

    public NotiItem(String title, String text, String type, String image, String deepLink, long time) {
        this.title = title;
        this.text = text;
        this.type = type;
        this.image = image;
        this.deepLink = deepLink;
        this.time = time;
    }
}
