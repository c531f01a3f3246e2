/*
 * Fetches a startup frame from the server and turns it into at most one startup popup. It picks
 * one of several dedicated dialogs by the frame's type, or falls back to a generic scrolling list
 * dialog. The flow is requestStartupFrame, then showStartupDialog on the launch activity's UI
 * thread, then, for the fallback types, toDialogData and convertItems feed showOperateDialog,
 * which builds a CommonListDialog with a header, rows and click routing. One shared instance holds
 * the state: context serves analytics, resources and routing in every listener; dialog keeps the
 * last list dialog so a new one is refused while it shows; responseSuccess is what the caller's
 * ResultCallback receives. The item builders map server rows or local amounts to typed
 * OperateTypeDataList rows, and the row type decides what a click does.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashout.util.CashinDialog
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.dialog.module.business.BusinessDialog
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.suggest.SuggestUtil
import com.brilaria.xtrendlite.moudle.suggest.activity.SuggestAct
import com.brilaria.xtrendlite.moudle.trade.utils.LossMakeupDialog
import com.brilaria.xtrendlite.moudle.trade.utils.MakeupDialog
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.CommonListDialog
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextViewUtils
import app.prefs.LogUtil2
import java.util.ArrayList

/**
 * The constructor is private, so the companion's instance is the only way to get an object, and
 * all callers share the fields below.
 */
class OperateDialogUtil private constructor() {
    /**
     * Set to true as soon as any frame response arrives, and back to false once showStartupDialog
     * accepts non-null data; its value at that moment is passed to the ResultCallback.
     */
    var responseSuccess: Boolean? = null
    /**
     * Shared by every listener and builder in this class for analytics, resources and routing.
     * showOperateDialog fills it only while it is still null, while attachActivity and
     * requestStartupFrame overwrite it.
     */
    var context: Context? = null
    var state = 0
    /**
     * The last list dialog created by showOperateDialog. It is checked to refuse overlapping list
     * dialogs and is what dismissDialog closes; the other dialog kinds shown by showStartupDialog
     * are not stored here.
     */
    var dialog: CommonListDialog? = null

