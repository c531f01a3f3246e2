/*
 * Builds a vertical list of image or document upload items for proof-of-funds or residence proof,
 * and collects their uploaded URLs back out. addItemView creates each item or takes one from
 * recycledViews, and it applies whatever upload callback and pick observer are stored at that
 * moment. setFundList and setResidenceProof move every current child into the recycle pool and
 * then rebuild the list from server data. The getters walk the children in order to gather URLs.
 * Several setters act only on child 0, so they assume the constructor's initial item is present.
 */
package com.brilaria.xtrendlite.moudle.funds.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.funds.FundsSourceConstants
import app.funds.FundsSourceConstants.FundsSourceDetail
import app.funds.FundsSourceConstants.FundsSourceObj
import app.funds.FundsSourceConstants.PicList
import com.common.lib.pick.ImageOnlyLifeObs
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.StringUtils2

class ProofFundsView : LinearLayout {
    private var firstItemView: ImgUploadFundsView? = null
    private var moreView: View? = null
    /**
     * limitCount is compared only inside addItemView, so lowering it later does not hide moreView
     * until the next item is added. The default means moreView is never hidden.
     */
    private var limitCount: Int = Int.MAX_VALUE
    private var prickRightObs: ImageOnlyLifeObs? = null
    private var uploadCallback: Handler.Callback? = null
    /**
     * Pool of detached items filled by the two reset methods. They are taken from the front and
     * cast to ImgUploadFundsView.
     */
    private val recycledViews = ArrayList<View>()
    private var sampleClickListener: OnClickListener? = null

    constructor(context: Context?) : super(context) {
        addItemView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        addItemView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addItemView()
    }

    fun addItemView(): ImgUploadFundsView {
        // Reused items keep their old content, so callers that rebuild the list call setUrl on
        // each returned item.
        val itemView = if (recycledViews.isNotEmpty()) {
            recycledViews.removeAt(0) as ImgUploadFundsView
        } else {
            ImgUploadFundsView(context)
        }
        itemView.setType(2)
        itemView.setPrickRightCallback(prickRightObs)
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen.margin_10dp)
        addView(itemView, lp)

