/*
 * Shows a dialog pinned to the bottom of the screen with two lists of take-profit and stop-loss
 * levels (PercentPointConfig items), and reports the entry picked in each list to a listener the
 * caller supplies. The caller builds it with newInstance, which stores the bundle and both
 * listeners. setData must be called before the dialog is created, because onCreateDialog runs
 * initViews, which reads those fields to fill both QuickLevelSelectAdapter instances and to build
 * the profit title. A click goes from an adapter back into this class, which moves that adapter's
 * selection and then forwards the item, view and position to the matching listener.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.QuickLevelSelectAdapter
import com.brilaria.xtrendlite.moudle.optiontrade.entity.PercentPointConfig
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * 快捷止盈止损选择弹窗
 */
class StopProfitLossDialog : BaseDialogFragment() {

    var goBackView: ImageView? = null
    var profitTitleText: TextView? = null
    var lossTitleText: TextView? = null
    var profitRecycler: RecyclerView? = null
    var lossRecycler: RecyclerView? = null
    /**
     * Nothing here saves these fields into the arguments or saved state, so an instance the system
     * recreates starts from these defaults and with null listeners.
     */
    var position = 0
    var profitPosition = 0
    var lossPosition = 0
    var amount = 0.0
    var price = 0.0
    var profitRate = 0.0
    var lossRate = 0.0
    var currency: String? = null
    var profitItems: List<PercentPointConfig>? = null
    var lossItems: List<PercentPointConfig>? = null
    var profitAdapter: QuickLevelSelectAdapter? = null
    var lossAdapter: QuickLevelSelectAdapter? = null

    var profitListener: ItemClickListener? = null
    var lossListener: ItemClickListener? = null

