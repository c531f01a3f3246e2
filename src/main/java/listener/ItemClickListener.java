package listener;

import android.view.View;

/**
 * Callback for a tap on a list item. position is the item's place in the list.
 */
public interface ItemClickListener {

    /**
     * item点击事件
     *
     * @param item      列表对象
     * @param clickView 点击View
     * @param position  位置
     */
    void onItemClick(Object item, View clickView, int position);
}
