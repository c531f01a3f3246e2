/*
 * Manages a LinearLayout holding a changing list of credit-card rows, each with a front and a back
 * ImgUploadView. obtainCardView either inflates a row or takes one from the recycledViews pool,
 * and the row's delete button returns it to that pool. picsMap links rows loaded by setCreditCards
 * to their backend ids. Deleting such a row appends its id to removePics, and buildCardsJson reads
 * the same map. Callbacks kept in fields are applied to each row obtainCardView returns, and the
 * setters also push them to rows already shown, so they may be set before or after rows are added.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.model.CardPic
import com.common.lib.pick.ImageOnlyLifeObs
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils3
import res.R as AppResources
import org.json.JSONArray
import org.json.JSONObject

/**
 * 信用卡的控件
 */
class CreditCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Compared against cardStyle, which is read from styleable attribute index 1 and defaults to
     * MODE_HORIZONTAL.
     */
    companion object {
        const val MODE_HORIZONTAL = 0
        const val MODE_VERTICAL = 1
    }

    //回收的视图
    private val recycledViews = ArrayList<View>()

    /**
     * Decides which row layout obtainCardView inflates and whether the row gets delete handling.
     */
    private var cardStyle = 0// 横向或垂直的样式

    private var styleFlag = false

    /**
     * Attached to both sides of every row obtainCardView returns; applyUploadCallback also
     * attaches it to the rows already shown.
     */
    var uploadSucCallback: Handler.Callback? = null// 上传成功

    var mImgOnlyLifeObs: ImageOnlyLifeObs? = null// 传给图片上传控件的回调

    //保存视图和后台图片ID
    var picsMap = HashMap<View, String>()

    //删除的图片
    var removePics = ""


    /**
     * Reads the attributes first so that the single empty row created at construction already uses
     * the right layout.
     */
    init {
        // Attributes are read by raw index (0 for styleFlag, 1 for cardStyle), so these indices
        // must match the declaration order in the CreditCardsView styleable.
        context.theme.obtainStyledAttributes(
            attrs, AppResources.styleable.CreditCardsView,// 属性组
            defStyleAttr, 0// 风格属性
        ).apply {
            cardStyle = getInt(1, MODE_HORIZONTAL)

            styleFlag = getBoolean(0, false)

            recycle()
        }

        // Both callback fields are still null here, so this first row gets its callbacks later
        // from the setters, which loop over the current children.
        obtainCardView(false)
    }

    /**
     * 得到一个信用卡视图
     */
    fun obtainCardView(newName: Boolean = false): View {
        lateinit var view: View

        // A pooled row is taken first-in first-out and reset on both sides so its old images do
        // not show. It keeps the delete listener set when it was inflated, and in vertical mode
        // the newName argument has no effect on it.
        if (recycledViews.size > 0) {
            view = recycledViews.removeAt(0)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front).reset()
            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back).reset()

            addView(view)
        } else {
           // 横向的
            if (cardStyle == MODE_HORIZONTAL) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.profile_item_credit_card, this, false)

                val llTips = ViewUtils3.findViewCached<ViewGroup>(view, R.id.ll_tip)

                val frontDelete = ViewUtils3.findViewCached<ImageView>(view, R.id.iv_front_del)
                val backDelete = ViewUtils3.findViewCached<ImageView>(view, R.id.iv_back_del)

                // The tip layout is disabled and then handed to the front side, which uses it to
                // show a failure reason.
                llTips.isEnabled = false

                ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
                    .setFailReasonLayout(llTips)

                // Shared by both delete icons. Only rows listed in picsMap add to removePics; for
                // example, deleting rows with ids "12" and then "15" gives "12,15,". A row added
                // locally just returns to the pool.
                val listener = View.OnClickListener {
                    picsMap.apply {
                        if (containsKey(view)) {
                            removePics += "${get(view)},"

                            remove(view)
                        }
                    }

                    recycledViews.add(view)

                    // 从视图中移除
                    removeView(view)
                }

                frontDelete.setOnClickListener(listener)
                backDelete.setOnClickListener(listener)

            } else if (cardStyle == MODE_VERTICAL) {
                // 垂直的
                view = LayoutInflater.from(context)
                    .inflate(R.layout.profile_item_credit_card_vertical, this, false)


                // In vertical mode a delete button is only shown and wired when newName is true;
                // the default call, init and setCreditCards create rows that cannot be deleted.
                if (newName) {
                    val frontDelete = ViewUtils3.findViewCached<ImageView>(view, R.id.iv_front_del)

                    frontDelete.visibility = View.VISIBLE

                    frontDelete.setOnClickListener {
                        picsMap.apply {
                            if (containsKey(view)) {
                                removePics += "${get(view)},"

                                remove(view)
                            }
                        }

                        recycledViews.add(view)

                        // 删除视图
                        removeView(view)
                    }
                }
            }

            // 添加视图
            addView(view)
        }

        // Runs on both the reuse and inflate paths, so every returned row gets the current
        // callbacks and type 3.
        uploadSucCallback?.apply {
            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front).setUploadCallback(this)
            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back).setUploadCallback(this)
        }

        mImgOnlyLifeObs?.apply {
            ViewUtils3.findViewCached<ImgUploadView?>(view, R.id.card_front)
                ?.setPrickRightCallback(this)

            ViewUtils3.findViewCached<ImgUploadView?>(view, R.id.card_back)
                ?.setPrickRightCallback(this)
        }

        ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front).setType(3)
        ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back).setType(3)

        return view
    }

    /**
     * Only current children are updated here; pooled rows get the stored value when obtainCardView
     * reuses them.
     */
    fun setPrickRightCallback(lis: ImageOnlyLifeObs?) {
        mImgOnlyLifeObs = lis
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
                .setPrickRightCallback(lis)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back)
                .setPrickRightCallback(lis)
        }
    }

    /**
     * 应用上传成功的回调
     */
    fun applyUploadCallback(callback: Handler.Callback) {
        // Stores the callback for future rows and applies it to both sides of each row now shown.
        this.uploadSucCallback = callback
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            val front = ViewUtils3.findViewCached<ImgUploadView?>(view, R.id.card_front)
            val back = ViewUtils3.findViewCached<ImgUploadView?>(view, R.id.card_back)

            front?.setUploadCallback(callback)
            back?.setUploadCallback(callback)
        }
    }

    /**
     * 检查每张卡的正反面是否都已上传
     */
    fun validateBothSides(): Boolean {
        // Stops at the first row with exactly one side uploaded, disables the missing side and
        // returns false. For example, a row with a front url and an empty back url calls
        // back.disable(). Rows with both sides or neither side pass, and an empty container
        // returns true.
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            val front = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
            val back = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back)

            val frontUrl = front.url
            val backUrl = back.url

            when {
                StringUtils2.isEmpty(frontUrl) && !StringUtils2.isEmpty(backUrl) -> {
                    front.disable()
                    return false
                }
                !StringUtils2.isEmpty(frontUrl) && StringUtils2.isEmpty(backUrl) -> {
                    back.disable()
                    return false
                }
                else -> {
                }
            }
        }

        return true
    }


    /**
     * 派发结果
     */
    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
                .onActivityResult(requestCode, resultCode, data)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back)
                .onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 生成正反面都已上传的信用卡JSON
     */
    fun buildCardsJson(): String {
        // Rows missing either side are skipped, and pid is added only for rows in picsMap. A
        // loaded row with both sides gives {"pid":…,"creditCardFront":…,"creditCardBack":…}, while
        // a new row has only the two url keys.
        val array = JSONArray()

        // 查看childView的图片的状态
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            val frontUrl = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front).url
            val backUrl = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back).url

            if (StringUtils2.isEmpty(frontUrl) || StringUtils2.isEmpty(backUrl)) {
                continue
            } else {
                val jsonObject = JSONObject()

                picsMap.apply {
                    if (containsKey(view)) {
                        jsonObject.put("pid", get(view))
                    }
                }

                jsonObject.put("creditCardFront", frontUrl)
                jsonObject.put("creditCardBack", backUrl)


                array.put(jsonObject)
            }
        }

        return array.toString()
    }

    /**
     * 设置信用卡
     */
    fun setCreditCards(
        creditCardCardPics: List<CardPic>?,
        callback: ImageOnlyLifeObs? = null
    ) {
        // The callback is stored before the null and empty checks, so it is replaced even when the
        // list is null or empty. In that case the existing rows stay as they are.
        this.mImgOnlyLifeObs = callback

        if( creditCardCardPics == null ) return

        if (creditCardCardPics.isEmpty()) {
            return
        }

        // Current rows go back to the pool and their ids are dropped without being added to
        // removePics, so replacing the list is not recorded as a deletion.
        for (index in 0 until childCount) {
            recycledViews.add(getChildAt(index))
            picsMap.remove(getChildAt(index))
        }

        // 清空视图
        removeAllViews()

        // obtainCardView takes pooled rows back in the same order they were added, so the old rows
        // are reused before any new one is inflated.
        for (model in creditCardCardPics) {
            val view = obtainCardView()

            val front = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
            val back = ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back)

            front.setPrickRightCallback(mImgOnlyLifeObs)
            back.setPrickRightCallback(mImgOnlyLifeObs)

            front.setUrl(model.creditCardFrontType, model.creditCardFront,model.creditCardFrontName,model.creditCardStatus)

            front.setExpireStatus(model.creditCardExire)

            front.setFailReason(model.creditCardFailReason)

            front.setEvents("upload_front_page_credit_card")
            front.setType(3)

            back.setUrl(model.creditCardBackType, model.creditCardBack,model.creditCardBackName,model.creditCardStatus)

            back.setExpireStatus(model.creditCardExire)

            back.setFailReason(model.creditCardFailReason)
            back.setEvents("upload_back_page_credit_card")
            back.setType(3)

            // Records the backend id so that a later delete adds it to removePics and
            // buildCardsJson writes it as pid.
            picsMap[view] = model.pid

        }
    }

    /**
     * 设置删除点击的侦听器
     */
    fun setDeleteClickListener(onDeleteClickListener: () -> Unit) {
        // Only rows present now get this listener; rows added later by obtainCardView do not.
        for (index in 0 until childCount) {
            val view = getChildAt(index)

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_front)
                .setDeleteClickListener { onDeleteClickListener.invoke() }

            ViewUtils3.findViewCached<ImgUploadView>(view, R.id.card_back)
                .setDeleteClickListener { onDeleteClickListener.invoke() }
        }

    }

    /**
     * 样品的点击事件
     */
    fun setSampleClickListener(listener: OnClickListener) {
        // Only the front side of the first row gets the sample listener.
        ViewUtils3
            .findViewCached<ImgUploadView>(getChildAt(0), R.id.card_front)
            .setSampleClickListener(listener)
    }

}
