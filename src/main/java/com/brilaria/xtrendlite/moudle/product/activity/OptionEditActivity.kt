/*
 * Screen for reordering, selecting and deleting the user's saved Optional products, loaded from
 * OptionalDao when created. initView hands the list to OptionalEditAdapter and sets up the drag
 * helper and the select-all, delete and add buttons. The adapter calls back through onStartDrag
 * and onSelectChanged. The adapter's options list is the shared state: select-all flips
 * isSelectTag on every entry, and a confirmed delete removes entries from it and from the dao. On
 * finish, saveOptionalOrder writes drag ranks if the adapter is marked modified. The dao's product
 * codes are then joined with commas and passed to the view model.
 */
package com.brilaria.xtrendlite.moudle.product.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.OptionalDao
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.kchart.adapter.move.MyItemTouchHelperCallback
import com.brilaria.xtrendlite.kchart.adapter.move.OnStartDragListener
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.market.vm.OptionalVM
import com.brilaria.xtrendlite.moudle.product.adapter.OnOptionalCheckListener
import com.brilaria.xtrendlite.moudle.product.adapter.OptionalEditAdapter
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.binding.ActEditOptionalBinding
import app.prefs.LogUtil2

/**
 * 编辑自选合约
 */
class OptionEditActivity : BaseActivity() ,View.OnClickListener,OnStartDragListener,
    OnOptionalCheckListener {

    /**
     * 视图绑定器
     */
    var binding : ActEditOptionalBinding? =null
    /**
     * 所有者自选列表
     */
    private var optionalList = arrayListOf<Optional>()
    /**
     * 自选数据库访问对象
     */
    private var dao = OptionalDao(this)

    /**
     * Assigned only in initView, while saveOptionalOrder, finish and the callbacks read it, so
     * those paths rely on initView having already run.
     */
    private lateinit var editOptionAdapter: OptionalEditAdapter

    /**
     * 是否全选
     */
    private var selectAll = true

    companion object {
        private val TAG = OptionEditActivity::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Launches this screen with an explicit intent that carries no extras, so its data always
         * comes from OptionalDao.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, OptionEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first access, which in the shown code is the sync call in finish.
     */
    private val viewModel: OptionalVM by lazy {
        ViewModelProviders.of(this)[OptionalVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActEditOptionalBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        // initData must run before initView, because initView gives optionalList to the adapter
        // and uses it to decide whether the empty view is shown.
        initData()
        initView()
    }

    private fun initData(){
        optionalList = dao.getOptionals() as ArrayList<Optional>
    }

    private fun initView(){
        //隐藏返回按钮
        binding?.backLayout?.goBack?.visibility = View.INVISIBLE
        setTitleTextWithColor(getString(R.string.s5_124),resources.getColor(R.color.color_252C58_or_F2F4F7))
        // The finish it calls runs saveOptionalOrder again, so this button path saves the order
        // twice before the list is synced.
        setRightTextWithColor(getString(com.netease.nim.uikit.R.string.s1_12),
            resources.getColor(R.color.color_252C58_or_F2F4F7)
        ) { v ->
            ClickTracker.trackClick(v)
            AnalyticsTracker.logEvent2(this,"complete_edit_favorite")
            //保存修改顺序
            saveOptionalOrder()
            this@OptionEditActivity.finish()
        }
        //需要根据选中状态来改变状态
        editOptionAdapter = OptionalEditAdapter(this)
        editOptionAdapter.setDragListener(this)
        editOptionAdapter.setCheckListener(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.rvEditOptionals?.layoutManager = layoutManager
        binding?.rvEditOptionals?.adapter = editOptionAdapter
        // The helper is kept in itemTouchHelper so that onStartDrag, called by the adapter, can
        // start a drag on the touched row.
        val myItemTouchHelperCallback = MyItemTouchHelperCallback(editOptionAdapter)
        val helper = ItemTouchHelper(myItemTouchHelperCallback)
        itemTouchHelper = helper
        helper.attachToRecyclerView(binding?.rvEditOptionals)

        editOptionAdapter.options = optionalList
        //全选
        binding?.llOptionCheckAll?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // selectAll is the action for the next tap, not the current state. True means this tap
            // selects every item, false means it clears them. It starts true, so the first tap
            // selects every item.
            if(selectAll){
                //改为全选
                AnalyticsTracker.logEvent2(this,"select_all_edit_favorite") //全选编辑收藏
                // Both branches change isSelectTag on every item and then update the all-check
                // icon and the delete button colour to match.
                val optionalAllList = editOptionAdapter.options
                optionalAllList?.forEach{
                    optional -> optional.isSelectTag = true
                }
                //变为点击后相反状态
                selectAll = false
                //改为选中icon
                binding?.ivOptionCheckAll?.setImageResource(R.drawable.icon_language_setting_check)
                //删除按钮变为可删除颜色
                binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_FE4459))
            }else{
                //取消全选
                AnalyticsTracker.logEvent2(this,"cancel_select_all_edit_favorite") //取消全选编辑收藏
                val optionalAllList = editOptionAdapter.options
                optionalAllList?.forEach{
                        optional -> optional.isSelectTag = false
                }
                selectAll = true
                //改为未选中icon
                binding?.ivOptionCheckAll?.setImageResource(R.drawable.icon_language_setting_uncheck)
                //删除按钮变为不可删除颜色
                binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
            }
            // Every row's selection may have changed, so the whole list is redrawn rather than
            // single items.
            editOptionAdapter.notifyDataSetChanged()
        }

        //删除按钮
        binding?.tvDelOptional?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsTracker.logEvent2(this,"delete_edit_favorite") //删除编辑收藏
            val options = editOptionAdapter.options

            var delSelectList = arrayListOf<Optional>()
            val deletePids = ArrayList<String>()
            // Gathers the selected items in list order. For example, with A selected, B not and C
            // selected, delSelectList becomes [A, C].
            for(optional in options){
                if(optional.isSelectTag()){
                    delSelectList.add(optional)
                    val productCode: String = optional.productCode
                    deletePids.add(productCode)
                }
            }
            LogUtil2.error(getTag(), "被删除的品种信息:" + JSON.toJSONString(delSelectList))
            //删除列表中的数据,视图
            if (!ListUtils.isEmpty(delSelectList)) {
                DialogHelper.showNightDualButtonDialog(this,getString(R.string.s5_128),getString(R.string.s5_41),getString(R.string.s5_55),DialogModule.DialogClickListener{
                        dialog , v -> dialog.dismiss()
                    AnalyticsTracker.logEvent2(this,"cancel_dialog_delete_edit_favorite") //取消删除弹框编辑收藏
                },DialogModule.DialogClickListener{ dialog ,v ->
                    AnalyticsTracker.logEvent2(this,"delete_dialog_delete_edit_favorite") //弹框删除编辑收藏
                    // Marking the adapter modified makes saveOptionalOrder rewrite drag ranks for
                    // the items that remain. The database deletion through dao.resetOptionals
                    // happens only after this confirm button is pressed.
                    editOptionAdapter.isModified = true //是否修改过标记
                    editOptionAdapter.options.removeAll(delSelectList)  //移除指定品种
                    editOptionAdapter.notifyDataSetChanged()
                    // After removal the delete colour is worked out again from the items left,
                    // since deleting every selected item leaves it grey. An emptied list shows the
                    // empty view instead.
                    if (!ListUtils.isEmpty(editOptionAdapter.options)) {
                        //是否还有选中的品种
                        var hasSelected = false
                        for (optional in editOptionAdapter.options) {
                            if (optional.isSelectTag()) {
                                hasSelected = true
                                break
                            }
                        }
                        if (hasSelected) { //有选中的
                            binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_FE4459))
                        } else { //无选中
                            binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                        }
                    } else {
                        binding?.llOptionalViewEmpty?.visibility = View.VISIBLE
                    }
                    //删除品种的数据库操作
                    dao.resetOptionals(delSelectList)
                    dialog.dismiss()
                })
            }
        }
        //空视图
        if (ListUtils.isEmpty(optionalList)) {
            // The empty view is shown at start-up only when the dao returned no items. Otherwise
            // it appears only after a delete empties the list.
            binding?.llOptionalViewEmpty?.visibility = View.VISIBLE
        }
        //添加品种
        binding?.btnOptionAdd?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // Finishing here still runs the overridden finish, so the order is saved and the codes
            // are sent before the product manager opens.
            val intent = Intent(this@OptionEditActivity, ProductManagerActivity::class.java)
            this@OptionEditActivity.startActivity(intent)
            this@OptionEditActivity.finish()
        }
    }

    /**
     * 返回到其他页面
     */
    override fun finish() {
        //保存修改顺序
        saveOptionalOrder()
        // The list is read back from the dao after saving, so the codes follow the dao's order.
        // Codes A, B and C give "A,B,C", one code gives "A", and no items give an empty string.
        val saveList = dao.optionals
        var saveContractCodes = StringBuilder()
        if (!ListUtils.isEmpty(saveList)) {
            for (i in saveList.indices) {
                if (i == 0) {
                    saveContractCodes.append(saveList[i].productCode)
                } else {
                    saveContractCodes.append("," + saveList[i].productCode)
                }
            }
        }
        // An empty string is still passed to saveOptionList with "1" when the dao has no items.
        val codes: String = saveContractCodes.toString()
        if (codes.isEmpty()) {
            val userInfo = UserInfoDao.getInstance().getUser()
            if (userInfo != null && StringUtils2.isNotEmpty(userInfo.userId)) {
                val userId: String = userInfo.userId
            }
        }
        //同步自选列表
        viewModel.saveOptionList(codes, "1")
        super.finish()
    }

    /**
     * 保存排序后的品种
     */
    public  fun saveOptionalOrder(){
        // When isModified is false, nothing is written and the dao keeps its stored order.
        if(editOptionAdapter.isModified){
            val options = editOptionAdapter.options
            // Each item gets drag = size minus its index, so the first row ranks highest. Three
            // items get 3, 2 and 1. Each item is also flagged optional and merged into the dao.
            for (i in options.indices) {
                val option = options[i]
                //排序值从大到小
                option.drag = options.size - i
                option.isOptional = true
                dao.mergeOptional(option)
            }
        }
    }


    private var itemTouchHelper: ItemTouchHelper? = null
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    /**
     * 拖动数据变更监听器
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder is ignored, and itemTouchHelper stays null until initView attaches it.
        if (viewHolder != null) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    /**
     *选择某个品种
     */
    override fun onSelectChanged(optionals: java.util.ArrayList<Optional>) {
        //设置全选按钮状态
        editOptionAdapter.notifyDataSetChanged()
        // optionals holds the currently selected items. Four rows with three selected show the
        // unchecked icon and set selectAll true, so the next tap selects everything. When all rows
        // are selected, the counts match and the next tap clears them. With zero rows and zero
        // selected the counts also match, so the checked icon is shown.
        if(optionals.size != editOptionAdapter.getItemCount()){
            //未选中icon
            binding?.ivOptionCheckAll?.setImageResource(R.drawable.icon_language_setting_uncheck)
            selectAll = true
        }else if(optionals.size == editOptionAdapter.getItemCount()){
            //改为选中icon
            binding?.ivOptionCheckAll?.setImageResource(R.drawable.icon_language_setting_check)
            selectAll = false
        }
        // The delete button turns red when at least one item is selected and grey when none is.
        if (!ListUtils.isEmpty(optionals)) { //有选中的
            binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_FE4459))
        } else { //无选中
            binding?.tvDelOptional?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
        }
    }
}
