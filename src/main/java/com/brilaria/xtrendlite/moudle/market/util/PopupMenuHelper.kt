/*
 * Builds and shows a popup menu with an arrow, anchored to a view, with up to four actions: add,
 * delete, top and edit. Each action row is shown only when its listener is non-null. Every row
 * click first dismisses the popup and then passes the click to that listener. showAddMenu and
 * showDeleteMenu are shortcuts that pass a single listener.
 */
package com.brilaria.xtrendlite.moudle.market.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.MarketPopupBinding
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup

object PopupMenuHelper {
    val TAG: String = PopupMenuHelper::class.java.simpleName


    /**
     * 显示添加菜单
     * @param anchor 锚点视图
     * @param addListener 添加按钮点击监听器
     */
    fun showAddMenu(anchor: View?, addListener: View.OnClickListener) {
        // Only the add row stays visible, because the other three listeners are null.
        showMenu(anchor, addListener, null, null, null)
    }

    /**
     * 显示删除菜单
     * @param anchor 锚点视图
     * @param delListener 删除按钮点击监听器
     */
    fun showDeleteMenu(anchor: View?, delListener: View.OnClickListener) {
        // Only the delete row stays visible, for the same reason.
        showMenu(anchor, null, delListener, null, null)
    }

    /**
     * 显示菜单
     * @param anchor 锚点视图
     * @param addListener 添加按钮点击监听器
     * @param delListener 删除按钮点击监听器
     * @param topListener 置顶按钮点击监听器
     * @param editListener 编辑按钮点击监听器
     */
    fun showMenu(
        anchor: View?,
        addListener: View.OnClickListener?,
        delListener: View.OnClickListener?,
        topListener: View.OnClickListener?,
        editListener: View.OnClickListener?
    ) {
        // A null anchor returns without showing anything, since the context, resources and
        // position all come from the anchor.
        if (anchor != null) {
            // 创建弹出窗口
            val popup = BasePopup(
                anchor.context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 绑定布局
            val binding = MarketPopupBinding.inflateStandalone(
                LayoutInflater.from(anchor.context)
            )

            // 根据监听器是否为空显示或隐藏相应菜单项
            if (addListener == null) {
                // A GONE row takes no space, so a popup built with one listener shrinks to that
                // single item.
                binding.addLayout.visibility = View.GONE
            }
            if (delListener == null) {
                binding.deleteLayout.visibility = View.GONE
            }

            // Logs the top listener, which is null when pinning is not offered.
            LogUtil2.debug(TAG, "这个是否可以置顶：$topListener")
            if (topListener == null) {
                binding.topLayout.visibility = View.GONE
            }
            if (editListener == null) {
                binding.editLayout.visibility = View.GONE
            }
            // 设置菜单项点击事件
            binding.addLayout.setOnClickListener { view: View -> onMenuItem1Click(popup, addListener, view) }
            // Each row gets a handler whether it is shown or not; a handler with a null listener
            // only dismisses the popup.
            binding.deleteLayout.setOnClickListener { view: View -> onMenuItem2Click(popup, delListener, view) }
            binding.topLayout.setOnClickListener { view: View -> onMenuItem3Click(popup, topListener, view) }
            binding.editLayout.setOnClickListener { view: View -> onMenuItem4Click(popup, editListener, view) }

            // 设置弹出窗口的属性
            popup.preferredDirection(0)
                .view(binding.root)
                .bgColor(
                    ContextCompat.getColor(
                        anchor.context,
                        R.color.color_b2172346_or_CC515763
                    )
                )
                .radius(anchor.context.resources.getDimensionPixelOffset(R.dimen.margin_3dp))
                .arrow(true)
                .arrowSize(
                    anchor.context.resources.getDimensionPixelOffset(R.dimen.margin_10dp),
                    anchor.context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
                )
                .offsetYIfTop(-20)
                .edgeProtection(anchor.context.resources.getDimensionPixelOffset(R.dimen.margin_16dp))
            // 显示弹出窗口
            popup.show(anchor)
        }
    }

    /**
     * The popup is dismissed before the listener runs, so it is already closed by the time the
     * listener opens anything else.
     */
    private fun onMenuItem1Click(
        popup: BasePopup, listener: View.OnClickListener?,
        view: View
    ) {
        popup.dismiss()
        listener?.onClick(view)
    }

    /**
     * Same dismiss-then-forward step for the delete row.
     */
    private fun onMenuItem2Click(
        popup: BasePopup, listener: View.OnClickListener?,
        view: View
    ) {
        popup.dismiss()
        listener?.onClick(view)
    }

    /**
     * Same dismiss-then-forward step for the top row.
     */
    private fun onMenuItem3Click(
        popup: BasePopup, listener: View.OnClickListener?,
        view: View
    ) {
        popup.dismiss()
        listener?.onClick(view)
    }

    /**
     * Same dismiss-then-forward step for the edit row.
     */
    private fun onMenuItem4Click(
        popup: BasePopup, listener: View.OnClickListener?,
        view: View
    ) {
        popup.dismiss()
        listener?.onClick(view)
    }
}
