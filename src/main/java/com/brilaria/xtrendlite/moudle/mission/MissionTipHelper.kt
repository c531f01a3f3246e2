/*
 * Holds one shared instance that keeps a mission list from an HTTP endpoint, answers completion
 * questions about it, reads red-point config, and shows popup tips anchored to views.
 * fetchMissions replaces the missions list when a response arrives. Every completion check scans
 * that list for the first entry with a given code and compares its status with 2, returning true
 * when no entry matches. The two request methods post to the anchor's message queue, then build a
 * PopupWindow, first dismissing the one kept in popupWindow so that only one tip is shown at a
 * time.
 */
package com.brilaria.xtrendlite.moudle.mission

import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.prefs.LogUtil2
import app.redpoint.ConfigHolder
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.mission.entity.MissionConstants
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ListUtils

/**
 * 任务提示
 */
class MissionTipHelper private constructor() {
    /**
     * Replaced as a whole by fetchMissions; until a response arrives it is empty, so every
     * completion check returns true.
     */
    var missions: List<MissionConstants> = ArrayList<MissionConstants>()
    var callback: Handler.Callback? = null
    /**
     * Keeps the last popup so the next show call can dismiss it before building a new one.
     */
    private var popupWindow: PopupWindow? = null

    companion object {
        /**
         * Created on the first get() call and never cleared by the code here, so all callers share
         * one mission list and one popup slot.
         */
        private var instance: MissionTipHelper? = null
        val tagName: String = MissionTipHelper::class.java.simpleName
        private fun getOrCreateInstance(): MissionTipHelper {
            // Returns the stored instance, or creates one and stores it in the same expression.
            return instance ?: MissionTipHelper().also { instance = it }
        }
        fun get(): MissionTipHelper {
            return getOrCreateInstance()
        }
    }

    fun onAnchorAttached(anchorView: View) {

    }

    fun onAnchorDetached(anchorView: View) {

    }

    /**
     * Builds a wrap-content popup, moves its arrow image to the anchor's screen x, and shows it
     * below the anchor with showAsDropDown's default offsets.
     */
    private fun showTipAbove(anchorView: View, xyLocation: IntArray) {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            // Dismiss the existing menu first
            popupWindow?.dismiss()
        }
        // Fills xyLocation with the anchor's on-screen x at index 0 and y at index 1. It runs
        // inside the posted task, after the anchor's pending layout.
        anchorView.getLocationOnScreen(xyLocation)
        LogUtil2.error(tagName,"x="+xyLocation.get(0)+"=y="+xyLocation.get(1))
        val inflate = View.inflate(anchorView.context, R.layout.layout_global_mission_pop, null)
        val textMissionTips = inflate.findViewById<TextView>(R.id.text_mission_tips)
        val textMissionTipsLeftParams = textMissionTips.getLayoutParams() as ViewGroup.MarginLayoutParams
        val leftParams = inflate.findViewById<ImageView>(R.id.img_angle)
        textMissionTips.text = "这是一个建仓提示"
        val leftLayoutParams = leftParams.getLayoutParams() as ViewGroup.MarginLayoutParams
        // For example, an anchor whose on-screen x is 120 px gets an arrow left margin of 120 px
        // inside the popup layout.
        leftLayoutParams.leftMargin = xyLocation[0]

        popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.apply {
            isOutsideTouchable = true
            isFocusable = true
            // A non-null background, together with outside touchability, lets a touch outside the
            // popup dismiss it on older Android versions.
            setBackgroundDrawable(BitmapDrawable())
            // Register the dismiss listener
            setOnDismissListener {
            }
        }

