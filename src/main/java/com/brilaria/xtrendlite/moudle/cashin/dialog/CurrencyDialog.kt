/*
 * Builds a bottom sheet that lists currency codes and tells the caller which one the user tapped.
 * The companion's show wires a lambda and opens the dialog; callers that also need the cancel case
 * attach an OnItemPickListener. Row taps go through pick, which marks the dialog as picked before
 * dismissing it. The dismiss listener set up in onCreate can then tell a pick from a plain close,
 * and reports a cancel only for the plain close.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CurrencyDialogBinding
import app.binding.CurrencyItemBinding

/**
 * Bottom list of currencies to deposit in; the current one is ticked. Picking a row closes the
 * dialog and reports the row, through the pick callback of show or an OnItemPickListener. Closing
 * it without a pick reports onItemCancel with the current row.
 */
class CurrencyDialog(
    context: Context,
    private val title: String?,
    private val currencies: List<String>,
    private val selected: String?,
) : Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    /**
     * Both methods get the dialog and an index into currencies; for onItemCancel that index is the
     * position of selected, or -1 when selected is null or not in the list.
     */
    interface OnItemPickListener {
        fun onItemSelected(dialog: CurrencyDialog?, position: Int)
        fun onItemCancel(dialog: CurrencyDialog?, position: Int)
    }

    companion object {
        /** Shows the list; onPicked gets the chosen currency. Nothing shows without a context. */
        @JvmStatic
        fun show(
            context: Context?,
            title: String?,
            currencies: List<String>,
            selected: String?,
            onPicked: (String) -> Unit
        ): CurrencyDialog? {
            if (context == null) {
                return null
            }
            val dialog = CurrencyDialog(context, title, currencies, selected)
            dialog.setOnPicked(onPicked)
            dialog.show()
            return dialog
        }
    }

    private var listener: OnItemPickListener? = null
    private var onPicked: ((String) -> Unit)? = null
    /**
     * Set by pick and never cleared, so any later dismiss of the same instance reports no cancel.
     */
    private var picked = false

    fun setListener(listener: OnItemPickListener?) {
        this.listener = listener
    }

    fun setOnPicked(onPicked: ((String) -> Unit)?) {
        this.onPicked = onPicked
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CurrencyDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvDigTitle.text = title ?: ""
        binding.ivCloseDismiss.setOnClickListener { dismiss() }
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = CurrencyAdapter()
        setOnDismissListener {
            if (!picked) {
                listener?.onItemCancel(this, currencies.indexOf(selected))
            }
        }
    }

    /**
     * The flag is set before dismiss() so the dismiss listener finds it when it runs and skips
     * onItemCancel. The OnItemPickListener hears of the pick before the lambda does, and the
     * lambda gets the code string rather than the index.
     */
    private fun pick(position: Int) {
        picked = true
        dismiss()
        listener?.onItemSelected(this, position)
        onPicked?.invoke(currencies[position])
    }

    private class Holder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class CurrencyAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val currency = currencies[position]
            holder.binding.tvTitle.text = currency
            // The tick only mirrors the current code; the box is made unclickable so a tap on it
            // falls through to the row's listener.
            holder.binding.cbBox.isChecked = currency == selected
            holder.binding.cbBox.isClickable = false
            // The position is read when the row is tapped rather than captured at bind time, so it
            // follows the holder's current place in the adapter.
            holder.itemView.setOnClickListener { pick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = currencies.size
    }
}
