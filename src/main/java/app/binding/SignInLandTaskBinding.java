/*
 * Binds the views of layout R.layout.layout_sign_in_land_task to typed final fields, so callers
 * can reach each child view without calling findViewById themselves. Callers start with one of the
 * two inflate overloads, which inflate the layout and pass the new root to bind, or they call bind
 * directly with a root inflated elsewhere. bind looks up each required id under the root in a
 * fixed order and stops at the first id it cannot find, throwing a NullPointerException that names
 * that id. Only when every lookup succeeds does it call the private constructor, which just stores
 * the references. The root must be a NestedScrollView, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.mission.view.RecyclerViewAtViewPager2;
import com.brilaria.xtrendlite.moudle.mission.view.SignInFlowBannerView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;
import com.brilaria.xtrendlite.view.widget.TriangleView;

/**
 * Holds one reference per bound view plus the root. Every field is final and set once in the
 * private constructor, so an instance stays tied to the view tree that was passed to bind and is
 * never rebound. Instances come only from bind, either directly or through inflate, because the
 * constructor is private.
 */
public final class SignInLandTaskBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as the public rootView
     * field, because bind casts its single rootView argument to NestedScrollView and passes that
     * view into both constructor slots.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    /**
     * Found under R.id.btn_sign_now. bind looks this id up first, so if several ids are missing
     * and this is one of them, the exception names this one. The view must be an AppCompatTextView
     * or a subclass, otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView btnSignNow;

    /**
     * Found under R.id.flow_banner_view and typed as the custom SignInFlowBannerView. The view at
     * that id in the layout must be of that class or a subclass for the assignment in bind to
     * succeed.
     */
    @NonNull
    public final SignInFlowBannerView flowBannerView;

    /**
     * Found under R.id.iv_close_buy_gift_bag and typed as AppCompatImageView. It is the only field
     * bound with that type, so the layout must supply an AppCompatImageView or a subclass at this
     * id.
     */
    @NonNull
    public final AppCompatImageView ivCloseBuyGiftBag;

    /**
     * Found under R.id.iv_close_remind_tips and typed as the custom TriangleView. If another view
     * type sits at that id, bind throws ClassCastException at the assignment rather than the
     * missing-view exception.
     */
    @NonNull
    public final TriangleView ivCloseRemindTips;

    /**
     * Found under R.id.iv_close_tips. The field type is AppCompatTextView, as for the two
     * iv_close_tips_sign fields that follow it in the lookup order, so the layout views at these
     * ids must be text views.
     */
    @NonNull
    public final AppCompatTextView ivCloseTips;

    /**
     * Found under R.id.iv_close_tips_sign and checked right after iv_close_tips. It has the same
     * AppCompatTextView type requirement.
     */
    @NonNull
    public final AppCompatTextView ivCloseTipsSign;

    /**
     * Found under R.id.iv_close_tips_sign_remind. It is the last of the three AppCompatTextView
     * lookups whose ids start with iv_close_tips, and it is checked only after both of the others
     * were found.
     */
    @NonNull
    public final AppCompatTextView ivCloseTipsSignRemind;

    /**
     * Found under R.id.iv_half_git and typed as a plain ImageView, so an ImageView or any subclass
     * of it at that id satisfies the lookup.
     */
    @NonNull
    public final ImageView ivHalfGit;

    /**
     * Found under R.id.iv_half_git_bottom. This id is separate from iv_half_git, so both views
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final ImageView ivHalfGitBottom;

    /**
     * Found under R.id.iv_open_push and typed as ImageView. It is the last ImageView-typed lookup
     * before the run of container lookups begins.
     */
    @NonNull
    public final ImageView ivOpenPush;

    /**
     * Found under R.id.ll_btn_top_tips and typed as LinearLayout. It is the first of the ll_
     * lookups in bind's order.
     */
    @NonNull
    public final LinearLayout llBtnTopTips;

    /**
     * Found under R.id.ll_buy_gift_content. This LinearLayout and llBuyGiftContentBottom have
     * separate ids and are each required, so neither can stand in for the other.
     */
    @NonNull
    public final LinearLayout llBuyGiftContent;

    /**
     * Found under R.id.ll_buy_gift_content_bottom and checked immediately after
     * ll_buy_gift_content. The field type is LinearLayout.
     */
    @NonNull
    public final LinearLayout llBuyGiftContentBottom;

    /**
     * Found under R.id.ll_common_question and typed as LinearLayout. rvCommonQuestion and
     * tvCommonQuestion are looked up later under their own ids, and the search for them starts
     * from the root, not from this container.
     */
    @NonNull
    public final LinearLayout llCommonQuestion;

    /**
     * Found under R.id.ll_desc_3; the id has an underscore before the digit, while the field name
     * does not. It is a LinearLayout checked before any of the tv_desc lookups.
     */
    @NonNull
    public final LinearLayout llDesc3;

    /**
     * Found under R.id.ll_remind_buy_gift_bag but typed as RelativeLayout. The layout view must be
     * a RelativeLayout or a subclass even though the id starts with ll_.
     */
    @NonNull
    public final RelativeLayout llRemindBuyGiftBag;

    /**
     * Found under R.id.ll_remind_buy_gift_bag_tips and typed as LinearLayout, unlike the
     * RelativeLayout looked up just before it.
     */
    @NonNull
    public final LinearLayout llRemindBuyGiftBagTips;

    /**
     * Found under R.id.ll_remind_buy_gift_card. This is another ll_ id whose field type is
     * RelativeLayout, so it shares the requirement noted for llRemindBuyGiftBag.
     */
    @NonNull
    public final RelativeLayout llRemindBuyGiftCard;

    /**
     * Found under R.id.ll_sign_in_gift_horizontal and typed as LinearLayout.
     * rvSignInGiftHorizontal is found separately from the root, not through this view.
     */
    @NonNull
    public final LinearLayout llSignInGiftHorizontal;

    /**
     * Found under R.id.ll_sign_now and typed as the library class TintLinearLayout. A plain
     * LinearLayout at that id would fail the typed assignment in bind.
     */
    @NonNull
    public final TintLinearLayout llSignNow;

    /**
     * Found under R.id.ll_sign_now_tips and typed as LinearLayout. It is checked right after
     * ll_sign_now.
     */
    @NonNull
    public final LinearLayout llSignNowTips;

    /**
     * Found under R.id.ll_sign_push_tips and typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout llSignPushTips;

    /**
     * Found under R.id.ll_submit_right and typed as LinearLayout. tvSubmitRight has its own id and
     * is looked up much later.
     */
    @NonNull
    public final LinearLayout llSubmitRight;

    /**
     * Found under R.id.rl_sign and typed as RelativeLayout. It is the first of four rl_ lookups
     * that end the stretch checked before the root cast.
     */
    @NonNull
    public final RelativeLayout rlSign;

    /**
     * Found under R.id.rl_system_night_mode and typed as RelativeLayout. The two SwitchCompat
     * fields are looked up later under their own ids.
     */
    @NonNull
    public final RelativeLayout rlSystemNightMode;

    /**
     * Found under R.id.rl_system_notice and typed as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlSystemNotice;

    /**
     * Found under R.id.rl_top and typed as RelativeLayout. It is the last lookup before bind casts
     * the root, so it must be found before the cast can run.
     */
    @NonNull
    public final RelativeLayout rlTop;

    /**
     * Same instance as rootScrollView and as the value getRoot returns. bind fills it from the
     * root cast and not from an id lookup, so no missing-view check covers it.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Found under R.id.rv_common_question and typed as RecyclerView. It is the first lookup after
     * the root cast.
     */
    @NonNull
    public final RecyclerView rvCommonQuestion;

    /**
     * Found under R.id.rv_sign_in_gift and typed as RecyclerView. rvSignInGiftHorizontal is a
     * separate required view with its own id.
     */
    @NonNull
    public final RecyclerView rvSignInGift;

    /**
     * Found under R.id.rv_sign_in_gift_horizontal and typed as the custom
     * RecyclerViewAtViewPager2. A plain RecyclerView at that id would fail the typed assignment in
     * bind.
     */
    @NonNull
    public final RecyclerViewAtViewPager2 rvSignInGiftHorizontal;

    /**
     * Found under R.id.rv_sign_in_item and typed as RecyclerView. It is the last
     * RecyclerView-typed lookup.
     */
    @NonNull
    public final RecyclerView rvSignInItem;

    /**
     * Found under R.id.switch_night and typed as SwitchCompat.
     */
    @NonNull
    public final SwitchCompat switchNight;

    /**
     * Found under R.id.switch_night_bottom and typed as SwitchCompat. It is a separate required
     * view from switchNight, so the layout must supply both switches.
     */
    @NonNull
    public final SwitchCompat switchNightBottom;

    /**
     * Found under R.id.tv_bottom_tips and typed as AppCompatTextView. It starts a long run of
     * text-view lookups.
     */
    @NonNull
    public final AppCompatTextView tvBottomTips;

    /**
     * Found under R.id.tv_btn_bottom_tips and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvBtnBottomTips;

    /**
     * Found under R.id.tv_btn_top_tips and typed as AppCompatTextView. It is separate from the
     * container llBtnTopTips, which was looked up earlier.
     */
    @NonNull
    public final AppCompatTextView tvBtnTopTips;

    /**
     * Found under R.id.tv_buy_gift_submit and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvBuyGiftSubmit;

    /**
     * Found under R.id.tv_buy_git_content; this id spells git, while the container id
     * ll_buy_gift_content spells gift. Each is looked up under its own spelling.
     */
    @NonNull
    public final AppCompatTextView tvBuyGitContent;

    /**
     * Found under R.id.tv_buy_git_content_bottom and typed as AppCompatTextView. It is checked
     * right after tv_buy_git_content.
     */
    @NonNull
    public final AppCompatTextView tvBuyGitContentBottom;

    /**
     * Found under R.id.tv_buy_git_time and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvBuyGitTime;

    /**
     * Found under R.id.tv_buy_git_time_bottom and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvBuyGitTimeBottom;

    /**
     * Found under R.id.tv_calender_tips, spelled calender in both the id and the field name. It is
     * typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvCalenderTips;

    /**
     * Found under R.id.tv_common_question and typed as AppCompatTextView. It is looked up after
     * rvCommonQuestion, even though it appears earlier in the field order.
     */
    @NonNull
    public final AppCompatTextView tvCommonQuestion;

    /**
     * Found under R.id.tv_desc_1, the first of three numbered description lookups, each with its
     * own required id.
     */
    @NonNull
    public final AppCompatTextView tvDesc1;

    /**
     * Found under R.id.tv_desc_2 and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvDesc2;

    /**
     * Found under R.id.tv_desc_3. This text view is separate from the llDesc3 container, which was
     * found earlier under ll_desc_3.
     */
    @NonNull
    public final AppCompatTextView tvDesc3;

    /**
     * Found under R.id.tv_desc_detail and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvDescDetail;

    /**
     * Found under R.id.tv_go_buy and typed as the library class AppTextView rather than
     * AppCompatTextView, so the layout view at that id must be an AppTextView or a subclass.
     */
    @NonNull
    public final AppTextView tvGoBuy;

    /**
     * Found under R.id.tv_night_detail and typed as a plain TextView, so any TextView subclass at
     * that id satisfies the lookup.
     */
    @NonNull
    public final TextView tvNightDetail;

    /**
     * Found under R.id.tv_old_price and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvOldPrice;

    /**
     * Found under R.id.tv_sign_gift_content and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSignGiftContent;

    /**
     * Found under R.id.tv_sign_gift_original and typed as the custom StrikeThruTextview. Other
     * text views at that id would fail the typed assignment in bind.
     */
    @NonNull
    public final StrikeThruTextview tvSignGiftOriginal;

    /**
     * Found under R.id.tv_sign_gift_title and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSignGiftTitle;

    /**
     * Found under R.id.tv_sign_in_rules and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSignInRules;

    /**
     * Found under R.id.tv_sign_in_title, with underscores between sign and in, and typed as
     * AppCompatTextView. It is a different id and a different view from tvSigninTitle.
     */
    @NonNull
    public final AppCompatTextView tvSignInTitle;

    /**
     * Found under R.id.tv_sign_tips and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSignTips;

    /**
     * Found under R.id.tv_signin_title, with no underscore, and typed as a plain TextView. Both
     * this view and tvSignInTitle must exist, each under its own id.
     */
    @NonNull
    public final TextView tvSigninTitle;

    /**
     * Found under R.id.tv_submit_middle and typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView tvSubmitMiddle;

    /**
     * Found under R.id.tv_submit_right and typed as AppCompatTextView. It is the last text-view
     * lookup.
     */
    @NonNull
    public final AppCompatTextView tvSubmitRight;

    /**
     * Found under R.id.v_line_gift and typed as plain View, so any view class at that id satisfies
     * the assignment. Only its presence is checked.
     */
    @NonNull
    public final View vLineGift;

    /**
     * Found under R.id.v_middle_tips_space and typed as plain View.
     */
    @NonNull
    public final View vMiddleTipsSpace;

    /**
     * Found under R.id.v_qa_space and typed as plain View.
     */
    @NonNull
    public final View vQaSpace;

    /**
     * Found under R.id.v_space_middle and typed as plain View.
     */
    @NonNull
    public final View vSpaceMiddle;

    /**
     * Found under R.id.v_space_rv and typed as plain View.
     */
    @NonNull
    public final View vSpaceRv;

    /**
     * Found under R.id.v_top_notice_space. This is the final lookup in bind, so an instance exists
     * only after this view has been found as well.
     */
    @NonNull
    public final View vTopNoticeSpace;

    /**
     * Private, so only bind creates instances. It stores each argument unchanged and runs no
     * checks of its own, relying on bind having already proven every argument non-null. The
     * argument order in bind's return statement must match this parameter list exactly. Many
     * neighbouring parameters share a type, such as the long run of AppCompatTextView parameters,
     * so swapping two of them would still compile and would bind the wrong view to a field.
     */
    private SignInLandTaskBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull AppCompatTextView btnSignNow, @NonNull SignInFlowBannerView flowBannerView,
            @NonNull AppCompatImageView ivCloseBuyGiftBag,
            @NonNull TriangleView ivCloseRemindTips, @NonNull AppCompatTextView ivCloseTips,
            @NonNull AppCompatTextView ivCloseTipsSign,
            @NonNull AppCompatTextView ivCloseTipsSignRemind, @NonNull ImageView ivHalfGit,
            @NonNull ImageView ivHalfGitBottom, @NonNull ImageView ivOpenPush,
            @NonNull LinearLayout llBtnTopTips, @NonNull LinearLayout llBuyGiftContent,
            @NonNull LinearLayout llBuyGiftContentBottom,
            @NonNull LinearLayout llCommonQuestion, @NonNull LinearLayout llDesc3,
            @NonNull RelativeLayout llRemindBuyGiftBag,
            @NonNull LinearLayout llRemindBuyGiftBagTips,
            @NonNull RelativeLayout llRemindBuyGiftCard,
            @NonNull LinearLayout llSignInGiftHorizontal, @NonNull TintLinearLayout llSignNow,
            @NonNull LinearLayout llSignNowTips, @NonNull LinearLayout llSignPushTips,
            @NonNull LinearLayout llSubmitRight, @NonNull RelativeLayout rlSign,
            @NonNull RelativeLayout rlSystemNightMode, @NonNull RelativeLayout rlSystemNotice,
            @NonNull RelativeLayout rlTop, @NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvCommonQuestion, @NonNull RecyclerView rvSignInGift,
            @NonNull RecyclerViewAtViewPager2 rvSignInGiftHorizontal,
            @NonNull RecyclerView rvSignInItem, @NonNull SwitchCompat switchNight,
            @NonNull SwitchCompat switchNightBottom, @NonNull AppCompatTextView tvBottomTips,
            @NonNull AppCompatTextView tvBtnBottomTips, @NonNull AppCompatTextView tvBtnTopTips,
            @NonNull AppCompatTextView tvBuyGiftSubmit, @NonNull AppCompatTextView tvBuyGitContent,
            @NonNull AppCompatTextView tvBuyGitContentBottom,
            @NonNull AppCompatTextView tvBuyGitTime,
            @NonNull AppCompatTextView tvBuyGitTimeBottom,
            @NonNull AppCompatTextView tvCalenderTips,
            @NonNull AppCompatTextView tvCommonQuestion, @NonNull AppCompatTextView tvDesc1,
            @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvDesc3,
            @NonNull AppCompatTextView tvDescDetail, @NonNull AppTextView tvGoBuy,
            @NonNull TextView tvNightDetail, @NonNull AppCompatTextView tvOldPrice,
            @NonNull AppCompatTextView tvSignGiftContent,
            @NonNull StrikeThruTextview tvSignGiftOriginal,
            @NonNull AppCompatTextView tvSignGiftTitle, @NonNull AppCompatTextView tvSignInRules,
            @NonNull AppCompatTextView tvSignInTitle, @NonNull AppCompatTextView tvSignTips,
            @NonNull TextView tvSigninTitle, @NonNull AppCompatTextView tvSubmitMiddle,
            @NonNull AppCompatTextView tvSubmitRight, @NonNull View vLineGift,
            @NonNull View vMiddleTipsSpace, @NonNull View vQaSpace, @NonNull View vSpaceMiddle,
            @NonNull View vSpaceRv, @NonNull View vTopNoticeSpace) {
        // The assignments follow the parameter order. Because every field is final, each one is
        // written exactly once, here, and readers can use them without null checks.
        this.rootScrollView = rootScrollView;
        this.btnSignNow = btnSignNow;
        this.flowBannerView = flowBannerView;
        this.ivCloseBuyGiftBag = ivCloseBuyGiftBag;
        this.ivCloseRemindTips = ivCloseRemindTips;
        this.ivCloseTips = ivCloseTips;
        this.ivCloseTipsSign = ivCloseTipsSign;
        this.ivCloseTipsSignRemind = ivCloseTipsSignRemind;
        this.ivHalfGit = ivHalfGit;
        this.ivHalfGitBottom = ivHalfGitBottom;
        this.ivOpenPush = ivOpenPush;
        this.llBtnTopTips = llBtnTopTips;
        this.llBuyGiftContent = llBuyGiftContent;
        this.llBuyGiftContentBottom = llBuyGiftContentBottom;
        this.llCommonQuestion = llCommonQuestion;
        this.llDesc3 = llDesc3;
        this.llRemindBuyGiftBag = llRemindBuyGiftBag;
        this.llRemindBuyGiftBagTips = llRemindBuyGiftBagTips;
        this.llRemindBuyGiftCard = llRemindBuyGiftCard;
        this.llSignInGiftHorizontal = llSignInGiftHorizontal;
        this.llSignNow = llSignNow;
        this.llSignNowTips = llSignNowTips;
        this.llSignPushTips = llSignPushTips;
        this.llSubmitRight = llSubmitRight;
        this.rlSign = rlSign;
        this.rlSystemNightMode = rlSystemNightMode;
        this.rlSystemNotice = rlSystemNotice;
        this.rlTop = rlTop;
        // rootView receives the same NestedScrollView that was stored in rootScrollView above, so
        // the public field and getRoot point to one view.
        this.rootView = rootView;
        this.rvCommonQuestion = rvCommonQuestion;
        this.rvSignInGift = rvSignInGift;
        this.rvSignInGiftHorizontal = rvSignInGiftHorizontal;
        this.rvSignInItem = rvSignInItem;
        this.switchNight = switchNight;
        this.switchNightBottom = switchNightBottom;
        this.tvBottomTips = tvBottomTips;
        this.tvBtnBottomTips = tvBtnBottomTips;
        this.tvBtnTopTips = tvBtnTopTips;
        this.tvBuyGiftSubmit = tvBuyGiftSubmit;
        this.tvBuyGitContent = tvBuyGitContent;
        this.tvBuyGitContentBottom = tvBuyGitContentBottom;
        this.tvBuyGitTime = tvBuyGitTime;
        this.tvBuyGitTimeBottom = tvBuyGitTimeBottom;
        this.tvCalenderTips = tvCalenderTips;
        this.tvCommonQuestion = tvCommonQuestion;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDescDetail = tvDescDetail;
        this.tvGoBuy = tvGoBuy;
        this.tvNightDetail = tvNightDetail;
        this.tvOldPrice = tvOldPrice;
        this.tvSignGiftContent = tvSignGiftContent;
        this.tvSignGiftOriginal = tvSignGiftOriginal;
        this.tvSignGiftTitle = tvSignGiftTitle;
        this.tvSignInRules = tvSignInRules;
        this.tvSignInTitle = tvSignInTitle;
        this.tvSignTips = tvSignTips;
        this.tvSigninTitle = tvSigninTitle;
        this.tvSubmitMiddle = tvSubmitMiddle;
        this.tvSubmitRight = tvSubmitRight;
        this.vLineGift = vLineGift;
        this.vMiddleTipsSpace = vMiddleTipsSpace;
        this.vQaSpace = vQaSpace;
        this.vSpaceMiddle = vSpaceMiddle;
        this.vSpaceRv = vSpaceRv;
        this.vTopNoticeSpace = vTopNoticeSpace;
    }

    /**
     * Implements ViewBinding by returning the private rootScrollView, which is the view bind
     * received. The public rootView field holds this same object.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent the inflater has no ViewGroup
     * to build LayoutParams from, so the root's layout_ attributes are not turned into params
     * until a caller adds the view to a container.
     */
    @NonNull
    public static SignInLandTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload, so both entry points share the same
        // inflate-then-bind path and the same exception when a view is missing.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it to parent if asked, and then binds. When parent is given,
     * the inflater uses it to build LayoutParams suited to that parent's type for the root.
     */
    @NonNull
    public static SignInLandTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root, not the
        // parent. If it were true, inflate would return parent, and bind would then search, cast
        // and store the parent instead of this layout's NestedScrollView.
        View root = inflater.inflate(R.layout.layout_sign_in_land_task, parent, false);
        // Attaching is done by hand after inflation, so the view handed to bind is still the
        // inflated root. A true attachToParent requires a non-null parent here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. When attachToParent is true and a required id is missing, the
        // root has already been added to parent by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Works on a view tree from any source, as long as its root is a NestedScrollView that has
     * every required id among its descendants. The lookups run in a fixed order as nested null
     * checks. The first null skips all later lookups and drops to the code after the nest.
     */
    @NonNull
    public static SignInLandTaskBinding bind(@NonNull View rootView) {
        // Records the id currently being looked up. Each step sets it before its lookup, so when a
        // lookup returns null, the value left here is exactly the missing id used in the exception
        // message.
        int viewId;
        // Example: if btn_sign_now is found but flow_banner_view is not, viewId is left as
        // R.id.flow_banner_view, control leaves the nest, and the message names flow_banner_view
        // rather than any later id.
        viewId = R.id.btn_sign_now;
        // ViewBindings.findChildViewById searches the root's children and their descendants, not
        // the root itself, and returns null when nothing matches. Its generic return type means
        // the result is cast to the declared local type at this assignment.
        AppCompatTextView btnSignNow = ViewBindings.findChildViewById(rootView, R.id.btn_sign_now);
        // Each null check both guards the next step and defines the required set. A view counts as
        // present only if its check passes, and any failure goes straight to the throw at the end.
        if (btnSignNow != null) {
            viewId = R.id.flow_banner_view;
            // The typed assignment requires the custom SignInFlowBannerView. A view of another
            // class at this id raises ClassCastException here rather than a null result.
            SignInFlowBannerView flowBannerView = ViewBindings.findChildViewById(rootView, R.id.flow_banner_view);
            if (flowBannerView != null) {
                viewId = R.id.iv_close_buy_gift_bag;
                AppCompatImageView ivCloseBuyGiftBag = ViewBindings.findChildViewById(rootView, R.id.iv_close_buy_gift_bag);
                if (ivCloseBuyGiftBag != null) {
                    viewId = R.id.iv_close_remind_tips;
                    // Typed as TriangleView. The id being present is not enough, because the view
                    // class must also match.
                    TriangleView ivCloseRemindTips = ViewBindings.findChildViewById(rootView, R.id.iv_close_remind_tips);
                    if (ivCloseRemindTips != null) {
                        viewId = R.id.iv_close_tips;
                        AppCompatTextView ivCloseTips = ViewBindings.findChildViewById(rootView, R.id.iv_close_tips);
                        if (ivCloseTips != null) {
                            viewId = R.id.iv_close_tips_sign;
                            AppCompatTextView ivCloseTipsSign = ViewBindings.findChildViewById(rootView, R.id.iv_close_tips_sign);
                            if (ivCloseTipsSign != null) {
                                viewId = R.id.iv_close_tips_sign_remind;
                                AppCompatTextView ivCloseTipsSignRemind = ViewBindings.findChildViewById(rootView, R.id.iv_close_tips_sign_remind);
                                if (ivCloseTipsSignRemind != null) {
                                    viewId = R.id.iv_half_git;
                                    ImageView ivHalfGit = ViewBindings.findChildViewById(rootView, R.id.iv_half_git);
                                    if (ivHalfGit != null) {
                                        viewId = R.id.iv_half_git_bottom;
                                        ImageView ivHalfGitBottom = ViewBindings.findChildViewById(rootView, R.id.iv_half_git_bottom);
                                        if (ivHalfGitBottom != null) {
                                            viewId = R.id.iv_open_push;
                                            ImageView ivOpenPush = ViewBindings.findChildViewById(rootView, R.id.iv_open_push);
                                            if (ivOpenPush != null) {
                                                viewId = R.id.ll_btn_top_tips;
                                                LinearLayout llBtnTopTips = ViewBindings.findChildViewById(rootView, R.id.ll_btn_top_tips);
                                                if (llBtnTopTips != null) {
                                                    viewId = R.id.ll_buy_gift_content;
                                                    LinearLayout llBuyGiftContent = ViewBindings.findChildViewById(rootView, R.id.ll_buy_gift_content);
                                                    if (llBuyGiftContent != null) {
                                                        viewId = R.id.ll_buy_gift_content_bottom;
                                                        LinearLayout llBuyGiftContentBottom = ViewBindings.findChildViewById(rootView, R.id.ll_buy_gift_content_bottom);
                                                        if (llBuyGiftContentBottom != null) {
                                                            viewId = R.id.ll_common_question;
                                                            LinearLayout llCommonQuestion = ViewBindings.findChildViewById(rootView, R.id.ll_common_question);
                                                            if (llCommonQuestion != null) {
                                                                viewId = R.id.ll_desc_3;
                                                                LinearLayout llDesc3 = ViewBindings.findChildViewById(rootView, R.id.ll_desc_3);
                                                                if (llDesc3 != null) {
                                                                    viewId = R.id.ll_remind_buy_gift_bag;
                                                                    // The local is a RelativeLayout, matching the field
                                                                    // type, even though the id starts with ll_.
                                                                    RelativeLayout llRemindBuyGiftBag = ViewBindings.findChildViewById(rootView, R.id.ll_remind_buy_gift_bag);
                                                                    if (llRemindBuyGiftBag != null) {
                                                                        viewId = R.id.ll_remind_buy_gift_bag_tips;
                                                                        LinearLayout llRemindBuyGiftBagTips = ViewBindings.findChildViewById(rootView, R.id.ll_remind_buy_gift_bag_tips);
                                                                        if (llRemindBuyGiftBagTips != null) {
                                                                            viewId = R.id.ll_remind_buy_gift_card;
                                                                            RelativeLayout llRemindBuyGiftCard = ViewBindings.findChildViewById(rootView, R.id.ll_remind_buy_gift_card);
                                                                            if (llRemindBuyGiftCard != null) {
                                                                                viewId = R.id.ll_sign_in_gift_horizontal;
                                                                                LinearLayout llSignInGiftHorizontal = ViewBindings.findChildViewById(rootView, R.id.ll_sign_in_gift_horizontal);
                                                                                if (llSignInGiftHorizontal != null) {
                                                                                    viewId = R.id.ll_sign_now;
                                                                                    // Requires TintLinearLayout at this id, so a plain
                                                                                    // LinearLayout here fails the assignment.
                                                                                    TintLinearLayout llSignNow = ViewBindings.findChildViewById(rootView, R.id.ll_sign_now);
                                                                                    if (llSignNow != null) {
                                                                                        viewId = R.id.ll_sign_now_tips;
                                                                                        LinearLayout llSignNowTips = ViewBindings.findChildViewById(rootView, R.id.ll_sign_now_tips);
                                                                                        if (llSignNowTips != null) {
                                                                                            viewId = R.id.ll_sign_push_tips;
                                                                                            LinearLayout llSignPushTips = ViewBindings.findChildViewById(rootView, R.id.ll_sign_push_tips);
                                                                                            if (llSignPushTips != null) {
                                                                                                viewId = R.id.ll_submit_right;
                                                                                                LinearLayout llSubmitRight = ViewBindings.findChildViewById(rootView, R.id.ll_submit_right);
                                                                                                if (llSubmitRight != null) {
                                                                                                    viewId = R.id.rl_sign;
                                                                                                    RelativeLayout rlSign = ViewBindings.findChildViewById(rootView, R.id.rl_sign);
                                                                                                    if (rlSign != null) {
                                                                                                        viewId = R.id.rl_system_night_mode;
                                                                                                        RelativeLayout rlSystemNightMode = ViewBindings.findChildViewById(rootView, R.id.rl_system_night_mode);
                                                                                                        if (rlSystemNightMode != null) {
                                                                                                            viewId = R.id.rl_system_notice;
                                                                                                            RelativeLayout rlSystemNotice = ViewBindings.findChildViewById(rootView, R.id.rl_system_notice);
                                                                                                            if (rlSystemNotice != null) {
                                                                                                                viewId = R.id.rl_top;
                                                                                                                RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
                                                                                                                if (rlTop != null) {
                                                                                                                    // The root is cast only after all lookups up to
                                                                                                                    // rl_top have succeeded. If the root is not a
                                                                                                                    // NestedScrollView, a ClassCastException is raised
                                                                                                                    // here instead of the missing-view exception. If an
                                                                                                                    // earlier id is missing, the NullPointerException is
                                                                                                                    // still thrown first.
                                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                                                                                                                    viewId = R.id.rv_common_question;
                                                                                                                    // The cast result is kept in nestedScrollView for
                                                                                                                    // the constructor's rootView slot. Lookups continue
                                                                                                                    // to search from the same rootView argument as
                                                                                                                    // before.
                                                                                                                    RecyclerView rvCommonQuestion = ViewBindings.findChildViewById(rootView, R.id.rv_common_question);
                                                                                                                    if (rvCommonQuestion != null) {
                                                                                                                        viewId = R.id.rv_sign_in_gift;
                                                                                                                        RecyclerView rvSignInGift = ViewBindings.findChildViewById(rootView, R.id.rv_sign_in_gift);
                                                                                                                        if (rvSignInGift != null) {
                                                                                                                            viewId = R.id.rv_sign_in_gift_horizontal;
                                                                                                                            // Requires the custom RecyclerViewAtViewPager2, so a
                                                                                                                            // plain RecyclerView at this id fails the
                                                                                                                            // assignment.
                                                                                                                            RecyclerViewAtViewPager2 rvSignInGiftHorizontal = ViewBindings.findChildViewById(rootView, R.id.rv_sign_in_gift_horizontal);
                                                                                                                            if (rvSignInGiftHorizontal != null) {
                                                                                                                                viewId = R.id.rv_sign_in_item;
                                                                                                                                RecyclerView rvSignInItem = ViewBindings.findChildViewById(rootView, R.id.rv_sign_in_item);
                                                                                                                                if (rvSignInItem != null) {
                                                                                                                                    viewId = R.id.switch_night;
                                                                                                                                    // Typed as SwitchCompat. switch_night and
                                                                                                                                    // switch_night_bottom are checked one after the
                                                                                                                                    // other, and both must be present.
                                                                                                                                    SwitchCompat switchNight = ViewBindings.findChildViewById(rootView, R.id.switch_night);
                                                                                                                                    if (switchNight != null) {
                                                                                                                                        viewId = R.id.switch_night_bottom;
                                                                                                                                        SwitchCompat switchNightBottom = ViewBindings.findChildViewById(rootView, R.id.switch_night_bottom);
                                                                                                                                        if (switchNightBottom != null) {
                                                                                                                                            viewId = R.id.tv_bottom_tips;
                                                                                                                                            AppCompatTextView tvBottomTips = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_tips);
                                                                                                                                            if (tvBottomTips != null) {
                                                                                                                                                viewId = R.id.tv_btn_bottom_tips;
                                                                                                                                                AppCompatTextView tvBtnBottomTips = ViewBindings.findChildViewById(rootView, R.id.tv_btn_bottom_tips);
                                                                                                                                                if (tvBtnBottomTips != null) {
                                                                                                                                                    viewId = R.id.tv_btn_top_tips;
                                                                                                                                                    AppCompatTextView tvBtnTopTips = ViewBindings.findChildViewById(rootView, R.id.tv_btn_top_tips);
                                                                                                                                                    if (tvBtnTopTips != null) {
                                                                                                                                                        viewId = R.id.tv_buy_gift_submit;
                                                                                                                                                        AppCompatTextView tvBuyGiftSubmit = ViewBindings.findChildViewById(rootView, R.id.tv_buy_gift_submit);
                                                                                                                                                        if (tvBuyGiftSubmit != null) {
                                                                                                                                                            viewId = R.id.tv_buy_git_content;
                                                                                                                                                            AppCompatTextView tvBuyGitContent = ViewBindings.findChildViewById(rootView, R.id.tv_buy_git_content);
                                                                                                                                                            if (tvBuyGitContent != null) {
                                                                                                                                                                viewId = R.id.tv_buy_git_content_bottom;
                                                                                                                                                                AppCompatTextView tvBuyGitContentBottom = ViewBindings.findChildViewById(rootView, R.id.tv_buy_git_content_bottom);
                                                                                                                                                                if (tvBuyGitContentBottom != null) {
                                                                                                                                                                    viewId = R.id.tv_buy_git_time;
                                                                                                                                                                    AppCompatTextView tvBuyGitTime = ViewBindings.findChildViewById(rootView, R.id.tv_buy_git_time);
                                                                                                                                                                    if (tvBuyGitTime != null) {
                                                                                                                                                                        viewId = R.id.tv_buy_git_time_bottom;
                                                                                                                                                                        AppCompatTextView tvBuyGitTimeBottom = ViewBindings.findChildViewById(rootView, R.id.tv_buy_git_time_bottom);
                                                                                                                                                                        if (tvBuyGitTimeBottom != null) {
                                                                                                                                                                            viewId = R.id.tv_calender_tips;
                                                                                                                                                                            AppCompatTextView tvCalenderTips = ViewBindings.findChildViewById(rootView, R.id.tv_calender_tips);
                                                                                                                                                                            if (tvCalenderTips != null) {
                                                                                                                                                                                viewId = R.id.tv_common_question;
                                                                                                                                                                                AppCompatTextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_common_question);
                                                                                                                                                                                if (tvCommonQuestion != null) {
                                                                                                                                                                                    viewId = R.id.tv_desc_1;
                                                                                                                                                                                    AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_1);
                                                                                                                                                                                    if (tvDesc1 != null) {
                                                                                                                                                                                        viewId = R.id.tv_desc_2;
                                                                                                                                                                                        AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_2);
                                                                                                                                                                                        if (tvDesc2 != null) {
                                                                                                                                                                                            viewId = R.id.tv_desc_3;
                                                                                                                                                                                            AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, R.id.tv_desc_3);
                                                                                                                                                                                            if (tvDesc3 != null) {
                                                                                                                                                                                                viewId = R.id.tv_desc_detail;
                                                                                                                                                                                                AppCompatTextView tvDescDetail = ViewBindings.findChildViewById(rootView, R.id.tv_desc_detail);
                                                                                                                                                                                                if (tvDescDetail != null) {
                                                                                                                                                                                                    viewId = R.id.tv_go_buy;
                                                                                                                                                                                                    // Requires the library class AppTextView at this id,
                                                                                                                                                                                                    // not just any AppCompatTextView.
                                                                                                                                                                                                    AppTextView tvGoBuy = ViewBindings.findChildViewById(rootView, R.id.tv_go_buy);
                                                                                                                                                                                                    if (tvGoBuy != null) {
                                                                                                                                                                                                        viewId = R.id.tv_night_detail;
                                                                                                                                                                                                        // Typed as plain TextView, a looser requirement than
                                                                                                                                                                                                        // the AppCompatTextView lookups around it.
                                                                                                                                                                                                        TextView tvNightDetail = ViewBindings.findChildViewById(rootView, R.id.tv_night_detail);
                                                                                                                                                                                                        if (tvNightDetail != null) {
                                                                                                                                                                                                            viewId = R.id.tv_old_price;
                                                                                                                                                                                                            AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(rootView, R.id.tv_old_price);
                                                                                                                                                                                                            if (tvOldPrice != null) {
                                                                                                                                                                                                                viewId = R.id.tv_sign_gift_content;
                                                                                                                                                                                                                AppCompatTextView tvSignGiftContent = ViewBindings.findChildViewById(rootView, R.id.tv_sign_gift_content);
                                                                                                                                                                                                                if (tvSignGiftContent != null) {
                                                                                                                                                                                                                    viewId = R.id.tv_sign_gift_original;
                                                                                                                                                                                                                    // Requires the custom StrikeThruTextview at
                                                                                                                                                                                                                    // tv_sign_gift_original.
                                                                                                                                                                                                                    StrikeThruTextview tvSignGiftOriginal = ViewBindings.findChildViewById(rootView, R.id.tv_sign_gift_original);
                                                                                                                                                                                                                    if (tvSignGiftOriginal != null) {
                                                                                                                                                                                                                        viewId = R.id.tv_sign_gift_title;
                                                                                                                                                                                                                        AppCompatTextView tvSignGiftTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sign_gift_title);
                                                                                                                                                                                                                        if (tvSignGiftTitle != null) {
                                                                                                                                                                                                                            viewId = R.id.tv_sign_in_rules;
                                                                                                                                                                                                                            AppCompatTextView tvSignInRules = ViewBindings.findChildViewById(rootView, R.id.tv_sign_in_rules);
                                                                                                                                                                                                                            if (tvSignInRules != null) {
                                                                                                                                                                                                                                viewId = R.id.tv_sign_in_title;
                                                                                                                                                                                                                                // tv_sign_in_title is looked up here as an
                                                                                                                                                                                                                                // AppCompatTextView. The similar id tv_signin_title
                                                                                                                                                                                                                                // follows a few steps later as a plain TextView, and
                                                                                                                                                                                                                                // both must be found.
                                                                                                                                                                                                                                AppCompatTextView tvSignInTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sign_in_title);
                                                                                                                                                                                                                                if (tvSignInTitle != null) {
                                                                                                                                                                                                                                    viewId = R.id.tv_sign_tips;
                                                                                                                                                                                                                                    AppCompatTextView tvSignTips = ViewBindings.findChildViewById(rootView, R.id.tv_sign_tips);
                                                                                                                                                                                                                                    if (tvSignTips != null) {
                                                                                                                                                                                                                                        viewId = R.id.tv_signin_title;
                                                                                                                                                                                                                                        // tv_signin_title, without an underscore in signin,
                                                                                                                                                                                                                                        // is a separate required id from tv_sign_in_title.
                                                                                                                                                                                                                                        TextView tvSigninTitle = ViewBindings.findChildViewById(rootView, R.id.tv_signin_title);
                                                                                                                                                                                                                                        if (tvSigninTitle != null) {
                                                                                                                                                                                                                                            viewId = R.id.tv_submit_middle;
                                                                                                                                                                                                                                            AppCompatTextView tvSubmitMiddle = ViewBindings.findChildViewById(rootView, R.id.tv_submit_middle);
                                                                                                                                                                                                                                            if (tvSubmitMiddle != null) {
                                                                                                                                                                                                                                                viewId = R.id.tv_submit_right;
                                                                                                                                                                                                                                                AppCompatTextView tvSubmitRight = ViewBindings.findChildViewById(rootView, R.id.tv_submit_right);
                                                                                                                                                                                                                                                if (tvSubmitRight != null) {
                                                                                                                                                                                                                                                    viewId = R.id.v_line_gift;
                                                                                                                                                                                                                                                    // Typed as plain View, so any view class at this id
                                                                                                                                                                                                                                                    // satisfies the lookup. Only presence is checked.
                                                                                                                                                                                                                                                    View vLineGift = ViewBindings.findChildViewById(rootView, R.id.v_line_gift);
                                                                                                                                                                                                                                                    if (vLineGift != null) {
                                                                                                                                                                                                                                                        viewId = R.id.v_middle_tips_space;
                                                                                                                                                                                                                                                        View vMiddleTipsSpace = ViewBindings.findChildViewById(rootView, R.id.v_middle_tips_space);
                                                                                                                                                                                                                                                        if (vMiddleTipsSpace != null) {
                                                                                                                                                                                                                                                            viewId = R.id.v_qa_space;
                                                                                                                                                                                                                                                            View vQaSpace = ViewBindings.findChildViewById(rootView, R.id.v_qa_space);
                                                                                                                                                                                                                                                            if (vQaSpace != null) {
                                                                                                                                                                                                                                                                viewId = R.id.v_space_middle;
                                                                                                                                                                                                                                                                View vSpaceMiddle = ViewBindings.findChildViewById(rootView, R.id.v_space_middle);
                                                                                                                                                                                                                                                                if (vSpaceMiddle != null) {
                                                                                                                                                                                                                                                                    viewId = R.id.v_space_rv;
                                                                                                                                                                                                                                                                    View vSpaceRv = ViewBindings.findChildViewById(rootView, R.id.v_space_rv);
                                                                                                                                                                                                                                                                    if (vSpaceRv != null) {
                                                                                                                                                                                                                                                                        viewId = R.id.v_top_notice_space;
                                                                                                                                                                                                                                                                        // Final lookup. If it succeeds, every required view
                                                                                                                                                                                                                                                                        // is non-null and the constructor can run.
                                                                                                                                                                                                                                                                        View vTopNoticeSpace = ViewBindings.findChildViewById(rootView, R.id.v_top_notice_space);
                                                                                                                                                                                                                                                                        if (vTopNoticeSpace != null) {
                                                                                                                                                                                                                                                                            // Reached only when every lookup succeeded. rootView
                                                                                                                                                                                                                                                                            // is cast again for the first argument, and
                                                                                                                                                                                                                                                                            // nestedScrollView fills the rootView slot, so both
                                                                                                                                                                                                                                                                            // root fields end up as the same object. The
                                                                                                                                                                                                                                                                            // argument order follows the constructor's parameter
                                                                                                                                                                                                                                                                            // order exactly.
                                                                                                                                                                                                                                                                            return new SignInLandTaskBinding((NestedScrollView) rootView, btnSignNow, flowBannerView, ivCloseBuyGiftBag, ivCloseRemindTips, ivCloseTips, ivCloseTipsSign, ivCloseTipsSignRemind, ivHalfGit, ivHalfGitBottom, ivOpenPush, llBtnTopTips, llBuyGiftContent, llBuyGiftContentBottom, llCommonQuestion, llDesc3, llRemindBuyGiftBag, llRemindBuyGiftBagTips, llRemindBuyGiftCard, llSignInGiftHorizontal, llSignNow, llSignNowTips, llSignPushTips, llSubmitRight, rlSign, rlSystemNightMode, rlSystemNotice, rlTop, nestedScrollView, rvCommonQuestion, rvSignInGift, rvSignInGiftHorizontal, rvSignInItem, switchNight, switchNightBottom, tvBottomTips, tvBtnBottomTips, tvBtnTopTips, tvBuyGiftSubmit, tvBuyGitContent, tvBuyGitContentBottom, tvBuyGitTime, tvBuyGitTimeBottom, tvCalenderTips, tvCommonQuestion, tvDesc1, tvDesc2, tvDesc3, tvDescDetail, tvGoBuy, tvNightDetail, tvOldPrice, tvSignGiftContent, tvSignGiftOriginal, tvSignGiftTitle, tvSignInRules, tvSignInTitle, tvSignTips, tvSigninTitle, tvSubmitMiddle, tvSubmitRight, vLineGift, vMiddleTipsSpace, vQaSpace, vSpaceMiddle, vSpaceRv, vTopNoticeSpace);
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
        // Reached when any lookup returned null. getResourceName turns the int id into its full
        // resource name in package:type/entry form, so the message shows the id's name rather than
        // a number.
        String missingId = rootView.getResources().getResourceName(viewId);
        // Thrown as NullPointerException. Callers of either inflate overload get the same
        // exception, since inflate calls bind without catching it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