    @SuppressLint("WrongConstant")
    fun showOperateDialog(
        activity: BaseActivity?,
        typeData: OperateTypeDialogData,
        entranceType: Int,
        labelData: String?
    ) {
        // Because && binds tighter than ||, this returns when there is no activity or when the
        // previous list dialog is still showing; an earlier dialog that was already dismissed does
        // not block a new one.
        if (activity == null || dialog != null && dialog!!.isShowing) {
            return
        }
        if (context == null) {
            context = activity
        }
        // An empty or null row list returns before any dialog is created, so the dialog field
        // still points to the previous dialog.
        if (typeData.dataList == null || typeData.dataList!!.size == 0) {
            return
        }
        // Every accepted call builds a new dialog and replaces the field.
        dialog = CommonListDialog.Builder(
            activity,
            com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle
        ).create()
        // The listeners below capture this local reference, so they keep dismissing their own
        // dialog even after a later call replaces the dialog field.
        val commonListDialog: CommonListDialog? = this.dialog

        if (commonListDialog != null) {
            val recyclerView = commonListDialog.recyclerView
            val adapter = OperateDialogAdapter()
            recyclerView?.layoutManager = LinearLayoutManager(activity)
            if (HomeStartObj.OPERATE_TYPE_I == entranceType) {
                commonListDialog.setHeadTopImage(
                    activity.resources.getDrawable(R.drawable.dialog_ic_vip_big)
                )
                commonListDialog.setSubTitle(
                    activity.resources.getString(R.string.s39_94),
                    ContextCompat.getColor(activity, R.color.color_666666)
                )
                commonListDialog.setHeadSpaceHeight(32)
                commonListDialog.addTopView(
                    createVipHeader(
                        commonListDialog,
                        recyclerView!!,
                        activity,
                        typeData
                    )
                )
                commonListDialog.setBottomSpaceHeight(4)
            } else {
                commonListDialog.setHeadTopImage(
                    activity.resources.getDrawable(R.drawable.dialog_operate_head_gift)
                )
                commonListDialog.setBackgroundRes(R.drawable.dialog_operate_ic_bg)
                // A non-empty labelData replaces the default subtitle text; the startup path fills
                // labelData from bottomContent.
                if (!TextUtils.isEmpty(labelData)) {
                    commonListDialog.setSubTitle(
                        labelData, ContextCompat.getColor(activity, R.color.white_no_theme)
                    )
                } else {
                    commonListDialog.setSubTitle(
                        activity.resources.getString(R.string.s39_98), ContextCompat.getColor(
                            activity, R.color.white_no_theme
                        )
                    )
                }
                commonListDialog.setHeadSpaceHeight(50)
                commonListDialog.addTopView(
                    createCommonHeader(
                        commonListDialog, recyclerView!!, activity, typeData, entranceType
                    )
                )
                commonListDialog.setBottomSpaceHeight(4)
            }
            // A list holding exactly one row of type G clears the subtitle chosen above by setting
            // it to null; two rows, or one row of another type, keep the subtitle.
            if (!ListUtils.isEmpty(typeData.dataList)) {
                if (typeData.dataList!!.size == 1) {
                    val `object` = typeData.dataList!!.get(0)
                    if (`object`.itemType == OperateTypeDataList.OPERATE_TYPE_G) {
                        commonListDialog.setSubTitle(
                            null,
                            ContextCompat.getColor(activity, R.color.color_666666)
                        )
                    }
                }
            }
            // entranceType is passed along with the rows so the adapter receives the entrance as
            // well as the data.
            adapter.updateData(typeData.dataList, entranceType)
            adapter.clickListener =
                object : OperateDialogAdapter.OperateItemClickListener {
                    // The key event is logged before routing, for any row that has a key.
                    override fun onItemClick(content: OperateTypeDataList?, position: Int) {
                        if (content != null && content.key != null) {
                            AnalyticsUtils.onEvent(context, content.key)
                        }
                        LogUtil2.info(
                            tag,
                            "点击事件的数据：" + content + " , " + "跳转地址 " + content?.buttonUrl
                        )
                        if (content != null && content.itemType == OperateTypeDataList.OPERATE_TYPE_F) {
                            SchemeRouter.openScheme(
                                context,
                                content.depositPackageUrl,
                                null,
                                commonListDialog
                            )
                        } else if (content != null && content.itemType == OperateTypeDataList.OPERATE_TYPE_I) {
                            SchemeRouter.handleScheme(context, content.buttonUrl, "")
                            commonListDialog.dismiss()
                        } else {
                            if (content != null && content.buttonUrl != null) {
                                SchemeRouter.openScheme(context, content.buttonUrl)
                            }
                            commonListDialog.dismiss()
                        }
                    }
                }
            recyclerView?.adapter = adapter
            val params = commonListDialog.window?.attributes
            // The width is 90 percent of the screen width measured through the context field,
            // truncated to an Int; for example, 1080 pixels gives 972. The height follows the
            // content.
            params?.width =
                (ListUtils.getScreenWidth(context as BaseActivity) * 0.9).toInt()
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Back presses and outside touches do not close it, so the delete button and the
            // header close image are the ways out.
            commonListDialog.setCancelable(false)
            commonListDialog.setTopSpaceHeight(0)
            commonListDialog.setDeleteButton(null,
                object : CommonListDialog.DeleteClickListener {
                    override fun onClick(dialog: DialogInterface?, view: View?) {
                        // The dialog parameter here is the one the delete button reports; it is
                        // dismissed after closeKey is logged.
                        if (typeData.closeKey != null) {
                            AnalyticsUtils.onEvent(context, typeData.closeKey)
                        }
                        dialog?.dismiss()
                    }
                })
            // The dialog is shown, and showKey logged, only while the activity is not finishing.
            if (!activity.isFinishing) {
                val showKey = typeData.showKey
                if (showKey != null) {
                    AnalyticsUtils.onEvent(context, showKey)
                }
                commonListDialog.show()
            }
            // typeData.key is logged after the finishing check, so it is recorded even when the
            // dialog was not shown.
            if (typeData.key != null) {
                AnalyticsUtils.onEvent(context, typeData.key)
            }
        }
    }

