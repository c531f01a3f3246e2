/*
 * Binds the product_chart_fragment layout, whose root is a ParentNestedScrollView, to typed fields
 * for its frames, icons, tab bar, price texts, recycler, pager and divider view. bind looks the
 * child views up one by one in a fixed order and returns a binding only if every one is found.
 * Otherwise it jumps out of the labelled block with id still set to the first missing view and
 * throws an exception naming it. The scroll view field is not looked up but is the root itself, so
 * the root and chatScrollView always refer to the same object. The inflate overloads only create
 * the view hierarchy and then defer to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductChartFragmentBinding implements ViewBinding {
    @NonNull
    private final ParentNestedScrollView rootView;

    @NonNull
    public final FrameLayout fullscreenFrame;

    @NonNull
    public final FrameLayout chartFrame;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView economicIcon;

    @NonNull
    public final TintImageView fullscreenIcon;

    @NonNull
    public final ImageView targetTipCloseIcon;

    @NonNull
    public final LinearLayout productPriceLayout;

    @NonNull
    public final LinearLayout targetTipLayout;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ParentNestedScrollView chatScrollView;

    @NonNull
    public final ImageView prodetailEnlargeIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout cycleLayout;

    @NonNull
    public final ConstraintLayout economicLayout;

    @NonNull
    public final ImageView tabLayoutIcon;

    @NonNull
    public final TabLayout productTypeTabs;

    @NonNull
    public final AppTextView buyText;

    @NonNull
    public final AppTextView chartEconomicText;

    @NonNull
    public final AppTextView closedText;

    @NonNull
    public final AppTextView closedLabelText;

    @NonNull
    public final AppTextView highText;

    @NonNull
    public final AppTextView highLabelText;

    @NonNull
    public final AppTextView lowText;

    @NonNull
    public final AppTextView lowLabelText;

    @NonNull
    public final AppTextView openText;

    @NonNull
    public final AppTextView openLabelText;

    @NonNull
    public final AppTextView sellText;

    @NonNull
    public final View chartLineView;

    @NonNull
    public final ViewPager2 chatViewPager;

    /**
     * Parameters arrive in the order bind finds them, which is also the order of the field
     * assignments. The first two arguments are the same scroll view.
     */
    private ProductChartFragmentBinding(
        @NonNull ParentNestedScrollView rootView,
        @NonNull FrameLayout flFullscreen,
        @NonNull FrameLayout fragChart,
        @NonNull FrameLayout fragmentContainer,
        @NonNull ImageView ivEconomic,
        @NonNull TintImageView ivFullscreen,
        @NonNull ImageView ivTargetSettingTipClose,
        @NonNull LinearLayout layoutProductPrice,
        @NonNull LinearLayout llTargetSettingTipLayout,
        @NonNull ParentNestedScrollView nscvChat,
        @NonNull ImageView rdProdetailEnlarge,
        @NonNull RecyclerView recycleView,
        @NonNull RelativeLayout rlCycleLayout,
        @NonNull ConstraintLayout rlEconomic,
        @NonNull ImageView tabLayoutIcon,
        @NonNull TabLayout tlProductType,
        @NonNull AppTextView tvBuy,
        @NonNull AppTextView tvChartEconomic,
        @NonNull AppTextView tvClosed,
        @NonNull AppTextView tvClosedLable,
        @NonNull AppTextView tvHigh,
        @NonNull AppTextView tvHighLable,
        @NonNull AppTextView tvLow,
        @NonNull AppTextView tvLowLable,
        @NonNull AppTextView tvOpen,
        @NonNull AppTextView tvOpenLable,
        @NonNull AppTextView tvSell,
        @NonNull View vChartLine,
        @NonNull ViewPager2 vp2ChatFragment
    ) {
        this.rootView = rootView;
        this.fullscreenFrame = flFullscreen;
        this.chartFrame = fragChart;
        this.fragmentContainer = fragmentContainer;
        this.economicIcon = ivEconomic;
        this.fullscreenIcon = ivFullscreen;
        this.targetTipCloseIcon = ivTargetSettingTipClose;
        this.productPriceLayout = layoutProductPrice;
        this.targetTipLayout = llTargetSettingTipLayout;
        this.chatScrollView = nscvChat;
        this.prodetailEnlargeIcon = rdProdetailEnlarge;
        this.recyclerView = recycleView;
        this.cycleLayout = rlCycleLayout;
        this.economicLayout = rlEconomic;
        this.tabLayoutIcon = tabLayoutIcon;
        this.productTypeTabs = tlProductType;
        this.buyText = tvBuy;
        this.chartEconomicText = tvChartEconomic;
        this.closedText = tvClosed;
        this.closedLabelText = tvClosedLable;
        this.highText = tvHigh;
        this.highLabelText = tvHighLable;
        this.lowText = tvLow;
        this.lowLabelText = tvLowLable;
        this.openText = tvOpen;
        this.openLabelText = tvOpenLable;
        this.sellText = tvSell;
        this.chartLineView = vChartLine;
        this.chatViewPager = vp2ChatFragment;
    }

    /**
     * Returns the ParentNestedScrollView type rather than View, so callers can use its own methods
     * without a cast.
     */
    @Override
    @NonNull
    public ParentNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductChartFragmentBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. That keeps the object handed to bind the ParentNestedScrollView.
        View root = inflater.inflate(R.layout.product_chart_fragment, parent, false);
        if (attachToParent) {
            // Only safe with a non-null parent. A true attachToParent with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductChartFragmentBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Each lookup first stores its id, then breaks out on null. The code after the block can
        // therefore report which view was missing without tracking it separately.
        missingId: {
            // Lookups are ordered, so the first missing id wins. Suppose fl_fullscreen and
            // frag_chart are found but fragment_container is not: id holds R.id.fragment_container
            // when the break runs, the message names it, and the remaining views are never
            // searched.
            id = R.id.fl_fullscreen;
            FrameLayout flFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (flFullscreen == null) {
                break missingId;
            }

            id = R.id.frag_chart;
            FrameLayout fragChart = ViewBindings.findChildViewById(rootView, id);
            if (fragChart == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Looked up by the resource name iv__economic exactly as declared. Changing the layout
            // id means changing this reference too.
            id = R.id.iv__economic;
            ImageView ivEconomic = ViewBindings.findChildViewById(rootView, id);
            if (ivEconomic == null) {
                break missingId;
            }

            // The found view is assigned to a TintImageView variable, so a plain ImageView under
            // this id would fail at the cast rather than return null.
            id = R.id.iv_fullscreen;
            TintImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_target_setting_tip_close;
            ImageView ivTargetSettingTipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetSettingTipClose == null) {
                break missingId;
            }

            id = R.id.layout_product_price;
            LinearLayout layoutProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductPrice == null) {
                break missingId;
            }

            id = R.id.ll_target_setting_tip_layout;
            LinearLayout llTargetSettingTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTargetSettingTipLayout == null) {
                break missingId;
            }

            // Not found through findChildViewById, which only searches descendants and would never
            // match the root. The root is cast instead, and a root of another type throws
            // ClassCastException here, before any later lookup runs.
            ParentNestedScrollView nscvChat = (ParentNestedScrollView) rootView;

            id = R.id.rd_prodetail_enlarge;
            ImageView rdProdetailEnlarge = ViewBindings.findChildViewById(rootView, id);
            if (rdProdetailEnlarge == null) {
                break missingId;
            }

            // The resource id is recycleView, not recyclerView; the field it ends up in is
            // recyclerView.
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.rl_cycle_layout;
            RelativeLayout rlCycleLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlCycleLayout == null) {
                break missingId;
            }

            id = R.id.rl_economic;
            ConstraintLayout rlEconomic = ViewBindings.findChildViewById(rootView, id);
            if (rlEconomic == null) {
                break missingId;
            }

            id = R.id.tab_layout_icon;
            ImageView tabLayoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutIcon == null) {
                break missingId;
            }

            id = R.id.tl_product_type;
            // TabLayout here is the app's own widget class imported above, not the Material
            // components one, so the layout must use that class under this id.
            TabLayout tlProductType = ViewBindings.findChildViewById(rootView, id);
            if (tlProductType == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            AppTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_chart_economic;
            AppTextView tvChartEconomic = ViewBindings.findChildViewById(rootView, id);
            if (tvChartEconomic == null) {
                break missingId;
            }

            id = R.id.tv_closed;
            AppTextView tvClosed = ViewBindings.findChildViewById(rootView, id);
            if (tvClosed == null) {
                break missingId;
            }

            id = R.id.tv_closed_lable;
            AppTextView tvClosedLable = ViewBindings.findChildViewById(rootView, id);
            if (tvClosedLable == null) {
                break missingId;
            }

            id = R.id.tv_high;
            AppTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }

            id = R.id.tv_high_lable;
            AppTextView tvHighLable = ViewBindings.findChildViewById(rootView, id);
            if (tvHighLable == null) {
                break missingId;
            }

            id = R.id.tv_low;
            AppTextView tvLow = ViewBindings.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }

            id = R.id.tv_low_lable;
            AppTextView tvLowLable = ViewBindings.findChildViewById(rootView, id);
            if (tvLowLable == null) {
                break missingId;
            }

            id = R.id.tv_open;
            AppTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_open_lable;
            AppTextView tvOpenLable = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLable == null) {
                break missingId;
            }

            id = R.id.tv_sell;
            AppTextView tvSell = ViewBindings.findChildViewById(rootView, id);
            if (tvSell == null) {
                break missingId;
            }

            id = R.id.v_chart_line;
            // Typed as plain View, so any view class under v_chart_line is accepted without a cast
            // failure.
            View vChartLine = ViewBindings.findChildViewById(rootView, id);
            if (vChartLine == null) {
                break missingId;
            }

            id = R.id.vp2_chat_fragment;
            // Last lookup, so reaching the return means all 26 looked-up children plus the cast
            // root are present.
            ViewPager2 vp2ChatFragment = ViewBindings.findChildViewById(rootView, id);
            if (vp2ChatFragment == null) {
                break missingId;
            }

            // nscvChat is passed twice, once as the root and once for chatScrollView, so both
            // fields point at the same view.
            return new ProductChartFragmentBinding(nscvChat, flFullscreen, fragChart,
                fragmentContainer, ivEconomic, ivFullscreen, ivTargetSettingTipClose,
                layoutProductPrice, llTargetSettingTipLayout, nscvChat, rdProdetailEnlarge,
                recycleView, rlCycleLayout, rlEconomic, tabLayoutIcon, tlProductType, tvBuy,
                tvChartEconomic, tvClosed, tvClosedLable, tvHigh, tvHighLable, tvLow, tvLowLable,
                tvOpen, tvOpenLable, tvSell, vChartLine, vp2ChatFragment);
        }
        // Runs only after a break. getResourceName turns the stored int back into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