        popupWindow?.showAsDropDown(anchorView)
    }

    /**
     * Builds a full-width popup whose text is centred with 12dp side margins and whose arrow sits
     * near the horizontal middle of the screen. The popup is shown below the anchor and pulled up
     * by 18dp.
     */
    private fun showMissionTip(anchorView: View, xyLocation: IntArray, missionType: Int) {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            // Dismiss the existing menu first
            popupWindow?.dismiss()
        }
        anchorView.getLocationOnScreen(xyLocation)
        LogUtil2.error(tagName,"x="+xyLocation.get(0)+"=y="+xyLocation.get(1))
        val inflate = View.inflate(anchorView.context, R.layout.layout_global_mission_pop, null)
        val textMissionTips = inflate.findViewById<TextView>(R.id.text_mission_tips)
        val leftParams = inflate.findViewById<ImageView>(R.id.img_angle)
        // Text is set only for these two mission types; any other type keeps the text from the
        // inflated layout.
        if (missionType == MissionConstants.SIGN_CREDIT_COUNT ){
            textMissionTips.text = inflate.context.getString(R.string.s38_212)
        }
        else if (missionType == MissionConstants.SIGN_POINT_COUNT ){
            textMissionTips.text = inflate.context.getString(R.string.s38_212)
        }
        val leftLayoutParams = textMissionTips.getLayoutParams() as ViewGroup.MarginLayoutParams
        leftLayoutParams.leftMargin = inflate.context.resources.getDimensionPixelSize(R.dimen.margin_12dp)
        leftLayoutParams.rightMargin = inflate.context.resources.getDimensionPixelSize(R.dimen.margin_12dp)
        val textParams = textMissionTips.layoutParams as LinearLayout.LayoutParams
        textParams.gravity = Gravity.CENTER

        val leftParams1 = leftParams.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Worked example: a 1080 px wide screen with 5dp equal to 15 px gives an arrow margin of
        // 540 - 15 = 525 px.
        leftParams1.leftMargin = ListUtils.getScreenWidth(anchorView.context) /2 - inflate.context.resources.getDimensionPixelSize(R.dimen.margin_5dp)

        // This popup is kept in popupWindow
        val popup = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow = popup
        popup.apply {
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
            // Register the dismiss listener
            setOnDismissListener {
            }
        }

        // The negative y offset raises the popup by 18dp, so its top overlaps the bottom of the
        // anchor.
        popup.showAsDropDown(anchorView, 0, -anchorView.resources.getDimensionPixelOffset(R.dimen.margin_18dp))
    }

    /**
     * Returns the credit of the first mission whose code equals type, or an empty string when none
     * matches.
     */
    private fun findCredit(type: Int): String {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == type) {
                return missionConstants.credit
            }
        }
        return ""
    }

    // A mission that is not in the list counts as completed
    fun isXCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.SIGN_CREDIT_COUNT) {
                return missionConstants.status == 2
            }
        }
        return true
    }

    /**
     * Only the first matching entry counts. For example, a list holding a SIGN_POINT_COUNT entry
     * with status 1 gives false, status 2 gives true, and a list without that code gives true.
     */
    fun isYCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.SIGN_POINT_COUNT) {
                return missionConstants.status == 2
            }
        }
        return true
    }
    fun isSignIntervalCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.SIGN_INTERVAL) {
                return missionConstants.status == 2
            }
        }
        return true
    }
    /**
     * Matches the literal code 2 rather than a named constant.
     */
    fun isTwoCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == 2) {
                return missionConstants.status == 2
            }
        }
        return true
    }
    /**
     * Matches the literal code 24 in the same way.
     */
    fun isTwentyFourCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == 24) {
                return missionConstants.status == 2
            }
        }
        return true
    }

    fun isSignBonusCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.SIGN_BONUS) {
                return missionConstants.status == 2
            }
        }
        return true
    }
    fun isSignResetHoursCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.SIGN_RESET_HOURS) {
                return missionConstants.status == 2
            }
        }
        return true
    }

    fun isTaskLimitCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.TASK_LIMIT) {
                return missionConstants.status == 2
            }
        }
        return true
    }
    fun isTaskBonusCompleted(): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.TASK_BONUS) {
                return missionConstants.status == 2
            }
        }
        return true
    }

    /**
     * A new location array is made for each request, and the popup is built in a posted task so
     * the anchor has been laid out when its position is read.
     */
    fun requestTipAbove(anchorView: View) {
        val xyLocation = IntArray(2)
        anchorView.post{
            showTipAbove(anchorView, xyLocation)
        }
    }
    /**
     * Same posting pattern as requestTipAbove, with the mission type passed on to choose the tip
     * text.
     */
    fun requestMissionTip(anchorView: View, missionType: Int) {
        val xyLocation = IntArray(2)
        anchorView.post{
            showMissionTip(anchorView, xyLocation, missionType)
        }
    }

    fun onAnchorBound(anchorView: View, position: Int) {
    }

    fun onAnchorRecycled(anchorView: View) {
    }

    fun onAnchorUpdated(anchorView: View, position: Int) {
    }

    /**
     * General form of the named checks: first entry with this code decides, with status 2 meaning
     * true, and a missing code means true.
     */
    fun isCompleted(code: Int): Boolean {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == code ){
                    return missionConstants.status == 2
            }
        }
        return true
    }

    fun bindCallback(callback: Handler.Callback) {
    }

    fun onAnchorClicked(anchorView: View) {

    }

    fun onAnchorLongClicked(anchorView: View) {
    }

    /**
     * Sets status 1 in place on every TASK_TOTAL entry, not just the first, so
     * isCompleted(MissionConstants.TASK_TOTAL) returns false afterwards until missions is
     * replaced.
     */
    fun updateTaskTotalStatus() {
        val iterator = missions.iterator()
        while (iterator.hasNext()) {
            val missionConstants = iterator.next()
            if (missionConstants.code == MissionConstants.TASK_TOTAL) {
                missionConstants.status = 1
            }
        }
    }

    /**
     * Returns true when the red point has no name and leaves the TextView unchanged. Otherwise it
     * sets the name as the text and returns false.
     */
    fun applyMissionText(layoutText: TextView, redPointId: Int): Boolean {
        val textHtml: CharSequence? = getRedPointText(redPointId)
        if (textHtml.isNullOrEmpty()){
            return true
        }else{
            layoutText.text = textHtml
        }
        return false
    }

    private fun getRedPointText(redPointId: Int): String? {
        // Looks up the red-point name by id from the shared GlobalRedPointUtils instance; the
        // result may be null.
        return GlobalRedPointUtils.getInstance().getNameById(redPointId)
    }

    /**
     * Returns true when the config or its list is missing, or when no entry has code typeF.
     * Otherwise it returns whether the first typeF entry's status equals doneStatus.
     */
    fun hasRedPointF(): Boolean {
        val config: ConfigHolder? = GlobalRedPointUtils.getInstance().redPointData
        val redPointList = config?.redPointObjs
        if (config == null || redPointList == null){
            return true
        }
        for (redPointObj in redPointList){
            if (redPointObj.code == ConfigHolder.typeF){
                return redPointObj.status == ConfigHolder.doneStatus
            }
        }
        return true
    }
    /**
     * Same rule as hasRedPointF, applied to code typeW.
     */
    fun hasRedPointW(): Boolean {
        val config: ConfigHolder? = GlobalRedPointUtils.getInstance().redPointData
        val redPointList = config?.redPointObjs
        if (config == null || redPointList == null){
            return true
        }
        for (redPointObj in redPointList){
            if (redPointObj.code == ConfigHolder.typeW){
                return redPointObj.status == ConfigHolder.doneStatus
            }
        }
        return true
    }
    /**
     * Same rule as hasRedPointF, applied to code typeH.
     */
    fun hasRedPointH(): Boolean {
        val config: ConfigHolder? = GlobalRedPointUtils.getInstance().redPointData
        val redPointList = config?.redPointObjs
        if (config == null || redPointList == null){
            return true
        }
        for (redPointObj in redPointList){
            if (redPointObj.code == ConfigHolder.typeH){
                return redPointObj.status == ConfigHolder.doneStatus
            }
        }
        return true
    }

    /**
     * Same rule as hasRedPointF, applied to code typeK.
     */
    fun hasRedPointK(): Boolean {
        val config: ConfigHolder? = GlobalRedPointUtils.getInstance().redPointData
        val redPointList = config?.redPointObjs
        if (config == null || redPointList == null){
            return true
        }
        for (redPointObj in redPointList){
            if (redPointObj.code == ConfigHolder.typeK){
                return redPointObj.status == ConfigHolder.doneStatus
            }
        }
        return true
    }

    /**
     * Starts an asynchronous request and returns at once; the mission list changes only when the
     * callback runs.
     */
    fun fetchMissions(context: BaseActivity) {
        HttpClient.fetchWithoutParams("/user/task/core/bubble", object : ApiCallback<List<MissionConstants>>() {
            override fun onResponse(result: HttpResponse<List<MissionConstants>>?) {
                if (result?.isSuccess!!) {
                    // On success the response data becomes the new list, through an unchecked
                    // cast.
                    missions = result.getData() as List<MissionConstants>
                }else{
                    // On failure the list is reset to empty, so every completion check then
                    // reports true.
                    missions  = mutableListOf<MissionConstants>()
                }
            }

        })
    }

}
