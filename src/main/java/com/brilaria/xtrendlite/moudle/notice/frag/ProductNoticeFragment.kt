/*
 * Lists the user's saved quote reminders for one notice type, and lets each one be deleted or
 * edited. Each time the fragment becomes visible, or a ProductEvent arrives while it is visible,
 * it asks NoticeSettingVM for the list. The myNoticeList observer then feeds the result into
 * productNotices and the adapter. A row click opens a confirm dialog, then deleteReminder, then a
 * list re-request on success. An edit click fetches a QuoRemindConfig, and modifyReminder
 * completes it and opens ProductNoticeDialogFragment. EventBus registration is tied to the view:
 * it is registered in onCreateView and unregistered in onDestroyView.
 */
package com.brilaria.xtrendlite.moudle.notice.frag

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.notice.activity.MyNoticeAct
import com.brilaria.xtrendlite.moudle.notice.adapter.ProductNoticeAdapter
import com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM
import com.brilaria.xtrendlite.moudle.product.entity.QuoRemindConfig
import com.brilaria.xtrendlite.moudle.product.entity.ProductEvent
import com.brilaria.xtrendlite.moudle.product.fragment.ProductNoticeDialogFragment
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent as ProductNotice
import com.brilaria.xtrendlite.net.HttpClientHelper
import com.brilaria.xtrendlite.net.entity.CommonResponse
import com.brilaria.xtrendlite.net.entity.CommonResponseBase
import com.brilaria.xtrendlite.net.http.ObjectNetCallback
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import de.greenrobot.event.EventBus

class ProductNoticeFragment : BaseFragment() {

    companion object {
        const val TYPE_FOREX = 2
        const val TYPE_COMMODITY = 4
        const val TYPE_CRYPTO = 3
        const val TYPE_INDICES = 5
        const val TYPE_SHARES = 6

        /**
         * Stores the type under "noticeType", the key onCreate reads.
         */
        fun newInstance(noticeType: Int): ProductNoticeFragment {
            val fragment = ProductNoticeFragment()
            val args = Bundle()
            args.putInt("noticeType", noticeType)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: NoticeSettingVM by lazy {
        ViewModelProviders.of(this).get(NoticeSettingVM::class.java)
    }
    lateinit var rv_my_market_notice_list: RecyclerView
    var adapter: ProductNoticeAdapter? = null
    var noticeType: Int = TYPE_FOREX
    /**
     * The observer replaces this reference with the result list, and isListEmpty reads it.
     */
    var productNotices: MutableList<ProductNotice> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复时若之前处于隐藏状态，则继续隐藏
        if (savedInstanceState != null && savedInstanceState.getBoolean("isHidden")) {
            requireFragmentManager().beginTransaction().hide(this).commit()
        }
        // If no arguments were set, noticeType stays TYPE_FOREX (2).
        if(arguments!=null){
            noticeType=requireArguments().getInt("noticeType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil2.logError(TAG, "onCreateView")
        val view = inflater.inflate(R.layout.frag_market_notice, null)
        // The isRegistered check prevents a double registration when the view is re-created before
        // onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(view)
        // 订阅后台数据列表数据
        observeNoticeList()
        return view
    }

    fun initView(view: View) {
        val emptyView = view.findViewById<View>(R.id.notice_emptyView)
        adapter = ProductNoticeAdapter()
        adapter?.setEmptyView(emptyView)
        adapter?.updateData(productNotices,true)

        // 设置列表中的编辑按钮点击
        adapter?.setClickListener(object : ProductNoticeAdapter.ProductNoticeListener {
            override fun onItemClick(productNotice: ProductNotice) {
                showDeleteConfirmDialog(productNotice)
            }

            override fun onItemEdit(productNotice: ProductNotice) {
                updateReminderSetting(productNotice)
            }

        })
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_my_market_notice_list)
        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.adapter = adapter
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * EventBus calls this on the main thread for each ProductEvent while registered. It reloads
     * only when getFragmentVisibleStatus returns true, so a hidden tab does not fetch.
     */
    fun onEventMainThread(dataEvent: ProductEvent) {
        if (getFragmentVisibleStatus()) {
            viewModel.requestGetMyNoticeList(noticeType)
        }
    }


    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Only a call with true triggers a reload, so each time the tab is shown the list is
        // fetched again for noticeType.
        if (isVisible) {
            viewModel.requestGetMyNoticeList(noticeType)
        }
    }

    fun deleteReminder(productNotice: ProductNotice) {
        val mParasMap: HashMap<String, String?> = HashMap()
        var path: String
        // Any remindType other than 1 uses the v2 path with plural "pids" plus "remindType". For
        // example, pid 15 with remindType 2 sends pids="15" and remindType="2". A remindType of 1
        // sends only pid="15" to the older path.
        if (productNotice.remindType != 1) {
            mParasMap["pids"] = "" + productNotice.pid
            mParasMap["remindType"] = productNotice.remindType.toString() + ""
            path = "/news/api/quotes/reminder/delete/v2"
        } else {
            mParasMap["pid"] = "" + productNotice.pid
            path = "/news/api/quotes/reminder/delete"
        }
        HttpClientHelper.getWithContextCallback(
            activity as BaseActivity, path, mParasMap, null,
            object : ObjectNetCallback<CommonResponseBase>() {
                override fun onSuccess(responseBase: CommonResponseBase) {
                    // A reload happens only when the response reports success. A failed response
                    // with no error callback leaves the list unchanged.
                    if (responseBase.success) {
                        viewModel.requestGetMyNoticeList(noticeType)
                    }
                }

                override fun onError(resultCode: String, resultMsg: String) {
                    activity.showToast(resultMsg)
                }
            }, true
        )
    }


    fun modifyReminder(quoRemindConfigListModel: QuoRemindConfig, productNotice: ProductNotice) {
        // Gives up silently if any of the three tabs is missing, so no dialog is shown.
        if (quoRemindConfigListModel.remindTabOne == null || quoRemindConfigListModel.remindTabTwo == null || quoRemindConfigListModel.remindTabThree == null) {
            return
        }
        var code = productNotice.code // symbol
        var excode = productNotice.excode // 市场

        // TextUtils.isEmpty is true for both null and "", so tab one takes the row's excode and
        // code only when its own value is blank. Values the server already filled are kept.
        if (TextUtils.isEmpty(quoRemindConfigListModel.remindTabOne.excode)) {
            quoRemindConfigListModel.remindTabOne.excode = excode
        }
        if (TextUtils.isEmpty(quoRemindConfigListModel.remindTabOne.code)) {
            quoRemindConfigListModel.remindTabOne.code = code
        }

        // 埋点
        AnalyticsUtils.logEvent2(context, "click_modity_data_all_remind")

        val oldFragment = fragmentManager
        // If fragmentManager is null, the dialog is skipped. Otherwise it opens under the tag
        // "dialog" with the row's excode and code.
        if (oldFragment != null) {
            val rmdFgt = ProductNoticeDialogFragment.newFloatInstance(quoRemindConfigListModel, productNotice)
            rmdFgt.setCodes(excode, code)
            rmdFgt.subscribeMarket(excode, code)
            rmdFgt.show(oldFragment, "dialog")
        }
    }

    private fun observeNoticeList() {
        // Using viewLifecycleOwner ties the observation to the current view, so each re-created
        // view observes again without stacking stale observers.
        viewModel.myNoticeList.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                if (activity is MyNoticeAct) (activity as MyNoticeAct).trackDataShown()
                if (result.data != null) {
                    // With data present, productNotices is reassigned to the result list and the
                    // adapter gets that new instance.
                    productNotices = result.data as MutableList<ProductNotice>
                    adapter?.updateData(productNotices, true)
                } else {
                    // With success but no data, the list is emptied, one empty-state event is
                    // logged per known type, and the adapter receives null. A noticeType outside
                    // the five constants logs nothing.
                    productNotices.clear()
                    // 埋点
                    if (noticeType == TYPE_FOREX) {
                        AnalyticsUtils.logEvent2(context, "show_empty_forex_remind")
                    } else if (noticeType == TYPE_COMMODITY) {
                        AnalyticsUtils.logEvent2(context, "show_empty_commodit_remind")
                    } else if (noticeType == TYPE_CRYPTO) {
                        AnalyticsUtils.logEvent2(context, "show_empty_cry_remind")
                    } else if (noticeType == TYPE_INDICES) {
                        AnalyticsUtils.logEvent2(context, "show_empty_indices_remind")
                    } else if (noticeType == TYPE_SHARES) {
                        AnalyticsUtils.logEvent2(context, "show_empty_shares_remind")
                    }
                    adapter?.updateData(null, true)
                }
            } else {
                showCusToast(result.errorInfo)
            }

        }
    }

