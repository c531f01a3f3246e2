/*
 * A tab header that lets the user pick one proof type from a radio dialog and switches two image
 * upload views to match it. setProofs stores the list and selects its first entry, and setSubType
 * can move a matching entry to the front and select it. The upload views come from setUploadViews,
 * and the selection methods leave them untouched while they are null. On each pick, the current
 * uploads are cached under the old option's "type-subType" key, the views are reset for the new
 * option, and any state cached for the new option is put back, so switching back shows earlier
 * uploads again.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ProfileAccountTabBinding
import app.model.ProofObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.dialog.SelectRadioDialog

class ProfileTabLayoutV2 @JvmOverloads constructor(
	context: Context?,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
	/**
	 * Backs the dialog entries; a picked entry's index is read as a position in this list.
	 */
	private var proofs: MutableList<ProofObj>? = null
	var curOption: ProofObj? = null
	private var frontUpload: ImgUploadV3View? = null
	private var backUpload: ImgUploadV3View? = null
	private var optionEvent: String? = null
	private var eventLabel: String? = null
	private var eventValue: String? = null
	private var eventExtra: String? = null
	
	lateinit var binding: ProfileAccountTabBinding
	private var selectedEntity: SelectRadioDialog.SelectRadioButtonEntity? = null
	/**
	 * Keyed by "type-subType" of an option, so options sharing both values share one cached state.
	 */
	private val frontCache = HashMap<String, ImgUploadV3View.State>()
	private val backCache = HashMap<String, ImgUploadV3View.State>()
	var dialogTitleText: String? = ""
	
	init {
		orientation = VERTICAL
		binding = ProfileAccountTabBinding.inflate(LayoutInflater.from(context), this)
		binding.rltVerInfo.setOnClickListener(this)
	}
	
	/**
	 * Runs after updateUploadViews has reset the views; with no cache entry for the option, the
	 * views stay empty.
	 */
	private fun restoreUploads() {
		curOption?.let { opt ->
			// 1. 恢复 正面/正反（控件1） 的状态
			frontCache["${opt.type}-${opt.subType}"]?.let { s ->
				frontUpload?.setUrl(s.picType, s.url, s.name, s.status, s.reConfirm)
				frontUpload?.setExpireStatus(s.expireStatus)
				// 设置 失败原因 (如果 Cache 中有保存的话)
				s.failReason?.let { reason ->
					frontUpload?.setFailReason(reason)
				}
			}
			
			// 2. 恢复 反面（控件2） 的状态
			backCache["${opt.type}-${opt.subType}"]?.let { s ->
				backUpload?.setUrl(s.picType, s.url, s.name, s.status, s.reConfirm)
				backUpload?.setExpireStatus(s.expireStatus)
				s.failReason?.let { reason ->
					backUpload?.setFailReason(reason)
				}
			}
		}
	}
	
	// 保存当前两个控件的状态
	private fun cacheUploads() {
		curOption?.let { opt ->
			// 调用控件的 buildState() 方法获取当前数据并缓存
			frontUpload?.buildState()?.let { frontCache["${opt.type}-${opt.subType}"] = it }
			backUpload?.buildState()?.let { backCache["${opt.type}-${opt.subType}"] = it }
		}
	}
	
	fun setUploadViews(front: ImgUploadV3View?, back: ImgUploadV3View?) {
		frontUpload = front
		backUpload = back
	}
	
	fun setOptionEvent(optionEvent: String, eventLabel: String? = null, eventValue: String? = null, eventExtra: String? = null) {
		this.optionEvent = optionEvent
		this.eventLabel = eventLabel
		this.eventValue = eventValue
		this.eventExtra = eventExtra
	}
	
	override fun onClick(v: View?) {
		ClickTracker.trackClick(v)
		when (v?.id) {
			R.id.rlt_ver_info -> {
				val proofs = this.proofs
				val list = ArrayList<SelectRadioDialog.SelectRadioButtonEntity>()
				proofs?.let {
					for (proof in it) {
						val entity = SelectRadioDialog.SelectRadioButtonEntity()
						entity.text = proof.name
						entity.icon = proof.icon
						entity.isChecked = false
						// An entry is checked only when both its text and icon equal the previous
						// pick's, with the previous pick's nulls read as empty.
						selectedEntity?.let {
							var flag = StringUtils2.nullToEmpty(it.text) == entity.text
							flag = flag and (StringUtils2.nullToEmpty(selectedEntity!!.icon) == entity.icon)
							if (flag) entity.isChecked = true
						}
						list.add(entity)
					}
					// Before any pick, the first entry is checked, which matches the option
					// setProofs selected.
					if (selectedEntity == null && ListUtils.isNotEmpty(list)) {
						list[0].isChecked = true
					}
				}
				val dialog = SelectRadioDialog(BaseActivity.getTopActivity(), list, StringUtils2.nullToEmpty(dialogTitleText))
				dialog.callback = Handler.Callback { msg ->
					val obj = msg.obj
					if (obj is SelectRadioDialog.SelectRadioButtonEntity) {
						this@ProfileTabLayoutV2.selectedEntity = obj
						// The order matters: cacheUploads keys by curOption, so it must run before
						// curOption changes, and restoreUploads must follow updateUploadViews,
						// which clears the views.
						if (selectedEntity != null) {
							// 切换前缓存当前选项的上传状态，切换后恢复新选项已缓存的状态
							cacheUploads()
							// The index refers to the entry's position in the dialog list, which
							// was built in the same order as proofs.
							curOption = this@ProfileTabLayoutV2.proofs?.get(selectedEntity!!.index)
							updateTitle(curOption!!)
							updateUploadViews(curOption!!)
							restoreUploads()
						}
					}
					false
				}
				dialog.reshow()
			}
		}
	}
	
	fun updateTitle(obj: ProofObj) {
		binding.tvVerName.text = StringUtils2.nullToEmpty(obj.name)
		binding.ivVerIcon.visibility = GONE
	}
	
	fun updateUploadViews(obj: ProofObj) {
		// back == 1 marks a two-sided proof: the back view is shown and the front view gets the
		// two-sided label.
		backUpload?.visibility = if (obj.back == 1) VISIBLE else GONE
		frontUpload?.setText(if (obj.back == 1) R.string.s32_78 else R.string.s32_183)
		
		// 重置控件内部维护的上传状态
		frontUpload?.resetToEmpty()
		backUpload?.resetToEmpty()
	}
	
	fun setProofs(proofs: MutableList<ProofObj>?) {
		this.proofs = proofs
		if (!proofs.isNullOrEmpty()) {
			curOption = proofs[0]
			updateTitle(proofs[0])
			updateUploadViews(proofs[0])
		}
	}
	
	fun setSubType(subType: Int?) {
		if (subType == null) return
		proofs?.let { p ->
			var targetItem: ProofObj? = null
			// subType is matched by its decimal string, e.g. 3 matches "3".
			for (proof in p) if (proof.subType == subType.toString()) {
				targetItem = proof
				break
			}
			// Only an ArrayList is reordered; for any other list type the selection stays as it
			// was.
			if (targetItem != null && p is ArrayList<ProofObj>) {
				p.remove(targetItem)
				p.add(0, targetItem)
				curOption = targetItem
				updateTitle(targetItem)
				updateUploadViews(targetItem)
			}
		}
	}
	
	/**
	 * Returns the current option's type, or "" when nothing is selected.
	 */
	fun getCurOptionKey(): String = curOption?.type ?: ""
	/**
	 * Returns the current option's subType, or "" when nothing is selected.
	 */
	fun getCurOptionType(): String = curOption?.subType ?: ""
}
