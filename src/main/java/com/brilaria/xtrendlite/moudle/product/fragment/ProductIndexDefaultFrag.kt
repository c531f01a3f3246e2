/*
 * Shows a tabbed list of index search items, where each tab key maps to its own list, and lets the
 * user switch items into or out of a set of frequently used targets. newInstance packs both
 * collections into the arguments, and onViewCreated then runs setupViews, initBind and initData in
 * that order. This order means the tab listener and the adapter exist before initData adds tabs,
 * so selecting the first tab fills the list. A switch rewrites statuses in oftenTargets and sends
 * the enabled keys through the view model; the observed response then closes the loading indicator
 * and shows a toast chosen by actionType.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductIndexDefaultBinding
import com.google.android.material.tabs.TabLayout
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM
import com.brilaria.xtrendlite.moudle.product.adapter.SearchIndexAdapter
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem
import com.brilaria.xtrendlite.moudle.product.entity.IndexSearchItemObj
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ListUtils

class ProductIndexDefaultFrag(
) : BaseFragment() {


    //有序的map
    var tabDataMap: LinkedHashMap<String, ArrayList<IndexSearchItemObj>>? = null
    var adapter: SearchIndexAdapter? = null
    var viewModel: IndexManageVM? = null
    /**
     * The switch listener rewrites the status of each target in place; status "2" marks the
     * targets whose keys are sent in the update request.
     */
    var oftenTargets: ArrayList<IndexItem>? = null
    /**
     * Set by the latest switch and read only when the update response arrives, so the toast
     * reflects the last action taken.
     */
    var actionType: String = "";//1删除，2更新

    private var binding: ProductIndexDefaultBinding? = null

    companion object {
        /**
         * Both collections go into the Bundle as Serializable under "listData" and "allList",
         * which are the keys initData reads back.
         */
        fun newInstance(
            indexDefaultDataMap: LinkedHashMap<String, ArrayList<IndexSearchItemObj>>,
            oftenTargets: ArrayList<IndexItem>,
        ) = ProductIndexDefaultFrag().apply {
            arguments = Bundle().apply {
                putSerializable("listData", indexDefaultDataMap)
                putSerializable("allList", oftenTargets)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // This is an unchecked cast; a missing "allList" entry leaves oftenTargets null, and the
        // switch listener then sends an empty key string.
        oftenTargets = this.arguments?.getSerializable("allList") as ArrayList<IndexItem>?;
        this.arguments?.apply {
            val serializableMap = this.getSerializable("listData")
            if (serializableMap != null && serializableMap is LinkedHashMap<*, *>) {
                // Keeping the LinkedHashMap type preserves insertion order, so the tabs appear in
                // the same order as the keys were put in.
                tabDataMap = serializableMap as LinkedHashMap<String, ArrayList<IndexSearchItemObj>>
                var index = 0;
                for (item in tabDataMap!!) {
                    // 第一个tab默认选中
                    val newTab = binding?.searchTitle?.newTab()
                        ?.setCustomView(R.layout.index_tab_layout_item)
                        ?.setText(item.key);
                    newTab?.let {
                        // Passing true for index 0 selects the first tab as it is added, which
                        // fires onTabSelected and loads that tab's list into the adapter.
                        binding?.searchTitle?.addTab(it, index == 0)
                    }
                    index++;
                }
            }
        }
    }

    private fun handleUpdateResponse(data: HttpResponse<*>) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).dismissLoading2()
        }
        data.apply {
            // The loading indicator is dismissed for every response, but a toast appears only on
            // success and only when actionType is "1" or "2".
            if ((this.isSuccess()
                )) {
                if (actionType == "2") {
                    //s5_270-更新成功
                    showCusToast(resources.getString(R.string.s5_270))
                } else if (actionType == "1") {
                    //s5_250-删除成功
                    showCusToast(resources.getString(R.string.s5_250))
                }
            }
        }
    }

    /**
     * 禁用tab的长按事件以及tooltip
     */
    private fun disableTabLongClick() {
        binding?.searchTitle?.apply {
            for (i in 0 until this.tabCount) {
                val tab = this.getTabAt(i)
                val tabView = tab?.view
                tabView?.isLongClickable = false
                // View.tooltipText exists only from API 26 (O), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.getTabAt(i)?.view?.tooltipText = null
                }
            }
        }
    }


    fun initBind() {
        // The view model is scoped to this fragment, so the LiveData observed here is the one that
        // requestTargetUpdateOften feeds.
        viewModel = ViewModelProvider(this)[IndexManageVM::class.java]
        // 监听常用指标更新结果
        viewModel?.getTargetUpdateOften().apply {
            // Observing with viewLifecycleOwner detaches the observer in onDestroyView, before
            // binding is cleared.
            this?.observe(viewLifecycleOwner) {
                handleUpdateResponse(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductIndexDefaultBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initBind()
        initData()
    }

    fun setupViews() {
        binding?.searchTitle?.apply {
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //禁用tab的长按事件以及tooltip
                    tab?.view?.setOnLongClickListener {
                        true
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        tab?.view?.tooltipText = null
                    }
                    if (tab?.text?.isNotEmpty() == true) {
                        // The tab text was set from the map key in initData, so it works as the
                        // lookup key here.
                        val newData1 = tabDataMap?.get(tab?.text?.toString())
                        // A null or empty list for the tab leaves the adapter showing whatever it
                        // showed before.
                        if (ListUtils.isNotEmpty(newData1) && adapter != null) {
                            adapter?.setListData(newData1, binding?.searchList)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

        }
        binding?.searchList?.layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty list and an empty search text; tab selection supplies
        // the rows later.
        adapter = SearchIndexAdapter(ArrayList(), "",
            object : SearchIndexAdapter.OnSwitchListener {
                override fun onSwitch(item: IndexSearchItemObj?) {
                    val targetKeys: StringBuffer = StringBuffer();
                    oftenTargets?.let { indexItem ->
                        if (indexItem.isNotEmpty()) {
                            //追加真实的targetkeys
                            indexItem.forEach { f ->
                                val oldTargetKey = f.targetKey.uppercase()
                                val newTargetKey = item?.targetKey?.uppercase()
                                // Keys are compared in upper case, so "abc" and "ABC" count as the
                                // same target.
                                if (oldTargetKey == newTargetKey) {
                                    if (item?.enable == true) {
                                        f.status = "2";
                                        actionType = "2";
                                    } else {
                                        f.status = "1";
                                        actionType = "1";
                                    }
                                }
                                // Every target with status "2" is collected, not only the switched
                                // one, so the request carries the full enabled set.
                                if (f.status == "2") {
                                    targetKeys.append(f.targetKey).append(",")
                                }
                            }
                        }
                    }
                    if (activity is BaseActivity) {
                        (activity as BaseActivity).showLoadingDelayed()
                    }
                    // For example, with targets A (status "2") and B (status "1"), enabling B
                    // sends "A,B," with a trailing comma, and actionType becomes "2".
                    viewModel?.requestTargetUpdateOften(targetKeys.toString(), "")
                }
            });
        binding?.searchList?.adapter = adapter;//适配器内容
        // post defers this until after onViewCreated returns, by which time initData has added
        // every tab.
        binding?.searchTitle?.post {
            disableTabLongClick()
        }
    }
}
