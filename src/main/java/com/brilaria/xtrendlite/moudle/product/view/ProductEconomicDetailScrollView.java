package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView;

import databinding.DialogProductEconomicDetailContentBinding;

/**
 * Pull-to-refresh wrapper around the scrolling content of the economic event detail dialog. The
 * content is inflated while the base class builds its refresh view, so binding is set once the
 * constructor returns.
 */
public class ProductEconomicDetailScrollView extends PullToRefreshNestedScrollView {

    public DialogProductEconomicDetailContentBinding binding;

    public ProductEconomicDetailScrollView(Context context) {
        super(context);
    }

    public ProductEconomicDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductEconomicDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createRootView() {
        binding = DialogProductEconomicDetailContentBinding.inflate(
                LayoutInflater.from(getContext()));
        return binding.getRoot();
    }
}
