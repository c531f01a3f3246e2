/*
 * Keeps one shared copy of the server's red-point configuration and applies it to views through
 * TabViewIdMap.tabViewIds, which maps a red-point code to a view id. Data arrives through
 * fetchRedPointList or refreshRedPoints. Both store it in redPointData and then call
 * showRedPoints, which hides every mapped view before showing or hiding each entry by its status.
 * The query methods only read redPointData, so they return defaults until one of those two has
 * stored data. saveRedPoint reports a dismissed point to the server and can trigger a refetch, and
 * the first-install helpers keep a per-user flag in shared preferences.
 */
package com.brilaria.xtrendlite.moudle.redpoint.util

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import app.listener2.ResultCallback
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.redpoint.ConfigHolder
import app.tab.TabViewIdMap
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

class GlobalRedPointUtils private constructor() {

    companion object {

        val TAG = GlobalRedPointUtils::class.java.simpleName

        // 与用户ID拼接后作为本地存储的key
        var firstInstallKey: String = "me_customerservice_firstinstall"

        private var instance: GlobalRedPointUtils? = null

        /**
         * Creates the single instance on the first call and returns that same object on every
         * later call.
         */
        fun getInstance(): GlobalRedPointUtils {
            if (instance == null) {
                instance = GlobalRedPointUtils()
            }
            return instance!!
        }
    }

    /**
     * Holds the last configuration received. It is null until a successful fetch or refresh, and a
     * successful response without data sets it back to null.
     */
    var redPointData: ConfigHolder? = null

