/*
 * Wraps one inflated view tree whose root is a FrameLayout and exposes its required child views as
 * final public fields, so callers can reach them without repeated lookups. Both inflate overloads
 * inflate the layout resource and pass the new root to bind. bind looks up each child by resource
 * id beneath that root and checks it for null. It then hands the views, plus a nested binding
 * built from the rl_head child, to the private constructor. At the first absent id it stops and
 * throws with that id's name, so no instance is ever built with a null field, and getRoot returns
 * the FrameLayout given to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.brilaria.xtrendlite.moudle.optiontrade.view.OptionTradeLevelsSelectView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeExpandOrderInfoView;
import com.brilaria.xtrendlite.view.MarqueeForeverTextView;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.rvnesthsv.CustomHorizontalScrollView;
import com.brilaria.xtrendlite.view.textview.LinearLayoutRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

/**
 * Implementing ViewBinding requires only getRoot; the rest of the class is final fields and static
 * factories. An instance cannot change after construction, because every field is final and
 * nothing here reassigns one. Binding the same root twice yields two distinct objects whose fields
 * refer to the same view objects, since bind repeats the lookups each time. Field names are the
 * resource ids in camel case, so tv_product_trade_time becomes tvProductTradeTime and
 * v_split_account becomes vSplitAccount.
 */
