/*
 * Binds search results into a list where each row is either a section title or an entry with a
 * key, a description and an on/off switch. bindTheData reads the row's itemType to pick which part
 * of the shared layout is visible. For entry rows it fills the name, highlighted when
 * searchKeyword is non-empty, along with the description and the switch state. Tapping the switch
 * flips the item's enable flag in place and hands the item to the OnSwitchListener. refreshData
 * swaps in a new keyword and a new list together.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.product.entity.IndexSearchItemObj
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

/**
 * Rows are either title rows (itemType 1) or content rows (itemType 0). Any other type
 * value changes no visibility, so a recycled view keeps its previous state.
 */
class SearchIndexAdapter(
    list: List<IndexSearchItemObj>?,
    var searchKeyword: String?,
    var switchListener: OnSwitchListener? = null
) : BaseHolderAdapter<IndexSearchItemObj, CommonViewHolder>(list) {
    /**
     * When true, the description is prefixed with a status label chosen by targetType.
     */
    var showStatusText = false

    /**
     * Receives the item after its enable flag has already been flipped, so item.enable holds the
     * new value.
     */
    interface OnSwitchListener {
        fun onSwitch(item: IndexSearchItemObj?)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.index_search_item_layout
    }

    override fun bindTheData(holder: CommonViewHolder?, item: IndexSearchItemObj?) {
        val titleView = holder?.get(R.id.tv_index_title) as AppCompatTextView?
        val contentLayout = holder?.get(R.id.rl_index_item_content) as RelativeLayout?
        val nameView = holder?.get(R.id.tv_index_name) as AppCompatTextView?
        val describeView = holder?.get(R.id.tv_index_describe) as AppCompatTextView?
        val switchView = holder?.get(R.id.sw_index_enable) as ImageView?
        when(item?.itemType) {
            0 -> {
                titleView?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE
                if(!TextUtils.isEmpty(searchKeyword)) {
                    // The key and the keyword are both uppercased, so the highlighted name reads
                    // the same as the plain uppercase name in the else branch.
                    StringUtils2.setHighlightText(nameView, item?.targetKey?.uppercase(), ContextCompat.getColor(mContext, R.color.color_252C58_or_F2F4F7),
                        searchKeyword?.uppercase(), ContextCompat.getColor(mContext, R.color.color_3D56FF_or_327FFF))
                } else {
                    nameView?.text = item?.targetKey?.uppercase()
                }
                // The let block runs even when targetType is null. Null and any value outside "1"
                // to "8" fall to the else label, which is the same string as type "7". For
                // example, targetType "3" with describe "abc" shows the s5_273 text, two spaces, a
                // bar and "abc".
                item?.targetType.let {
                    if(showStatusText) {
                        describeView?.text = when(it){
                            "1" -> mContext.resources.getString(R.string.s5_272)
                            "2" -> mContext.resources.getString(R.string.s5_278)
                            "3" -> mContext.resources.getString(R.string.s5_273)
                            "4" -> mContext.resources.getString(R.string.s5_274)
                            "5" -> mContext.resources.getString(R.string.s5_275)
                            "6" -> mContext.resources.getString(R.string.s5_276)
                            "7" -> mContext.resources.getString(R.string.s5_279)
                            "8" -> mContext.resources.getString(R.string.s5_277)
                            else -> mContext.resources.getString(R.string.s5_279)
                        } + "  | " + item?.describe
                    } else {
                        describeView?.text = item?.describe
                    }
                }
                switchView?.isSelected = item?.enable == true
            }
            1 -> {
                titleView?.visibility = View.VISIBLE
                contentLayout?.visibility = View.GONE
                titleView?.text = item?.targetKey
            }
        }
        // Toggles the item's enable flag and notifies the listener
        switchView?.setOnClickListener {
            // The listener is replaced on every bind, so a recycled view always acts on the item
            // it currently shows. A null item makes the tap do nothing.
            if (item != null) {
                val enable = !item.enable
                item.enable = enable
                switchView?.isSelected = enable
                switchListener?.onSwitch(item)
            }
        }
    }

    /**
     * The keyword is stored before setListData, so any row bound from the new list is highlighted
     * with the new keyword.
     */
    fun refreshData(list: List<IndexSearchItemObj>?, searchKeyword: String?, rlvSearch: RecyclerView?) {
        this.searchKeyword = searchKeyword
        super.setListData(list, rlvSearch)
    }
}
