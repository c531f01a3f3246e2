/*
 * Shows a horizontal strip of product-type tabs above a ViewPager with one child page per type,
 * both built from the ThreeTabObj that ProductViewModel loads. loadProducts asks the view model
 * for data. onProductDataLoaded keeps only the types hasPage accepts, fills the tab adapter and,
 * for an initial load, rebuilds the pager through setupViewPager and addTabFragment. Tab clicks
 * move the pager and pager moves highlight the tab, so selectPage and notifyPageSelected keep the
 * two in step. A RefreshTimer re-requests the types every ten minutes without rebuilding pages,
 * and visibility changes are passed on to the current page or to all pages.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentSelectProductBinding
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabTypes
import com.brilaria.xtrendlite.moudle.market.adapter.GoodsOptionalAdapter
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer
import de.greenrobot.event.EventBus
import callback.PendingCallback

class ProductSelectFragment : BaseFragment() {
    companion object {
        // 静态计数器
        private var instanceCount = 0
    }

    var rootView: View? = null


    var adapter: GoodsOptionalAdapter? = null
    var pagerAdapter: ProductPagerAdapter? = null
    var sorts: List<ThreeTabSorts>? = null
    var selectedType: ThreeTabTypes? = null  //记录当前选中的消息类型
    /**
     * Set by loadProducts and read when the response arrives: true rebuilds the pager, false only
     * refreshes the tab strip.
     */
    var autoLoad: Boolean = false
    var refreshHelper: RefreshTimer? = null
    var marketCode: String? = null
    var marketInfo: PendingCallback? = null


    var lastType: String? = null
    var subTypeCode: String? = null
    var sortField: String? = null
    var sortOrder: String? = null
    var searchKey: String? = null

    /**
     * Scoped to this fragment rather than to its activity.
     */
    val viewModel: ProductViewModel by lazy {
        ViewModelProviders.of(this).get(ProductViewModel::class.java)
    }

    var binding: FragmentSelectProductBinding? = null

    // typeIndexMap 存储 productType 和 position 映射关系
    var typeIndexMap: MutableMap<String, Int>? = mutableMapOf()

    //selectedIndex 记录当前选中位置
    var selectedIndex: Int? = 0

    /**
     * addTabFragment hands these values to each child when it creates it, so call this before the
     * pager is built; later calls do not reach pages that already exist.
     */
    fun setParams(orderType: String?, orderDirection: String?, search: String?) {
        this.sortField = orderType
        this.sortOrder = orderDirection
        this.searchKey = search
    }


    fun setMarketParams(marketCode: String?, marketInfo: PendingCallback?) {
        this.marketCode = marketCode
        this.marketInfo = marketInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectProductBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    /**
     * Releasing and nulling the timer lets startRefreshTimer create a new one for the next view;
     * every binding access uses ?., so callbacks that arrive after this do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshHelper?.release()
        refreshHelper = null
        binding = null
    }

    // ViewPager 的 Adapter（处理滑动页面）
    @SuppressLint("WrongConstant")
    class ProductPagerAdapter(fm: FragmentManager, fragments: List<BaseFragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var fragments: List<BaseFragment>

        // 当前显示的 Fragment
        var primaryFragment: BaseFragment? = null

        init {
            this.fragments = fragments
        }

        /**
         * Records the page the pager currently shows; onFragmentVisible uses it to tell whether
         * any page exists yet, and the cast holds because getItem only returns BaseFragment items.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            primaryFragment = obj as BaseFragment
            super.setPrimaryItem(container, position, obj)
        }

        // 获取指定位置的 Fragment
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        // 获取 Fragment 总数
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Ids come from object identity, so a list rebuilt by setupViewPager gets new ids and
         * FragmentPagerAdapter does not reuse the earlier fragments it tagged by id.
         */
        override fun getItemId(position: Int): Long {
            return System.identityHashCode(fragments[position]).toLong()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initTabAdapter must run before initBind so the tab adapter exists before the observer
        // can deliver data; the timer starts last.
        initTabAdapter()
        initExtras()
        initBind()
        startRefreshTimer()
    }

    private fun initExtras() {
    }


    private fun initBind() {
        // Observed with the view lifecycle, so the observer is removed together with the view.
        viewModel.tabTypes.observe(viewLifecycleOwner) { result -> onProductDataLoaded(result) }
        LogUtil2.warn(TAG, "协议带入 详情参数：HomeMarketFragment  行情创建,请求产品数据")
        loadProducts(true)
    }

    private fun onProductDataLoaded(result: HttpResponse<ThreeTabObj>) {
        LogUtil2.warn(TAG, "协议带入 详情参数：HomeMarketFragment  行情 数据获取")
        if (result.isSuccess && result.data != null) {
            val dataTypes = result.data as ThreeTabObj?
            sorts = (result.data as ThreeTabObj).sorts
            val typesList: MutableList<ThreeTabTypes> = ArrayList()
            dataTypes?.let { threeTabObj ->
                val types: List<ThreeTabTypes>? = threeTabObj.types;
                types?.let {
                    for (oneTabTypes in it) {
                        // Filtering with hasPage keeps each tab aligned with a page: for types
                        // 100, 7 and 105 only 100 and 105 remain, at position 0 and 1 in both the
                        // tabs and the pager.
                        if (hasPage(oneTabTypes.productType)) typesList.add(oneTabTypes)
                    }
                }

            }
            // Only the first kept type starts highlighted; an empty list leaves nothing selected.
            typesList.firstOrNull()?.inSelected = true

            adapter?.refreshData(typesList)

            if (autoLoad) {
                // Caches one view per tab, falling back to 5 if the adapter is missing.
                binding?.rvMarketThree?.setItemViewCacheSize((adapter?.itemCount ?: 5))
                setupViewPager(typesList)
            }
        }
    }

    fun startRefreshTimer() {
        // One timer per view: start() does nothing while it runs, and onDestroyView releases it.
        val timer = refreshHelper ?: RefreshTimer(activity).also { refreshHelper = it }
        // 600 * 1000 ms is ten minutes between refreshes.
        timer.setInterval((600 * 1000).toLong())
        timer.start(object : RefreshTimer.RefreshCallback {
            override fun doWork(): Any {
                // Passes false, so the periodic reload updates the tab strip but leaves the
                // existing pages in place; the returned value goes to the empty onResult.
                loadProducts(false)
                return false
            }

            override fun onResult(result: Any) {
            }
        })
    }

    fun loadProducts(init: Boolean) {
        this.autoLoad = init
        viewModel.loadTabTypes()
    }


    fun initTabAdapter() {
        binding?.rvMarketThree?.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        adapter = GoodsOptionalAdapter(ArrayList())
        // Tab clicks go through onTabClick to move the pager.
        adapter?.setOnItemSelectListener { position, model -> onTabClick(position, model) }
        binding?.rvMarketThree?.adapter = adapter;
    }

    private fun onTabClick(position: Int, model: Any?) {
        // The page change is posted, so it runs after the tab adapter's selection callback returns
        // rather than inside it.
        binding?.apply {
            // 更新ViewPager的位置
            this?.vpMarketThreeList?.post {
                selectPage(position)
            }
        }
    }

    //selectPage 切换页面
    private fun selectPage(position: Int) {
        binding?.apply {
            // Setting currentItem fires onPageSelected, which highlights the matching tab through
            // notifyPageSelected.
            this?.vpMarketThreeList?.currentItem = (position)
            this?.rvMarketThree?.also {
                MarketListHelper.logVisibleItems(
                    it, position, "三级Tab"
                )
            }
        }
    }

    fun setupViewPager(types: List<ThreeTabTypes>?) {
        // 清空并重新填充数据
        LogUtil2.debug(TAG, "接口返回数据：" + types)
        // Each rebuild replaces the page list; typeIndexMap is written with put, so a type seen
        // before gets its new position.
        fragments = ArrayList<BaseFragment>()
        types?.let {
            var index = 0
            for (type in it) {
                addTabFragment(type.productType)
                // index matches the order of fragments.add only because every type passed here was
                // accepted by hasPage; for 100 and 105 the map becomes 100→0 and 105→1.
                typeIndexMap?.put(type.productType, index++)
            }
        }

        val fragmentList = fragments
        LogUtil2.debug(TAG, "这是有几个fragment了 2:" + fragments.size)
        pagerAdapter = ProductPagerAdapter(childFragmentManager, fragmentList)
        binding?.vpMarketThreeList?.adapter = pagerAdapter
        // There are at most seven page types, so a limit of 6 on each side keeps every page alive
        // once it is created.
        binding?.vpMarketThreeList?.offscreenPageLimit = 6
        // Clearing first keeps repeated rebuilds from stacking duplicate listeners.
        binding?.vpMarketThreeList?.clearOnPageChangeListeners()
        binding?.vpMarketThreeList?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    notifyPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                    // A zero offset means the pager has settled on position; this also covers the
                    // page shown right after the adapter is set, where onPageSelected is not
                    // called.
                    if (positionOffset == 0f && positionOffsetPixels == 0) {
                        notifyPageSelected(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

    }

    var fragments = mutableListOf<BaseFragment>()

    // Lists the same types that addTabFragment gives a page.
    private fun hasPage(type: String?): Boolean =
        type in listOf("100", "2", "3", "4", "5", "6", "105")

    // addTabFragment（根据类型动态添加 Fragment）
    private fun addTabFragment(type: String) {
        // A type outside both branches adds nothing, which is why onProductDataLoaded filters with
        // hasPage first.
        when (type) {
            "100", "2", "3", "4", "5", "6" -> {
                // 所有普通类型（100,3,2,4,5,6）
                val fragment = ProductSelectChildFragment.newInstance(type)
                fragment.setOrderParams(this.sortField, this.sortOrder, this.searchKey)
                fragments.add(fragment)
            }
            "105" -> {
                // 持仓页
                val fragment = ProductSelectHoldListFragment.create(type)
                fragment.setPendingOrderParams(this.sortField, this.sortOrder, this.searchKey)
                fragments.add(fragment)
            }
        }
    }

    /**
     * RecyclerView rejects adapter updates while it computes layout, so in that case the highlight
     * change is posted to run afterwards.
     */
    private fun notifyPageSelected(position: Int) {
        // 添加检查避免在布局过程中处理
        if (binding?.rvMarketThree?.isComputingLayout == true) {
            binding?.rvMarketThree?.post {
                notifyAdapterPosition(position)
            }
        } else {
            notifyAdapterPosition(position)
        }
    }


    private fun notifyAdapterPosition(position: Int) {
        adapter?.setSelectPosAndRefresh(position)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so the bus only delivers to this fragment
        // between onStart and onStop.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil2.debug(TAG, "生命周期  HomeMarketFragment onPause  ")
        // A paused fragment stops refreshing; onFragmentVisible restarts the timer only while the
        // fragment is resumed.
        refreshHelper?.stop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        LogUtil2.debug(TAG, "生命周期  HomeMarketFragment onStart  ")
        try {
            // The check keeps a repeated onStart from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        LogUtil2.debug(TAG, "生命周期  HomeMarketFragment onFragmentVisible $visible ")
        if (visible) {
            if (isResumed) startRefreshTimer()
            // With no primary page the pager has not shown a page yet, so a full load with init
            // true builds it; otherwise only the visible child is told it is shown.
            if (pagerAdapter?.primaryFragment == null) {
                loadProducts(true)
            } else {
                // 直接调用当前页面的 Fragment 的可见性方法
                pagerAdapter?.primaryFragment?.onFragmentVisible(true)
            }
        } else {
            // 清理资源
            refreshHelper?.stop()
            // 必要时尝试通知所有Fragment不可见
            for (fragment in fragments) {
                // Every child is told it is hidden, including the offscreen pages kept alive by
                // the offscreen limit.
                fragment.onFragmentVisible(false)
            }
        }
    }

}
