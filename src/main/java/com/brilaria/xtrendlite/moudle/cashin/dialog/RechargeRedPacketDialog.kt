/*
 * Shows a dialog listing recharge gift packets and lets the user pick one. A caller creates it
 * with newInstance, fills its state through configure (packets, mode, currencies, minimum amount,
 * earlier selection, callback), and the view lifecycle then runs onViewCreated, which wires
 * clicks, sets up the list and calls refreshList. refreshList drops expired packets, decides which
 * ones can be picked, appends a placeholder entry with id "-1" unless showAllPackets is set, and
 * hands the list and starting position to RedPacketAdapter. Confirming reads the adapter's
 * selection and reports it through callBack with a type code. updatePackets swaps the data and
 * rebuilds the list.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.cashin.adapter.RedPacketAdapter
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPacket
import com.brilaria.xtrendlite.tools.isNotEmpty
import com.brilaria.xtrendlite.tools.logEvent2
import com.brilaria.xtrendlite.tools.toDoubleOrDefault
import com.brilaria.xtrendlite.tools.toLongOrDefault

import app.binding.DlgRechargeRedPacketBinding

class RechargeRedPacketDialog : BaseDialogFragment() {

    companion object {
        /**
         * Builds the dialog with full dim and full alpha. The other three window options come from
         * the arguments.
         */
        fun newInstance(
            canceledOnTouchOutside: Boolean,
            isFullScreen: Boolean,
            gravity: Int
        ): RechargeRedPacketDialog {
            val dlg = RechargeRedPacketDialog()
            dlg.setCancelableOnTouchOutside(canceledOnTouchOutside)
            dlg.setFullScreen(isFullScreen)
            dlg.setGravity(gravity)
            dlg.setDimAmount(1.0f)
            dlg.setAlphaValue(1.0f)
            return dlg
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses ?., so calls made while
     * no view exists, such as updatePackets, change nothing on screen.
     */
    var binding: DlgRechargeRedPacketBinding? = null

    var packets: List<RechargeGiftPacket>? = mutableListOf()
    var singleChoice: Boolean = false

    var showAllPackets: Boolean = false
    var currency: String? = null
    var accountCurrency: String? = null
    var minAmount: String? = null
    var selectedPacket: RechargeGiftPacket? = null

    // extra list entry with the id "-1"
    var placeholderPacket: RechargeGiftPacket = RechargeGiftPacket("-1", "", "", "", "", -1, 0, "", "", "", "", "", "", "")

    var adapter: RedPacketAdapter? = null

    /**
     * The Int is a type code from onConfirmClicked: 1 means the pick was accepted and the dialog
     * closes, and 0 means the picked packet has expired and the dialog stays open.
     */
    var callBack: ((type: Int, packet: RechargeGiftPacket?) -> Unit)? = null

    var hostActivity: Activity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DlgRechargeRedPacketBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The custom window size and animation are applied only when the host activity requests
        // landscape. Other orientations keep the base dialog's window settings.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setupWindow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        setupRecyclerView()
        // Must run after setupRecyclerView so that the adapter created in refreshList attaches to
        // a list that already has its layout manager and spacing.
        refreshList()
    }

    fun bindClickListeners() {
        // A tap on the outer root closes the dialog. The body's empty handler below stops taps
        // inside the content from reaching it.
        binding?.flDialogRoot?.setOnClickListener { view ->
            onDismissClicked(view)
        }
        binding?.flDialogBody?.setOnClickListener { view ->
            onEmptyAreaClicked(view)
        }
        binding?.ivCloseDismiss?.setOnClickListener { view ->
            onCloseClicked(view)
        }

        binding?.btnSubmit?.setOnClickListener { view ->
            onConfirmClicked(view)
        }
    }

    fun setupRecyclerView() {
        binding?.rvList?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val deco = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The first row gets no top gap and every later row gets margin_16dp, so spacing
                // appears only between items.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.margin_16dp)
                }
            }
        }
        binding?.rvList?.addItemDecoration(deco)
    }

    fun setupWindow() {
        val window = dialog?.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val params = window.attributes
        // The width starts at margin_400dp and is then replaced by the display's heightPixels
        // whenever an activity is attached. The height wraps the content.
        var mWidth = resources.getDimensionPixelSize(R.dimen.margin_400dp)
        var mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        activity?.let {
            val p = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(p)
            mWidth = p.heightPixels
        }
        params.apply {
            width = mWidth

            height = mHeight
        }
        window.setWindowAnimations(R.style.dialog_trade_ani)
        window.setGravity(Gravity.CENTER)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onEmptyAreaClicked(view: View) {
        // do nothing
    }

    private fun onCloseClicked(view: View) {
        // The close event name depends on whether any unexpired packet remains, using the same
        // millisecond expiry test as refreshList.
        val packs = packets?.filter {
            it.expireTime.toLongOrDefault(0) > System.currentTimeMillis()
        }
        if (packs.isNotEmpty()) {
            logEvent2(context, "click_close_envelope_layer_1")
        } else {
            logEvent2(context, "click_close_envelope_layer")
        }
        logEvent2(context, "click_close_offer_layer_2")
        dismiss()
    }

    fun refreshList() {
        // With showAllPackets, only unexpired entries of packageType 1 are kept; otherwise
        // every unexpired entry is kept. expireTime is compared in epoch millis, and one that does
        // not parse as a Long counts as 0, so it is treated as expired.
        val valid = if (showAllPackets) {
            packets?.filter {
                it.packageType?.toIntOrNull() == RechargeGiftPacket.PACKAGE_TYPE_1 && it.expireTime.toLongOrDefault(0) > System.currentTimeMillis()
            }
        } else {
            packets?.filter {
                it.expireTime.toLongOrDefault(0) > System.currentTimeMillis()
            }
        }

        // With nothing unexpired, only the empty view is shown, no adapter is created, and the
        // earlier adapter (if any) stays in the field.
        if (valid.isNullOrEmpty()) {
            binding?.emptyView?.isVisible = true
            binding?.layoutRedPacket?.isVisible = false
            logEvent2(context, "show_deposit_envelope_layer_1")
        } else {
            binding?.emptyView?.isVisible = false
            binding?.layoutRedPacket?.isVisible = true

            val packets = mutableListOf<RechargeGiftPacket>()
            var currentPick: Int = -1
            if (showAllPackets) {
                valid?.let(packets::addAll)

                // hide valid pack label
                binding?.tvValidPack?.isVisible = false

                // start from the first entry
                currentPick = 0
            } else {
                var currentPacket: RechargeGiftPacket? = null

                if (singleChoice) {
                    // In single-choice mode, a packet is disabled when its amount is above
                    // minAmount. rechargeAmount is used when the two currencies match, otherwise
                    // targetRechargeAmount. Example: minAmount "100" and amount "150" gives 150 >
                    // 100, so the packet is disabled; amount "80" stays enabled.
                    valid?.forEachIndexed { index, element ->
                        val mine = if (currency == accountCurrency) element.rechargeAmount.toDoubleOrDefault(0.00) else element.targetRechargeAmount.toDoubleOrDefault(0.00)
                        if (mine <= minAmount.toDoubleOrDefault(0.0)) {
                            element.isDisable = false
                        } else {
                            element.isDisable = true
                        }
                        packets.add(element)
                    }
                    val current = selectedPacket
                    val selected = if (currency == accountCurrency) current?.rechargeAmount.toDoubleOrDefault(0.0) else current?.targetRechargeAmount.toDoubleOrDefault(0.0)
                    // The earlier selection is kept only if it is the placeholder or its own
                    // amount fits within minAmount. Otherwise nothing is preselected.
                    val matched = if (selectedPacket?.packageId == "-1" || selected <= minAmount.toDoubleOrDefault(0.0)) {
                        selectedPacket
                    } else {
                        null
                    }
                    // The placeholder always goes last, so its index equals the number of valid
                    // packets.
                    packets.add(placeholderPacket)

                    // choose the matched one
                    matched?.let { filter ->
                        packets.forEachIndexed { index, packet ->
                            if (packet.isDisable.not() && packet.packageId == filter.packageId) {
                                // When several enabled entries share the id, the last one wins
                                // because the loop does not stop early.
                                currentPick = index
                                currentPacket = packet
                            }
                        }
                    } ?: kotlin.run {
                        // specify no matched package
                        currentPacket = null
                    }
                } else {
                    // reuse the selection
                    currentPacket = selectedPacket

                    // In multi-choice mode, the earlier selection is matched by id only, with no
                    // amount check and no disabling.
                    valid?.let(packets::addAll)

                    packets.add(placeholderPacket)

                    // locate current packet
                    currentPacket?.let { filter ->
                        packets.forEachIndexed { index, packet ->
                            if (packet.packageId == filter.packageId) {
                                // Rebinds currentPacket to the list's own instance, so the label
                                // check below compares against the entry actually shown.
                                currentPick = index
                                currentPacket = packet
                            }
                        }
                    }
                }

                // update valid pack label
                binding?.tvValidPack?.text = context?.resources?.getString(R.string.s10_441, ((packets.size - 1).toString()))
                binding?.tvValidPack?.isVisible = currentPacket?.packageId == "-1"
            }

            // adapter
            adapter = RedPacketAdapter(binding?.rvList, currency, accountCurrency, packets, currentPick, object : RedPacketAdapter.OnRedPacketSelectListener {
                    // Keeps the valid-pack label in step with the user's choice: it shows only for
                    // the "-1" placeholder. The list also scrolls to the tapped row.
                    override fun onItemSelected(position: Int, packet: RechargeGiftPacket?) {
                        binding?.tvValidPack?.isVisible = (packet?.packageId ?: "") == "-1"
                        binding?.rvList?.scrollToPosition(position)
                    }
                }
            )
            binding?.rvList?.adapter = adapter
            // currentPick stays -1 when no entry matched, and then the list keeps its default
            // scroll position.
            if (currentPick >= 0) {
                binding?.rvList?.scrollToPosition(currentPick)
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        val selected = adapter?.getSelectedItem()
        logEvent2(context, "click_ok_offer_layer_2")
        if (selected != null) {
            // Choosing the placeholder is accepted as type 1 without any expiry check.
            if (selected.packageId == "-1") {
                callBack?.invoke(1, selected)
                dismiss()
            } else if (selected.expireTime.toLongOrDefault(0) < System.currentTimeMillis()) {
                callBack?.invoke(0, selected)
            } else {
                callBack?.invoke(1, selected)
                dismiss()
            }
        } else {
            // With no selection, the dialog closes without invoking callBack.
            dismiss()
        }
    }

    fun isShowing(): Boolean {
        // Returns false before the dialog exists or after it is gone.
        return dialog?.isShowing ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun configure(canceledOnTouchOutside: Boolean, packets: List<RechargeGiftPacket>?, destination: String?,
                  selected: RechargeGiftPacket?, mode: Int, currency: String, accountCurrency: String,
                  callBack: (Int, RechargeGiftPacket?) -> Unit): RechargeRedPacketDialog {
        // The first argument sets showAllPackets, destination becomes minAmount, and mode 1 turns
        // on singleChoice. Call this before the view is created, because refreshList reads these
        // fields only once, in onViewCreated.
        this.showAllPackets = canceledOnTouchOutside
        this.packets = packets
        this.singleChoice = mode == 1
        this.currency = currency
        this.accountCurrency = accountCurrency
        this.minAmount = destination
        this.selectedPacket = selected
        this.callBack = callBack

        return this
    }

    fun updatePackets(rechargeRedPacket: MutableList<RechargeGiftPacket>) {
        // Replaces the source list and rebuilds the adapter from scratch, so the starting position
        // is worked out again from selectedPacket.
        this.packets = rechargeRedPacket
        refreshList()
    }
}
