/*
 * Gives typed, non-null handles to the twenty-six id-carrying views of the act_trade_chance_layout
 * layout under its RelativeLayout root. These include two included sub-layouts, frame containers
 * for fullscreen, chart and fragment content, two RecyclerViews, several bars and lines, and
 * custom signal and trade widgets. The inflate overloads create the tree and pass it to bind; bind
 * resolves each id in declaration order and stops with a NullPointerException at the first one
 * missing. The two included layouts are found as plain views and immediately wrapped by their own
 * binding classes, and only those wrappers are stored. The root is cast and the private
 * constructor runs only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.eight.moudle.trade.view.WebTradeWidget;
import com.brilaria.xtrendlite.moudle.product.view.SignalDataLayout;
import com.brilaria.xtrendlite.moudle.product.view.SignalsTradeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <p>View Binding 对象
 * <p>这个类包含对布局文件中有ID的View的所有直接引用
 */
public final class TradeChanceLayoutBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; it is never looked up by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the nested binding built from the view under R.id.backLayout, not the view itself, so
     * callers reach the bar's children through this object.
     */
    @NonNull
    public final BackBarBinding backLayout;

    @NonNull
    public final FrameLayout flFullscreen;

    @NonNull
    public final FrameLayout flKlineContent;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Like backLayout, stores the nested binding made from the view under R.id.include_land
     * instead of the raw view.
     */
    @NonNull
    public final LandLayoutTopProductBinding includeLand;

    @NonNull
    public final TintImageView ivFullscreen;

    @NonNull
    public final AppCompatImageView ivGobackTop;

    @NonNull
    public final RecyclerView landRecycleViewCycle;

    @NonNull
    public final LinearLayout layoutBottomLand;

    @NonNull
    public final LinearLayout llChanceBottom;

    @NonNull
    public final LinearLayout llInfoBottom;

    @NonNull
    public final LinearLayout llInfoTop;

    @NonNull
    public final LinearLayout llLandSetting;

    @NonNull
    public final NestedScrollView nsvContentScroll;

    @NonNull
    public final ImageView rdProdetailEnlarge;

    @NonNull
    public final RelativeLayout rlCycleLayout;

    @NonNull
    public final RecyclerView rvPortraitChartCycle;

    @NonNull
    public final SignalDataLayout signalDetailLayout;

    @NonNull
    public final SignalsTradeLayout stlSignalsLayout;

    @NonNull
    public final ImageView tabLayoutIcon;

    @NonNull
    public final AppCompatTextView tvChanceCode;

    @NonNull
    public final AppCompatTextView tvChanceTime;

    @NonNull
    public final TintTextView tvChartEmpty;

    /**
     * Typed as plain View, so any kind of view under view_land_line satisfies the lookup; the same
     * holds for viewLineTop.
     */
    @NonNull
    public final View viewLandLine;

    @NonNull
    public final View viewLineTop;

    /**
     * The last field bind checks; reaching the constructor call means this widget and all earlier
     * views were found.
     */
    @NonNull
    public final WebTradeWidget webTradeWidget;

    /**
     * Private, so instances come only from bind; it receives the two nested bindings in place of
     * the included views.
     */
    private TradeChanceLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull BackBarBinding backLayout, @NonNull FrameLayout flFullscreen,
            @NonNull FrameLayout flKlineContent, @NonNull FrameLayout fragmentContainer,
            @NonNull LandLayoutTopProductBinding includeLand, @NonNull TintImageView ivFullscreen,
            @NonNull AppCompatImageView ivGobackTop, @NonNull RecyclerView landRecycleViewCycle,
            @NonNull LinearLayout layoutBottomLand, @NonNull LinearLayout llChanceBottom,
            @NonNull LinearLayout llInfoBottom, @NonNull LinearLayout llInfoTop,
            @NonNull LinearLayout llLandSetting, @NonNull NestedScrollView nsvContentScroll,
            @NonNull ImageView rdProdetailEnlarge, @NonNull RelativeLayout rlCycleLayout,
            @NonNull RecyclerView rvPortraitChartCycle,
            @NonNull SignalDataLayout signalDetailLayout,
            @NonNull SignalsTradeLayout stlSignalsLayout, @NonNull ImageView tabLayoutIcon,
            @NonNull AppCompatTextView tvChanceCode, @NonNull AppCompatTextView tvChanceTime,
            @NonNull TintTextView tvChartEmpty, @NonNull View viewLandLine,
            @NonNull View viewLineTop, @NonNull WebTradeWidget webTradeWidget) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.flFullscreen = flFullscreen;
        this.flKlineContent = flKlineContent;
        this.fragmentContainer = fragmentContainer;
        this.includeLand = includeLand;
        this.ivFullscreen = ivFullscreen;
        this.ivGobackTop = ivGobackTop;
        this.landRecycleViewCycle = landRecycleViewCycle;
        this.layoutBottomLand = layoutBottomLand;
        this.llChanceBottom = llChanceBottom;
        this.llInfoBottom = llInfoBottom;
        this.llInfoTop = llInfoTop;
        this.llLandSetting = llLandSetting;
        this.nsvContentScroll = nsvContentScroll;
        this.rdProdetailEnlarge = rdProdetailEnlarge;
        this.rlCycleLayout = rlCycleLayout;
        this.rvPortraitChartCycle = rvPortraitChartCycle;
        this.signalDetailLayout = signalDetailLayout;
        this.stlSignalsLayout = stlSignalsLayout;
        this.tabLayoutIcon = tabLayoutIcon;
        this.tvChanceCode = tvChanceCode;
        this.tvChanceTime = tvChanceTime;
        this.tvChartEmpty = tvChartEmpty;
        this.viewLandLine = viewLandLine;
        this.viewLineTop = viewLineTop;
        this.webTradeWidget = webTradeWidget;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeChanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeChanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false during inflation and the view is added by hand afterwards, which
        // lets a non-null parent supply layout parameters; with attachToParent true and a null
        // parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.act_trade_chance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeChanceLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        // Ids are checked in field order, and the first null leaves the block, so no later id is
        // searched and only that one is reported.
        missingId: {
            id = R.id.backLayout;
            // Found as a plain View because the field keeps a BackBarBinding, built on the next
            // line from this view.
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            // Runs before any later id of this layout is searched; if this nested bind throws,
            // that exception propagates and the remaining lookups here never happen.
            BackBarBinding backLayoutBinding = BackBarBinding.bind(backLayout);

            id = R.id.fl_fullscreen;
            FrameLayout flFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (flFullscreen == null) {
                break missingId;
            }

            id = R.id.fl_kline_content;
            FrameLayout flKlineContent = ViewBindings.findChildViewById(rootView, id);
            if (flKlineContent == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.include_land;
            // The included layout is again fetched as a plain View and wrapped at once, in the
            // same way as backLayout.
            View includeLand = ViewBindings.findChildViewById(rootView, id);
            if (includeLand == null) {
                break missingId;
            }
            // Any exception from the nested bind leaves this method before iv_fullscreen and the
            // ids after it are checked.
            LandLayoutTopProductBinding includeLandBinding = LandLayoutTopProductBinding.bind(includeLand);

            id = R.id.iv_fullscreen;
            TintImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_goback_top;
            AppCompatImageView ivGobackTop = ViewBindings.findChildViewById(rootView, id);
            if (ivGobackTop == null) {
                break missingId;
            }

            id = R.id.landRecycleViewCycle;
            // The first of two RecyclerViews; landRecycleViewCycle and rv_portrait_chart_cycle are
            // separate ids, and both must be present.
            RecyclerView landRecycleViewCycle = ViewBindings.findChildViewById(rootView, id);
            if (landRecycleViewCycle == null) {
                break missingId;
            }

            id = R.id.layoutBottom_land;
            LinearLayout layoutBottomLand = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomLand == null) {
                break missingId;
            }

            id = R.id.ll_chance_bottom;
            LinearLayout llChanceBottom = ViewBindings.findChildViewById(rootView, id);
            if (llChanceBottom == null) {
                break missingId;
            }

            id = R.id.ll_info_bottom;
            LinearLayout llInfoBottom = ViewBindings.findChildViewById(rootView, id);
            if (llInfoBottom == null) {
                break missingId;
            }

            id = R.id.ll_info_top;
            LinearLayout llInfoTop = ViewBindings.findChildViewById(rootView, id);
            if (llInfoTop == null) {
                break missingId;
            }

            id = R.id.ll_land_setting;
            LinearLayout llLandSetting = ViewBindings.findChildViewById(rootView, id);
            if (llLandSetting == null) {
                break missingId;
            }

            id = R.id.nsv_content_scroll;
            // The generic lookup casts the result to NestedScrollView here, so a view of another
            // type under this id throws a ClassCastException instead of taking the missing-view
            // path.
            NestedScrollView nsvContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (nsvContentScroll == null) {
                break missingId;
            }

            id = R.id.rd_prodetail_enlarge;
            ImageView rdProdetailEnlarge = ViewBindings.findChildViewById(rootView, id);
            if (rdProdetailEnlarge == null) {
                break missingId;
            }

            id = R.id.rl_cycle_layout;
            RelativeLayout rlCycleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlCycleLayout == null) {
                break missingId;
            }

            id = R.id.rv_portrait_chart_cycle;
            RecyclerView rvPortraitChartCycle = ViewBindings.findChildViewById(rootView, id);
            if (rvPortraitChartCycle == null) {
                break missingId;
            }

            id = R.id.signal_detail_layout;
            // Project-specific view type; the view under signal_detail_layout must be a
            // SignalDataLayout or a subclass for the cast on assignment to succeed.
            SignalDataLayout signalDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (signalDetailLayout == null) {
                break missingId;
            }

            id = R.id.stl_signals_layout;
            // Checked right after signalDetailLayout, so if both are absent only
            // signal_detail_layout is named in the error.
            SignalsTradeLayout stlSignalsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stlSignalsLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout_icon;
            ImageView tabLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutIcon == null) {
                break missingId;
            }

            id = R.id.tv_chance_code;
            AppCompatTextView tvChanceCode = ViewBindings.findChildViewById(rootView, id);
            if (tvChanceCode == null) {
                break missingId;
            }

            id = R.id.tv_chance_time;
            AppCompatTextView tvChanceTime = ViewBindings.findChildViewById(rootView, id);
            if (tvChanceTime == null) {
                break missingId;
            }

            id = R.id.tv_chart_empty;
            TintTextView tvChartEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvChartEmpty == null) {
                break missingId;
            }

            id = R.id.view_land_line;
            // Plain View type, so this lookup and the one for view_line_top accept any view
            // carrying the id.
            View viewLandLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLandLine == null) {
                break missingId;
            }

            id = R.id.view_line_top;
            View viewLineTop = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTop == null) {
                break missingId;
            }

            id = R.id.web_trade_widget;
            // Last of the twenty-six ids; a null here still reports R.id.web_trade_widget, because
            // id was set just before the lookup.
            WebTradeWidget webTradeWidget = ViewBindings.findChildViewById(rootView, id);
            if (webTradeWidget == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups succeed; a root of another
            // type then throws a ClassCastException instead of the missing-view message.
            return new TradeChanceLayoutBinding((RelativeLayout) rootView, backLayoutBinding,
                    flFullscreen, flKlineContent, fragmentContainer, includeLandBinding,
                    ivFullscreen, ivGobackTop, landRecycleViewCycle, layoutBottomLand,
                    llChanceBottom, llInfoBottom, llInfoTop, llLandSetting, nsvContentScroll,
                    rdProdetailEnlarge, rlCycleLayout, rvPortraitChartCycle, signalDetailLayout,
                    stlSignalsLayout, tabLayoutIcon, tvChanceCode, tvChanceTime, tvChartEmpty,
                    viewLandLine, viewLineTop, webTradeWidget);
        }
        // Example: if back_layout and include_land are found and bound but iv_fullscreen is
        // absent, id holds R.id.iv_fullscreen, and the message ends with a name of the form
        // package:id/iv_fullscreen.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
