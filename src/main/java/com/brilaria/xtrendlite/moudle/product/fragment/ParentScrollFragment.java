/*
 * Abstract fragment base that keeps a ParentNestedScrollView reference and requires subclasses to
 * implement binding one.
 */
package com.brilaria.xtrendlite.moudle.product.fragment;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView;

public abstract class ParentScrollFragment extends BaseFragment {
    public ParentNestedScrollView parentScrollView;

    public abstract void bindParentScrollView(ParentNestedScrollView parentView);
}
