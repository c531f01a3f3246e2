/*
 * Filters a list of indicator items, passed in the fragment arguments, by the search text held in
 * the host ProductIndexAllSearchAct. Matches are grouped into two sections, each with a header
 * row, and shown in a RecyclerView. onViewCreated runs setupViews, then initBind, then initData,
 * and initData triggers the first filtering pass. Toggling a row flips that item's status in
 * allTargets, gathers every key whose status is "2" and sends them through
 * viewModel.requestTargetUpdateOften. The observed result dismisses the loading indicator and
 * shows a toast chosen by resultType, which the toggle set.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ProductIndexResultBinding
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.kchart.vm.IndexManageVM
import com.brilaria.xtrendlite.moudle.product.activity.ProductIndexAllSearchAct
import com.brilaria.xtrendlite.moudle.product.adapter.SearchIndexAdapter
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem
import com.brilaria.xtrendlite.moudle.product.entity.IndexSearchItemObj
import com.brilaria.xtrendlite.moudle.product.util.TargetIndicatorRepository
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ListUtils

class ProductIndexSearchFragment : BaseFragment() {

    var rootView: View? = null
    var searchText: String? = null

    var adapter: SearchIndexAdapter? = null
    var allTargets: ArrayList<IndexItem>? = null

    var viewModel: IndexManageVM? = null

    var binding: ProductIndexResultBinding? = null

    /**
     * Set by the toggle listener to "2" when an item is enabled and to "1" when it is disabled.
     * While it is still empty, a successful response shows no toast.
     */
    var resultType = ""

    private fun initBind() {
        viewModel = ViewModelProvider(this)[IndexManageVM::class.java]
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed in
        // onDestroyView. This only works because initBind runs after the view exists.
        viewModel?.targetUpdateOften?.observe(viewLifecycleOwner) {
            handleSearchResponse(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // Without an "allList" argument, allTargets stays null and no filtering happens here.
        arguments?.getSerializable("allList")?.let {
            allTargets = it as ArrayList<IndexItem>
            filterTargets()
        }
    }

    private fun handleSearchResponse(response: HttpResponse<*>) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).dismissLoading2()
        }
        // The loading indicator is dismissed on every response, but a toast appears only on
        // success.
        if (response.isSuccess()) {
            if (resultType == "2") {
                showCusToast(resources.getString(R.string.s5_270))
            } else if (resultType == "1") {
                showCusToast(resources.getString(R.string.s5_250))
            }
        }
    }

    private fun setupViews() {
        searchText = arguments?.getString("searchText")
        binding?.searchProList?.layoutManager = LinearLayoutManager(context)
        adapter = SearchIndexAdapter(ArrayList(), "",
            object : SearchIndexAdapter.OnSwitchListener {
                override fun onSwitch(item: IndexSearchItemObj?) {
                    // Collects the keys of every item whose status is "2", each followed by a
                    // comma. For example, with A already selected and B toggled on, the string
                    // becomes "A,B,".
                    val selectTargets = StringBuffer()

                    // Keys are compared in uppercase, so the match ignores case. The matched
                    // item's status is written before the check at 88, so the toggled item is
                    // included in, or left out of, this same pass.
                    if (allTargets.isNullOrEmpty().not()) {
                        allTargets?.forEach { indexItem ->
                            if (indexItem.targetKey.uppercase() == item?.targetKey?.uppercase()) {
                                if (item?.enable == true) {
                                    indexItem.status = "2"
                                    resultType = "2"
                                } else {
                                    //添加的样式都改为未选中样式
                                    indexItem.status = "1"
                                    resultType = "1"
                                }
                            }
                            if (indexItem.status == "2") {
                                selectTargets.append(indexItem.targetKey).append(",")
                            }
                        }
                    }
                    if (activity is BaseActivity) {
                        (activity as BaseActivity).showLoadingDelayed()
                    }
                    // Sends the whole current selection, not just the toggled item, with the
                    // second argument empty.
                    viewModel?.requestTargetUpdateOften(selectTargets.toString(), "")
                }
            }).also { it.showStatusText = true }
        // The empty view is configured before it is attached, so it shows the no-results image and
        // message whenever the adapter has no rows.
        binding?.inclEmpty?.ivEmptyImg?.setImageResource(R.drawable.icon_no_search_results)
        binding?.inclEmpty?.ivEmptyMsg?.text = resources.getString(R.string.s27_145)
        adapter?.setEmptyView(binding?.inclEmpty?.viewEmpty)
        binding?.searchProList?.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ProductIndexResultBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views once they are destroyed; every later use of
        // binding is null-safe.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initBind()
        initData()
    }

    fun filterTargets() {
        // Skips filtering when there is no data or when the fragment is not attached to a live
        // activity.
        if (allTargets == null || !isAdded || isDetached || activity == null) {
            return
        }
        // The host activity must be ProductIndexAllSearchAct, or this cast throws
        // ClassCastException.
        val searchAct = activity as ProductIndexAllSearchAct
        // The activity's current text replaces the value read from the arguments in setupViews.
        searchText = searchAct.getSearchText()
        // When the text is null or empty, the adapter is left untouched, so the previous results
        // stay on screen.
        searchText?.let { text ->
            if (text.isNotEmpty()) {
                // 分别处理“其它指标”和“常用指标”
                val othersList = mutableListOf<IndexSearchItemObj>()
                val commonList = mutableListOf<IndexSearchItemObj>()
                // These flags add each section header once, just before that section's first
                // match, so a section with no matches gets no header.
                var othersShouldNotAddTitle = true
                var commonShouldNotAddTitle = true

                if (ListUtils.isNotEmpty(allTargets)) {
                    //指标文案用Map存储
                    val indicatorMap = TargetIndicatorRepository.getInstance().getIndicatorNames(searchAct)

                    //通过masterType区分常用指标、其它指标
                    LogUtil2.debug(TAG, "搜索 ： 1111   $searchText")
                    allTargets?.forEach { item ->
                        if (item.targetKey.uppercase()
                                .contains(text.uppercase())
                        ) { // 忽略大小写比较
                            // Only status "2" counts as enabled; "1" and any other value count as
                            // disabled.
                            val enable = when (item.status) {
                                "2" -> true     //选中
                                "1" -> false    //未选中
                                else -> false
                            }
                            // 根据 masterType 决定放入哪个列表
                            if ("1" == item.masterType) {
                                if (othersShouldNotAddTitle) {
                                    val string = resources.getString(R.string.s5_247)
                                    // Header rows take the section title as key and 1 as the final
                                    // argument, while item rows pass 0.
                                    othersList.add(
                                        IndexSearchItemObj(string, "0", "", false, 1)
                                    )
                                    othersShouldNotAddTitle = false
                                }

                                val otherItem = IndexSearchItemObj(
                                    item.targetKey,
                                    item.targetType,
                                    indicatorMap[item.targetKey],
                                    enable, 0
                                )
                                othersList.add(otherItem)
                            } else if ("2" == item.masterType) {
                                if (commonShouldNotAddTitle) {
                                    val string = resources.getString(R.string.s5_248)
                                    commonList.add(
                                        IndexSearchItemObj(string, "0", "", false, 1)
                                    )
                                    commonShouldNotAddTitle = false
                                }

                                val commonItem = IndexSearchItemObj(
                                    item.targetKey,
                                    item.targetType,
                                    indicatorMap[item.targetKey],
                                    enable, 0
                                )
                                commonList.add(commonItem)
                            }
                        }
                    }
                }
                // The masterType "1" section always comes before the "2" section. For example,
                // searching "ma" with EMA (masterType 1) and MA (masterType 2) gives [s5_247
                // header, EMA, s5_248 header, MA].
                val filteredTargetList = ArrayList<IndexSearchItemObj>()
                filteredTargetList.addAll(othersList)
                filteredTargetList.addAll(commonList)

                // Passes the uppercase search text along with the list and the RecyclerView.
                adapter?.refreshData(
                    filteredTargetList,
                    text.uppercase(),// 忽略大小写搜索
                    binding?.searchProList
                )
            }
        }
    }

    companion object {
        /**
         * Stores both values in the arguments, so they survive the fragment being recreated. The
         * list must be serializable for putSerializable.
         */
        fun newInstance(
            searchText: String,
            oftenTargets: ArrayList<IndexItem>,
        ): ProductIndexSearchFragment {
            val fragment = ProductIndexSearchFragment()
            val args = Bundle()
            args.putString("searchText", searchText)
            args.putSerializable("allList", oftenTargets)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds nothing beyond the base class's handling of visibility changes.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
    }
}
