/*
 * Shows a bottom-anchored DialogFragment that lists Question3AnswerObj options and puts a check
 * icon on the one whose queOptionId matches selectedId. Callers set title, items and selectedId
 * through initData or initDataWithFullHeight before the view is created, because onViewCreated
 * reads title and the adapter reads items and selectedId directly. configureWindow runs on every
 * onStart to give the window full width at the bottom, optionally at 90% of the display height. A
 * tap moves the check mark, reports the item to listener and dismisses the dialog 300 ms later.
 */
package com.brilaria.xtrendlite.moudle.profile.utils

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileSelectDialogBinding
import app.model.Question3AnswerObj
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class ProfileOptionDialog : BaseDialogFragment() {

    var dialogContext: Context? = null

    var contentView: View? = null
    var binding: ProfileSelectDialogBinding? = null
    var listener: OnOptionSelectedListener? = null

    var fullHeight: Boolean = false

    /**
     * A null title or selectedId becomes an empty string. Null items leave the current list
     * unchanged, which is empty by default.
     */
    fun initData(title: String?, items: List<Question3AnswerObj>?, selectedId: String?) {
        this.title = title ?: ""
        this.selectedId = selectedId ?: ""
        if (items != null) {
            this.items = items
        }
    }

    /**
     * Same as initData, and also stores fullHeight, which configureWindow reads at onStart.
     */
    fun initDataWithFullHeight(title: String?, items: List<Question3AnswerObj>?, selectedId: String?, fullHeight: Boolean) {
        this.title = title ?: ""
        this.selectedId = selectedId ?: ""
        if (items != null) {
            this.items = items
        }
        this.fullHeight = fullHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated through view binding only when BaseDialogFragment's onCreateView
        // returns null. The view returned here is the binding's root.
        contentView = super.onCreateView(inflater, container, savedInstanceState)

        if (contentView == null) {
            binding = ProfileSelectDialogBinding.inflate(layoutInflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the views are destroyed, so the binding?. calls elsewhere become no-ops
        // afterward.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        configureWindow()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogContext = dialog?.context

        binding?.tvAboutTitle?.text = title

        binding?.ibFundsDismiss?.setOnClickListener {
            dismiss()
        }
        
        // Items and selectedId are read when rows bind, so values changed after this point appear
        // only when rows are rebound.
        binding?.rcvFundsList?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = SelectOptionAdapter()
        }

    }

    fun configureWindow() {

        // Needs both the dialog and its window to exist, which holds by onStart. The !! operators
        // throw if either is null.
        val window = dialog!!.window!!

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val windowParams = window.attributes
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // A display 2000 pixels high gives a window height of 1800 pixels. Without fullHeight, the
        // window wraps its content.
        if (fullHeight) {
            windowParams.height = (displayMetrics.heightPixels * 0.9f).toInt()
        }

        window.setWindowAnimations(R.style.dialog_trade_ani)
        window.setGravity(Gravity.BOTTOM)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class SelectOptionAdapter : BaseRecyclerAdapter() {

        override fun getContentItemCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Any? {
            return items?.get(position)
        }

        /**
         * Holds the currently checked row's icon, so a tap can uncheck it without rebinding the
         * list. It is set while binding and on each tap.
         */
        var selectedIcon: ImageView? = null

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val contentView = LayoutInflater.from(parent.context).inflate(R.layout.about_you_profile_item_select, parent, false)

            return OptionViewHolder(contentView)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

            val holder = viewHolder as OptionViewHolder
            val item = items?.get(position)

            if (item != null) {
                holder.label.text = item.queOptionName
                // The match is made against queOptionId's string form, so the selectedId the
                // caller passes has to use that same form.
                if (selectedId == item.queOptionId.toString()) {
                    holder.icon?.setImageResource(R.drawable.icon_cash_in_circle_check)
                    selectedIcon = holder.icon
                } else {
                    holder.icon?.setImageResource(R.drawable.icon_cash_in_circle_uncheck)
                }

                // Unchecks the previous icon, checks this row and records the new selectedId. It
                // then notifies listener with position 0, not the adapter position, and dismisses
                // 300 ms later, leaving the new check visible until then.
                holder.container.setOnClickListener {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(it)

                    selectedIcon?.setImageResource(R.drawable.icon_cash_in_circle_uncheck)
                    holder.icon?.setImageResource(R.drawable.icon_cash_in_circle_check)
                    selectedIcon = holder.icon
                    selectedId = item.queOptionId.toString()

                    listener?.onOptionSelected(0, item)

                    holder.label.postDelayed({
                        dismiss()
                    }, 300)
                }
            }
        }

        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var container: LinearLayout = itemView.findViewById(R.id.ll_profile_item)
            var label: TextView = itemView.findViewById(R.id.cb_profile_item)
            /**
             * Nullable, so a row without iv_profile_item still binds, just without a check mark.
             */
            var icon: ImageView? = itemView.findViewById(R.id.iv_profile_item)
        }

    }

    var title: String = ""
    var selectedId: String = ""

    /**
     * Starts as an empty list, so the adapter shows zero rows until items are supplied.
     */
    var items: List<Question3AnswerObj>? = ArrayList()

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int?, item: Question3AnswerObj?)
    }

}
