/*
 * Bottom sheet listing the given strings with a tick on the one equal to selected; it reports
 * results by index to the listener fixed at construction. The closing paths use cancel(), which
 * fires the cancel listener set in onCreate, while a row tap uses dismiss(), which does not. That
 * split keeps a pick from also being reported as a cancel.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CurrencyItemBinding
import app.binding.CurrencySelectDialogBinding

/**
 * Bottom list to pick one entry from (a trade mode, a currency); the current entry is ticked.
 * Picking a row reports its index through onConfirm and closes the dialog; the close button or a
 * tap beside the list reports onCancel with the current entry's index.
 */
class TradeModeDialog(
    context: Context,
    private val title: String?,
    private val items: List<String>,
    private val selected: String?,
    private val listener: TradeModeListener?,
) : Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    /**
     * which is an index into items; for onCancel it is the position of selected, or -1 when
     * selected is null or not among items.
     */
    interface TradeModeListener {
        fun onConfirm(dialog: TradeModeDialog?, which: Int)
        fun onCancel(dialog: TradeModeDialog?, which: Int)
    }

    companion object {
        @JvmStatic
        fun show(
            context: Context?,
            title: String?,
            items: List<String>,
            selected: String?,
            listener: TradeModeListener?
        ): TradeModeDialog? {
            // Without a context no dialog is built and null is returned, so the caller gets no
            // callback at all.
            if (context == null) {
                return null
            }
            val dialog = TradeModeDialog(context, title, items, selected, listener)
            dialog.show()
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CurrencySelectDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvTitle.text = title ?: ""
        binding.ivCloseDismiss.setOnClickListener { cancel() }
        binding.flDialogRoot.setOnClickListener { cancel() }
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = ItemAdapter()
        // Also runs on the back key, since the dialog handles back through cancel() while it is
        // cancelable.
        setOnCancelListener { listener?.onCancel(this, items.indexOf(selected)) }
    }

    private class Holder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ItemAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.tvTitle.text = item
            holder.binding.cbBox.isChecked = item == selected
            holder.binding.cbBox.isClickable = false
            // The dialog is dismissed before onConfirm runs. The index is read at tap time from
            // bindingAdapterPosition rather than captured at bind time.
            holder.itemView.setOnClickListener {
                dismiss()
                listener?.onConfirm(this@TradeModeDialog, holder.bindingAdapterPosition)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