        // Runs after addView, so with a limit of 3 the third item hides moreView.
        if (childCount >= limitCount) {
            moreView?.visibility = View.GONE
        }
        // The callback stored at this moment is registered. Items added before any callback
        // existed only get it through applyUploadCallback.
        uploadCallback?.also {
            itemView.registerUploadCallback(it)
        }
        return itemView
    }

    fun applyUploadCallback(callback: Handler.Callback) {
        this.uploadCallback = callback
        for (i in 0 until childCount) {
            val itemView = (getChildAt(i) as ImgUploadFundsView?)
            uploadCallback?.also {
                itemView?.registerUploadCallback(it)
            }
        }
    }

    fun bindFirstItem(container: ViewGroup?) {
        // Index 0 exists because every constructor adds an item, and both reset paths add at least
        // one item after clearing. Without this call firstItemView stays null and setType and
        // getFirstImageUrl have nothing to use.
        val firstItemView = getChildAt(0) as ImgUploadFundsView
        this.firstItemView = firstItemView
        firstItemView.bindInfoContainer(container)
    }

    fun getFirstImageUrl(): String {
        // Passes the first item's URL text, or null before bindFirstItem, through
        // StringUtils2.fill.
        val url = StringUtils2.fill(this.firstItemView?.url?.toString())
        return url
    }

    fun getImageListJson(): String? {
        val list = ArrayList<PicList>()
        for (i in 0 until childCount) {
            val itemView = getChildAt(i) as ImgUploadFundsView
            if (!StringUtils2.isEmpty(itemView.url)) {
                // Each number is the 1-based child position, and empty items leave gaps. If only
                // children 0 and 2 have URLs, the entries are 1 and 3.
                list.add(FundsSourceConstants.PicList(i + 1, itemView.url.toString()))
            }
        }
        return Gson().toJson(list)
    }

    fun getImageItems(): MutableList<PicList>? {
        val list = ArrayList<PicList>()
        for (i in 0 until childCount) {
            val itemView = getChildAt(i) as ImgUploadFundsView
            if (!StringUtils2.isEmpty(itemView.url)) {
                // Unlike getImageListJson, each entry is keyed by the item's server imgId instead
                // of its position.
                list.add(FundsSourceConstants.PicList(itemView.imgId, itemView.url.toString()))
            }
        }
        return list
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result goes to every child, and each item decides whether the request code is its
        // own.
        for (i in 0 until childCount) {
            (getChildAt(i) as ImgUploadFundsView).handleActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * 设置资金列表
     */
    fun setFundList(fundsSourceDetail: FundsSourceDetail?) {
        if (fundsSourceDetail == null) {
            return
        }
        // An empty picList returns without touching the current children.
        if (fundsSourceDetail.picList.size > 0) {
            val childCount = getChildCount()
            (0 until childCount).forEach { index ->//复用
                val view = getChildAt(index)
                (view as ImgUploadFundsView?)?.apply {
                    uploadCallback?.also { registerUploadCallback(it) }
                    setPrickRightCallback(prickRightObs)
                    recycledViews.add(this)
                }
            }
            removeAllViews()
            // One item is added per picture, in list order. Reused items come back in the order
            // they were recycled.
            fundsSourceDetail.picList.forEach() {
                val view = addItemView()
                val type =
                    if (it.fundsSourceFile.lowercase().endsWith(".pdf")) 2 else 1
                // Gives the text after the last slash: "a/b/x.pdf" gives "x.pdf", and a path with
                // no slash gives an empty name.
                val fileName = it.fundsSourceFile.substringAfterLast("/", "")
                view.setUrl(
                    type,
                    it.fundsSourceFile, fileName, fundsSourceDetail.status
                )
                view.setFailReason(fundsSourceDetail.remark)
                view.imgId = it.id
                // The upload callback gets one empty Message per restored picture.
                uploadCallback?.handleMessage(Message())

                // When status is 3, the server image is cleared after it has been set.
                if (3 == fundsSourceDetail.status) {
                    view.clearImage()
                }
            }

        }
    }

    fun setLimitCount(count: Int) {
        this.limitCount = count
    }

    fun setPhotoClickHook(hook: Handler.Callback) {
        (getChildAt(0) as ImgUploadFundsView).setPhotoClickHook(hook)
    }

    fun setPrickRightCallback(f: ImageOnlyLifeObs?) {
        // Unlike setMImgOnlyLifeObs, this also pushes the observer to every current child.
        prickRightObs = f
        (0 until childCount).forEach { (getChildAt(it) as ImgUploadFundsView).setPrickRightCallback(f) }
    }

    /**
     * 设置住址
     */
    fun setResidenceProof(
        url1: String?,
        url2: String?,
        divide: Int?,
        key1: String?,
        key2: String?,
        status: Int,
        expireStatus: Int,
        failReason: String
    ) {
        // An empty first URL returns before any child is removed.
        if (StringUtils2.isEmpty(url1)) return
        (0 until childCount).forEach {
            recycledViews.add(getChildAt(it))
        }
        removeAllViews()
        var itemView = addItemView()
        itemView?.setUrl(divide, url1!!, key1, status)
        itemView.setExpireStatus(expireStatus)
        itemView.setFailReason(failReason)
        // The second item shares divide, status and expire status with the first, but it is given
        // no fail reason.
        if (StringUtils2.isEmpty(url2)) return
        itemView = addItemView()
        itemView?.setUrl(divide, url2!!, key2, status)
        itemView.setExpireStatus(expireStatus)
    }

    fun setSampleClickListener(listener: OnClickListener) {
        this.sampleClickListener = listener
        (getChildAt(0) as ImgUploadFundsView).setSampleClickListener(listener)
    }

    fun setLimitCount(count: Int, SouceTypeValue: String) {
        this.limitCount = count
    }

    fun setLimitCount(count: Int, detail: FundsSourceObj?) {
        this.limitCount = count
    }

    fun setMoreView(view: View) {
        this.moreView = view
    }

    fun getMImgOnlyLifeObs(): ImageOnlyLifeObs? = prickRightObs

    fun getUploadSucCallback(): Handler.Callback? = uploadCallback

    fun setMImgOnlyLifeObs(f: ImageOnlyLifeObs?) {
        this.prickRightObs = f
    }

    fun setType(type: Int) {
        // This has no effect until bindFirstItem has set firstItemView.
        this.firstItemView?.setType(type)
    }

    fun setUploadSucCallback(g: Handler.Callback?) {
        // This only stores the callback for items added later. applyUploadCallback also registers
        // it on existing children.
        this.uploadCallback = g
    }
}
