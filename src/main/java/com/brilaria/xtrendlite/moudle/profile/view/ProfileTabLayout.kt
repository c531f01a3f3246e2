/*
 * Shows a row of identity-proof choices from a list of ProofObj and drives two externally supplied
 * ImgUploadView areas, one for the front and one for the back. setProofs binds the first two
 * entries to the two buttons and adds a "more" button that opens a dialog when there are more than
 * two. Every switch of curOption follows the same order: save the upload views' state under a
 * "type-subType" key, reset the views through updateForOption, then restore any state cached for
 * the new option. This way half-finished uploads survive toggling. Upload-view work is skipped
 * until setCardViews is called, and analytics names from setEventAndTips are optional.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ViewUtils3
import app.model.ProofObj
import app.binding.ProfileLayoutAccountTabBinding

class ProfileTabLayout : LinearLayout, View.OnClickListener {
    private var proofs: MutableList<ProofObj>? = null
    private var cardFront: ImgUploadView? = null
    private var cardBack: ImgUploadView? = null
    private var optionEvent: String? = null
    private var idCardTip: String? = null
    private var foldTip: String? = null
    private var passportTip: String? = null
    lateinit var binding: ProfileLayoutAccountTabBinding
    /** 缓存每个文件类型/种类的上传状态 */
    private val frontStates = HashMap<String, ImgUploadView.State>()
    /**
     * Uses the same "type-subType" keys as frontStates and holds back-side state separately. An
     * entry is never removed, so it is kept across option switches and across later setProofs
     * calls.
     */
    private val backStates = HashMap<String, ImgUploadView.State>()
    /**
     * Supplies the cache key. Assigning it without calling saveUploadState first would file the
     * outgoing views' state under the wrong option.
     */
    var curOption: ProofObj? = null
        set(value) {
            field = value
        }

    /** 根据 curOption 键恢复上传区状态 */
    private fun restoreUploadState() {
        // For example, type "1" and subType "3" give key "1-3". When no entry exists for the key,
        // the view stays as updateForOption reset it.
        curOption?.let { opt ->
            val key = "${opt.type}-${opt.subType}"
            frontStates[key]?.let { state ->
                cardFront?.setUrl(state.picType, state.url, state.name, state.status, state.reConfirm)
                cardFront?.setExpireStatus(state.expireStatus)
                state.failReason?.let { cardFront?.setFailReason(it) }
            }
            backStates[key]?.let { state ->
                cardBack?.setUrl(state.picType, state.url, state.name, state.status, state.reConfirm)
                cardBack?.setExpireStatus(state.expireStatus)
                state.failReason?.let { cardBack?.setFailReason(it) }
            }
        }
    }

    /** 保存当前上传区状态到缓存（在切换 curOption 之前调用） */
    private fun saveUploadState() {
        curOption?.let { opt ->
            val key = "${opt.type}-${opt.subType}"
            // A null buildState result leaves any earlier cached entry for this key untouched
            // instead of clearing it.
            cardFront?.buildState()?.let { frontStates[key] = it }
            cardBack?.buildState()?.let { backStates[key] = it }
        }
    }

    constructor(context: Context?) : super(context) {
        orientation = VERTICAL
        // Inflating with this as parent attaches the layout's children directly to this
        // LinearLayout. All three constructors must set binding, because it is lateinit and is
        // read in onClick and setProofs.
        binding = ProfileLayoutAccountTabBinding.inflate(LayoutInflater.from(context), this)
        binding.btnPassport.setOnClickListener(this)
        binding.btnIdCard.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        binding = ProfileLayoutAccountTabBinding.inflate(LayoutInflater.from(context), this)
        binding.btnPassport.setOnClickListener(this)
        binding.btnIdCard.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        binding = ProfileLayoutAccountTabBinding.inflate(LayoutInflater.from(context), this)
        binding.btnPassport.setOnClickListener(this)
        binding.btnIdCard.setOnClickListener(this)
        binding.btnMore.setOnClickListener(this)
    }

    /**
     * 设置正反面 ImgUploadView 引用
     */
    fun setCardViews(cardFront: ImgUploadView, cardBack: ImgUploadView) {
        // Until this runs, both fields are null, so resetting, saving and restoring upload state
        // all do nothing.
        this.cardFront = cardFront
        this.cardBack = cardBack
    }

    /**
     * 设置埋点事件前缀和提示事件
     * @param optionEvent 选项切换事件前缀，会拼接当前证件的 subType
     * @param idCardTip btnIdCard 可见时点击“更多”上报的事件
     * @param foldTip 点击弹窗折叠区上报的事件
     * @param passportTip btnIdCard 隐藏时点击“更多”上报的事件
     */
    fun setEventAndTips(
        optionEvent: String,
        idCardTip: String? = null,
        foldTip: String? = null,
        passportTip: String? = null
    ) {
        // The option event is concatenated with the selected subType, so a prefix "e_" and subType
        // "3" log "e_3".
        this.optionEvent = optionEvent
        this.idCardTip = idCardTip
        this.foldTip = foldTip
        this.passportTip = passportTip
    }

    /**
     * 绑定选项视图：设置图标和文字
     */
    fun bindOptionView(view: ViewGroup, obj: ProofObj) {
        (view.getChildAt(1) as TextView).text = obj.name
        // Expects child 0 to be an ImageView and child 1 a TextView; any other layout fails the
        // casts. The icon is loaded asynchronously as a bitmap.
        Glide.with(context)
            .asBitmap()
            .load(obj.icon)
            .into(view.getChildAt(0) as ImageView)
    }

    /**
     * 根据选中的证件选项更新上传区 UI
     */
    fun updateForOption(obj: ProofObj) {
        // back == 1 means the proof has two sides: the back view is shown and the front label
        // changes. Both views are reset, which is why callers save before calling this and restore
        // after it.
        cardBack?.visibility = if (obj.back == 1) View.VISIBLE else View.GONE
        cardFront?.setText(if (obj.back == 1) R.string.s32_78 else R.string.s32_183)
        cardFront?.reset()
        cardBack?.reset()
    }

    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        when (view?.id) {
            R.id.btn_passport -> {
                // Ignored when the second button is hidden (one proof, or after a popup pick
                // replaced the first button) or when proofs[0] is already selected by equals.
                if (binding.btnIdCard.visibility == View.GONE || curOption == proofs!![0]) return
                // The order of save, assign, reset and restore matters: saving after the
                // assignment would overwrite the new option's cache with the old views.
                saveUploadState()
                curOption = proofs!![0]
                binding.btnPassport.isSelected = true
                binding.btnIdCard.isSelected = false
                updateForOption(proofs!![0])
                restoreUploadState()
                optionEvent?.let { event ->
                    AnalyticsUtils.logEvent2(context, event + curOption!!.subType)
                }
            }
            R.id.btn_id_card -> {
                // Reads proofs[1], which exists because setProofs shows this button only when the
                // list has at least two entries.
                if (curOption == proofs!![1]) return
                saveUploadState()
                curOption = proofs!![1]
                binding.btnPassport.isSelected = false
                binding.btnIdCard.isSelected = true
                updateForOption(proofs!![1])
                restoreUploadState()
                optionEvent?.let { event ->
                    AnalyticsUtils.logEvent2(context, event + curOption!!.subType)
                }
            }
            R.id.btn_more -> {
                // Button visibility decides which tip fires, so at most one of the two events is
                // logged per click.
                idCardTip?.let { if (binding.btnIdCard.visibility == View.VISIBLE) AnalyticsUtils.logEvent2(context, it) }
                passportTip?.let { if (binding.btnIdCard.visibility == View.GONE) AnalyticsUtils.logEvent2(context, it) }

                val popup = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
                popup.setContentView(R.layout.profile_dlg_proof_option)
                val showDatas = mutableListOf<ProofObj>()
                // With five proofs and both buttons visible, the dialog lists indices 2 to 4. Once
                // the second button is hidden, it lists the four proofs that are not current.
                if (binding.btnIdCard.visibility == View.VISIBLE) {
                    // 前两项已显示在按钮上，只列出其余证件
                    showDatas.addAll(proofs?.let { it.subList(2, it.size) } ?: ArrayList())
                }else{
                    // 列出除当前选中项外的全部证件
                    proofs!!.forEachIndexed { index, it ->
                        if (it != curOption) showDatas.add(it)
                    }
                }
                val listView = popup.findViewById<ListView>(R.id.lv)
                val foldView = popup.findViewById<LinearLayout>(R.id.ll_fold)
                listView?.adapter = ProofOptionAdapter(showDatas)
                // Picking an item rebinds the first button to the chosen proof and hides the
                // second button until the next setProofs call.
                listView?.setOnItemClickListener { _, _, position, _ ->
                    saveUploadState()
                    curOption = showDatas[position]
                    binding.btnPassport.apply { bindOptionView(this, curOption!!) }
                    updateForOption(curOption!!)
                    restoreUploadState()
                    optionEvent?.let { event ->
                        AnalyticsUtils.logEvent2(context, event + curOption!!.subType)
                    }
                    binding.btnPassport.isSelected = true
                    // With the second button hidden, btn_passport clicks return early, and the
                    // next "more" dialog uses the branch that lists all proofs except the current
                    // one.
                    binding.btnIdCard.visibility = View.GONE
                    binding.tvMore.setText(R.string.s32_182)
                    popup.dismiss()
                }
                // The fold area only closes the dialog, logging foldTip when it is set.
                foldView?.setOnClickListener {
                    foldTip?.let { AnalyticsUtils.logEvent2(context, it) }
                    popup.dismiss()
                }
                popup.show()
            }
        }
    }

    /**
     * One proof shows only the first button, two show both buttons, and three or more also show
     * "more". A null or empty list hides the whole view and leaves curOption unchanged.
     */
    fun setProofs(proofs: MutableList<ProofObj>?) {
        this.proofs = proofs
        if(proofs != null && proofs.isNotEmpty()){
            curOption = proofs[0]
            visibility = View.VISIBLE
            binding.btnPassport.isSelected = true
            binding.btnIdCard.isSelected = false
            bindOptionView(binding.btnPassport, proofs[0])
            updateForOption(proofs[0])
            if (proofs.size >= 2) {
                binding.btnIdCard.visibility = View.VISIBLE
                bindOptionView(binding.btnIdCard, proofs[1])
            } else {
                binding.btnIdCard.visibility = View.GONE
            }
            binding.btnMore.visibility = if (proofs.size > 2) View.VISIBLE else View.GONE
        }else{
            this.visibility = View.GONE
        }

    }

    /**
     * 按 subType 将匹配的证件移到列表首位并设为当前选项，刷新按钮显示。
     */
    fun setSubType(subType: Int?) {
        if (subType == null) return
        proofs?.run {
            // subType is compared as a string, so Int 3 matches subType "3".
            val targetProof = find { it.subType == subType.toString() }
            // Reordering happens only when the list is an ArrayList. Otherwise this call changes
            // nothing. The first tab is then marked as selected.
            if (targetProof != null && this is ArrayList) {
                // Moving the target to the front shifts the others, so [A, B, C] with target C
                // becomes [C, A, B], and the second button then shows A.
                remove(targetProof)
                add(0, targetProof)
                // Unlike the click paths, this neither saves the outgoing option's upload state
                // nor restores the target's. updateForOption just resets both views.
                curOption = targetProof
                binding.btnPassport.isSelected = true
                binding.btnIdCard.isSelected = false
                bindOptionView(binding.btnPassport, targetProof)
                if (binding.btnIdCard.visibility == View.VISIBLE && size > 1) {
                    bindOptionView(binding.btnIdCard, this[1])
                }
                updateForOption(targetProof)
            }
        }
    }

    /** 当前选中证件 type */
    val curOptionType: String
        get() = curOption?.type ?: ""

    /** 当前选中证件 subType */
    val curOptionId: String
        get() = curOption?.subType ?: ""

    /**
     * Lists the proofs shown in the "more" dialog. Positions index directly into list, and
     * getItemId is 0 for every row.
     */
    class ProofOptionAdapter(val list: MutableList<ProofObj>) : BaseAdapter() {
        override fun getCount(): Int { return list.size }
        override fun getItem(position: Int): Any { return list[position] }
        override fun getItemId(position: Int): Long { return 0 }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row is inflated on every call because convertView is ignored. parent is
            // assumed non-null.
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.profile_item_proof_option, parent, false)
            val tv = ViewUtils3.findViewCached(view, R.id.tv) as TextView
            val iv = ViewUtils3.findViewCached(view, R.id.iv) as ImageView
            val item = list[position]
            tv.text = item.name
            // Each row loads its icon through Glide as a bitmap, the same way bindOptionView does
            // for the buttons.
            Glide.with(parent.context)
                .asBitmap()
                .load(item.icon)
                .into(iv)
            return view
        }
    }

}
