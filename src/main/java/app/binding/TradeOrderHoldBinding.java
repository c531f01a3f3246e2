/*
 * Binds the views of the trade order hold layout, including a CardView, a NestedScrollView, a
 * sticky-header layout and an included header bound through its own binding class. bind looks up
 * eleven required children in a fixed order. For the header, it finds the container by ID and
 * passes it to OrderHeaderFunctionBinding.bind, storing the nested binding instead of the raw
 * view. The inflate overloads only build the view tree and feed its root to bind. A missing child
 * ends binding with a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.recyclerview.RVStickyHeaderLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

public final class TradeOrderHoldBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNologinSponsorBg;

    @NonNull
    public final ImageView ivSponsor;

    /**
     * Holds a nested binding rather than a View, so the header's views are reached through this
     * object.
     */
    @NonNull
    public final OrderHeaderFunctionBinding layoutRoomOrderFunction;

    /**
     * Despite the ll prefix, the lookup in bind expects a CardView at ll_no_login_guide_layout.
     */
    @NonNull
    public final CardView llNoLoginGuideLayout;

    @NonNull
    public final NestedScrollView nsvEmptyview;

    /**
     * A RelativeLayout child separate from the root, bound from rl_no_login.
     */
    @NonNull
    public final RelativeLayout rlNoLogin;

    @NonNull
    public final RVStickyHeaderLayout rvStickyLayout;

    @NonNull
    public final RecycleViewNestHSv rvTradeOrderList;

    @NonNull
    public final AppCompatTextView tvNoLoginContent;

    @NonNull
    public final AppTextView tvQuickLogin;

    @NonNull
    public final AppTextView tvSponsor;

    /**
     * Only bind calls this, with the nested header binding in the fourth position in place of its
     * container view.
     */
    private TradeOrderHoldBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView ivNologinSponsorBg, @NonNull ImageView ivSponsor,
                                  @NonNull OrderHeaderFunctionBinding layoutRoomOrderFunction,
                                  @NonNull CardView llNoLoginGuideLayout,
                                  @NonNull NestedScrollView nsvEmptyview,
                                  @NonNull RelativeLayout rlNoLogin,
                                  @NonNull RVStickyHeaderLayout rvStickyLayout,
                                  @NonNull RecycleViewNestHSv rvTradeOrderList,
                                  @NonNull AppCompatTextView tvNoLoginContent,
                                  @NonNull AppTextView tvQuickLogin, @NonNull AppTextView tvSponsor) {
        this.rootView = rootView;
        this.ivNologinSponsorBg = ivNologinSponsorBg;
        this.ivSponsor = ivSponsor;
        this.layoutRoomOrderFunction = layoutRoomOrderFunction;
        this.llNoLoginGuideLayout = llNoLoginGuideLayout;
        this.nsvEmptyview = nsvEmptyview;
        this.rlNoLogin = rlNoLogin;
        this.rvStickyLayout = rvStickyLayout;
        this.rvTradeOrderList = rvTradeOrderList;
        this.tvNoLoginContent = tvNoLoginContent;
        this.tvQuickLogin = tvQuickLogin;
        this.tvSponsor = tvSponsor;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeOrderHoldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeOrderHoldBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params, and attachment is done below. A non-null parent
        // is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_tradeorder_hold_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeOrderHoldBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Each break jumps to the throw with id holding the failing lookup, so only the first
        // missing ID is reported.
        missingId: {
            id = R.id.iv_nologin_sponsor_bg;
            ImageView ivNologinSponsorBg = ViewBindings.findChildViewById(rootView, id);
            if (ivNologinSponsorBg == null) {
                break missingId;
            }

            id = R.id.iv_sponsor;
            ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
            if (ivSponsor == null) {
                break missingId;
            }

            id = R.id.layout_room_order_function;
            // Looked up as a plain View because it is only handed on to the nested binding's bind.
            View layoutRoomOrderFunction = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoomOrderFunction == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so an exception from the nested bind
            // propagates out even if a later child such as ll_no_login_guide_layout is also
            // absent.
            OrderHeaderFunctionBinding binLayoutRoomOrderFunction = OrderHeaderFunctionBinding.bind(layoutRoomOrderFunction);

            id = R.id.ll_no_login_guide_layout;
            CardView llNoLoginGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (llNoLoginGuideLayout == null) {
                break missingId;
            }

            id = R.id.nsv_emptyview;
            NestedScrollView nsvEmptyview = ViewBindings.findChildViewById(rootView, id);
            if (nsvEmptyview == null) {
                break missingId;
            }

            id = R.id.rl_no_login;
            RelativeLayout rlNoLogin = ViewBindings.findChildViewById(rootView, id);
            if (rlNoLogin == null) {
                break missingId;
            }

            id = R.id.rv_sticky_layout;
            RVStickyHeaderLayout rvStickyLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvStickyLayout == null) {
                break missingId;
            }

            id = R.id.rv_trade_order_list;
            RecycleViewNestHSv rvTradeOrderList = ViewBindings.findChildViewById(rootView, id);
            if (rvTradeOrderList == null) {
                break missingId;
            }

            id = R.id.tv_no_login_content;
            AppCompatTextView tvNoLoginContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoLoginContent == null) {
                break missingId;
            }

            id = R.id.tv_quick_login;
            AppTextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickLogin == null) {
                break missingId;
            }

            id = R.id.tv_sponsor;
            AppTextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsor == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups and the nested bind
            // succeed.
            return new TradeOrderHoldBinding((RelativeLayout) rootView, ivNologinSponsorBg, ivSponsor,
                    binLayoutRoomOrderFunction, llNoLoginGuideLayout, nsvEmptyview, rlNoLogin,
                    rvStickyLayout, rvTradeOrderList, tvNoLoginContent, tvQuickLogin, tvSponsor);
        }
        // getResourceName turns id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