public final class FragmentHomeQuickLrBinding implements ViewBinding {
    /**
     * Filled from btn_goto_lever, the first id bind checks. If that id is absent, or the root
     * passed to bind is not a ViewGroup, the exception names this id before any other lookup runs.
     * The element in the layout must be an AppButton or a subclass, or the cast in bind throws
     * ClassCastException instead of the usual missing-view error.
     */
    public final AppButton btnGotoLever;
    /**
     * Filled from btn_sign. It shares the AppButton type with btnGotoLever, so only its argument
     * position in the constructor call tells the two apart; swapping them still compiles but binds
     * each field to the other button.
     */
    public final AppButton btnSign;
    /**
     * Filled from ctl_product and passed as the first of three ConstraintLayout arguments. The
     * other two are layoutBuyShell and rlRecharge, and they reach the constructor in that order.
     */
    public final ConstraintLayout ctlProduct;
    /**
     * Filled from fl_item_menu_tri. This is a different object from the root even though both are
     * FrameLayouts, because the lookup in bind searches only below the root and can never return
     * the root itself.
     */
    public final FrameLayout flItemMenuTri;
    /**
     * Filled from frag_chart_container, the first of nine LinearLayout arguments. The binding only
     * keeps the reference; it neither adds children to this container nor reads any from it.
     */
    public final LinearLayout fragChartContainer;
    /**
     * Filled from guide_buy_bubble. lineCreditGuide has the same MsgTipBubbleLayout type and comes
     * later in the argument list, so keep their relative positions when editing the constructor
     * call.
     */
    public final MsgTipBubbleLayout guideBuyBubble;
    /**
     * Filled from hand_click_animation_buy. Finding the view during bind does not load, configure
     * or start any animation; callers drive it through this reference.
     */
    public final LottieAnimationView handClickAnimationBuy;
    /**
     * Filled from hsv_menu_item. layoutAccount has the same CustomHorizontalScrollView type and
     * follows it in both the field list and the parameter list, which is all that keeps the two
     * apart.
     */
    public final CustomHorizontalScrollView hsvMenuItem;
    /**
     * Filled from img_current_product as the first ImageView argument. The ImageView arguments run
     * imageView to imageView7 for the img_ and iv_ ids, then imageView8 for rd_recharge and
     * imageView9 for tri_menu.
     */
    public final ImageView imgCurrentProduct;
    /**
     * Filled from iv_credit_icon as the second ImageView argument. Any ImageView subclass the
     * inflater creates for this element passes the cast in bind.
     */
    public final ImageView ivCreditIcon;
    /**
     * Filled from iv_guide_authentication_close. Like every looked-up field, it is found by id
     * alone, so the element may sit at any depth beneath the root, including inside an included
     * layout.
     */
    public final ImageView ivGuideAuthenticationClose;
    /**
     * Filled from iv_history_icon as the fourth ImageView argument. Its lookup sits between
     * iv_guide_authentication_close and iv_order_icon, following the alphabetical order bind uses
     * throughout.
     */
    public final ImageView ivHistoryIcon;
    /**
     * Filled from iv_order_icon. Renaming the id in the layout without renaming the R.id reference
     * in bind makes that lookup return null and bind throw.
     */
    public final ImageView ivOrderIcon;
    /**
     * Filled from iv_recharge_icon as the sixth ImageView argument. It is distinct from
     * rdRecharge, which is also an ImageView but comes from rd_recharge.
     */
    public final ImageView ivRechargeIcon;
    /**
     * Filled from iv_rotate_screen as the last of the iv_ ImageViews, passed as imageView7.
     */
    public final ImageView ivRotateScreen;
    /**
     * Filled from layout_account. It is the second CustomHorizontalScrollView; the layout_ prefix
     * in its name has no bearing on its type, which is fixed by the cast in bind.
     */
    public final CustomHorizontalScrollView layoutAccount;
    /**
     * Filled from layout_account_order as the second LinearLayout argument.
     */
    public final LinearLayout layoutAccountOrder;
    /**
     * Filled from layout_balance_err. layoutCashBalanceErr is a separate LinearLayout with its own
     * id; the binding keeps no link between the two.
     */
    public final LinearLayout layoutBalanceErr;
    /**
     * Filled from layout_buy_shell as the second ConstraintLayout argument, between ctlProduct and
     * rlRecharge.
     */
    public final ConstraintLayout layoutBuyShell;
    /**
     * Filled from layout_cash_balance_err as the fourth LinearLayout argument.
     */
    public final LinearLayout layoutCashBalanceErr;
    /**
     * Filled from layout_create_panel. In bind its local variable is frameLayout2, but it fills
     * the constructor parameter named frameLayout3, because the constructor counts the root as its
     * first FrameLayout.
     */
    public final FrameLayout layoutCreatePanel;
    /**
     * Filled from layout_cycle. recycleviewCycle is looked up on its own, so this field says
     * nothing about whether the RecyclerView lies inside it.
     */
    public final LinearLayout layoutCycle;
    /**
     * Filled from layout_menucontainer. The lowercase "container" is part of the id and must match
     * the resource name exactly.
     */
    public final LinearLayout layoutMenucontainer;
    /**
     * Filled from layout_not_support as the seventh LinearLayout argument. tvNotSupport is a
     * separate TextView lookup.
     */
    public final LinearLayout layoutNotSupport;
    /**
     * Filled from layout_option_create as the eighth LinearLayout argument.
     */
    public final LinearLayout layoutOptionCreate;
    /**
     * Filled from layout_product_close and typed as ScrollView, the only field of that type. It is
     * the last lookup before bind takes the root itself for layoutRoot.
     */
    public final ScrollView layoutProductClose;
    /**
     * Not looked up: bind stores the root view it received here, so this field and getRoot() are
     * the same object. The constructor call passes that reference twice, once as the root and once
     * in this position.
     */
    public final FrameLayout layoutRoot;
    /**
     * Filled from layout_spsl, the first lookup after the root step and the last LinearLayout
     * argument.
     */
    public final LinearLayout layoutSpsl;
    /**
     * Filled from line_credit_guide as the second MsgTipBubbleLayout, despite the line_ prefix it
     * shares with a TintLinearLayout field.
     */
    public final MsgTipBubbleLayout lineCreditGuide;
    /**
     * Filled from line_option_selectamount as the first of two TintLinearLayout arguments;
     * rlGuideAuthentication is the second.
     */
    public final TintLinearLayout lineOptionSelectamount;
    /**
     * Filled from ll_amount_credit_get as the first of three LinearLayoutRoundClick arguments. The
     * other two are optiontradeBuy and optiontradeSell.
     */
    public final LinearLayoutRoundClick llAmountCreditGet;
    /**
     * Filled from ll_amount_insufficient_add and typed RCRelativeLayout, the only field of that
     * type. Its ll_ prefix does not match its type, which the code fixes by the cast.
     */
    public final RCRelativeLayout llAmountInsufficientAdd;
    /**
     * Filled from ll_exchange_real_account. In bind its local is frameLayout4, while the
     * constructor parameter it fills is frameLayout5.
     */
    public final FrameLayout llExchangeRealAccount;
    /**
     * Filled from optionTradeCreateSuccView. This id is already camel case, so the field name and
     * the R.id constant are spelled the same.
     */
    public final QuickTradeCreateSuccView optionTradeCreateSuccView;
    /**
     * Filled from optionTradeExpandOrderInfoView. The view type and its package are declared
     * elsewhere; bind only casts and stores it.
     */
    public final QuickTradeExpandOrderInfoView optionTradeExpandOrderInfoView;
    /**
     * Filled from optionTradeLevelsSelectView. The field has the same name as its type's simple
     * name, and the constructor parameter repeats it, so in the constructor the unqualified name
     * means the parameter.
     */
    public final OptionTradeLevelsSelectView optionTradeLevelsSelectView;
    /**
     * Filled from optiontrade_buy as the second LinearLayoutRoundClick argument. Exchanging it
     * with optiontradeSell in the constructor call would still compile, so argument order is the
     * only guard.
     */
    public final LinearLayoutRoundClick optiontradeBuy;
    /**
     * Filled from optiontrade_sell as the third and last LinearLayoutRoundClick argument.
     */
    public final LinearLayoutRoundClick optiontradeSell;
    /**
     * Filled from rd_recharge as an ImageView, passed as imageView8. rlRecharge is a different
     * view and type.
     */
    public final ImageView rdRecharge;
    /**
     * Filled from recycleview_cycle, spelled as the id spells it. The binding attaches no adapter
     * or layout manager, so callers must set both before items appear.
     */
    public final RecyclerView recycleviewCycle;
    /**
     * Filled from rl_account_balance as the first of four RelativeLayout arguments; the order is
     * rlAccountBalance, rlCreditMidBack, rlHistory, rlOrder.
     */
    public final RelativeLayout rlAccountBalance;
    /**
     * Filled from rl_credit_mid_back as the second RelativeLayout argument.
     */
    public final RelativeLayout rlCreditMidBack;
    /**
     * Filled from rl_guide_authentication. It is typed TintLinearLayout, not RelativeLayout, so
     * the rl_ prefix does not give its type.
     */
    public final TintLinearLayout rlGuideAuthentication;
    /**
     * A nested binding object rather than a View. bind finds the rl_head element and passes it to
     * QuickTopTaskMessageBinding.bind, so the included layout's views are reached through this
     * field.
     */
    public final QuickTopTaskMessageBinding rlHead;
    /**
     * Filled from rl_history as the third RelativeLayout argument.
     */
    public final RelativeLayout rlHistory;
    /**
     * Filled from rl_order as the fourth and last RelativeLayout argument.
     */
    public final RelativeLayout rlOrder;
    /**
     * Filled from rl_recharge but typed ConstraintLayout, the third of that type. Treating it as a
     * RelativeLayout because of its name would not compile.
     */
    public final ConstraintLayout rlRecharge;
    /**
     * Filled from skeleton_view as a plain View with no cast, so any view class in the layout
     * satisfies the lookup; callers needing a subtype must cast it themselves.
     */
    public final View skeletonView;
    /**
     * Filled from tb_cash_account as the first of three UnderLineTextView arguments, ahead of
     * tbCreditAccount and tbDemoAccount.
     */
    public final UnderLineTextView tbCashAccount;
    /**
     * Filled from tb_credit_account as the second UnderLineTextView argument.
     */
    public final UnderLineTextView tbCreditAccount;
    /**
     * Filled from tb_demo_account as the third UnderLineTextView argument.
     */
    public final UnderLineTextView tbDemoAccount;
    /**
     * Filled from text_order_amount as textView, the first of twenty-five TextView arguments.
     * These run in field order through textView25 for tvSpTitle.
     */
    public final TextView textOrderAmount;
    /**
     * Filled from text_orderbuy_price as textView2. The missing underscore in "orderbuy" is part
     * of the id.
     */
    public final TextView textOrderbuyPrice;
    /**
     * Filled from text_ordersell_price as textView3.
     */
    public final TextView textOrdersellPrice;
    /**
     * Filled from tri_menu as imageView9. Because ids are handled alphabetically, this ImageView
     * sits between the text_ and tv_ TextViews in both bind and the constructor.
     */
    public final ImageView triMenu;
    /**
     * Filled from tv_account_balance as textView4, the first of the tv_ TextViews.
     */
    public final TextView tvAccountBalance;
    /**
     * Filled from tv_account_type as textView5.
     */
    public final TextView tvAccountType;
    /**
     * Filled from tv_add_sim as textView6.
     */
    public final TextView tvAddSim;
    /**
     * Filled from tv_balance_err as textView7. It is a separate lookup from layoutBalanceErr, and
     * bind does not check that one contains the other.
     */
    public final TextView tvBalanceErr;
    /**
     * Filled from tv_cash_recharge as textView8.
     */
    public final TextView tvCashRecharge;
    /**
     * Filled from tv_credit_balance_msg as textView9.
     */
    public final TextView tvCreditBalanceMsg;
    /**
     * Filled from tv_credit_get and typed AppTextView, the first of two fields of that type;
     * tvStockIndex is the second.
     */
    public final AppTextView tvCreditGet;
    /**
     * Filled from tv_exchange_tips as textView10.
     */
    public final TextView tvExchangeTips;
    /**
     * Filled from tv_guide_authentication and typed MarqueeForeverTextView, the only field of that
     * type.
     */
    public final MarqueeForeverTextView tvGuideAuthentication;
    /**
     * Filled from tv_not_login_title as textView11.
     */
    public final TextView tvNotLoginTitle;
    /**
     * Filled from tv_not_support as textView12.
     */
    public final TextView tvNotSupport;
    /**
     * Filled from tv_product_close as textView13. tvProductClosed, with a final "d", is a
     * different id and field; the two are easy to swap in the argument list without a compile
     * error.
     */
    public final TextView tvProductClose;
    /**
     * Filled from tv_product_close_msg as textView14.
     */
    public final TextView tvProductCloseMsg;
    /**
     * Filled from tv_product_closed as textView15.
     */
    public final TextView tvProductClosed;
    /**
     * Filled from tv_product_mp as textView16.
     */
    public final TextView tvProductMp;
    /**
     * Filled from tv_product_name as textView17.
     */
    public final TextView tvProductName;
    /**
     * Filled from tv_product_price as textView18.
     */
    public final TextView tvProductPrice;
    /**
     * Filled from tv_product_trade_time as textView19.
     */
    public final TextView tvProductTradeTime;
    /**
     * Filled from tv_sl_point as textView20, the first of the tv_sl_ group; point, price and title
     * follow alphabetical order.
     */
    public final TextView tvSlPoint;
    /**
     * Filled from tv_sl_price as textView21.
     */
    public final TextView tvSlPrice;
    /**
     * Filled from tv_sl_title as textView22.
     */
    public final TextView tvSlTitle;
    /**
     * Filled from tv_sp_point as textView23, the first of the tv_sp_ group, which mirrors the
     * tv_sl_ group in order.
     */
    public final TextView tvSpPoint;
    /**
     * Filled from tv_sp_price as textView24.
     */
    public final TextView tvSpPrice;
    /**
     * Filled from tv_sp_title as textView25, the last TextView argument.
     */
    public final TextView tvSpTitle;
    /**
     * Filled from tv_stock_index as the second AppTextView argument.
     */
    public final AppTextView tvStockIndex;
    /**
     * Filled from v_split_account as a plain View without a cast, like skeletonView.
     */
    public final View vSplitAccount;
    /**
     * Filled from view_spilt_stop_loss_or_profit, the last id bind checks. "Spilt" is spelled as
     * in the resource id and must stay so for the lookup to match.
     */
    public final View viewSpiltStopLossOrProfit;
    /**
     * Private, and exposed only through getRoot. It holds the same reference as layoutRoot, so
     * both describe the one root of the bound tree.
     */
    private final FrameLayout rootView;

