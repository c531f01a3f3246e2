/*
 * Shows a chosen fund-source type with an image layout and lets the user pick another type from a
 * bottom dialog. onViewCreated reads the selection and option lists from the arguments, wires the
 * row click, builds the image layout in initData, then calls loadData. loadData fills the layout
 * either straight from the selected item (local-only mode) or from a FundsVM detail request,
 * falling back to the local item when that request fails. Set the view-only and local-only flags
 * before the view is created, because initData and loadData read them there. Activity results are
 * forwarded to the image layout.
 */
package com.brilaria.xtrendlite.moudle.funds

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.FundsSourceBinding
import app.common.util.resetSelectState
import app.common.util.toRecord
import app.prefs.LogUtil2
import app.funds.FundsSourceConstants
import app.funds.FundsSourceConstants.FundsSourceObj
import com.common.lib.pick.ImageOnlyLifeObs
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.funds.view.FundsSourceDeclImgLayout
import com.brilaria.xtrendlite.moudle.funds.vm.FundsVM

class FundsSourceDeclFragment: BaseFragment(), View.OnClickListener {
    var selectDialog: FundSelectDialog? = null  // 底部选择弹窗
    var selectedItem: FundsSourceObj? = null  // 选中项
    var imgLayout: FundsSourceDeclImgLayout? = null
    /**
     * Changed from outside only through setViewOnlyValue or setViewOnlyState; it is read only when
     * initData runs.
     */
    var isViewOnly = false
        private set
    var isLocalOnly = false
    var isLoading = false
    private lateinit var viewModel: FundsVM
    var binding: FundsSourceBinding? = null
    var imageObserver: ImageOnlyLifeObs? = null
    var callback: Handler.Callback? = null
    val TAG: String = FundsSourceDeclFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created once per fragment instance even if the view is recreated, so the lifecycle
        // observer is added only once; with no attached activity it receives a null registry.
        if (imageObserver == null) {
            imageObserver = ImageOnlyLifeObs(this@FundsSourceDeclFragment.activity?.activityResultRegistry)
            lifecycle.addObserver(imageObserver!!)
        }
        // Inflate the layout for this fragment
        binding = FundsSourceBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding access below uses safe calls and does nothing until a new view
        // is inflated.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts assume the caller put an item under "selectData" and lists under "selectList"
        // and "dataList".
        if (arguments != null) {
            selectedItem = arguments!!["selectData"] as FundsSourceObj
            selectedList = arguments!!["selectList"] as MutableList<FundsSourceObj>
            dataList = arguments!!["dataList"] as MutableList<FundsSourceObj>
            LogUtil2.debug(TAG, "获取到的选中列表数据")
        }
        this.bindClick()
        this.initData()
        this.loadData()
    }

    var labels: MutableList<String?>? = ArrayList()
    var selectedList: MutableList<FundsSourceObj> = ArrayList()  // 选中项列表
    var dataList: MutableList<FundsSourceObj> = ArrayList()  // 选项数据列表

    private fun initData() {
        // Without a selected item nothing is built. Each call clears the container and makes a new
        // layout, so imgLayout is always the single child, and the stored callback is bound to it
        // again.
        selectedItem?.also {
            binding?.llPfvParent?.removeAllViews()

            imgLayout = FundsSourceDeclImgLayout(activity)
            imgLayout!!.setPrickRightCallback(imageObserver)
            imgLayout?.setLimitCount(2, selectedItem!!)
            binding?.llPfvParent?.addView(imgLayout)

            binding?.tvFundsSource?.text = it.SouceTypeContent
            // 设置只读状态
            if (this.isViewOnly) {
                // Disabling the row keeps onClick from opening the selection dialog.
                binding?.llFundsSelect?.isEnabled = false // 父层点击事件
                imgLayout?.setViewOnly(this.isViewOnly)
            }
            callback?.also {
                imgLayout?.bindUploadCallback(it)
            }
        }
    }

    // 绑定回调
    fun applyCallback(callback: Handler.Callback) {
        this.callback = callback
        // If no layout exists yet, the callback stays stored and initData binds it later.
        imgLayout?.bindUploadCallback(callback)
    }

    // 加载资金类型数据
    fun loadData() {
        // The observer is registered before the request is sent. A failed or empty response shows
        // the locally converted selected item instead.
        viewModel = ViewModelProvider(this)[FundsVM::class.java]
        viewModel.detailLiveData.observe(viewLifecycleOwner, Observer { res ->
            LogUtil2.debug(FundsSourceAct.getTag(), "requestFundsSourceInfo--=$res")
            if (res.isSuccess && res.data != null) {
                imgLayout?.setFundsList(res.data!!)
            } else {
                imgLayout?.setFundsList(toRecord(selectedItem))
            }
        })
        if (isLocalOnly) {
            imgLayout?.setFundsList(toRecord(selectedItem))
        } else {
            // A null selection makes the id argument the string "null".
            viewModel.requestFundsSourceDetail(selectedItem?.id.toString())
        }
    }

    fun selectItem(item: FundsSourceObj?) {
        this.selectedItem = item
        initData()
        // Before loadData has run, only the layout is rebuilt; loadData later does the fetch or
        // the local fill.
        if (::viewModel.isInitialized) {
            if (isLocalOnly) {
                imgLayout?.setFundsList(toRecord(selectedItem))
            } else {
                viewModel.requestFundsSourceDetail(selectedItem?.id.toString())
            }
        }
    }

    private fun bindClick() {
        binding?.llFundsSelect?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.ll_funds_select -> {
                selectDialog = FundSelectDialog()
                // resetSelectState is applied to the option list each time the dialog opens.
                selectDialog!!.setDataItems(resetSelectState(dataList))
                selectDialog?.setOnFundSelectListener(object : FundSelectDialog.OnFundSelectListener {
                    override fun onItemSelected(position: Int?, item: FundsSourceObj?) {
                        selectItem(item)
                    }
                })
                // 恢复选中项
                selectedItem?.also {
                    // The list is cut down to just the current item, so the dialog is restored
                    // with one selection. With no current item, the list from the arguments is
                    // passed unchanged.
                    selectedList.clear()
                    selectedList.add(it)
                }
                selectDialog?.applySelection(selectedList)
                // 显示底部弹窗
                activity?.also {
                    it.supportFragmentManager
                        .beginTransaction().apply {
                            selectDialog?.show(this, "founds")
                        }
                }

            }
        }

    }

    fun getSelectedName(): String {
        // Requires a selection, otherwise the !! throws a NullPointerException. The same holds for
        // getSelectedId.
        return this.selectedItem!!.SouceTypeContent
    }

    fun getSelectedId(): Int {
        return this.selectedItem!!.SouceTypeValue
    }


    override fun onFragmentVisible(onShow: Boolean) {
        super.onFragmentVisible(onShow)
    }

    fun getSelectedFunds(): List<FundsSourceConstants.PicList>? {
        // Null until initData has created the layout.
        return imgLayout?.getImageList()
    }

    fun setViewOnlyValue(value: Boolean) {
        this.isViewOnly = value
    }

    fun setViewOnlyState(value: Boolean) {
        this.isViewOnly = value
    }

    // 本地展示模式-不请求接口
    fun setLocalOnlyState(value: Boolean) {
        this.isLocalOnly = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        binding?.llPfvParent?.let {
            // Every child is cast to FundsSourceDeclImgLayout. initData only ever adds that one
            // type, so normally there is a single child.
            val count: Int = it.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    if (binding?.llPfvParent?.getChildAt(i) != null) {
                        (binding?.llPfvParent?.getChildAt(i) as FundsSourceDeclImgLayout).onImageResult(requestCode, resultCode, data)
                    }
                }
            }
        }
    }

}
