/*
 * A single-choice RecyclerView list of sort options, with one RadioButton per ThreeTabSorts item.
 * The checked row is kept only in selectedPosition. When the user checks a button, the adapter
 * stores that position and rebinds every row so that only one stays checked. About 200 ms later it
 * passes the position and item to itemClickListener. A null goodsList gives an empty list.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.click.EventCallback
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

class MarketSortAdapter(
  /**
   * tab 下面的列表
   */
  var goodsList: List<ThreeTabSorts>?
) : RecyclerView.Adapter<CommonViewHolder>() {
  /**
   * Index of the checked row, 0 by default, so the first row shows as checked on the first bind
   * before any user choice.
   */
  var selectedPosition = 0
  var logTag = "MarketSortAdapter"
  var itemClickListener: EventCallback? = null

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): CommonViewHolder {
    return CommonViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.market_sort_list_item, parent, false)
    )
  }

  override fun onBindViewHolder(
    holder: CommonViewHolder,
    position: Int
  ) {
    val sorts = if ((goodsList != null)) goodsList!![position] else null
    if (sorts != null) {
      val rbListName: RadioButton = holder[R.id.rb_list_name] as RadioButton
      rbListName.text = sorts.sortName
      // The listener is removed before setChecked so that restoring the checked state of a
      // recycled row does not fire onSortChecked and report a click the user never made.
      rbListName.setOnCheckedChangeListener(null)
      rbListName.setChecked(selectedPosition == position)
      LogUtil2.debug(
        logTag,
        "选中列表：" + selectedPosition + "   sss:" + (selectedPosition == position)
      )
      // The lambda captures the position from this bind. After items are inserted or removed, it
      // keeps the old index until the row is bound again.
      rbListName.setOnCheckedChangeListener(
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
          onSortChecked(
            this, position,
            sorts, buttonView, isChecked
          )
        })
    }
  }

  override fun getItemCount(): Int {
    return if ((goodsList != null)) goodsList!!.size else 0
  }

  companion object {
    private fun onSortClicked(
      adapter: MarketSortAdapter,
      position: Int,
      sort: ThreeTabSorts
    ) {
      val listener = adapter.itemClickListener
      if (listener != null) {
        listener.onEvent(position, sort)
      }
    }

    private fun onSortChecked(
      adapter: MarketSortAdapter,
      position: Int,
      sort: ThreeTabSorts,
      button: CompoundButton,
      checked: Boolean
    ) {
      // Unchecking is ignored. Only a newly checked button updates selectedPosition and notifies
      // the listener.
      if (checked) {
        button.setSelected(true)
        adapter.selectedPosition = position
        // A full rebind is needed because a RadioButton inside a RecyclerView is not part of a
        // RadioGroup; rebinding is what clears the previously checked row.
        adapter.notifyDataSetChanged()
        // The callback is posted 200 ms later, after the rebind has been queued, so the listener
        // runs after the selection has been recorded. If the button is not attached to a window
        // when posted, Android queues the callback until it is.
        button.postDelayed({
          onSortClicked(
            adapter, position,
            sort
          )
        }, 200)
      }
    }
  }
}
