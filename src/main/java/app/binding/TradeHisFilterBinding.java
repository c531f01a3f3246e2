/*
 * Holds typed references to the views of the layout_trade_his_filter layout, whose root is a
 * LinearLayoutCompat. The fields cover check boxes, start and end time rows with clear icons, a
 * search row, two dialog text buttons and title texts. inflate inflates that layout and hands the
 * root to bind, which looks up twenty-six child views by id in a fixed order. bind also takes the
 * root itself as one more field and passes everything to the private constructor. If any lookup
 * returns null, bind throws with that id's resource name; the root is reachable through both
 * getRoot and rootLayoutCompat, which hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * 交易记录的筛选弹窗
 */
public final class TradeHisFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Typed as plain View, so any view class under R.id.dialog_space_btn_mid passes bind.
     */
    @NonNull
    public final View dialogSpaceBtnMid;

    @NonNull
    public final FrameLayout marketSearchLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView clearEndIcon;

    @NonNull
    public final ImageView clearStartIcon;

    @NonNull
    public final ImageView guideCloseIcon;

    @NonNull
    public final LinearLayout orderTypeCopyLayout;

    @NonNull
    public final LinearLayout orderTypeDefaultLayout;

    @NonNull
    public final LinearLayout orderTypeLimitLayout;

    /**
     * Each of the seven check box fields requires a CheckBox, or a subclass of it, in the layout,
     * because bind's assignment casts the looked-up view to that type.
     */
    @NonNull
    public final CheckBox orderDirectionBuyBox;

    @NonNull
    public final CheckBox orderDirectionSellBox;

    @NonNull
    public final CheckBox orderPayCashBox;

    @NonNull
    public final CheckBox orderPayCreditBox;

    @NonNull
    public final CheckBox orderTypeCopyBox;

    @NonNull
    public final CheckBox orderTypeDefaultBox;

    @NonNull
    public final CheckBox orderTypeLimitBox;

    /**
     * Looked up before startTimeLayout, so a layout missing both rows reports rl_end_time.
     */
    @NonNull
    public final RelativeLayout endTimeLayout;

    @NonNull
    public final RelativeLayout startTimeLayout;

    /**
     * Not a child view: it is the same object as rootView. bind assigns it by casting the root,
     * with no id lookup and no null check.
     */
    @NonNull
    public final LinearLayoutCompat rootLayoutCompat;

    /**
     * Typed as AppTextView, so the view under R.id.tv_dlg_btn_first only needs to be that class;
     * this binding attaches no click handling.
     */
    @NonNull
    public final AppTextView dialogFirstButton;

    @NonNull
    public final AppTextView dialogSecondButton;

    @NonNull
    public final AppTextView endTimeText;

    @NonNull
    public final AppTextView marketSearchText;

    @NonNull
    public final AppTextView startTimeText;

    @NonNull
    public final TextView subTitleText;

    /**
     * Found under an id from another package's R class rather than the app's own.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Plain View like dialogSpaceBtnMid, and the last view bind looks up.
     */
    @NonNull
    public final View spaceView;

    /**
     * Private and unchecked: bind has already found every argument non-null, and passes the root
     * twice, as rootView and as rootLayoutCompat.
     */
    private TradeHisFilterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull View dialogSpaceBtnMid, @NonNull FrameLayout marketSearchLayout,
            @NonNull ImageView clearIcon, @NonNull ImageView clearEndIcon,
            @NonNull ImageView clearStartIcon, @NonNull ImageView guideCloseIcon,
            @NonNull LinearLayout orderTypeCopyLayout, @NonNull LinearLayout orderTypeDefaultLayout,
            @NonNull LinearLayout orderTypeLimitLayout, @NonNull CheckBox orderDirectionBuyBox,
            @NonNull CheckBox orderDirectionSellBox, @NonNull CheckBox orderPayCashBox,
            @NonNull CheckBox orderPayCreditBox, @NonNull CheckBox orderTypeCopyBox,
            @NonNull CheckBox orderTypeDefaultBox, @NonNull CheckBox orderTypeLimitBox,
            @NonNull RelativeLayout endTimeLayout, @NonNull RelativeLayout startTimeLayout,
            @NonNull LinearLayoutCompat rootLayoutCompat, @NonNull AppTextView dialogFirstButton,
            @NonNull AppTextView dialogSecondButton, @NonNull AppTextView endTimeText,
            @NonNull AppTextView marketSearchText, @NonNull AppTextView startTimeText,
            @NonNull TextView subTitleText, @NonNull TextView titleText,
            @NonNull View spaceView) {
        this.rootView = rootView;
        this.dialogSpaceBtnMid = dialogSpaceBtnMid;
        this.marketSearchLayout = marketSearchLayout;
        this.clearIcon = clearIcon;
        this.clearEndIcon = clearEndIcon;
        this.clearStartIcon = clearStartIcon;
        this.guideCloseIcon = guideCloseIcon;
        this.orderTypeCopyLayout = orderTypeCopyLayout;
        this.orderTypeDefaultLayout = orderTypeDefaultLayout;
        this.orderTypeLimitLayout = orderTypeLimitLayout;
        this.orderDirectionBuyBox = orderDirectionBuyBox;
        this.orderDirectionSellBox = orderDirectionSellBox;
        this.orderPayCashBox = orderPayCashBox;
        this.orderPayCreditBox = orderPayCreditBox;
        this.orderTypeCopyBox = orderTypeCopyBox;
        this.orderTypeDefaultBox = orderTypeDefaultBox;
        this.orderTypeLimitBox = orderTypeLimitBox;
        this.endTimeLayout = endTimeLayout;
        this.startTimeLayout = startTimeLayout;
        this.rootLayoutCompat = rootLayoutCompat;
        this.dialogFirstButton = dialogFirstButton;
        this.dialogSecondButton = dialogSecondButton;
        this.endTimeText = endTimeText;
        this.marketSearchText = marketSearchText;
        this.startTimeText = startTimeText;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayoutCompat. Here the root cast happens midway through the
     * lookups, so a wrong root type throws ClassCastException even when a later view would also
     * have been missing.
     */
    @NonNull
    public static TradeHisFilterBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still holding the
        // id that failed. Lookups run in the order shown, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.dialog_space_btn_mid;
            // The search covers views below rootView, so the root's own id is never matched here.
            View dialogSpaceBtnMid = ViewBindings.findChildViewById(rootView, id);
            if (dialogSpaceBtnMid == null) {
                break missingId;
            }

            id = R.id.fl_market_search;
            FrameLayout marketSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (marketSearchLayout == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.iv_clear_end;
            ImageView clearEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearEndIcon == null) {
                break missingId;
            }

            id = R.id.iv_clear_start;
            ImageView clearStartIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearStartIcon == null) {
                break missingId;
            }

            id = R.id.iv_guide_close;
            ImageView guideCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideCloseIcon == null) {
                break missingId;
            }

            id = R.id.ll_order_type_copy;
            LinearLayout orderTypeCopyLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeCopyLayout == null) {
                break missingId;
            }

            id = R.id.ll_order_type_default;
            LinearLayout orderTypeDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeDefaultLayout == null) {
                break missingId;
            }

            id = R.id.ll_order_type_limit;
            LinearLayout orderTypeLimitLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeLimitLayout == null) {
                break missingId;
            }

            id = R.id.rb_order_direction_buy;
            // Assigning the generic result to CheckBox inserts a cast. A view of another class
            // under this id throws ClassCastException rather than being reported as missing.
            CheckBox orderDirectionBuyBox = ViewBindings.findChildViewById(rootView, id);
            if (orderDirectionBuyBox == null) {
                break missingId;
            }

            id = R.id.rb_order_direction_sell;
            CheckBox orderDirectionSellBox = ViewBindings.findChildViewById(rootView, id);
            if (orderDirectionSellBox == null) {
                break missingId;
            }

            id = R.id.rb_order_pay_cash;
            CheckBox orderPayCashBox = ViewBindings.findChildViewById(rootView, id);
            if (orderPayCashBox == null) {
                break missingId;
            }

            id = R.id.rb_order_pay_credit;
            CheckBox orderPayCreditBox = ViewBindings.findChildViewById(rootView, id);
            if (orderPayCreditBox == null) {
                break missingId;
            }

            id = R.id.rb_order_type_copy;
            CheckBox orderTypeCopyBox = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeCopyBox == null) {
                break missingId;
            }

            id = R.id.rb_order_type_default;
            CheckBox orderTypeDefaultBox = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeDefaultBox == null) {
                break missingId;
            }

            id = R.id.rb_order_type_limit;
            CheckBox orderTypeLimitBox = ViewBindings.findChildViewById(rootView, id);
            if (orderTypeLimitBox == null) {
                break missingId;
            }

            id = R.id.rl_end_time;
            RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (endTimeLayout == null) {
                break missingId;
            }

            id = R.id.rl_start_time;
            RelativeLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (startTimeLayout == null) {
                break missingId;
            }

            // No id or null check applies here: the root itself becomes this field. This cast
            // throws ClassCastException at once if the root is not a LinearLayoutCompat, before
            // any of the tv_ lookups run.
            LinearLayoutCompat rootLayoutCompat = (LinearLayoutCompat) rootView;

            id = R.id.tv_dlg_btn_first;
            AppTextView dialogFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogFirstButton == null) {
                break missingId;
            }

            id = R.id.tv_dlg_btn_second;
            AppTextView dialogSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogSecondButton == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            AppTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.tv_market_search;
            AppTextView marketSearchText = ViewBindings.findChildViewById(rootView, id);
            if (marketSearchText == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            AppTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
            if (subTitleText == null) {
                break missingId;
            }

            // This id is taken from another package's R class, so the layout's title view must
            // carry that shared id for bind to succeed.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_space;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded. The root is cast again here,
            // which cannot fail because the earlier cast on the same object already succeeded.
            return new TradeHisFilterBinding((LinearLayoutCompat) rootView, dialogSpaceBtnMid,
                    marketSearchLayout, clearIcon, clearEndIcon, clearStartIcon, guideCloseIcon,
                    orderTypeCopyLayout, orderTypeDefaultLayout, orderTypeLimitLayout,
                    orderDirectionBuyBox, orderDirectionSellBox, orderPayCashBox,
                    orderPayCreditBox, orderTypeCopyBox, orderTypeDefaultBox, orderTypeLimitBox,
                    endTimeLayout, startTimeLayout, rootLayoutCompat, dialogFirstButton,
                    dialogSecondButton, endTimeText, marketSearchText, startTimeText, subTitleText,
                    titleText, spaceView);
        }
        // For example, a missing R.id.v_space is reported with a resource name ending in
        // id/v_space.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TradeHisFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the XML are not resolved against
        // any parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeHisFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-based layout params,
        // and returns the layout root that bind expects rather than parent.
        View root = inflater.inflate(R.layout.layout_trade_his_filter, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflated roots pass through the same lookups and failure path as views given to bind
        // directly.
        return bind(root);
    }
}
