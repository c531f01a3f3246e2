/*
 * Shows a dialog at the bottom of the screen that lists sort options, highlights the current one
 * and reports a tapped option through the callback. The dialog is built in this order: content
 * view, window width and attributes, animation and gravity, then the list with its adapter,
 * divider and click handling, and finally show. Only the first tap is accepted. The callback and
 * dismiss run 200 ms later on the list view.
 */
package com.brilaria.xtrendlite.moudle.market.util

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MarketSortListDialogBinding
import app.click.EventCallback
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.moudle.market.adapter.MarketSortAdapter
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable

object SortDialogHelper {

    /**
     * 显示排序弹窗
     * @param mContext 上下文环境
     * @param list 排序项列表
     * @param sorts 当前选中的排序项
     * @param listener 列表项选中监听器
     */
    fun showSortDialog(
        mContext: Context?,
        list: List<ThreeTabSorts>?,
        sorts: ThreeTabSorts?,
        listener: EventCallback
    ) {
        // 检查上下文环境是否为空
        if (mContext == null) {
            // Without a context no dialog can be built, so nothing is shown.
            return
        }
        // 检查列表数据是否为空
        if (list == null || list.isEmpty()) {
            // A null or empty list also shows nothing, so the selection logic below never sees an
            // empty list.
            return
        }
        // 创建弹窗
        val dialog = Dialog(mContext, R.style.dialog_Translucent_NoTitle)
        // 绑定布局
        val dialogView = MarketSortListDialogBinding.inflate(
            LayoutInflater.from(mContext)
        )
        // 设置弹窗内容
        dialog.setContentView(dialogView.root)
        // 设置弹窗是否可以取消
        dialog.setCancelable(true)
        // 获取窗口属性
        val window = dialog.window
        // 设置窗口宽度
        DialogUtils.setWindowWidth350(window)
        // 设置软键盘模式
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        // 设置窗口宽高
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置窗口动画
        window?.setWindowAnimations(com.rynatsa.xtrendlite.R.style.dialog_trade_ani)
        // 设置弹窗位置
        window?.setGravity(Gravity.BOTTOM)
        // 创建适配器
        val tabAdapter = MarketSortAdapter(list)
        // When a current sort is given, the first entry with an equal sortType is selected. If
        // none matches, selectedPosition keeps the adapter's default. Example: entries with types
        // A, B, C and a current sort of B give position 1.
        if (sorts != null) {
            // 遍历列表找到当前选中项并设置适配器选中项
            for (i in list.indices) {
                if (list[i].sortType == sorts.sortType) {
                    tabAdapter.selectedPosition = i
                    break
                }
            }
        } else {
            // 若没有选中项，默认选中第一项
            tabAdapter.selectedPosition = 0
        }
        // 创建列表分割线
        val dividerItemDecoration =
            DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        // The divider drawable is built from a theme colour and the 0.5dp dimension and replaces
        // the default divider drawable.
        dividerItemDecoration.setDrawable(
            SizedColorDrawable(
                ContextCompat.getColor(
                    mContext,
                    com.rynatsa.xtrendlite.R.color.color_D9DBEC_or_33363E
                ),
                mContext.resources.getDimensionPixelSize(com.rynatsa.xtrendlite.R.dimen.margin_0_5dp)
            )
        )
        // 添加分割线
        dialogView.sortList.addItemDecoration(dividerItemDecoration)
        // 设置列表管理器
        dialogView.sortList.layoutManager = LinearLayoutManager(mContext)
        // 设置列表适配器
        dialogView.sortList.adapter = tabAdapter
        // 设置列表项点击监听器
        var clickHandled = false
        // Once clickHandled is set, later taps are ignored, so a fast double tap reports one
        // choice and dismisses once.
        tabAdapter.itemClickListener = EventCallback { position: Int, data: Any? ->
            if (clickHandled) return@EventCallback
            clickHandled = true
            // The callback and dismiss are posted 200 ms later on the list view; the callback runs
            // first, then the dialog closes.
            dialogView.sortList.postDelayed(
                {
                    listener.onEvent(position, data)
                    dialog.dismiss()
                },
                200
            )
        }
        // 设置关闭按钮点击事件
        dialogView.dismissButton.setOnClickListener { dialog.dismiss() }
        // 显示弹窗
        dialog.show()
    }
}
