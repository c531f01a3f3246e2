package com.brilaria.xtrendlite.moudle.profile.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.common.lib.pick.ImageOnlyLifeObs
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * @Description: 居住证明
 * @Package com.brilaria.xtrendlite.moudle.profile.view
 */
class ProofResidenceViewV2 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
	private val childPool = ArrayList<View>()
	
	// region 创建View的方法，负责向父容器添加视图
	fun createItemView(isEdit: Boolean = false): ImgUploadV4View {
		// The pool only ever holds former children created here, so the cast holds. Pooled views
		// are taken oldest first.
		val imgV4View = if (childPool.isNotEmpty()) childPool.removeAt(0) as ImgUploadV4View else ImgUploadV4View(context)
		imgV4View.setUploadEvents("upload_proof_of_residence_account_verification", "view_proof_of_residence", "delete_proof_of_residence")
		imgV4View.setType(2)
		imgV4View.setPrickRightCallback(mImgOnlyLifeObs)
		if (isEdit) imgV4View.setGalleryOnlyStyle()
		
		// 设置View的LayoutParams
		val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		lp.topMargin = resources.getDimensionPixelOffset(R.dimen.margin_10dp)
		this.addView(imgV4View, lp)
		
		// 检查当前子视图数量，如果达到限制，则隐藏 placeholderView
		if (this.childCount >= limitCount) placeholderView?.visibility = GONE
		
		return imgV4View // 返回创建好的View
	}
	// endregion
	
	// region 将 callback 与所有子 View 绑定的方法
	fun bindUploadCallback(callback: Handler.Callback) {
		this.uploadSucCallback = callback // 保存 Callback 引用
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			(child as ImgUploadV4View).setSuccessHook(callback)
		}
	}
	// endregion
	
	fun getUrlsJoined(): String? {
		var urls: String? = null
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			val view = child as ImgUploadV4View
			if (!StringUtils2.isNullOrEmpty(view.url)) {
				// Joins non-empty URLs with commas, e.g. "a", "", "b" gives "a,b". Returns null
				// when none are set.
				urls = urls?.let { "$it,${view.url}" } ?: view.url
			}
		}
		return urls
	}
	
	// 转发 onActivityResult 到每个 ImgUploadV4View 子视图
	fun onItemActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			(child as ImgUploadV4View).onActivityResult(requestCode, resultCode, data)
		}
	}
	
	fun bindDeleteListeners() { // 将 listener 定义为一个可复用的实例
		val deleteListener = View.OnClickListener { view -> onDeleteChild(view) }
		// Starts at 1, so the first item never gets a delete action. Each item's index is fixed
		// when this runs.
		for (i in 1 until this.childCount) { // 第一个不删除
			(this.getChildAt(i) as ImgUploadV4View).setDeleteAction(i, deleteListener)
		}
	}
	
	// region onDeleteChild 方法
	private fun onDeleteChild(view: View) {
		val deleteIdx = view.tag
		// Matches on the stored delete index rather than current position. Only the first match is
		// removed, and child 0 is never checked.
		for (i in 1 until this.childCount) {
			val child = this.getChildAt(i)
			if (deleteIdx == (child as ImgUploadV4View).deleteIndex) {
				this.removeViewAt(i)
				
				// Removing an item below the limit shows the placeholder again.
				if (this.childCount >= limitCount) placeholderView?.visibility = GONE
				else placeholderView?.visibility = VISIBLE
				break // 找到即停止
			}
		}
	}
	// endregion
	
	fun resetItemStates() {
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			(child as ImgUploadV4View).setGalleryOnlyStyle()
		}
	}
	
	/**
	 * 重置非成功数据的子项状态
	 */
	fun resetLoadedItems() {
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			val view = child as ImgUploadV4View
			if (StringUtils2.isNullOrEmpty(view.url)) { // 如果URL为空（即未成功加载）
				view.disableView() // 重置状态
			}
		}
	}
	
	// 设置删除按钮点击事件，绑定到所有子 item 上
	fun setDeleteClickListener(onDeleteClickListener: () -> Unit) {
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			(child as ImgUploadV4View).setDeleteClickListener { onDeleteClickListener() }
		}
	}
	
	// 照片点击样本图的钩子
	fun setPhotoClickHook(hook: Handler.Callback) {
		// 由于样本图是第一个子项，我们需要单独设置
		val firstChild = this.getChildAt(0)
		(firstChild as ImgUploadV4View).setPhotoClickHook(hook)
	}
	
	// 设置 prickRightCallback
	var mImgOnlyLifeObs: ImageOnlyLifeObs? = null // 用于保存传入的 observer 引用
	fun setPrickRightCallback(observer: com.common.lib.pick.ImageOnlyLifeObs?) {
		this.mImgOnlyLifeObs = observer // 保存引用
		// 将 observer 传递给所有现有的子 ImgUploadV4View
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			if (child is ImgUploadV4View) {
				child.setPrickRightCallback(observer)
			}
		}
		// 注意：后续通过 createItemView 创建的新子项，也需要在创建时设置这个 observer
	}
	
	fun setSampleClickListener(listener: View.OnClickListener) {
		this.sampleClickListener = listener
		// Child 0 always exists, because init creates one and deletion never removes index 0.
		val child = this.getChildAt(0) // 第一个是样本图
		(child as ImgUploadV4View).setSampleClickListener(listener)
	}
	
	fun setType(type: Int) {
		for (i in 0 until this.childCount) {
			val child = this.getChildAt(i)
			(child as ImgUploadV4View).setType(type)
		}
	}
	
	fun setResidenceProof(reConfirm: Boolean, front: String?, back: String?, picTypeValue: Int?, frontName: String?, backName: String?, statusCode: Int, expireCode: Int, failReason: String, mode: Int) {
		// special defaults to 0, so both images are required for a second view.
		setResidenceProof(reConfirm, front, back, picTypeValue, frontName, backName, statusCode, expireCode, failReason, 0, mode)
	}
	
	private var placeholderView: View? = null   // 用于控制占位View的显隐
	var uploadSucCallback: Handler.Callback? = null // 保存上传成功回调
	var limitCount: Int = Int.MAX_VALUE // 默认最大值，不限制
	private var sampleClickListener: View.OnClickListener? = null // 样本图的点击监听器
	
	/**
	 * Must stay below the property initializers. createItemView reads childPool and limitCount,
	 * and limitCount is still 0 before its initializer runs.
	 */
	init {
		createItemView() // 初始化时至少创建一个
	}
	
	fun bindPlaceholderView(view: View) {
		placeholderView = view
	}
	
	fun setResidenceProof(reConfirm: Boolean, front: String?, back: String?, picTypeValue: Int?, frontName: String?, backName: String?, statusCode: Int, expireCode: Int, failReason: String, special: Int, mode: Int) {
		// 如果没有图片，直接返回
		if (StringUtils2.isNullOrEmpty(front) && special == 0) return
		// Current children go into the pool before removal, so createItemView reuses them. A
		// reused view keeps any state the calls below do not overwrite.
		for (i in 0 until this.childCount) childPool.add(this.getChildAt(i))
		this.removeAllViews()
		val view1 = createItemView()
		// 设置第一张图
		if (mode == 0 || mode == 1 || mode == 2) view1.setUrl(picTypeValue, front.orEmpty(), frontName, statusCode, reConfirm)
		view1.setExpireStatus(expireCode)
		view1.setFailReason(failReason) // 设置失败原因
		
		// 有第二张图或 special 不为 0 时，显示第二个View
		if (StringUtils2.isNullOrEmpty(back) && special == 0) return
		val view2 = createItemView()
		if (mode == 0 || mode == 1 || mode == 2) view2.setUrl(picTypeValue, back.orEmpty(), backName, statusCode, reConfirm)
		view2.setExpireStatus(expireCode)
		if (special == 1) {
			view1.setText(R.string.s32_78)
			view2.setText(R.string.s32_79)
		}
	}
	
	/**
	 * Shows the proof-of-residence record: one page per picture of the comma-separated list. A
	 * record that was submitted (status 2) and rejected (audit state 2) shows its pages as failed,
	 * with the rejection title, reason and tip. With proofType 1 two pages are needed, so an empty second page is
	 * added when only one picture exists. Without pictures the pages stay as they are.
	 */
	fun setResidenceProof(reConfirm: Boolean, pics: String?, picRemark: String?, rejectReason: String?, rejectTitle: String?, rejectTip: String?, status: Int, auditState: Int, auditTime: String?, proofType: Int, exampleUrl: String?) {
		val urls = pics?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
		if (urls.isEmpty()) return
		for (i in 0 until this.childCount) childPool.add(this.getChildAt(i))
		this.removeAllViews()
		val rejected = status == 2 && auditState == 2
		val itemStatus = if (rejected) ImgUploadV4View.STATUS_FAILED else 0
		for (url in urls) {
			val view = createItemView()
			// A .pdf address is shown as a PDF row named after its last path segment.
			val isPdf = url.lowercase().endsWith(".pdf")
			view.setUrl(if (isPdf) 2 else 1, url, if (isPdf) url.substringAfterLast("/") else null, itemStatus, reConfirm)
			if (rejected) view.setFailReason(listOf(rejectTitle, rejectReason, rejectTip).filter { !it.isNullOrEmpty() }.joinToString("\n"))
		}
		if (proofType == 1 && this.childCount < 2) createItemView()
	}
	
	fun setResidenceProof(reConfirm: Boolean, pics: String?, picRemark: String?, rejectReason: String?, rejectTitle: String?, rejectTip: String?, status: Int, auditState: Int, auditTime: String?, exampleUrl: String?) {
		setResidenceProof(reConfirm, pics, picRemark, rejectReason, rejectTitle, rejectTip, status, auditState, auditTime, 0, exampleUrl)
	}
	
	/**
	 * Brings the pages in line after pages were added or set: the sample click on the first page,
	 * the upload hook and the delete actions on every page, and the "more" view shown only while
	 * the page count is below limitCount.
	 */
	fun refreshViews() {
		sampleClickListener?.let { (this.getChildAt(0) as? ImgUploadV4View)?.setSampleClickListener(it) }
		uploadSucCallback?.let { bindUploadCallback(it) }
		bindDeleteListeners()
		placeholderView?.visibility = if (this.childCount >= limitCount) GONE else VISIBLE
	}
	
	/**
	 * Marks every page still without a picture as activated, the state its background draws as
	 * an error.
	 */
	fun showUploadError() {
		for (i in 0 until this.childCount) {
			val view = this.getChildAt(i) as ImgUploadV4View
			view.isActivated = StringUtils2.isNullOrEmpty(view.url)
		}
	}
	
	fun setItemParent(parent: ViewGroup?) {
		val child = this.getChildAt(0) // 获取第一个子项
		(child as ImgUploadV4View).bindFailReasonView(parent)
	}
	
	companion object {
		const val MODE_DEFAULT = 0
		const val MODE_CUSTOM  = 1
	}
}