    /**
     * 取消全部红点显示
     */
    fun hideAllRedPoints(baseActivity: BaseActivity) {
        //遍历所有维护的红点，将所有红点状态设置为隐藏状态
        for ((_, value) in TabViewIdMap.tabViewIds) {
            // findViewById returns null when the id is not in this activity's layout, so ids that
            // belong to other screens are skipped.
            val redView = baseActivity.findViewById<View>(value)
            if (redView != null) {
                if (redView !is ResultCallback) {
                    //自行处理红点状态的控件不在此隐藏
                    redView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ignores the server's answer, so a failed save does not bring back a red point that was
     * already hidden locally.
     */
    class SaveRedPointCallback: ApiCallback<ConfigHolder>() {

        override fun onResponse(response: HttpResponse<ConfigHolder>?) {
        }
    }

    /**
     * 保存红点
     */
    fun saveRedPoint(
        baseActivity: BaseActivity,
        tabType: Int?,
        redPointCode: Int?,
        redView: View?,
        needHideRedView: Boolean?,
        isSysMsgRedPoint: Boolean? = false,
        callback: Handler.Callback?
    ) {
        // A view that is already GONE counts as dismissed, so nothing is sent. A null redView does
        // not stop here and still produces a request.
        if (redView != null && redView?.visibility == View.GONE) {
            return
        }
        // 需要时先在本地隐藏红点
        if (redView != null && needHideRedView == true) {
            // Views that implement ResultCallback are told the new state through onStateChanged
            // instead of having their visibility set. A null code is passed as 0.
            if (redView is ResultCallback) {
                (redView as ResultCallback).onStateChanged(redPointCode ?: 0, false)
            } else {
                redView.visibility = View.GONE
            }
        }

        if (redView == null) {
            LogUtil2.error("GlobalRedPointUtils", "控件为空？")
        }

        val map = HashMap<String, String>()
        // If the view carries a tag under this id, its string form is sent as rechargeVoucherId
        // alongside the code.
        if (redView?.getTag(R.id.item_credit_type_deposit) != null) {
            LogUtil2.error("GlobalRedPointUtils", "rechargeVoucherId= " + redView?.getTag(R.id.item_credit_type_deposit))
            map["rechargeVoucherId"] = "${redView?.getTag(R.id.item_credit_type_deposit)}"
        }

        // Kotlin's toString on a nullable value yields the text "null", so a missing code or
        // tabType is sent as that string, not left out.
        map["redPointCode"] = redPointCode.toString()
        map["tabType"] = tabType.toString()
        LogUtil2.error("GlobalRedPointUtils", "请求数据===" + map)

        // The save is only submitted here. The refetch below starts straight away instead of
        // waiting for the save to finish.
        HttpClient.submit("/user/red/point/save", map, SaveRedPointCallback())

        //如果是系统消息红点，删除该红点后，需要重新拉取列表刷新
        if (isSysMsgRedPoint == true && tabType != null) {
            // Refetches only when the caller marks this as a system-message point and supplies a
            // tabType.
            fetchRedPointList(baseActivity, tabType, callback)
        }
    }

    /**
     * The first entry whose code matches decides the result. With no data or no match, the default
     * status is compared against the visible status instead.
     */
    fun isResRedPointVisible(redCode : Int): Boolean {
        //未取到对应数据时按默认状态
        var pointStatus = ConfigHolder.getDefaultStatus()
        if (redPointData != null && redPointData?.redPointObjs != null && redPointData?.redPointObjs?.isNotEmpty() == true) {
            redPointData?.redPointObjs?.forEach { redPointC ->
                if (redCode == redPointC.code) {
                    pointStatus = redPointC.status
                    return pointStatus == ConfigHolder.getVisibleStatus()
                }
            }
        }
        return pointStatus == ConfigHolder.getVisibleStatus()
    }

    /**
     * Several codes can share one view id. The method returns the first collected code that also
     * appears in redPointData, and returns 0 both when no code maps to the view and when none is
     * present in the data.
     */
    fun getResCodeByViewId(viewId: Int): Int {
        val redPointCAr = arrayListOf<Int>()
        for ((key, value) in TabViewIdMap.tabViewIds) {
            if (viewId == value) {
                //收集映射到该viewId的所有红点code
                redPointCAr.add(key)
            }
        }
        if (redPointCAr.isEmpty()) return 0
        //遍历红点code
        redPointCAr.forEach { redPoint ->

            redPointData?.redPointObjs?.forEach { redPointC ->
                if (redPoint == redPointC.code) {
                    return redPoint
                }
            }
        }
        return 0
    }

    /**
     * 查找映射到该viewId的红点，返回其是否需要请求
     */
    fun isResRedPointChecked(viewId: Int): Boolean {
        val redPointCAr = arrayListOf<Int>()
        for ((key, value) in TabViewIdMap.tabViewIds) {
            if (viewId == value) {
                //收集映射到该viewId的所有红点code
                redPointCAr.add(key)
            }
        }
        if (redPointCAr.isEmpty()) return false
        //遍历红点code
        redPointCAr.forEach { redPoint ->

            redPointData?.redPointObjs?.forEach { redPointC ->
                if (redPoint == redPointC.code) {
                    return redPointC.needRequest
                }
            }
        }
        return false
    }

    /**
     * 调用红点list接口
     * api已废弃，lite包APP尽量别用
     */
    @Deprecated("lite包此接口废弃，APP尽量别用")
    fun fetchRedPointList(baseActivity: BaseActivity, tabType: Int, callback: Handler.Callback?) {
        HttpClient.submit("/user/red/point/list/v2",
            mapOf("tabType" to tabType.toString()),
            object : ApiCallback<ConfigHolder>() {

                // Asks for main-thread delivery, which onResponse needs because it changes view
                // visibility.
                override fun shouldInMainThread(): Boolean {
                    return true
                }

                override fun onResponse(response: HttpResponse<ConfigHolder>?) {
                    if (response?.isSuccess!!) {
                        redPointData = response.data
                        if (null == redPointData) {
                            hideAllRedPoints(baseActivity)
                        } else {
                            showRedPoints(baseActivity, redPointData!!, tabType)
                        }

                        // The callback gets an empty Message only on success. On failure the views
                        // are hidden and the callback is not called.
                        callback?.handleMessage(Message())
                    } else {
                        hideAllRedPoints(baseActivity)
                    }
                }
            })
    }

    /**
     * 刷新弹窗内容中的细项小红点
     */
    fun showPopWinRedPoints(popWinContentView: View) {
        redPointData?.redPointObjs?.forEach {
            // Looks only inside the popup's content view. It sets visibility directly even on
            // ResultCallback views, unlike showRedPoints.
            val redView = TabViewIdMap.tabViewIds[it.code]?.let { viewId -> popWinContentView.findViewById<View>(viewId) }
            if (redView != null) {
                if (it.status == ConfigHolder.getVisibleStatus()) redView.visibility = View.VISIBLE
                else redView.visibility = View.GONE
            }
        }
    }

    fun showRedPoints(baseActivity: BaseActivity, redPointResObjs: ConfigHolder, tabType: Int) {
        // Hiding everything first means any mapped view that is absent from this response ends up
        // GONE.
        hideAllRedPoints(baseActivity)

        //细项小红点
        if (redPointResObjs?.redPointObjs != null) {
            redPointResObjs?.redPointObjs?.forEach {
                val redView = TabViewIdMap.tabViewIds[it.code]?.let { viewId -> baseActivity.findViewById<View>(viewId) }
                if (redView != null) {
                    if (redView is ResultCallback) {
                        (redView as ResultCallback)!!.onStateChanged(it.code, it.status == ConfigHolder.getVisibleStatus())
                    } else {
                        if (it.status == ConfigHolder.getVisibleStatus()) redView.visibility = View.VISIBLE
                        else redView.visibility = View.GONE
                    }
                }
            }
        }

        //Tab层级的小红点
        if (redPointResObjs?.redPointTabObjs != null) {

            redPointResObjs?.redPointTabObjs?.forEach {
                // Tab-level entries look up the same map by tabTypes, not code, and
                // always set visibility directly, even on ResultCallback views.
                val redView = TabViewIdMap.tabViewIds[it.tabTypes]?.let { viewId -> baseActivity.findViewById<View>(viewId) }
                if (redView != null) {
                    if (it.status == ConfigHolder.getVisibleStatus()) redView.visibility = View.VISIBLE
                    else redView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 根据请求结果刷新红点
     */
    fun refreshRedPoints(activity: BaseActivity?, tabType: Int, isSuccess: Boolean, data: ConfigHolder?) {
        // With no activity it returns before storing data, so redPointData keeps its previous
        // value.
        if (activity == null) return
        if (isSuccess) {
            redPointData = data
            if (null == redPointData) {
                hideAllRedPoints(activity)
            } else {
                showRedPoints(activity, redPointData!!, tabType)
            }
        } else {
            hideAllRedPoints(activity)
        }
    }

    /**
     * Returns the bubbleMsg of the first entry with this code, or an empty string when there is no
     * data or no match.
     */
    fun getNameById( id : Int) :String {
        if (redPointData != null && redPointData?.redPointObjs != null) {
            redPointData?.redPointObjs?.forEach {
                if (id == it.code) {
                    return it.bubbleMsg
                }
            }
        }
        return ""
    }

    /**
     * 个人中心客服小红点是否已首次显示过
     */
    fun isFirstInstallShown(context: Context): Boolean {
        // The key is firstInstallKey followed by the user id. With no stored user the id part is
        // empty, so that key is shared by every session without a user.
        val userInfo = UserInfoDao(context).user
        val userId = userInfo?.userId ?: ""
        return SpUtils.getBoolean(context, "${firstInstallKey}${userId}")
    }

    /**
     * 记录个人中心客服小红点已首次显示
     */
    fun setFirstInstallShown(context: Context) {
        val userInfo = UserInfoDao(context).user
        val userId = userInfo?.userId ?: ""
        // Writes true under the same key that isFirstInstallShown reads. firstInstallKey is a var,
        // so changing it changes the flag that both methods use.
        SpUtils.putBoolean(context, "${firstInstallKey}${userId}", true)
    }


}
