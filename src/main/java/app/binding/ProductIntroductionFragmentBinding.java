/*
 * Binds the product introduction fragment layout, whose NestedScrollView root holds sixteen
 * required children: forex icons and code text, several LinearLayout sections, five RecyclerViews
 * for dividend, forex, indicator, introduction and split-stock data, and empty-state texts.
 * inflate loads the layout and hands the root to bind, which looks each child up by id in a fixed
 * order. If every lookup succeeds, bind builds the binding; the first lookup that returns null
 * stops the sequence, and the method throws NullPointerException carrying that view's resource
 * name. Callers then use the fields directly and get the root from getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class ProductIntroductionFragmentBinding implements ViewBinding {
    /**
     * Kept private; callers reach the scroll container only through getRoot(), which is typed as
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    // 货币左图标
    @NonNull
    public final ImageView forexLeftIcon;
    // 货币右图标
    @NonNull
    public final ImageView forexRightIcon;
    // 空数据布局
    @NonNull
    public final TintLinearLayout emptyLayout;
    // 货币信息布局
    @NonNull
    public final LinearLayout forexInfoLayout;
    // 介绍图标布局
    @NonNull
    public final LinearLayout introduceIconLayout;
    // 股票分红拆股布局
    @NonNull
    public final LinearLayout stockDividendSplitLayout;
    // 股票信息布局
    @NonNull
    public final LinearLayout stockInfoLayout;
    // 分红信息列表
    @NonNull
    public final RecyclerView dividendInfoList;
    // 货币信息列表
    @NonNull
    public final RecyclerView forexInfoList;
    // 介绍指标列表
    @NonNull
    public final RecyclerView introduceIndicList;
    // 介绍列表
    @NonNull
    public final RecyclerView introduceInfoList;
    // 分拆股票信息列表
    @NonNull
    public final RecyclerView splitStockInfoList;
    // 数据为空tip
    @NonNull
    public final TextView dividendEmptyText;
    // 货币代码tip
    @NonNull
    public final AppTextView forexCodeText;
    // 介绍图标文字
    @NonNull
    public final AppTextView introduceIconText;
    // 数据为空tip
    @NonNull
    public final TextView splitStockEmptyText;

    /**
     * Takes the sixteen children in the same order bind finds them and renames each from its
     * id-style name (ivForexLeftIcon, llEmpty, rvDividendInfo and so on) to the field names
     * declared above. Swapping two arguments of the same type, such as two RecyclerViews, would
     * still compile but would bind the wrong list.
     */
    private ProductIntroductionFragmentBinding(@NonNull NestedScrollView rootView,
                                               @NonNull ImageView ivForexLeftIcon, @NonNull ImageView ivForexRightIcon, @NonNull TintLinearLayout llEmpty,
                                               @NonNull LinearLayout llForexInfo, @NonNull LinearLayout llIntroduceIcon,
                                               @NonNull LinearLayout llStockDividendSplit, @NonNull LinearLayout llStockInfo,
                                               @NonNull RecyclerView rvDividendInfo, @NonNull RecyclerView rvForexInfo,
                                               @NonNull RecyclerView rvIntroduceIndic, @NonNull RecyclerView rvIntroduceInfo,
                                               @NonNull RecyclerView rvSplitStockInfo, @NonNull TextView tvDividendEmpty,
                                               @NonNull AppTextView tvForexCode, @NonNull AppTextView tvIntroduceIcon,
                                               @NonNull TextView tvSplitStockEmpty) {
        this.rootView = rootView;
        this.forexLeftIcon = ivForexLeftIcon;
        this.forexRightIcon = ivForexRightIcon;
        this.emptyLayout = llEmpty;
        this.forexInfoLayout = llForexInfo;
        this.introduceIconLayout = llIntroduceIcon;
        this.stockDividendSplitLayout = llStockDividendSplit;
        this.stockInfoLayout = llStockInfo;
        this.dividendInfoList = rvDividendInfo;
        this.forexInfoList = rvForexInfo;
        this.introduceIndicList = rvIntroduceIndic;
        this.introduceInfoList = rvIntroduceInfo;
        this.splitStockInfoList = rvSplitStockInfo;
        this.dividendEmptyText = tvDividendEmpty;
        this.forexCodeText = tvForexCode;
        this.introduceIconText = tvIntroduceIcon;
        this.splitStockEmptyText = tvSplitStockEmpty;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept out of the inflater call so parent only shapes the layout params;
        // attaching happens next and requires parent to be non-null.
        View root = inflater.inflate(R.layout.product_introduction_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductIntroductionFragmentBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // Each step stores the id before searching, so a break leaves id naming exactly the view
        // that was not found. The checks run top to bottom, so the earliest missing id in this
        // order is the one reported.
        missingId: {
            id = R.id.iv_forex_left_icon;
            ImageView ivForexLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivForexLeftIcon == null) {
                break missingId;
            }

            id = R.id.iv_forex_right_icon;
            ImageView ivForexRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivForexRightIcon == null) {
                break missingId;
            }

            // ll_empty is looked up as TintLinearLayout; if that id belongs to a view of another
            // class, the assignment fails with ClassCastException rather than reaching the
            // missing-view path.
            id = R.id.ll_empty;
            TintLinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_forex_info;
            LinearLayout llForexInfo = ViewBindings.findChildViewById(rootView, id);
            if (llForexInfo == null) {
                break missingId;
            }

            id = R.id.ll_introduce_icon;
            LinearLayout llIntroduceIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIntroduceIcon == null) {
                break missingId;
            }

            id = R.id.ll_stock_dividend_split;
            LinearLayout llStockDividendSplit = ViewBindings.findChildViewById(rootView, id);
            if (llStockDividendSplit == null) {
                break missingId;
            }

            id = R.id.ll_stock_info;
            LinearLayout llStockInfo = ViewBindings.findChildViewById(rootView, id);
            if (llStockInfo == null) {
                break missingId;
            }

            // Each of the five RecyclerViews is required: the lookup ignores visibility, but
            // absence from the layout aborts bind.
            id = R.id.rv_dividend_info;
            RecyclerView rvDividendInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvDividendInfo == null) {
                break missingId;
            }

            id = R.id.rv_forex_info;
            RecyclerView rvForexInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvForexInfo == null) {
                break missingId;
            }

            id = R.id.rv_introduce_indic;
            RecyclerView rvIntroduceIndic = ViewBindings.findChildViewById(rootView, id);
            if (rvIntroduceIndic == null) {
                break missingId;
            }

            id = R.id.rv_introduce_info;
            RecyclerView rvIntroduceInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvIntroduceInfo == null) {
                break missingId;
            }

            id = R.id.rv_split_stock_info;
            RecyclerView rvSplitStockInfo = ViewBindings.findChildViewById(rootView, id);
            if (rvSplitStockInfo == null) {
                break missingId;
            }

            // tv_dividend_empty and tv_split_stock_empty are plain TextViews, while tv_forex_code
            // and tv_introduce_icon below are typed as AppTextView, so those two ids must belong
            // to that class in the layout.
            id = R.id.tv_dividend_empty;
            TextView tvDividendEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvDividendEmpty == null) {
                break missingId;
            }

            id = R.id.tv_forex_code;
            AppTextView tvForexCode = ViewBindings.findChildViewById(rootView, id);
            if (tvForexCode == null) {
                break missingId;
            }

            id = R.id.tv_introduce_icon;
            AppTextView tvIntroduceIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduceIcon == null) {
                break missingId;
            }

            id = R.id.tv_split_stock_empty;
            TextView tvSplitStockEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvSplitStockEmpty == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView here rather than looked up, because
            // findChildViewById searches only descendants; another root type throws
            // ClassCastException.
            return new ProductIntroductionFragmentBinding((NestedScrollView) rootView, ivForexLeftIcon,
                ivForexRightIcon, llEmpty, llForexInfo, llIntroduceIcon, llStockDividendSplit,
                llStockInfo, rvDividendInfo, rvForexInfo, rvIntroduceIndic, rvIntroduceInfo,
                rvSplitStockInfo, tvDividendEmpty, tvForexCode, tvIntroduceIcon, tvSplitStockEmpty);
        }
        // getResourceName converts the numeric id into its package:type/entry name, so the message
        // identifies the view by its layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
