/*
 * Holds a mixed list of JSON rows and native ads: getItemViewType picks UNIT for a JSON object
 * whose "ty" is "rv" and ROW for everything else, native ads included; onCreateViewHolder inflates
 * a unit or a plain text row, and onBindViewHolder fills and wires it. setItems and setLimit
 * replace state and redraw every row.
 */
package all.messenger.video.universalRecycler

import all.messenger.video.models.AppResponse
import all.messenger.video.unit.UnitViewHolder
import all.messenger.video.util.StringUtil
import all.messenger.video.util.WebUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messenger.messenger.videocall.messenger.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Rows of a UniversalRecyclerView: a row whose "ty" is "rv" is a unit of its own rows; a native ad
 * shows its headline; any other row shows an app's name or a news item's title and opens it.
 */
class UniversalRecyclerAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<T>()
    private var limit = -1

    /** At most this many rows; -1 shows all. */
    fun setLimit(limit: Int) {
        this.limit = limit
        notifyDataSetChanged()
    }

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A negative limit shows everything: with five items, -1 gives 5, 3 gives 3 and 0 gives none.
     */
    override fun getItemCount() = if (limit < 0) items.size else minOf(limit, items.size)

    override fun getItemViewType(position: Int) =
        if ((items[position] as? JSONObject)?.optString("ty") == "rv") UNIT else ROW

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == UNIT) {
            UnitViewHolder<T>(inflater.inflate(R.layout.unit_layout, parent, false), items as ArrayList<JSONObject>)
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_row, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is UnitViewHolder<*>) {
            holder.bind(item as JSONObject)
            return
        }
        // ROW holders are inflated from item_row, whose root is cast to TextView here.
        val title = holder.itemView as TextView
        if (item is UnifiedNativeAd) {
            title.text = item.headline
            // Holders are reused, so a listener left by a JSON row bound earlier is removed.
            title.setOnClickListener(null)
        } else if (item is JSONObject) {
            // Apps carry name and news items carry title, so name falls back to title; for
            // example, {"title":"X"} shows X.
            title.text = item.optString("name", item.optString("title"))
            title.setOnClickListener { view ->
                if (item.has("appId")) {
                    StringUtil.openApp(Gson().fromJson(item.toString(), AppResponse::class.java), view, "List")
                } else if (item.has("url")) {
                    WebUtil.openUrl(item.optString("url"))
                }
            }
        }
    }

    companion object {
        private const val ROW = 0
        private const val UNIT = 1
    }
}
