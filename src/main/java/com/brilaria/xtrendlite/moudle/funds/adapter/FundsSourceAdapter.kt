/*
 * Backs a list of funds-source entries with one row per entry, inflating or reusing a row view and
 * setting its message, colour and icon from the entry's status code. Row taps and the delete and
 * edit views go to a FundsSourceListener, and the status code also picks which callback fires.
 * Rows are drawn from the list passed to setItems. removeItem must come after a non-null list has
 * been set, since it dereferences the list without a check, while getCount treats a missing list
 * as empty.
 */
package com.brilaria.xtrendlite.moudle.funds.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.click.DebouncedClickListener
import app.funds.FundsSourceConstants
import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.ViewUtils3

class FundsSourceAdapter : BaseAdapter() {
    private var items: MutableList<FundsSourceConstants.FundsSourceObj>? = null
    private var listener: FundsSourceListener? = null
    /**
     * Starts at -1. setItems resets it to -1, and setSelectedPositions stores its argument minus
     * one.
     */
    private var selectedIndex = -1
    private var pendingIndex = 0

    fun removeItem(position: Int) {
        // Throws if no list is set or position is outside 0 until size. notifyDataSetChanged makes
        // the list redraw with the smaller count.
        items!!.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list instance, so removeItem also shrinks that list. A null list makes
     * getCount return 0 and clears the selected index like any other call.
     */
    fun setItems(items: MutableList<FundsSourceConstants.FundsSourceObj>?, tip: TextView) {
        selectedIndex = -1
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedPositions(selectedIndex: Int, pendingIndex: Int) {
        // Both values are shifted down by one, so passing (3, 1) stores 2 and 0, and passing 0
        // gives -1, the value setItems also uses.
        this.selectedIndex = selectedIndex - 1
        this.pendingIndex = pendingIndex - 1
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row keeps whatever the previous entry set on it, so each property below has
        // to be set again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.funds_item_souce_v2, parent, false)
        }
        val tv_item_tab =
            ViewUtils3.findViewCached(convertView, R.id.tv_item_tab) as TextView
        val tv_item_msg =
            ViewUtils3.findViewCached(convertView, R.id.tv_item_msg) as TextView
        val tv_funds_del =
            ViewUtils3.findViewCached(convertView, R.id.iv_funds_del) as TextView
        val tv_funds_update =
            ViewUtils3.findViewCached(convertView, R.id.iv_funds_update) as ImageView
        val tv_funds_Edit =
            ViewUtils3.findViewCached(convertView, R.id.tv_funds_Edit) as AppButton
        val tv_fund_other_msg =
            ViewUtils3.findViewCached(convertView, R.id.tv_fund_other_msg) as TextView
        val rl_funds_bg = ViewUtils3.findViewCached(convertView, R.id.rl_funds_bg) as RelativeLayout


        // This is null only when no list is set, and then getCount is 0, so no rows are normally
        // requested.
        val item = items?.get(position)
        tv_item_tab.text = item?.SouceTypeContent
        // Listeners are replaced on each bind so they capture this row's item and position. Status
        // 3 calls onEdit, 1 calls onDetail and 2 calls onSubmit. Any other value, including 0 and
        // 4, calls onReupload.
        rl_funds_bg.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (item != null) {
                  if (item.status==3){
                      if (listener != null) {
                          listener?.onEdit(item)
                      }
                  }
                    else if (item.status==1){
                      if (listener != null) {
                          listener?.onDetail(item)
                      }
                  }else if (item.status==2){
                      if (listener != null) {
                          listener?.onSubmit(item)
                      }
                  }else{
                      if (listener != null) {
                          listener?.onReupload(item)
                      }
                  }
                }

            }
        })
        tv_funds_del.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (item != null){
                    if (listener != null) {
                        // The position is the one captured when the row was bound. After
                        // removeItem, the redraw rebinds rows with fresh positions.
                        listener?.onDelete(position, item)
                    }
                }

            }
        })
        // The default colour is set first because only statuses 3 and 4 turn the message red.
        // Without this, a recycled red row would stay red.
        tv_item_msg.setTextColor(ContextCompat.getColor(
            BaseActivity.getTopActivity(),
            R.color.color_3D56FF_or_327FFF
        ))

        // Every branch hides the edit and delete views and shows the status icon. For example,
        // status 2 shows the s32_273 message with the success icon. A null item has a null status
        // and falls to else.
        when(item?.status) {
            1 -> {
                tv_funds_Edit.setText(tv_funds_Edit.getContext().getString(R.string.s32_80))
                tv_funds_Edit.setVisibility(View.GONE)
                tv_funds_del.setVisibility(View.GONE)
                tv_funds_update.setVisibility(View.VISIBLE)
                tv_item_msg.setText(tv_item_msg.getContext().getString(R.string.s32_272));
                tv_funds_update.setBackground(
                    ContextCompat.getDrawable(BaseActivity.getTopActivity(), R.drawable.common_gray_detail_16_16)
                )
            }
            2 -> {
                tv_funds_Edit.setText(tv_funds_Edit.getContext().getString(R.string.s32_80))
                tv_funds_Edit.setVisibility(View.GONE)
                tv_funds_del.setVisibility(View.GONE)
                tv_funds_update.setVisibility(View.VISIBLE)
                tv_item_msg.setText(tv_item_msg.getContext().getString(R.string.s32_273));
                tv_funds_update.setBackground(
                    ContextCompat.getDrawable(BaseActivity.getTopActivity(), R.drawable.common_icon_success_16_16_v3)
                )
            }
            0 -> {
                tv_funds_Edit.setVisibility(View.GONE)
                tv_funds_del.setVisibility(View.GONE)
                tv_funds_update.setVisibility(View.VISIBLE)
                tv_item_msg.setText(tv_item_msg.getContext().getString(R.string.s32_299));
                tv_funds_update.setBackground(
                    ContextCompat.getDrawable(
                        BaseActivity.getTopActivity(),
                        R.drawable.common_gray_detail_16_16
                    )
                )
            }
            4, 3 -> {
                // This is the only branch that gives the edit button the s6_129 label, which its
                // click handler below compares against.
                tv_funds_Edit.setText(tv_funds_Edit.getContext().getString(R.string.s6_129))
                tv_funds_Edit.setVisibility(View.GONE)
                tv_funds_del.setVisibility(View.GONE)
                tv_funds_update.setVisibility(View.VISIBLE)
                tv_item_msg.setText(tv_item_msg.getContext().getString(R.string.s32_274));
                tv_funds_update.setBackground(ContextCompat.getDrawable(
                    BaseActivity.getTopActivity(),
                    R.drawable.common_icon_error_16_16_v3
                ))
                tv_item_msg.setTextColor(
                    ContextCompat.getColor(
                        BaseActivity.getTopActivity(),
                        R.color.color_F42855
                    )
                );
            }
            else -> {
                tv_funds_Edit.setVisibility(View.GONE)
                tv_funds_del.setVisibility(View.GONE)
                tv_funds_update.setVisibility(View.VISIBLE)
                tv_funds_update.setBackground(
                    ContextCompat.getDrawable(
                        BaseActivity.getTopActivity(),
                        R.drawable.common_gray_detail_16_16
                    )
                )
            }
        }

        tv_funds_Edit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (item != null) {
                    // The callback is chosen by the button's current label. The s6_129 label, set
                    // only for statuses 3 and 4, leads to onEdit, and any other label leads to
                    // onSubmit.
                    if(tv_funds_Edit.getContext().getString(R.string.s6_129)== tv_funds_Edit.getText().toString()){
                        if (listener != null) {
                            listener?.onEdit(item)
                        }
                    }else{
                        if (listener != null) {
                            listener?.onSubmit(item)
                        }
                    }
                }

            }
        })
        // This view is hidden on every bind, whatever the status.
        tv_fund_other_msg.visibility = View.GONE
        return convertView!!
    }

    fun getListener(): FundsSourceListener? {
        return listener
    }

    fun setListener(listener: FundsSourceListener) {
        this.listener = listener
    }

    /**
     * Passing null detaches the listener. Every call site checks for a listener first, so taps
     * then do nothing.
     */
    fun setNullableListener(listener: FundsSourceListener?) {
        this.listener = listener
    }

    override fun getCount(): Int {
        // A list that was never set, or was set to null, counts as zero rows.
        return if (items != null) items!!.size else 0
    }

    override fun getItem(position: Int): Any? {
        // Always returns null, and getItemId always returns 0. Entries reach callers only through
        // the listener callbacks.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Each method receives the tapped row's entry, and onDelete also receives the row position
     * captured at bind time.
     */
    interface FundsSourceListener {
        fun onDetail(item: FundsSourceConstants.FundsSourceObj)
        fun onReupload(item: FundsSourceConstants.FundsSourceObj)
        fun onEdit(item: FundsSourceConstants.FundsSourceObj)
        fun onSubmit(item: FundsSourceConstants.FundsSourceObj)
        fun onDelete(position: Int, item: FundsSourceConstants.FundsSourceObj)
    }

}
