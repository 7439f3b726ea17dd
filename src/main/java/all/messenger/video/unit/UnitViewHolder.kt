/*
 * Binds one JSON "unit" into a row that holds a nested UniversalRecyclerView. Gson decodes the
 * JSON into a RecyclerConfig, whose type picks the layout manager and whose limit sets both the
 * adapter limit and the show-more button. The JSON "data" array becomes the nested list's items,
 * and a header is shown when one is configured. The holder keeps the last bound tag on rootView,
 * so a later bind with the same tag does nothing.
 */
package all.messenger.video.unit

import all.messenger.video.models.RecyclerConfig
import all.messenger.video.universalRecycler.UniversalRecyclerAdapter
import all.messenger.video.universalRecycler.UniversalRecyclerView
import all.messenger.video.util.AppContextHolder
import all.messenger.video.util.StringUtil
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.messenger.messenger.videocall.messenger.R
import com.google.gson.Gson
import org.json.JSONObject

class UnitViewHolder<T>(private val rootView: View,list:ArrayList<JSONObject>) : RecyclerView.ViewHolder(rootView) {
    /**
     * Looked up once per holder, so each bind reuses the same nested list.
     */
    private val recyclerView: UniversalRecyclerView = rootView.findViewById(R.id.unit_rv)

    /**
     * Rebuilds the whole row from jsonObject unless the tag check below returns early.
     */
    fun bind(jsonObject: JSONObject){
        // Skip rebinding when this view already shows the same unit
        if (rootView.tag != null && rootView.tag == jsonObject.optString("tag")){
            return
        }

        recyclerView.setupAdapter()


        val config = Gson().fromJson(
            jsonObject.toString(),
            RecyclerConfig::class.java
        )

        // The casts of recyclerView.adapter further down run only after this call.
        recyclerView.setupAdapter()

        // A missing spanCount becomes 4 columns in every grid.
        var spanCount = config.spanCount
        if (spanCount == null){
            spanCount = 4
        }
        // Type codes: "h" is a horizontal list, "g" a grid, "v" a one-column grid, "s" a vertical
        // staggered grid and "gh" a two-row horizontal grid. Any other type, including null, gives
        // a vertical grid of spanCount, so type "x" with no spanCount gets 4 columns.
        when(config.type){
            "h"->recyclerView.layoutManager = LinearLayoutManager(AppContextHolder.context,LinearLayoutManager.HORIZONTAL,false)
            "g"->{
                // A spanCount of -1 also falls back to 4 columns, but only for type "g".
                if (spanCount == -1){
                    recyclerView.layoutManager = GridLayoutManager(AppContextHolder.context, 4)
                }else {
                    recyclerView.layoutManager = GridLayoutManager(AppContextHolder.context, spanCount)
                }
            }
            "v"->recyclerView.layoutManager = GridLayoutManager(AppContextHolder.context, 1)
            "s"-> {
                recyclerView.layoutManager = StaggeredGridLayoutManager(
                    spanCount,
                    StaggeredGridLayoutManager.VERTICAL
                )
                // Set only in the staggered branch; it tells RecyclerView that adapter changes do
                // not resize the list.
                recyclerView.setHasFixedSize(true)
            }
            "gh"->recyclerView.layoutManager = GridLayoutManager(AppContextHolder.context,2,GridLayoutManager.HORIZONTAL,false)
            else -> {
                recyclerView.layoutManager = GridLayoutManager(AppContextHolder.context, spanCount)
            }
        }

        // A null or non-positive limit becomes -1 with the button hidden. For example, limit 6
        // gives setLimit(6) and shows showMoreText, or "Show More" when that is null.
        var totalLimit = config.limit?:0
        var showAllLink = config.showAllLink
        val showAll = rootView.findViewById<TextView>(R.id.view_all)
        var showAllLinkSet = config.showAllLink
        if (totalLimit > 0){
            (recyclerView.adapter as UniversalRecyclerAdapter<Any?>).setLimit(totalLimit)
            showAll.visibility = View.VISIBLE
            showAll.text = config.showMoreText?:"Show More"
        }else{
            (recyclerView.adapter as UniversalRecyclerAdapter<Any?>).setLimit(-1)
            showAll.visibility = View.GONE
        }
        // Stored after setup so the early return only ever skips a fully bound row. If config.tag
        // is null, the tag stays null, so that unit is rebound every time.
        rootView.tag = config.tag

        val jsonArray = jsonObject.optJSONArray("data")
        val movieList: ArrayList<JSONObject> = StringUtil.toJsonObjectList(jsonArray)

        recyclerView.setItems(movieList)
        // A new listener is set on each bind and replaces the one from the previous unit.
        showAll.setOnClickListener(ShowAllListener(showAllLinkSet,showAllLink,jsonObject))

        val headerRv = rootView.findViewById<TextView>(R.id.header_rv)
        val header = config.header
        // Only null hides the header, so an empty header string still shows an empty, visible
        // TextView.
        if (header != null) {
            headerRv.visibility = View.VISIBLE
            headerRv.text = header
        }else{
            headerRv.visibility = View.GONE
        }


    }
}
