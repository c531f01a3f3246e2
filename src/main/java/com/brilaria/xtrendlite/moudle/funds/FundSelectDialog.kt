/*
 * Shows a bottom-anchored list dialog in which the user picks one fund source and confirms it. The
 * caller supplies the items with setDataItems, can mark preset entries with applySelection, and
 * registers a listener. All of this must happen before the list binds, since the adapter reads the
 * shared items list directly. Each item carries two flags: isChecked marks a preset entry drawn
 * disabled, while isCheck is the current pick that a row click moves and the confirm button
 * reports. Confirming calls the listener for each picked item and dismisses, and the close button
 * only dismisses.
 */
package com.brilaria.xtrendlite.moudle.funds

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FundsDialogSelectBinding
import app.funds.FundsSourceConstants.FundsSourceObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class FundSelectDialog : BaseDialogFragment() {
    /**
     * Receives picked items when the confirm button is tapped; it is not called when the dialog is
     * closed.
     */
    interface OnFundSelectListener {
        fun onItemSelected(option: Int?, data: FundsSourceObj?)
    }

    /**
     * Taken from the dialog in onViewCreated; the adapter reads it for text colors, so a bind
     * before that point would throw.
     */
    var dialogContext: Context? = null
    private var listener: OnFundSelectListener? = null
    /**
     * Shared with the adapter and the click runnable, which flip flags on these objects in place;
     * setDataItems swaps in the caller's list itself.
     */
    var items: MutableList<FundsSourceObj>? = mutableListOf()
    var binding: FundsDialogSelectBinding? = null
    var contentView: View? = null
    /**
     * Kept as given by applySelection; nothing else in this class reads it.
     */
    var selectedItems: MutableList<FundsSourceObj>? = null

    /**
     * Fires the listener once per item whose isCheck is set, always with option 0; throws if
     * items is null.
     */
    private fun notifySelected() {
        for (item in items!!) {
            if (item.isCheck) {
                listener?.onItemSelected(0, item)
            }
        }
    }

    /**
     * Marks as preset (isChecked) each item whose SouceTypeValue equals that of any entry in data;
     * marks are never cleared here, so earlier ones stay. Both items and data must be non-null or
     * this throws. Example: items with values A, B, C and data holding B leaves only B marked.
     * Call it after setDataItems.
     */
    fun applySelection(data: MutableList<FundsSourceObj>?) {
        this.selectedItems = data
        for (item in items!!) {
            for (selected in data!!) {
                if (item.SouceTypeValue == selected.SouceTypeValue) {
                    item.isChecked = true
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_Translucent_NoTitle)
    }

    /**
     * The binding is inflated only when the base class returns no view, and the dialog's view is
     * always the binding root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        if (contentView == null) {
            binding = FundsDialogSelectBinding.inflate(layoutInflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view tree is not held; later adapter code reaches it only
        // through safe calls.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Run here because the dialog window exists by onStart.
        configureWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogContext = dialog?.context
        binding?.ibFundsDismiss?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onCancelClick(this@FundSelectDialog, v)
            }
        })

        binding?.btnFundsSure?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onConfirmClick(this@FundSelectDialog, v)
            }
        })
        binding?.rcvFundsList?.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = FundSelectAdapter()
        }

    }

    /**
     * Makes the window full width and only as tall as its content, pinned to the bottom with the
     * trade animation; it throws if there is no dialog window.
     */
    fun configureWindow() {
        val window = dialog?.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setWindowAnimations(com.rynatsa.xtrendlite.R.style.dialog_trade_ani)
        window.setGravity(Gravity.BOTTOM)
    }

    private fun onCancelClick(dialog: FundSelectDialog, view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClick(dialog: FundSelectDialog, view: View) {
        // The listener sees the picks before the dialog is dismissed.
        notifySelected()
        dialog.dismiss()
    }

    fun setDataItems(data: MutableList<FundsSourceObj>) {
        this.items = data
    }

    fun setOnFundSelectListener(listener: OnFundSelectListener?) {
        this.listener = listener
    }

    fun getOnFundSelectListener(): OnFundSelectListener? = listener

    inner class FundSelectAdapter : BaseRecyclerAdapter() {
        override fun getContentItemCount(): Int {
            // An unset list shows as empty.
            return if (items != null) items!!.size else 0
        }

        override fun getItem(position: Int): Any? {
            return if (items != null) items!![position] else null
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.rynatsa.xtrendlite.R.layout.funds_item_souce_select, parent, false)
            return FundItemViewHolder(view)
        }

        inner class FundItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var titleView: TextView = itemView.findViewById(com.rynatsa.xtrendlite.R.id.cb_funds_item)
            var checkView: ImageView = itemView.findViewById(com.rynatsa.xtrendlite.R.id.cb_funds_item_check)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as FundItemViewHolder
            // Holders are never recycled, and each bind resets the enabled state, icon and colors,
            // so no row shows another row's leftovers.
            viewHolder.setIsRecyclable(false)
            val data = getItem(viewHolder.bindingAdapterPosition) as? FundsSourceObj
            data?.let { item ->
                viewHolder.titleView.text = item.SouceTypeContent
                if (item.isChecked) {
                    // Items with isChecked are shown as fixed and take no clicks.
                    viewHolder.itemView.isEnabled = false
                    viewHolder.checkView.background = ContextCompat.getDrawable(activity!!, com.rynatsa.xtrendlite.R.drawable.icon_agreemenget_enable_single_24_24)
                    viewHolder.titleView.setTextColor(ContextCompat.getColor(dialogContext!!, com.rynatsa.xtrendlite.R.color.app_text_color_v3))
                } else {
                    viewHolder.titleView.setTextColor(
                        ContextCompat.getColor(
                            dialogContext!!,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    viewHolder.itemView.isEnabled = true
                    if (item.isCheck) {
                        viewHolder.checkView.background =
                            ContextCompat.getDrawable(activity!!, com.rynatsa.xtrendlite.R.drawable.icon_agreemenget_select_single_24_24)
                        // Any picked row that is not preset turns the confirm button on; nothing
                        // in this adapter turns it off again.
                        binding?.btnFundsSure?.isEnabled = true
                        binding?.btnFundsSure?.setTextColor(ContextCompat.getColor(activity!!, com.landaria.echatsdk.R.color.white))
                    } else {
                        viewHolder.checkView.background =
                            ContextCompat.getDrawable(activity!!, com.rynatsa.xtrendlite.R.drawable.icon_agreemengt_normal_single_24_24)
                    }
                }

                // The listener is attached to every row, preset ones included; only their disabled
                // state keeps them from reacting.
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        postCheckChange(viewHolder.bindingAdapterPosition, true, viewHolder)
                    }
                })
            }
        }

        // Single choice: every item is unchecked before the clicked one takes the new state
        private fun postCheckChange(position: Int, isChecked: Boolean, vh: FundItemViewHolder) {
            // Handler() with no looper binds to the calling thread's looper, here the main thread
            // of the click, so the change runs after the current click dispatch finishes.
            val handler = Handler()
            val runnable = Runnable {
                // Example: with three items and a click on position 2, items 0 and 1 end with
                // isCheck false and item 2 with true, then every row rebinds.
                items?.forEach { item ->
                    item.isCheck = false
                }
                val item = items!![position]
                item.isCheck = isChecked;
                notifyDataSetChanged()
            }
            handler.post(runnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
