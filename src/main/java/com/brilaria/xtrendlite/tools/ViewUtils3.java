/*
 * Caches child-view lookups per parent in a SparseArray stored as the parent's tag, so repeated
 * lookups of the same id skip findViewById.
 */
package com.brilaria.xtrendlite.tools;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils3 {

    /**
     * 通过缓存组件，提高findViewById的速度
     *
     * @param view 父View
     * @param id   资源ID
     * @return 函数只会返回T对象，否则抛出ClassCastException异常
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View view, int id) {
        // The parent's tag must be unset or this same SparseArray. Any other tag object makes this
        // cast throw ClassCastException.
        SparseArray<View> viewCached = (SparseArray<View>) view.getTag();
        if (viewCached == null) {
            viewCached = new SparseArray<>();
            view.setTag(viewCached);
        }
        //1.看有无缓存
        View tV = viewCached.get(id);
        //2.有缓存直接返回cache
        if (tV != null) {
            return (T) tV;
        }
        //3.没缓存，用findViewById查找并且缓存之
        tV = view.findViewById(id);
        // A null result is stored too, but get returns null for it, so a missing id is searched
        // again on each call.
        viewCached.put(id, tV);
        return (T) tV;
    }
}