    /**
     * Private and called only from bind, so every instance has passed bind's null checks for all
     * looked-up views. The root comes first, then one argument per public field in declaration
     * order. Many arguments share a type, such as the twenty-five TextViews, nine ImageViews, nine
     * LinearLayouts and five FrameLayouts including the root. Because of this, a reordered
     * argument usually still compiles and silently binds the wrong view.
     */
    private FragmentHomeQuickLrBinding(FrameLayout frameLayout, AppButton appButton, AppButton appButton2, ConstraintLayout constraintLayout, FrameLayout frameLayout2, LinearLayout linearLayout, MsgTipBubbleLayout msgTipBubbleLayout, LottieAnimationView lottieAnimationView, CustomHorizontalScrollView customHorizontalScrollView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, CustomHorizontalScrollView customHorizontalScrollView2, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout2, LinearLayout linearLayout4, FrameLayout frameLayout3, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, ScrollView scrollView, FrameLayout frameLayout4, LinearLayout linearLayout9, MsgTipBubbleLayout msgTipBubbleLayout2, TintLinearLayout tintLinearLayout, LinearLayoutRoundClick linearLayoutRoundClick, RCRelativeLayout rCRelativeLayout, FrameLayout frameLayout5, QuickTradeCreateSuccView quickTradeCreateSuccView, QuickTradeExpandOrderInfoView quickTradeExpandOrderInfoView, OptionTradeLevelsSelectView optionTradeLevelsSelectView, LinearLayoutRoundClick linearLayoutRoundClick2, LinearLayoutRoundClick linearLayoutRoundClick3, ImageView imageView8, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TintLinearLayout tintLinearLayout2, QuickTopTaskMessageBinding quickTopTaskMessageBinding, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ConstraintLayout constraintLayout3, View view, UnderLineTextView underLineTextView, UnderLineTextView underLineTextView2, UnderLineTextView underLineTextView3, TextView textView, TextView textView2, TextView textView3, ImageView imageView9, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, AppTextView appTextView, TextView textView10, MarqueeForeverTextView marqueeForeverTextView, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, AppTextView appTextView2, View view2, View view3) {
        // Stored first because it is the object getRoot returns. The same reference also arrives
        // later as the layoutRoot argument.
        this.rootView = frameLayout;
        this.btnGotoLever = appButton;
        this.btnSign = appButton2;
        this.ctlProduct = constraintLayout;
        this.flItemMenuTri = frameLayout2;
        this.fragChartContainer = linearLayout;
        this.guideBuyBubble = msgTipBubbleLayout;
        this.handClickAnimationBuy = lottieAnimationView;
        this.hsvMenuItem = customHorizontalScrollView;
        this.imgCurrentProduct = imageView;
        this.ivCreditIcon = imageView2;
        this.ivGuideAuthenticationClose = imageView3;
        this.ivHistoryIcon = imageView4;
        this.ivOrderIcon = imageView5;
        this.ivRechargeIcon = imageView6;
        this.ivRotateScreen = imageView7;
        this.layoutAccount = customHorizontalScrollView2;
        this.layoutAccountOrder = linearLayout2;
        this.layoutBalanceErr = linearLayout3;
        this.layoutBuyShell = constraintLayout2;
        this.layoutCashBalanceErr = linearLayout4;
        this.layoutCreatePanel = frameLayout3;
        this.layoutCycle = linearLayout5;
        this.layoutMenucontainer = linearLayout6;
        this.layoutNotSupport = linearLayout7;
        this.layoutOptionCreate = linearLayout8;
        this.layoutProductClose = scrollView;
        // frameLayout4 here is the fourth FrameLayout parameter, which bind fills with the root
        // itself. It is not the bind local of the same name, which holds ll_exchange_real_account.
        this.layoutRoot = frameLayout4;
        this.layoutSpsl = linearLayout9;
        this.lineCreditGuide = msgTipBubbleLayout2;
        this.lineOptionSelectamount = tintLinearLayout;
        this.llAmountCreditGet = linearLayoutRoundClick;
        this.llAmountInsufficientAdd = rCRelativeLayout;
        this.llExchangeRealAccount = frameLayout5;
        this.optionTradeCreateSuccView = quickTradeCreateSuccView;
        this.optionTradeExpandOrderInfoView = quickTradeExpandOrderInfoView;
        this.optionTradeLevelsSelectView = optionTradeLevelsSelectView;
        this.optiontradeBuy = linearLayoutRoundClick2;
        this.optiontradeSell = linearLayoutRoundClick3;
        this.rdRecharge = imageView8;
        this.recycleviewCycle = recyclerView;
        this.rlAccountBalance = relativeLayout;
        this.rlCreditMidBack = relativeLayout2;
        this.rlGuideAuthentication = tintLinearLayout2;
        // Stores the nested binding as given. Its own fields come from whatever
        // QuickTopTaskMessageBinding.bind found under the rl_head view.
        this.rlHead = quickTopTaskMessageBinding;
        this.rlHistory = relativeLayout3;
        this.rlOrder = relativeLayout4;
        this.rlRecharge = constraintLayout3;
        this.skeletonView = view;
        this.tbCashAccount = underLineTextView;
        this.tbCreditAccount = underLineTextView2;
        this.tbDemoAccount = underLineTextView3;
        this.textOrderAmount = textView;
        this.textOrderbuyPrice = textView2;
        this.textOrdersellPrice = textView3;
        this.triMenu = imageView9;
        this.tvAccountBalance = textView4;
        this.tvAccountType = textView5;
        this.tvAddSim = textView6;
        this.tvBalanceErr = textView7;
        this.tvCashRecharge = textView8;
        this.tvCreditBalanceMsg = textView9;
        this.tvCreditGet = appTextView;
        this.tvExchangeTips = textView10;
        this.tvGuideAuthentication = marqueeForeverTextView;
        this.tvNotLoginTitle = textView11;
        this.tvNotSupport = textView12;
        this.tvProductClose = textView13;
        this.tvProductCloseMsg = textView14;
        this.tvProductClosed = textView15;
        this.tvProductMp = textView16;
        this.tvProductName = textView17;
        this.tvProductPrice = textView18;
        this.tvProductTradeTime = textView19;
        this.tvSlPoint = textView20;
        this.tvSlPrice = textView21;
        this.tvSlTitle = textView22;
        this.tvSpPoint = textView23;
        this.tvSpPrice = textView24;
        this.tvSpTitle = textView25;
        this.tvStockIndex = appTextView2;
        this.vSplitAccount = view2;
        // Last assignment, matching the last parameter. Adding a field means adding a parameter in
        // the same position here, in the signature and in the call at the end of bind.
        this.viewSpiltStopLossOrProfit = view3;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById. That method returns null when the given
     * view is not a ViewGroup; otherwise it runs findViewById on each direct child in turn and
     * returns the first hit. The root's own id is therefore never matched, and when an id occurs
     * more than once, the copy under the earliest child wins. Lookups run in alphabetical order of
     * id, and the first null ends the walk.
     */
    @NonNull
    public static FragmentHomeQuickLrBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that, when one returns null, control falls
        // through the closing braces with id still naming that lookup. A new lookup added without
        // its own assignment would be reported under the previous id.
        int id = com.rynatsa.xtrendlite.R.id.btn_goto_lever;
        // The cast runs before the null check. Casting null is legal in Java, so an absent view
        // reaches the null test rather than throwing; only a present view of the wrong class
        // throws ClassCastException.
        AppButton appButton = (AppButton) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.btn_goto_lever);
        // Success nests the next step inside this block, and failure skips every inner block. The
        // only exits are the constructor call at the deepest level and the throw after the braces.
        if (appButton != null) {
            id = com.rynatsa.xtrendlite.R.id.btn_sign;
            // Each search starts again from the root's children rather than from the previous hit,
            // so the relative placement of btn_sign and btn_goto_lever in the tree does not
            // matter.
            AppButton appButton2 = (AppButton) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.btn_sign);
            if (appButton2 != null) {
                id = com.rynatsa.xtrendlite.R.id.ctl_product;
                // The cast needs androidx ConstraintLayout or a subclass in the layout; the
                // framework-only class of a similar name would fail the cast.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.ctl_product);
                if (constraintLayout != null) {
                    id = com.rynatsa.xtrendlite.R.id.fl_item_menu_tri;
                    // The result is held in the local frameLayout but fills the constructor
                    // parameter frameLayout2. From here on, the FrameLayout locals in bind are
                    // numbered one lower than the constructor's parameters.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.fl_item_menu_tri);
                    if (frameLayout != null) {
                        id = com.rynatsa.xtrendlite.R.id.frag_chart_container;
                        // The ids are checked alphabetically, the same order as the fields and
                        // constructor parameters, which keeps the final argument list in step with
                        // the lookups.
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.frag_chart_container);
                        if (linearLayout != null) {
                            id = com.rynatsa.xtrendlite.R.id.guide_buy_bubble;
                            // First MsgTipBubbleLayout lookup. The second, line_credit_guide,
                            // happens much deeper in the nesting.
                            MsgTipBubbleLayout msgTipBubbleLayout = (MsgTipBubbleLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.guide_buy_bubble);
                            if (msgTipBubbleLayout != null) {
                                id = com.rynatsa.xtrendlite.R.id.hand_click_animation_buy;
                                // Looking up the animation view does nothing to its state; bind
                                // only reads the tree and never modifies a view.
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.hand_click_animation_buy);
                                if (lottieAnimationView != null) {
                                    id = com.rynatsa.xtrendlite.R.id.hsv_menu_item;
                                    // The CustomHorizontalScrollView cast accepts that class or a
                                    // subclass. layout_account is looked up later into a second
                                    // local of the same type.
                                    CustomHorizontalScrollView customHorizontalScrollView = (CustomHorizontalScrollView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.hsv_menu_item);
                                    if (customHorizontalScrollView != null) {
                                        id = com.rynatsa.xtrendlite.R.id.img_current_product;
                                        // Start of the ImageView run. A layout element of another
                                        // type with this id makes the cast throw
                                        // ClassCastException, not the missing-view exception.
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.img_current_product);
                                        if (imageView != null) {
                                            id = com.rynatsa.xtrendlite.R.id.iv_credit_icon;
                                            // Second ImageView lookup. Its local imageView2 feeds
                                            // the constructor parameter of the same name.
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_credit_icon);
                                            if (imageView2 != null) {
                                                id = com.rynatsa.xtrendlite.R.id.iv_guide_authentication_close;
                                                // For the ImageViews, local and parameter numbering
                                                // match, unlike the FrameLayouts, so imageView3 here
                                                // is imageView3 in the constructor.
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_guide_authentication_close);
                                                if (imageView3 != null) {
                                                    id = com.rynatsa.xtrendlite.R.id.iv_history_icon;
                                                    // Fourth ImageView. If this id were absent, the
                                                    // exception would name iv_history_icon, because id
                                                    // was just set to it.
                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_history_icon);
                                                    if (imageView4 != null) {
                                                        id = com.rynatsa.xtrendlite.R.id.iv_order_icon;
                                                        // Fifth ImageView lookup, again searching from the
                                                        // root's first child.
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_order_icon);
                                                        if (imageView5 != null) {
                                                            id = com.rynatsa.xtrendlite.R.id.iv_recharge_icon;
                                                            // Sixth ImageView, looked up by its own id and
                                                            // unrelated to rd_recharge, which comes later.
                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_recharge_icon);
                                                            if (imageView6 != null) {
                                                                id = com.rynatsa.xtrendlite.R.id.iv_rotate_screen;
                                                                // Last of the consecutive ImageView lookups;
                                                                // imageView8 and imageView9 follow only after other
                                                                // types.
                                                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.iv_rotate_screen);
                                                                if (imageView7 != null) {
                                                                    id = com.rynatsa.xtrendlite.R.id.layout_account;
                                                                    // Second CustomHorizontalScrollView; its local
                                                                    // customHorizontalScrollView2 lines up with the
                                                                    // constructor parameter of the same name.
                                                                    CustomHorizontalScrollView customHorizontalScrollView2 = (CustomHorizontalScrollView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_account);
                                                                    if (customHorizontalScrollView2 != null) {
                                                                        id = com.rynatsa.xtrendlite.R.id.layout_account_order;
                                                                        // Second LinearLayout lookup. LinearLayout locals
                                                                        // and parameters are numbered the same way through
                                                                        // linearLayout9.
                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_account_order);
                                                                        if (linearLayout2 != null) {
                                                                            id = com.rynatsa.xtrendlite.R.id.layout_balance_err;
                                                                            // layout_balance_err and layout_cash_balance_err are
                                                                            // separate lookups, with layout_buy_shell between
                                                                            // them because of alphabetical order.
                                                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_balance_err);
                                                                            if (linearLayout3 != null) {
                                                                                id = com.rynatsa.xtrendlite.R.id.layout_buy_shell;
                                                                                // Second ConstraintLayout; constraintLayout2 matches
                                                                                // the parameter name.
                                                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_buy_shell);
                                                                                if (constraintLayout2 != null) {
                                                                                    id = com.rynatsa.xtrendlite.R.id.layout_cash_balance_err;
                                                                                    // Fourth LinearLayout lookup, held in linearLayout4.
                                                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_cash_balance_err);
                                                                                    if (linearLayout4 != null) {
                                                                                        id = com.rynatsa.xtrendlite.R.id.layout_create_panel;
                                                                                        // The local frameLayout2 goes to the constructor
                                                                                        // parameter frameLayout3, since parameter
                                                                                        // frameLayout is the root.
                                                                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_create_panel);
                                                                                        if (frameLayout2 != null) {
                                                                                            id = com.rynatsa.xtrendlite.R.id.layout_cycle;
                                                                                            // Lookup for layout_cycle. A null here stops bind
                                                                                            // before recycleview_cycle is ever searched.
                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_cycle);
                                                                                            if (linearLayout5 != null) {
                                                                                                id = com.rynatsa.xtrendlite.R.id.layout_menucontainer;
                                                                                                // The R.id name layout_menucontainer must match the
                                                                                                // layout's id exactly; findChildViewById has no
                                                                                                // fuzzy matching.
                                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_menucontainer);
                                                                                                if (linearLayout6 != null) {
                                                                                                    id = com.rynatsa.xtrendlite.R.id.layout_not_support;
                                                                                                    // Seventh LinearLayout lookup.
                                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_not_support);
                                                                                                    if (linearLayout7 != null) {
                                                                                                        id = com.rynatsa.xtrendlite.R.id.layout_option_create;
                                                                                                        // Eighth LinearLayout lookup, the last before the
                                                                                                        // root step.
                                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_option_create);
                                                                                                        if (linearLayout8 != null) {
                                                                                                            id = com.rynatsa.xtrendlite.R.id.layout_product_close;
                                                                                                            // The only ScrollView cast; a HorizontalScrollView
                                                                                                            // is not a ScrollView subclass and would fail it.
                                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_product_close);
                                                                                                            if (scrollView != null) {
                                                                                                                // The root is taken directly instead of looked up,
                                                                                                                // because findChildViewById searches only below the
                                                                                                                // root and cannot return it. No null check is needed
                                                                                                                // since the parameter is @NonNull, but a root that
                                                                                                                // is not a FrameLayout throws ClassCastException
                                                                                                                // here. id is not updated for this step, so the
                                                                                                                // missing-view error can never name it.
                                                                                                                FrameLayout frameLayout3 = (FrameLayout) view;
                                                                                                                // id moves on to layout_spsl, replacing
                                                                                                                // layout_product_close. A failure from here is
                                                                                                                // reported under the new name.
                                                                                                                id = com.rynatsa.xtrendlite.R.id.layout_spsl;
                                                                                                                // Ninth and last LinearLayout lookup.
                                                                                                                LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.layout_spsl);
                                                                                                                if (linearLayout9 != null) {
                                                                                                                    id = com.rynatsa.xtrendlite.R.id.line_credit_guide;
                                                                                                                    // Second MsgTipBubbleLayout, held in
                                                                                                                    // msgTipBubbleLayout2 to match the constructor
                                                                                                                    // parameter.
                                                                                                                    MsgTipBubbleLayout msgTipBubbleLayout2 = (MsgTipBubbleLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.line_credit_guide);
                                                                                                                    if (msgTipBubbleLayout2 != null) {
                                                                                                                        id = com.rynatsa.xtrendlite.R.id.line_option_selectamount;
                                                                                                                        // First TintLinearLayout; the second,
                                                                                                                        // rl_guide_authentication, is looked up later.
                                                                                                                        TintLinearLayout tintLinearLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.line_option_selectamount);
                                                                                                                        if (tintLinearLayout != null) {
                                                                                                                            id = com.rynatsa.xtrendlite.R.id.ll_amount_credit_get;
                                                                                                                            // First LinearLayoutRoundClick lookup. The buy and
                                                                                                                            // sell lookups later reuse this type.
                                                                                                                            LinearLayoutRoundClick linearLayoutRoundClick = (LinearLayoutRoundClick) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.ll_amount_credit_get);
                                                                                                                            if (linearLayoutRoundClick != null) {
                                                                                                                                id = com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_add;
                                                                                                                                // Only RCRelativeLayout lookup. The local
                                                                                                                                // rCRelativeLayout keeps the mixed capitals of the
                                                                                                                                // type name.
                                                                                                                                RCRelativeLayout rCRelativeLayout = (RCRelativeLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.ll_amount_insufficient_add);
                                                                                                                                if (rCRelativeLayout != null) {
                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.ll_exchange_real_account;
                                                                                                                                    // The local frameLayout4 fills the constructor's
                                                                                                                                    // frameLayout5; the constructor's frameLayout4 is
                                                                                                                                    // the root from the earlier cast.
                                                                                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.ll_exchange_real_account);
                                                                                                                                    if (frameLayout4 != null) {
                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.optionTradeCreateSuccView;
                                                                                                                                        // The id is spelled in camel case in the resource,
                                                                                                                                        // so the R.id constant has the same name as the
                                                                                                                                        // field.
                                                                                                                                        QuickTradeCreateSuccView quickTradeCreateSuccView = (QuickTradeCreateSuccView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.optionTradeCreateSuccView);
                                                                                                                                        if (quickTradeCreateSuccView != null) {
                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.optionTradeExpandOrderInfoView;
                                                                                                                                            // The id again matches the field name exactly; the
                                                                                                                                            // cast needs this view class or a subclass.
                                                                                                                                            QuickTradeExpandOrderInfoView quickTradeExpandOrderInfoView = (QuickTradeExpandOrderInfoView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.optionTradeExpandOrderInfoView);
                                                                                                                                            if (quickTradeExpandOrderInfoView != null) {
                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.optionTradeLevelsSelectView;
                                                                                                                                                // The local has the same name as its type, legal in
                                                                                                                                                // Java. Inside this method the bare name refers to
                                                                                                                                                // the variable when used as a value.
                                                                                                                                                OptionTradeLevelsSelectView optionTradeLevelsSelectView = (OptionTradeLevelsSelectView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.optionTradeLevelsSelectView);
                                                                                                                                                if (optionTradeLevelsSelectView != null) {
                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.optiontrade_buy;
                                                                                                                                                    // Second LinearLayoutRoundClick. Buy is looked up
                                                                                                                                                    // before sell only because of alphabetical order.
                                                                                                                                                    LinearLayoutRoundClick linearLayoutRoundClick2 = (LinearLayoutRoundClick) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.optiontrade_buy);
                                                                                                                                                    if (linearLayoutRoundClick2 != null) {
                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.optiontrade_sell;
                                                                                                                                                        // Third LinearLayoutRoundClick, held in
                                                                                                                                                        // linearLayoutRoundClick3.
                                                                                                                                                        LinearLayoutRoundClick linearLayoutRoundClick3 = (LinearLayoutRoundClick) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.optiontrade_sell);
                                                                                                                                                        if (linearLayoutRoundClick3 != null) {
                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.rd_recharge;
                                                                                                                                                            // ImageView lookup for rd_recharge, held in
                                                                                                                                                            // imageView8 and placed alphabetically after the
                                                                                                                                                            // optiontrade_ ids.
                                                                                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rd_recharge);
                                                                                                                                                            if (imageView8 != null) {
                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.recycleview_cycle;
                                                                                                                                                                // RecyclerView lookup. The cast needs the androidx
                                                                                                                                                                // RecyclerView or a subclass; the binding sets no
                                                                                                                                                                // adapter.
                                                                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.recycleview_cycle);
                                                                                                                                                                if (recyclerView != null) {
                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.rl_account_balance;
                                                                                                                                                                    // First RelativeLayout lookup; relativeLayout
                                                                                                                                                                    // through relativeLayout4 match their parameter
                                                                                                                                                                    // names.
                                                                                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_account_balance);
                                                                                                                                                                    if (relativeLayout != null) {
                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.rl_credit_mid_back;
                                                                                                                                                                        // Second RelativeLayout lookup.
                                                                                                                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_credit_mid_back);
                                                                                                                                                                        if (relativeLayout2 != null) {
                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.rl_guide_authentication;
                                                                                                                                                                            // Second TintLinearLayout lookup, for an id with an
                                                                                                                                                                            // rl_ prefix.
                                                                                                                                                                            TintLinearLayout tintLinearLayout2 = (TintLinearLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_guide_authentication);
                                                                                                                                                                            if (tintLinearLayout2 != null) {
                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.rl_head;
                                                                                                                                                                                // Left as a plain View with no cast, because it is
                                                                                                                                                                                // only passed to the nested binding's bind.
                                                                                                                                                                                View headView = ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_head);
                                                                                                                                                                                if (headView != null) {
                                                                                                                                                                                    // The nested bind runs on the found child and, given
                                                                                                                                                                                    // its name, presumably searches only beneath it. If
                                                                                                                                                                                    // it throws, that exception leaves this method as
                                                                                                                                                                                    // is, and the message below is not built.
                                                                                                                                                                                    QuickTopTaskMessageBinding rlHeadBinding = QuickTopTaskMessageBinding.bind(headView);
                                                                                                                                                                                    // id moves on to rl_history. An exception from the
                                                                                                                                                                                    // nested bind just above would be its own, not one
                                                                                                                                                                                    // built from id.
                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.rl_history;
                                                                                                                                                                                    // Third RelativeLayout lookup.
                                                                                                                                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_history);
                                                                                                                                                                                    if (relativeLayout3 != null) {
                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.rl_order;
                                                                                                                                                                                        // Fourth RelativeLayout lookup.
                                                                                                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_order);
                                                                                                                                                                                        if (relativeLayout4 != null) {
                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.rl_recharge;
                                                                                                                                                                                            // Despite the rl_ prefix this is cast to
                                                                                                                                                                                            // ConstraintLayout, the third such local.
                                                                                                                                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.rl_recharge);
                                                                                                                                                                                            if (constraintLayout3 != null) {
                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.skeleton_view;
                                                                                                                                                                                                // No cast, so only presence is checked, not the
                                                                                                                                                                                                // element's class.
                                                                                                                                                                                                View skeletonView = ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.skeleton_view);
                                                                                                                                                                                                if (skeletonView != null) {
                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tb_cash_account;
                                                                                                                                                                                                    // First UnderLineTextView lookup, followed by the
                                                                                                                                                                                                    // credit and demo ones in alphabetical order.
                                                                                                                                                                                                    UnderLineTextView underLineTextView = (UnderLineTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tb_cash_account);
                                                                                                                                                                                                    if (underLineTextView != null) {
                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tb_credit_account;
                                                                                                                                                                                                        // Second UnderLineTextView lookup.
                                                                                                                                                                                                        UnderLineTextView underLineTextView2 = (UnderLineTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tb_credit_account);
                                                                                                                                                                                                        if (underLineTextView2 != null) {
                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tb_demo_account;
                                                                                                                                                                                                            // Third UnderLineTextView lookup.
                                                                                                                                                                                                            UnderLineTextView underLineTextView3 = (UnderLineTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tb_demo_account);
                                                                                                                                                                                                            if (underLineTextView3 != null) {
                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.text_order_amount;
                                                                                                                                                                                                                // First of the twenty-five TextView casts. Any
                                                                                                                                                                                                                // TextView subclass the inflater creates passes, so
                                                                                                                                                                                                                // these lookups check presence more than exact
                                                                                                                                                                                                                // class.
                                                                                                                                                                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.text_order_amount);
                                                                                                                                                                                                                if (textView != null) {
                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.text_orderbuy_price;
                                                                                                                                                                                                                    // textView2 feeds constructor parameter textView2;
                                                                                                                                                                                                                    // TextView numbering matches between bind and the
                                                                                                                                                                                                                    // constructor.
                                                                                                                                                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.text_orderbuy_price);
                                                                                                                                                                                                                    if (textView2 != null) {
                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.text_ordersell_price;
                                                                                                                                                                                                                        // Third TextView, for the id spelled
                                                                                                                                                                                                                        // text_ordersell_price.
                                                                                                                                                                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.text_ordersell_price);
                                                                                                                                                                                                                        if (textView3 != null) {
                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tri_menu;
                                                                                                                                                                                                                            // ImageView lookup placed between TextViews by
                                                                                                                                                                                                                            // alphabetical order; imageView9 is the last
                                                                                                                                                                                                                            // ImageView local.
                                                                                                                                                                                                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tri_menu);
                                                                                                                                                                                                                            if (imageView9 != null) {
                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_account_balance;
                                                                                                                                                                                                                                // Start of the tv_ TextViews, beginning at
                                                                                                                                                                                                                                // textView4.
                                                                                                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_account_balance);
                                                                                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_account_type;
                                                                                                                                                                                                                                    // Fifth TextView lookup.
                                                                                                                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_account_type);
                                                                                                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_add_sim;
                                                                                                                                                                                                                                        // Sixth TextView lookup.
                                                                                                                                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_add_sim);
                                                                                                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_balance_err;
                                                                                                                                                                                                                                            // Seventh TextView lookup.
                                                                                                                                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_balance_err);
                                                                                                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_cash_recharge;
                                                                                                                                                                                                                                                // Eighth TextView lookup.
                                                                                                                                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_cash_recharge);
                                                                                                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_credit_balance_msg;
                                                                                                                                                                                                                                                    // Ninth TextView lookup.
                                                                                                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_credit_balance_msg);
                                                                                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_credit_get;
                                                                                                                                                                                                                                                        // First AppTextView cast, sitting among the TextView
                                                                                                                                                                                                                                                        // lookups by id order.
                                                                                                                                                                                                                                                        AppTextView appTextView = (AppTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_credit_get);
                                                                                                                                                                                                                                                        if (appTextView != null) {
                                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_exchange_tips;
                                                                                                                                                                                                                                                            // Tenth TextView lookup.
                                                                                                                                                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_exchange_tips);
                                                                                                                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_guide_authentication;
                                                                                                                                                                                                                                                                // The only MarqueeForeverTextView cast. A plain
                                                                                                                                                                                                                                                                // TextView with this id would throw
                                                                                                                                                                                                                                                                // ClassCastException.
                                                                                                                                                                                                                                                                MarqueeForeverTextView marqueeForeverTextView = (MarqueeForeverTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_guide_authentication);
                                                                                                                                                                                                                                                                if (marqueeForeverTextView != null) {
                                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_not_login_title;
                                                                                                                                                                                                                                                                    // Eleventh TextView lookup.
                                                                                                                                                                                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_not_login_title);
                                                                                                                                                                                                                                                                    if (textView11 != null) {
                                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_not_support;
                                                                                                                                                                                                                                                                        // Twelfth TextView lookup.
                                                                                                                                                                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_not_support);
                                                                                                                                                                                                                                                                        if (textView12 != null) {
                                                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_product_close;
                                                                                                                                                                                                                                                                            // tv_product_close, the first of three ids that
                                                                                                                                                                                                                                                                            // share that prefix and are checked in alphabetical
                                                                                                                                                                                                                                                                            // order.
                                                                                                                                                                                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_close);
                                                                                                                                                                                                                                                                            if (textView13 != null) {
                                                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_product_close_msg;
                                                                                                                                                                                                                                                                                // tv_product_close_msg sorts before
                                                                                                                                                                                                                                                                                // tv_product_closed, because "_" comes before "d" in
                                                                                                                                                                                                                                                                                // the ordering these lookups follow.
                                                                                                                                                                                                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_close_msg);
                                                                                                                                                                                                                                                                                if (textView14 != null) {
                                                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_product_closed;
                                                                                                                                                                                                                                                                                    // tv_product_closed is checked separately; the
                                                                                                                                                                                                                                                                                    // layout needs all three close ids for bind to
                                                                                                                                                                                                                                                                                    // succeed.
                                                                                                                                                                                                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_closed);
                                                                                                                                                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_product_mp;
                                                                                                                                                                                                                                                                                        // Sixteenth TextView lookup.
                                                                                                                                                                                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_mp);
                                                                                                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_product_name;
                                                                                                                                                                                                                                                                                            // Seventeenth TextView lookup.
                                                                                                                                                                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_name);
                                                                                                                                                                                                                                                                                            if (textView17 != null) {
                                                                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_product_price;
                                                                                                                                                                                                                                                                                                // Eighteenth TextView lookup.
                                                                                                                                                                                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_price);
                                                                                                                                                                                                                                                                                                if (textView18 != null) {
                                                                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_product_trade_time;
                                                                                                                                                                                                                                                                                                    // Nineteenth TextView lookup.
                                                                                                                                                                                                                                                                                                    TextView textView19 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_product_trade_time);
                                                                                                                                                                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_sl_point;
                                                                                                                                                                                                                                                                                                        // Start of the tv_sl_ trio: point, price, title.
                                                                                                                                                                                                                                                                                                        TextView textView20 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sl_point);
                                                                                                                                                                                                                                                                                                        if (textView20 != null) {
                                                                                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_sl_price;
                                                                                                                                                                                                                                                                                                            // Twenty-first TextView lookup.
                                                                                                                                                                                                                                                                                                            TextView textView21 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sl_price);
                                                                                                                                                                                                                                                                                                            if (textView21 != null) {
                                                                                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_sl_title;
                                                                                                                                                                                                                                                                                                                // Twenty-second TextView lookup.
                                                                                                                                                                                                                                                                                                                TextView textView22 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sl_title);
                                                                                                                                                                                                                                                                                                                if (textView22 != null) {
                                                                                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.tv_sp_point;
                                                                                                                                                                                                                                                                                                                    // Start of the tv_sp_ trio, mirroring tv_sl_.
                                                                                                                                                                                                                                                                                                                    TextView textView23 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sp_point);
                                                                                                                                                                                                                                                                                                                    if (textView23 != null) {
                                                                                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.tv_sp_price;
                                                                                                                                                                                                                                                                                                                        // Twenty-fourth TextView lookup.
                                                                                                                                                                                                                                                                                                                        TextView textView24 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sp_price);
                                                                                                                                                                                                                                                                                                                        if (textView24 != null) {
                                                                                                                                                                                                                                                                                                                            id = com.rynatsa.xtrendlite.R.id.tv_sp_title;
                                                                                                                                                                                                                                                                                                                            // Last TextView lookup, textView25.
                                                                                                                                                                                                                                                                                                                            TextView textView25 = (TextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_sp_title);
                                                                                                                                                                                                                                                                                                                            if (textView25 != null) {
                                                                                                                                                                                                                                                                                                                                id = com.rynatsa.xtrendlite.R.id.tv_stock_index;
                                                                                                                                                                                                                                                                                                                                // Second AppTextView cast.
                                                                                                                                                                                                                                                                                                                                AppTextView appTextView2 = (AppTextView) ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.tv_stock_index);
                                                                                                                                                                                                                                                                                                                                if (appTextView2 != null) {
                                                                                                                                                                                                                                                                                                                                    id = com.rynatsa.xtrendlite.R.id.v_split_account;
                                                                                                                                                                                                                                                                                                                                    // Plain View lookup with no cast.
                                                                                                                                                                                                                                                                                                                                    View splitAccountView = ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.v_split_account);
                                                                                                                                                                                                                                                                                                                                    if (splitAccountView != null) {
                                                                                                                                                                                                                                                                                                                                        id = com.rynatsa.xtrendlite.R.id.view_spilt_stop_loss_or_profit;
                                                                                                                                                                                                                                                                                                                                        // Final lookup. If only this id were absent, the
                                                                                                                                                                                                                                                                                                                                        // exception would build its message from
                                                                                                                                                                                                                                                                                                                                        // view_spilt_stop_loss_or_profit, a name of the form
                                                                                                                                                                                                                                                                                                                                        // package:id/view_spilt_stop_loss_or_profit.
                                                                                                                                                                                                                                                                                                                                        View splitStopLossOrProfitView = ViewBindings.findChildViewById(view, com.rynatsa.xtrendlite.R.id.view_spilt_stop_loss_or_profit);
                                                                                                                                                                                                                                                                                                                                        if (splitStopLossOrProfitView != null) {
                                                                                                                                                                                                                                                                                                                                            // Reached only when every lookup succeeded. The root
                                                                                                                                                                                                                                                                                                                                            // appears twice, first as the private root and again
                                                                                                                                                                                                                                                                                                                                            // as layoutRoot; the remaining arguments must follow
                                                                                                                                                                                                                                                                                                                                            // the constructor's parameter order exactly.
                                                                                                                                                                                                                                                                                                                                            return new FragmentHomeQuickLrBinding(frameLayout3, appButton, appButton2, constraintLayout, frameLayout, linearLayout, msgTipBubbleLayout, lottieAnimationView, customHorizontalScrollView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, customHorizontalScrollView2, linearLayout2, linearLayout3, constraintLayout2, linearLayout4, frameLayout2, linearLayout5, linearLayout6, linearLayout7, linearLayout8, scrollView, frameLayout3, linearLayout9, msgTipBubbleLayout2, tintLinearLayout, linearLayoutRoundClick, rCRelativeLayout, frameLayout4, quickTradeCreateSuccView, quickTradeExpandOrderInfoView, optionTradeLevelsSelectView, linearLayoutRoundClick2, linearLayoutRoundClick3, imageView8, recyclerView, relativeLayout, relativeLayout2, tintLinearLayout2, rlHeadBinding, relativeLayout3, relativeLayout4, constraintLayout3, skeletonView, underLineTextView, underLineTextView2, underLineTextView3, textView, textView2, textView3, imageView9, textView4, textView5, textView6, textView7, textView8, textView9, appTextView, textView10, marqueeForeverTextView, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, appTextView2, splitAccountView, splitStopLossOrProfitView);
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the inflater has no parent from which to build LayoutParams.
     * The root's layout_ attributes are therefore not applied, and the caller must attach the view
     * itself.
     */
    @NonNull
    public static FragmentHomeQuickLrBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Equivalent to passing no parent and no attachment; the three-argument overload then
        // skips its addView branch.
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; when it is true, the addView call
     * below dereferences viewGroup.
     */
    @NonNull
    public static FragmentHomeQuickLrBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked for attachment. The
        // inflater still uses viewGroup to build LayoutParams from the root's layout attributes,
        // and the add happens separately below.
        View root = layoutInflater.inflate(com.rynatsa.xtrendlite.R.layout.fragment_home_quick_lr, viewGroup, false);
        // Attaching after inflating with the parent means addView receives a root that already
        // carries parent-appropriate LayoutParams.
        if (attachToParent) {
            // Runs before bind, so if bind throws because a view is absent, the root has already
            // been added to viewGroup.
            viewGroup.addView(root);
        }
        // bind casts the inflated root to FrameLayout, so the layout's top element must be a
        // FrameLayout or a subclass.
        return bind(root);
    }

    /**
     * Narrows the return type to FrameLayout, which is allowed because Java permits covariant
     * returns on overridden methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the view given to bind, which is also the layoutRoot field.
        return this.rootView;
    }
}