    /**
     * Must run after setContentView, since every view is looked up in the dialog's own content,
     * and after setData, since the adapters are filled from the fields here.
     */
    private fun initViews(dialog: Dialog) {
        goBackView = dialog.findViewById(R.id.gobackView)

        profitTitleText = dialog.findViewById(R.id.tv_stop_profit_title_and_fee)

        profitRecycler = dialog.findViewById(R.id.recycler_stop_profit)
        lossTitleText = dialog.findViewById(R.id.tv_stop_loss_text)

        lossRecycler = dialog.findViewById(R.id.recycler_stop_loss)
        profitRecycler?.layoutManager = LinearLayoutManager(context)
        lossRecycler?.layoutManager = LinearLayoutManager(context)

        profitAdapter = QuickLevelSelectAdapter(context, true)
        profitRecycler?.adapter = profitAdapter
        // A profit pick is applied only when the loss list has more than one entry. With zero or
        // one stop-loss level, profit clicks are ignored and the profit listener is never called.
        profitAdapter!!.setOnItemClickListener { item, view, position ->
            // 以止损列表的选项数判断是否可切换
            if (lossAdapter!!.itemCount > 1) {
                var totalFee = DecimalUtils.multiply2(amount, price)
                profitAdapter!!.setSelectIndex(position)
                profitAdapter!!.notifyDataSetChanged()
                profitListener?.onItemClick(item, view, position)
            }
        }

        lossAdapter = QuickLevelSelectAdapter(context, true)
        lossRecycler?.adapter = lossAdapter
        // The loss list applies the same rule to itself: with a single entry the selection cannot
        // move and lossListener is not called.
        lossAdapter!!.setOnItemClickListener { item, view, position ->
            if (lossAdapter!!.itemCount > 1) {
                lossAdapter!!.setSelectIndex(position)
                lossAdapter!!.notifyDataSetChanged()
                lossListener?.onItemClick(item, view, position)
            }
        }

        // The last argument marks which adapter holds profit levels, and each adapter receives its
        // own rate and start index.
        profitAdapter?.setData(profitItems, profitPosition, amount, profitRate, price, true)
        profitAdapter?.notifyDataSetChanged()
        lossAdapter?.setData(lossItems, lossPosition, amount, lossRate, price, false)
        lossAdapter?.notifyDataSetChanged()

        currency = AppSettings.getInstance().getCurrencySymbol()

        val totalFee = DecimalUtils.multiply2(amount, price)

        // The title text is the title string, then " (", then the s6_654 text filled with the
        // signed currency amount of amount times price and with price times 100 followed by "%",
        // then ")". Because the string is built in this order, the spans below can be split at the
        // title's length.
        val subTitle = "${dialog.context.getString(R.string.s6_20)}" + " (" + dialog.context.getString(R.string.s6_654, CurrencyUtil.formatSignedAmount(currency ?: "", DecimalUtils.formatDouble(totalFee)), DecimalUtils.formatDouble(DecimalUtils.multiply2(price, 100.0)) + "%") + ")"

        val spannableString = SpannableString(subTitle)
        // Everything before startSpan is the bare title and everything after it, including " (",
        // is the subtitle. For example, a 4-character title gives ranges [0,4) and [4,length).
        val startSpan = dialog.context.getString(R.string.s6_20).length
        val endSpan = subTitle.length
        spannableString.setSpan(ForegroundColorSpan(dialog.context.resources.getColor(R.color.color_252C58_or_D7DADF)), 0, startSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag means the size is in dp, so the title is 16dp and the subtitle below it is
        // 12dp.
        spannableString.setSpan(AbsoluteSizeSpan(16, true), 0, startSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(dialog.context.resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479)), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(12, true), startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        profitTitleText?.setText(spannableString)

        goBackView?.setOnClickListener {
            dismiss()
        }
    }

    companion object Factory {
        /**
         * Returns null when no manager is given. Otherwise the manager is not used here, and the
         * caller still has to show the dialog. Listeners are set on the instance, not in the
         * bundle.
         */
        fun newInstance(manager: FragmentManager?, bundle: Bundle, profitListener: ItemClickListener?, lossListener: ItemClickListener?): StopProfitLossDialog? {
            return if (manager != null) {
                val dialog = StopProfitLossDialog()
                dialog.arguments = bundle
                dialog.lossListener = lossListener
                dialog.profitListener = profitListener
                dialog
            } else null
        }
    }

    fun setData(mContext: Context, profitItems: List<PercentPointConfig>?, lossItems: List<PercentPointConfig>?, profitPosition: Int, lossPosition: Int, amount: Double, price: Double, profitRate: Double, lossRate: Double, trade: Boolean
    ) {
        this.profitItems = profitItems
        this.lossItems = lossItems
        this.profitPosition = profitPosition
        this.lossPosition = lossPosition
        this.amount = amount
        this.price = price
        this.profitRate = profitRate
        this.lossRate = lossRate
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe fields through reflection, so the
     * fragment's own dismiss handling treats it as shown through the normal path. If a field
     * cannot be found or set, the error is only printed and the fragment is added anyway.
     */
    fun showDialog(manager: FragmentManager, tag: String) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike commit, this does not throw when the manager's state is already saved, so the
        // dialog can be added late in the host's lifecycle. If the state is later restored, the
        // add may be lost.
        ft.commitAllowingStateLoss()
    }

    /**
     * Guards against adding the same fragment twice. When a manager is given but the tag is null,
     * the !! throws.
     */
    fun showIfNotAdded(manager: FragmentManager?, tag: String?) {
        if (!isAdded && manager != null) {
            showDialog(manager, tag!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built directly from the layout instead of an onCreateView hierarchy, which
        // is why initViews looks views up on the dialog.
        val dialog = Dialog(requireContext(), com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_quick_spsl)
        val dialogWindow = dialog.window!!
        // The layout stays put when the keyboard opens.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val layoutParams = dialogWindow.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.y = WindowManager.LayoutParams.WRAP_CONTENT

        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.attributes = layoutParams
        dialogWindow.setWindowAnimations(R.style.dialog_trade_ani)
        dialog.setCancelable(true)
        initViews(dialog)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // The window background is reset on every start, using the dim colour resource behind
            // the content.
            window?.setBackgroundDrawableResource(R.color.color_80000000_or_CC000000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Called with the adapter's item, the clicked view and its index, after this dialog has
     * already moved that list's selection.
     */
    interface ItemClickListener {
        /**
         * item click
         */
        fun onItemClick(data: Any?, view: View?, position: Int)
    }
}