    fun isListEmpty(): Boolean {
        return productNotices.isEmpty()
    }

    // 显示删除确认对话框
    private fun showDeleteConfirmDialog(productNotice: ProductNotice) {
        AnalyticsUtils.logEvent2(context, "click_delete_data_all_remind")
        // Both side margins are 32. The first listener dismisses and then deletes, and the second
        // only dismisses.
        DialogHelper.showTitleDualButtonDialogWithMargins(
            activity, 32, 32,
            getString(R.string.s5_192),
            getString(R.string.s5_113),
            getString(R.string.s5_41),
            object : DialogModule.DialogClickListener {
                override fun onClick(dialogInterface: DialogInterface?, view: View?) {
                    dialogInterface?.dismiss()
                    deleteReminder(productNotice)
                }
            },
            object : DialogModule.DialogClickListener {
                override fun onClick(dialogInterface: DialogInterface?, view: View?) {
                    dialogInterface?.dismiss()
                }
            })
    }

    // 更新提醒设置
    private fun updateReminderSetting(productNotice: ProductNotice) {
        val stockLabelCode = "/news/api/quotes/reminder/product/setting/v2"
        val paramMap: HashMap<String, String?> = HashMap()
        paramMap["excode"] = productNotice.excode
        paramMap["code"] = productNotice.code
        // Asks for the reminder configuration of the row's excode and code. Both the success and
        // error paths call dismissLoading2.
        HttpClientHelper.getWithContextCallback(
            activity as BaseActivity, stockLabelCode, paramMap, null,
            object : ObjectNetCallback<CommonResponse<QuoRemindConfig>>(
                QuoRemindConfig::class.java
            ) {
                override fun onError(resultCode: String, resultMsg: String) {
                    activity.dismissLoading2()
                    activity.showToast(resultMsg)
                }

                override fun onSuccess(response: CommonResponse<QuoRemindConfig>) {
                    activity.dismissLoading2()
                    val data = response.data
                    // modifyReminder runs only when the response is successful and carries data.
                    // Otherwise the edit click has no visible effect.
                    if (response.success && data != null) {
                        modifyReminder(data, productNotice)
                    }
                }
            }, true
        )
    }


}
