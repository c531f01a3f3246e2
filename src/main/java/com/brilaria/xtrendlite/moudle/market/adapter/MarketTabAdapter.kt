/*
 * A horizontal tab strip built on BaseRecyclerAdapter, binding one text view per TitleItem and
 * marking the row at selectPos as selected. opTabStyle, fixed at construction, chooses between two
 * item layouts. A tap sets selectPos, rebinds every row and then calls clickListener with the
 * position and item. updateSelectPos changes the selection from code without calling the listener.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.TitleItem
import app.click.EventCallback
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class MarketTabAdapter(
  goodsList: MutableList<TitleItem>?,
  /**
   * 是否是操作行为的tab
   */
  val opTabStyle: Boolean = false
) : BaseRecyclerAdapter() {
  /**
   * Holds the list reference given to the constructor or to refreshData, so clear() empties that
   * same list object.
   */
  var goodsList: MutableList<TitleItem>?
  var selectPos = 0
  var clickListener: EventCallback? = null

  init {
    this.goodsList = goodsList
  }

  val className = MarketTabAdapter::class.java.simpleName

  /**
   * Clears the list in place, so any caller that still holds the same list sees it emptied.
   * selectPos is not reset.
   */
  fun clear() {
    if (goodsList != null) {
      goodsList?.clear()
      notifyDataSetChanged()
    }
  }

  /**
   * Does no range check. A position outside the list leaves no tab marked as selected, and
   * clickListener is not called.
   */
  fun updateSelectPos(position: Int) {
    selectPos = position
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    if (holder is TabViewHolder) {
      // Returns without binding when the list is null. getContentItemCount reports 0 in that case,
      // so this runs only if the list is set to null while rows are still shown.
      if ((goodsList == null)) {
        return
      }
      val exchange = goodsList!![position]
      holder.tabText.setText(exchange.getDesc())
      if (selectPos == position) {
        holder.tabText.setSelected(true)
      } else {
        holder.tabText.setSelected(false)
      }
      holder.tabText.setOnClickListener(
        View.OnClickListener { view: View? ->
          onTabClicked(
            this,
            position, exchange, view
          )
        })
    }
  }

  /**
   * opTabStyle is a constructor value, so every row of one adapter uses the same layout.
   */
  override fun onCreateHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    var view: View? = null
    if (opTabStyle) {
      view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_home_market_op_tab, parent, false)
    } else {
      view = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_home_market_tab, parent, false)
    }
    return TabViewHolder(view!!)
  }

  /**
   * Replaces the list reference without resetting selectPos. If the new list is shorter, the old
   * index may point past its end and no tab shows as selected.
   */
  fun refreshData(goodsList: MutableList<TitleItem>?) {
    this.goodsList = goodsList
    notifyDataSetChanged()
  }

  override fun getContentItemCount(): Int {
    return if ((goodsList != null)) goodsList!!.size else 0
  }

  override fun getItem(position: Int): Any? {
    return if ((goodsList != null)) goodsList!![position] else null
  }

  inner class TabViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    var tabText = itemView.findViewById<AppCompatTextView>(R.id.text_typename)
  }

  companion object {
    /**
     * Selection and rebind happen before the listener call, so the listener already sees the new
     * selectPos. The view argument is not used.
     */
    private fun onTabClicked(
      adapter: MarketTabAdapter,
      position: Int,
      exchange: TitleItem,
      view: View?
    ) {
      adapter.selectPos = position
      adapter.notifyDataSetChanged()
      if (adapter.clickListener != null) {
        adapter.clickListener!!.onEvent(position, exchange)
      }
    }
  }
}