    /**
     * Inflated against the RecyclerView without attaching to it, so the list supplies its layout
     * params while the dialog adds it as a top view.
     */
    fun createCommonHeader(
        dialog: Dialog, mRecyclerView: RecyclerView,
        baseActivity: BaseActivity, typeData: OperateTypeDialogData,
        entranceType: Int
    ): View {
        @SuppressLint("WrongConstant") val headView =
            LayoutInflater.from(baseActivity).inflate(
                R.layout.operate_dialog_commom_header_layout, mRecyclerView, false
            )
        val imgClose = headView.findViewById<AppCompatImageView>(R.id.img_close)
        val tvTitle = headView.findViewById<TextView>(R.id.tv_header_title)
        // Entrance types E and G get one title string; all others get a different string with its
        // newlines removed. Both are read through the context field, so a null context leaves the
        // title null.
        if ((entranceType == HomeStartObj.OPERATE_TYPE_E
                    || entranceType == HomeStartObj.OPERATE_TYPE_G)
        ) {
            tvTitle.text = context?.resources?.getString(R.string.s39_97)
        } else {
            tvTitle.text = context?.resources?.getString(R.string.s32_403)?.replace("\n", "")
        }
        // The close image logs the click, logs closeKey when present, then dismisses the dialog
        // passed in.
        imgClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)
                if (typeData.closeKey != null) {
                    AnalyticsUtils.onEvent(context, typeData.closeKey)
                }
                dialog.dismiss()
            }
        })
        return headView
    }

    /**
     * The VIP header binds no title; only its close image is wired, in the same way as the common
     * header's.
     */
    fun createVipHeader(
        dialog: Dialog, mRecyclerView: RecyclerView,
        baseActivity: BaseActivity, typeData: OperateTypeDialogData
    ): View {
        @SuppressLint("WrongConstant") val headView =
            LayoutInflater.from(baseActivity).inflate(
                R.layout.operate_dialog_vip_header_layout, mRecyclerView, false
            )
        val imgClose = headView.findViewById<AppCompatImageView>(R.id.img_close)
        imgClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)
                if (typeData.closeKey != null) {
                    AnalyticsUtils.onEvent(context, typeData.closeKey)
                }
                dialog.dismiss()
            }
        })
        return headView
    }

    fun onActivityAttached(activity: BaseActivity?) {
    }

    /**
     * Returns this so calls can be chained, as in
     * instance.attachActivity(a).showStartupDialog(data).
     */
    fun attachActivity(activity: BaseActivity?): OperateDialogUtil {
        context = activity
        return this
    }

    /**
     * A null activity returns without calling the callback. Otherwise the activity becomes context
     * before the request starts.
     */
    fun requestStartupFrame(activity: BaseActivity?, callback: ResultCallback?) {
        if (activity == null) {
            return
        }
        context = activity
        HttpClient.fetchWithoutParams(
            "/news/api/startup/home/frame",
            object : ApiCallback<HomeStartObj?>() {
                override fun onResponse(response: HttpResponse<HomeStartObj?>) {
                    LogUtil2.debug(
                        tag, "api/startup/home/frame 请求结果："
                                + response.toString()
                                + "\n  ==1= "
                                + response.isSuccess + "\n  ==2= " + response.data?.toString()
                    )
                    // Any response, failed or not, first marks responseSuccess true.
                    responseSuccess = true
                    if (response.isSuccess) {
                        try {
                            // When the novice gift check tag is "CASHIN", no startup dialog is
                            // shown and the callback receives true; otherwise showStartupDialog
                            // may reset the flag to false before the callback runs. An exception
                            // thrown while preparing is printed and the callback line still runs.
                            if ("CASHIN" != NoviceGiftIcon.getCheckTag()) {
                                showStartupDialog(response.data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Traced cases: a successful response with data and an available launch
                    // activity gives false; a failed response, null data, a missing launch
                    // activity or the CASHIN tag gives true.
                    callback?.onResult(responseSuccess)
                }
            }
        )
    }

    /**
     * The dialogs attach to the launch activity, not to the context field. Without a launch
     * activity nothing happens and responseSuccess is left as it was.
     */
    fun showStartupDialog(it: HomeStartObj?) {
        val activity = BaseActivity.getLaunchActivity() ?: return
        val activity1 = activity as BaseActivity

        it?.let {
            // Set synchronously, before the UI work is posted, so the caller's callback already
            // sees false.
            responseSuccess = false
            // The type switch and all dialog building run through runOnUiThread on the launch
            // activity, so an exception thrown inside this block is not caught by the try in
            // requestStartupFrame.
            activity1.runOnUiThread(Runnable {
                when (it.type) {
                    HomeStartObj.OPERATE_TYPE_H -> {
                        // Type H hands the whole frame object to MakeupDialog.
                        val makeupDialog = MakeupDialog(activity1, it)
                        makeupDialog.show()
                    }

                    // Shown only when closeModel is present; a null closeModel shows nothing.
                    HomeStartObj.OPERATE_TYPE_B -> {
                        if (it.closeModel != null) {
                            val giftPackage = it.closeModel!!.giftPackage
                            val buttons = it.closeModel!!.buttons
                            // The cashin dialog gets the gift package and buttons at construction,
                            // then its discounts, title and environment value; refresh is called
                            // before show.
                            val cashinDialog =
                                CashinDialog(activity1, giftPackage, buttons)
                            cashinDialog.setDiscounts(it.closeModel!!.profitLoss)
                            cashinDialog.setTitle(it.closeModel!!.message)
                            cashinDialog.setBussinessEnv(5)
                            cashinDialog.refresh()
                            cashinDialog.show()
                        }
                    }

                    // Like B, shown only when closeModel is present; a null closeModel shows
                    // nothing.
                    HomeStartObj.OPERATE_TYPE_C -> {
                        // return@Runnable leaves only the posted block, so no other branch runs.
                        if (it.closeModel == null) return@Runnable
                        val orderId = it.closeModel!!.orderId.toLong()
                        val profitLoss = it.closeModel!!.profitLoss
                        val message = it.closeModel!!.message
                        val giftPackage = it.closeModel!!.giftPackage
                        val lossMakeupDialog = LossMakeupDialog(
                            activity1,
                            orderId,
                            profitLoss,
                            message,
                            giftPackage,
                            null
                        )
                        lossMakeupDialog.show()
                    }

                    // Type L logs its show event and then constructs CashOutCallbackDialog; no
                    // show call is made here.
                    HomeStartObj.OPERATE_TYPE_L -> {
                        AnalyticsUtils.onEvent(context, "show_popup_recall_continue")
                        CashOutCallbackDialog(activity1, it)
                    }

                    // Types M, N and P show no dialog.
                    HomeStartObj.OPERATE_TYPE_M, HomeStartObj.OPERATE_TYPE_N, HomeStartObj.OPERATE_TYPE_P -> {}
                    // Evaluates closeModel only; no dialog is shown for this type.
                    HomeStartObj.OPERATE_TYPE_O -> {
                        it.closeModel
                    }

                    // Type Q's show event is logged against the top activity, while the dialog
                    // itself is built on the launch activity.
                    HomeStartObj.OPERATE_TYPE_Q -> {
                        AnalyticsUtils.onEvent(
                            BaseActivity.getTopActivity(),
                            "show_popup_ay_guide_home"
                        )
                        // The first listener closes the dialog and logs two close events. The
                        // second dismisses it and routes only when bottomProtocol is non-empty.
                        BusinessDialog.showDialogWithTitle(
                            activity1,
                            it.title,
                            it.description,
                            it.bottomContent,
                            DialogModule.DialogClickListener { dialog1, view ->
                                if (dialog1 != null) {
                                    dialog1.dismiss()
                                }
                                AnalyticsUtils.onEvent(
                                    view!!.context,
                                    "exit_info_dialog_india_credit"
                                )
                                AnalyticsUtils.onEvent(
                                    view.context,
                                    "close_popup_ay_guide_home"
                                )
                                onActivityAttached(activity1)
                            }, DialogModule.DialogClickListener { dialog1, view ->
                                if (dialog1 != null) {
                                    dialog1.dismiss()
                                }
                                if (StringUtils2.isNotEmpty(it.bottomProtocol)) {
                                    AnalyticsUtils.onEvent(
                                        view!!.context,
                                        "complete_popup_ay_guide_home"
                                    )
                                    AnalyticsUtils.onEvent(
                                        view.context,
                                        "complete_information_popup_ay_guide_home"
                                    )
                                    val url = it.bottomProtocol + "&sourceOfEntry=ay_India_dialog"
                                    SchemeRouter.handleScheme(view.context, url, null)
                                }
                            })
                    }

                    // Type R logs a show event, then offers three actions: close,
                    // SuggestUtil.openGooglePlay, and the feedback screen. Each listener dismisses
                    // first and logs afterwards.
                    HomeStartObj.OPERATE_TYPE_R -> {
                        EvaluateDialogLogger.logShowEvaluateDialog(activity1)
                        DialogHelper.showCloseableDualButtonDialog(
                            activity1,
                            activity1.getString(R.string.s42_116),
                            activity1.getString(R.string.s42_117),
                            activity1.getString(R.string.s42_118),
                            true,
                            activity1.getString(R.string.s42_119),
                            DialogModule.DialogClickListener { dialog1, view ->
                                dialog1.dismiss()
                                EvaluateDialogLogger.logCloseEvaluate(activity1)
                            },
                            DialogModule.DialogClickListener { dialog1, view ->
                                dialog1.dismiss()

                                SuggestUtil.openGooglePlay(activity1)

                                EvaluateDialogLogger.logToEvaluateClick(activity1)
                            },
                            DialogModule.DialogClickListener { dialog1, view ->
                                dialog1.dismiss()
                                //跳转意见反馈页面
                                SuggestAct.start(activity1)
                                EvaluateDialogLogger.logFeedbackClick(activity1)
                            }
                        )
                    }

                    else -> showOperateDialog(activity1, this.toDialogData(it), it.type, it.bottomContent)
                }
            }
            )
        }
    }


    /**
     * Builds a fresh list, so changes to the dialog data do not reach startData.infoList.
     */
    fun toDialogData(startData: HomeStartObj): OperateTypeDialogData {
        // Row types that convertItems does not know are dropped, so an infoList made only of
        // unknown types yields no rows, and showOperateDialog then returns without showing
        // anything.
        val itemList: MutableList<OperateTypeDataList> = ArrayList()
        itemList.addAll(convertItems(startData.infoList))
        return OperateTypeDialogData(
            startData.title,
            itemList,
            startData.bottomContent,
            startData.bottomProtocol,
            startData.key,
            startData.closeKey,
            startData.descKey,
            startData.showKey
        )
    }

    /**
     * A null list gives an empty mutable list. Input order is kept, and unknown types are skipped.
     * The server type is compared against OperateTypeDataList constants, and each builder outputs
     * a row with the same type constant it was chosen by: buildItemB makes type H rows and
     * buildItemH makes type B rows.
     */
    fun convertItems(list: List<HomeStartListObj>?): MutableList<OperateTypeDataList> {
        val result: MutableList<OperateTypeDataList> = ArrayList()
        if (list == null) return result
        for (obj in list) {
            val t = obj.type
            if (t == OperateTypeDataList.OPERATE_TYPE_H) {
                result.add(this.buildItemB(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_E) {
                result.add(buildItemE(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_D) {
                result.add(buildItemD(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_F) {
                result.add(buildItemF(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_G) {
                result.add(buildItemG(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_C) {
                result.add(buildItemC(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_I) {
                result.add(buildItemI(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_B) {
                result.add(buildItemH(obj))
            } else if (t == OperateTypeDataList.OPERATE_TYPE_A) {
                result.add(buildPlainItem(obj))
            }
        }
        return result
    }

    /**
     * The type A builder and the type B builder are the only ones that copy sendCount.
     */
    fun buildPlainItem(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_A)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.sendCount = itemObj.sendCount
        return l
    }

    fun buildItemH(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_B)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.sendCount = itemObj.sendCount
        return l
    }

    /**
     * The builders for D, E, C and H also copy the server type into the row's type field.
     */
    fun buildItemD(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_D)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = itemObj.type
        return l
    }

    fun buildItemE(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_E)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = itemObj.type
        return l
    }

    /**
     * Type C rows carry a label and no button text.
     */
    fun buildItemC(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_C)
        l.label = itemObj.label
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = itemObj.type
        return l
    }

    /**
     * Type F stores the button protocol in depositPackageUrl, which the F branch of the click
     * listener reads instead of buttonUrl.
     */
    fun buildItemF(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_F)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.depositPackageUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = l.type
        return l
    }

    /**
     * Builds a type F row from local values, so clicking it opens packUrl through the F branch.
     * content2 uses the two-argument template when giveProduct is non-empty and the one-argument
     * template otherwise; for example, giveProduct "" formats only giveAmount. All text comes from
     * the context field's resources.
     */
    fun buildGiftItem(
        amount: String,
        giveAmount: String,
        giveProduct: String,
        packUrl: String
    ): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_F)
        l.content1 = String.format(
            context?.resources?.getString(R.string.s39_8).toString(),
            amount
        )
        if (giveProduct.isEmpty()) {
            l.content2 = String.format(
                context?.resources?.getString(R.string.s39_9).toString(), giveAmount
            )
        } else {
            l.content2 = String.format(
                context?.resources?.getString(R.string.s39_38).toString(),
                giveAmount, giveProduct
            )
        }
        l.buttonText = context?.resources?.getString(R.string.s39_11).toString()
        l.depositPackageUrl = packUrl
        return l
    }

    /**
     * Type G rows carry a label; a lone G row also makes showOperateDialog clear its subtitle.
     */
    fun buildItemG(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_G)
        l.label = itemObj.label
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = l.type
        return l
    }

    fun buildItemB(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_H)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        l.type = itemObj.type
        return l
    }

    fun buildItemI(itemObj: HomeStartListObj): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_I)
        l.content1 = itemObj.content1
        l.content2 = itemObj.content2
        l.buttonText = itemObj.contentButtonName
        l.buttonUrl = itemObj.contentButtonProtocol
        l.key = itemObj.key
        return l
    }

    fun buildAmountItem(
        amount: String,
        product: String,
        schema: String?
    ): OperateTypeDataList {
        val l = OperateTypeDataList(OperateTypeDataList.OPERATE_TYPE_D)
        l.content1 = context?.resources?.getString(R.string.s39_6, "", amount).toString()
        l.content2 = product
        l.buttonText = context?.resources?.getString(R.string.s39_10).toString()
        l.buttonUrl = schema ?: "bkfxgo://trade"
        return l
    }

    /**
     * Inflates a footer whose text comes from bottomRes, with links in the highlight color.
     * Tapping a link logs descKey when present and dismisses the dialog; the callback returns
     * false, so the message is not reported as handled.
     */
    fun createBottomView(
        mRecyclerView: RecyclerView, baseActivity: BaseActivity,
        typeData: OperateTypeDialogData, dialog: Dialog?
    ): View {
        @SuppressLint("WrongConstant") val bottomView =
            LayoutInflater.from(baseActivity).inflate(
                R.layout.operate_dialog_bottom_layout, mRecyclerView, false
            )
        TextViewUtils.setPlainHtmlLinks(
            bottomView.findViewById<TextView>(R.id.tv_operate_bottom),
            typeData.bottomRes, R.color.color_FFE800,
            "",
            Handler.Callback { message ->
                if (typeData.descKey != null) {
                    AnalyticsUtils.onEvent(context, typeData.descKey)
                }
                dialog?.dismiss()
                false
            },
            typeData.bottomLink
        )
        return bottomView
    }

    /**
     * The header title is parsed as HTML, so markup in title becomes styled text.
     */
    fun createOperateHeader(
        mRecyclerView: RecyclerView, baseActivity: BaseActivity,
        typeData: OperateTypeDialogData
    ): View {
        @SuppressLint("WrongConstant") val headView =
            LayoutInflater.from(baseActivity).inflate(
                R.layout.operate_dialog_header_layout, mRecyclerView, false
            )
        val tvHeader = headView.findViewById<TextView>(R.id.tv_operate_header)

        tvHeader.text = Html.fromHtml(typeData.title)
        return headView
    }

    /**
     * Closes only the dialog held in the field, and only while it is showing.
     */
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Receives responseSuccess once for each frame response that reaches onResponse.
     */
    interface ResultCallback {
        fun onResult(result: Boolean?)
    }

    companion object {
        /**
         * Created on first access under a lock, so concurrent first calls still share one object.
         */
        val instance: OperateDialogUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OperateDialogUtil()
        }
        /**
         * javaClass here is the companion object's class, so the tag is that class's simple name.
         */
        val tag: String = javaClass.simpleName
    }
}
