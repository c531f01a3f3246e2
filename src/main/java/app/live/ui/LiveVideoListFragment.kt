/*
 * Shows a vertical list of videos and marks the playing row by setting that item's isplay to 1 and
 * clearing it to 0 on the row it replaces. onCreateView builds the views in code. onViewCreated
 * then attaches the adapter and passes the stored roomInfo back through setData, so a list given
 * before the view exists is kept and shown later. A row click selects it, posts a VideoWrapper on
 * the EventBus and reports the watch to the server. selectedPosition and prevPosition are shared
 * by all the highlight methods and hold -1 when unset.
 */
package app.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import video.EduVideoObj
import video.EduVideoListObj
import app.video.VideoWrapper
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.live.adapter.VideoAdapter
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import de.greenrobot.event.EventBus
import java.util.HashMap

class LiveVideoListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; initList and selectPosition read it, so calling them before the
     * view is created throws UninitializedPropertyAccessException.
     */
    lateinit var listView: RecyclerView
    /**
     * Null until initList runs; every use goes through ?., so earlier calls change only the
     * position fields or do nothing.
     */
    private var adapter: VideoAdapter? = null

    /**
     * Holds the last non-null list from setData or setPreviewData; onViewCreated re-applies it
     * through setData, which shows the full list.
     */
    private var roomInfo: EduVideoListObj? = null

    /**
     * Forgets both positions without touching the items, so clearHighlight only unflags rows if it
     * runs before this.
     */
    fun resetSelection() {
        selectedPosition = -1
        prevPosition = selectedPosition
    }

    /**
     * Unflags and redraws both remembered rows but keeps the positions, so a later refreshSelected
     * flags the current row again.
     */
    fun clearHighlight() {
        if (prevPosition != -1) {
            adapter?.getItem(prevPosition)?.let {
                it.isplay = 0
                adapter?.notifyItemChanged(prevPosition)
            }
        }
        if (selectedPosition != -1) {
            adapter?.getItem(selectedPosition)?.let {
                it.isplay = 0
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    var prevPosition = -1
    var selectedPosition = -1

    /**
     * The RecyclerView fills the width minus a 14dp margin on each side and wraps its content
     * height.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = LinearLayout(context)
        rootView.setBackgroundColor(resources.getColor(com.netease.nim.uikit.R.color.color_FFFFFF_or_000000))
        listView = RecyclerView(requireContext())
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            resources.getDimensionPixelSize(R.dimen.margin_14dp),
            0,
            resources.getDimensionPixelSize(R.dimen.margin_14dp),
            0
        )
        rootView.addView(listView, params)
        return rootView
    }

    private fun initList() {
        listView.layoutManager = LinearLayoutManager(context)
        // Draws a 1dp divider in a theme color between rows.
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(
            SizedColorDrawable(
                requireContext().resources.getColor(R.color.color_DFE4F8_or_33363E),
                requireContext().resources.getDimensionPixelOffset(R.dimen.margin_1dp)
            )
        )
        listView.addItemDecoration(itemDecoration)
        adapter = VideoAdapter()
        listView.adapter = adapter

        // The cast throws ClassCastException if the adapter hands over anything other than an
        // EduVideoObj.
        adapter?.setOnItemClickListener { item, _, position ->
            selectPosition(position)
            // post event
            val video = item as EduVideoObj
            EventBus.getDefault().post(VideoWrapper(video))
            val hash = HashMap<String, String>()
            hash["uniqueCode"] = video.uniqueCode
            HttpClient.postSilently("/live/class/room/watch", hash)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initList()
        setData(roomInfo)
    }

    /**
     * Null input is ignored and the earlier list is kept; without an adapter only roomInfo is
     * stored.
     */
    fun setData(roomInfo: EduVideoListObj?) {
        if (roomInfo != null) {
            this.roomInfo = roomInfo
            adapter?.let {
                it.setItems(roomInfo.list)
                // check is playing
                refreshSelected()
            }
        }
    }

    fun setPreviewData(roomInfo: EduVideoListObj?) {
        if (roomInfo != null) {
            this.roomInfo = roomInfo
            adapter?.let {
                // take(3) keeps at most the first three videos, and a null list stays null.
                it.setItemsAndMode(roomInfo.list?.take(3), true)
                refreshSelected()
            }
        }
    }

    /**
     * Example: with row 2 selected, clicking row 5 sets row 2 to 0, prevPosition to 2, row 5 to 1
     * and selectedPosition to 5. Clicking 5 again skips the unflag step. If getItem returns null,
     * selectedPosition stays as it was.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition != -1 && selectedPosition != position) {
            prevPosition = selectedPosition
            adapter?.getItem(prevPosition)?.let {
                it.isplay = 0
                adapter?.notifyItemChanged(prevPosition)
            }
        }
        if (position != -1) {
            adapter?.getItem(position)?.let {
                selectedPosition = position
                it.isplay = 1
                adapter?.notifyItemChanged(position)
            }
        }
        // scroll to position with a fixed offset
        val layoutManager = listView.layoutManager as LinearLayoutManager
        // The offset is in pixels from the list's top edge.
        layoutManager.scrollToPositionWithOffset(position, 50)
    }

    /**
     * Only sets the flag on the remembered row and never clears other rows, so it relies on the
     * item data to have them at 0.
     */
    fun refreshSelected() {
        if (selectedPosition != -1) {
            adapter?.getItem(selectedPosition)?.let {
                it.isplay = 1
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Only redraws the row; it changes no item or position.
     */
    fun refreshItem(position: Int) {
        adapter?.notifyItemChanged(position)
    }
}
