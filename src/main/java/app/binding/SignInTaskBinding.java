/*
 * Binds the views of the layout_sign_in_task layout to typed fields, so callers reach each widget
 * without their own findViewById calls. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up every required child id in a fixed order and stops at the first one that is absent. On
 * success bind hands all the found views to the private constructor, which stores them in final
 * fields, and getRoot returns the scroll view at the top of the hierarchy. On failure no binding
 * is made, and a NullPointerException names the missing id.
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

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from bind, because
 * the constructor is private. Each instance holds nothing but the view references set once in the
 * constructor.
 */
public final class SignInTaskBinding implements ViewBinding {
  /**
   * Backs getRoot. It is filled from the rootView constructor parameter, which bind sets to the
   * cast root view, so it is the same object as the public rootView field.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Every public field below is final and non-null because bind builds a binding only after each
   * lookup has succeeded. The fields are assigned once in the constructor and refer only to views
   * inside this one inflated hierarchy.
   */
  @NonNull
  public final AppCompatTextView btnSignNow;

  /**
   * Declared as the custom SignInFlowBannerView. The generic result of findChildViewById is
   * checked against this type when bind assigns it, so a different view class under
   * flow_banner_view fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SignInFlowBannerView flowBannerView;

  @NonNull
  public final AppCompatImageView ivCloseBuyGiftBag;

  @NonNull
  public final ImageView ivCloseRemindTips;

  /**
   * This field and the two ivCloseTipsSign fields below are declared as AppCompatTextView, so
   * callers get text view methods on them. Each layout tag must match the declared type for the
   * assignment in bind to pass.
   */
  @NonNull
  public final AppCompatTextView ivCloseTips;

  @NonNull
  public final AppCompatTextView ivCloseTipsSign;

  @NonNull
  public final AppCompatTextView ivCloseTipsSignRemind;

  @NonNull
  public final ImageView ivHalfGit;

  @NonNull
  public final ImageView ivHalfGitBottom;

  @NonNull
  public final ImageView ivOpenPush;

  @NonNull
  public final LinearLayout llBtnTopTips;

  @NonNull
  public final LinearLayout llBuyGiftContent;

  @NonNull
  public final LinearLayout llBuyGiftContentBottom;

  @NonNull
  public final LinearLayout llCommonQuestion;

  @NonNull
  public final LinearLayout llDesc3;

  /**
   * Declared as RelativeLayout, as is llRemindBuyGiftCard below, so layout parameters set on their
   * children must be RelativeLayout ones.
   */
  @NonNull
  public final RelativeLayout llRemindBuyGiftBag;

  @NonNull
  public final LinearLayout llRemindBuyGiftBagTips;

  @NonNull
  public final RelativeLayout llRemindBuyGiftCard;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llSignInGiftHorizontal;

  /**
   * TintLinearLayout comes from the common library. Swapping this for a plain LinearLayout in the
   * layout would fail the typed assignment in bind.
   */
  @NonNull
  public final TintLinearLayout llSignNow;

  @NonNull
  public final LinearLayout llSignNowTips;

  @NonNull
  public final LinearLayout llSignPushTips;

  @NonNull
  public final LinearLayout llSubmitRight;

  @NonNull
  public final RelativeLayout rlSignNow;

  @NonNull
  public final RelativeLayout rlSystemNightMode;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * A public alias of the root. It holds the same NestedScrollView object that getRoot returns,
   * because bind passes one cast root view for both constructor parameters.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvCommonQuestion;

  @NonNull
  public final RecyclerView rvSignInGift;

  /**
   * Declared as the custom RecyclerViewAtViewPager2 rather than a plain RecyclerView, so the
   * layout must use that subclass for the horizontal gift list.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 rvSignInGiftHorizontal;

  @NonNull
  public final RecyclerView rvSignInItem;

  /**
   * switchNight and switchNightBottom are two separate SwitchCompat widgets. The binding only
   * stores the references, so nothing here keeps their checked states in step.
   */
  @NonNull
  public final SwitchCompat switchNight;

  @NonNull
  public final SwitchCompat switchNightBottom;

  @NonNull
  public final AppCompatTextView tvBottomTips;

  @NonNull
  public final AppCompatTextView tvBtnBottomTips;

  @NonNull
  public final AppCompatTextView tvBtnTopTips;

  @NonNull
  public final AppCompatTextView tvBuyGiftSubmit;

  @NonNull
  public final AppCompatTextView tvBuyGitContent;

  @NonNull
  public final AppCompatTextView tvBuyGitContentBottom;

  @NonNull
  public final AppCompatTextView tvBuyGitTime;

  @NonNull
  public final AppCompatTextView tvBuyGitTimeBottom;

  @NonNull
  public final AppCompatTextView tvCalenderTips;

  @NonNull
  public final AppCompatTextView tvCommonQuestion;

  @NonNull
  public final AppCompatTextView tvDesc1;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvDesc3;

  @NonNull
  public final AppCompatTextView tvDescDetail;

  /**
   * AppTextView comes from the common language library. The binding treats it like any other view
   * reference.
   */
  @NonNull
  public final AppTextView tvGoBuy;

  /**
   * A plain TextView, unlike most text fields here, so only base TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView tvNightDetail;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvSignGiftContent;

  /**
   * StrikeThruTextview is a custom view type. The layout tag under tv_sign_gift_original must
   * create this class.
   */
  @NonNull
  public final StrikeThruTextview tvSignGiftOriginal;

  @NonNull
  public final AppCompatTextView tvSignGiftTitle;

  @NonNull
  public final AppCompatTextView tvSignInRules;

  /**
   * tvSignInTitle and tvSigninTitle below differ only in letter case. They map to different ids,
   * tv_sign_in_title and tv_signin_title, and have different declared types, so mixing them up
   * compiles but touches the wrong widget.
   */
  @NonNull
  public final AppCompatTextView tvSignInTitle;

  @NonNull
  public final AppCompatTextView tvSignTips;

  @NonNull
  public final TextView tvSigninTitle;

  @NonNull
  public final AppCompatTextView tvSubmitMiddle;

  @NonNull
  public final AppCompatTextView tvSubmitRight;

  /**
   * This field and the other View fields below are typed only as View, so any tag in the layout
   * passes the assignment. They still must exist, or bind throws.
   */
  @NonNull
  public final View vLineGift;

  @NonNull
  public final View vMiddleTipsSpace;

  @NonNull
  public final View vMiddleTipsSpaceBottom;

  @NonNull
  public final View vQaSpace;

  @NonNull
  public final View vSpaceMiddle;

  @NonNull
  public final View vSpaceRv;

  /**
   * Private, so bind is the only caller. The parameters are positional and many share the type
   * AppCompatTextView, so swapping two arguments in the call inside bind still compiles but wires
   * the wrong views. Keep this parameter list and that call in the same order.
   */
  private SignInTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnSignNow, @NonNull SignInFlowBannerView flowBannerView,
      @NonNull AppCompatImageView ivCloseBuyGiftBag, @NonNull ImageView ivCloseRemindTips,
      @NonNull AppCompatTextView ivCloseTips, @NonNull AppCompatTextView ivCloseTipsSign,
      @NonNull AppCompatTextView ivCloseTipsSignRemind, @NonNull ImageView ivHalfGit,
      @NonNull ImageView ivHalfGitBottom, @NonNull ImageView ivOpenPush,
      @NonNull LinearLayout llBtnTopTips, @NonNull LinearLayout llBuyGiftContent,
      @NonNull LinearLayout llBuyGiftContentBottom, @NonNull LinearLayout llCommonQuestion,
      @NonNull LinearLayout llDesc3, @NonNull RelativeLayout llRemindBuyGiftBag,
      @NonNull LinearLayout llRemindBuyGiftBagTips, @NonNull RelativeLayout llRemindBuyGiftCard,
      @NonNull LinearLayout llSign, @NonNull LinearLayout llSignInGiftHorizontal,
      @NonNull TintLinearLayout llSignNow, @NonNull LinearLayout llSignNowTips,
      @NonNull LinearLayout llSignPushTips, @NonNull LinearLayout llSubmitRight,
      @NonNull RelativeLayout rlSignNow, @NonNull RelativeLayout rlSystemNightMode,
      @NonNull RelativeLayout rlTop, @NonNull NestedScrollView rootView2,
      @NonNull RecyclerView rvCommonQuestion, @NonNull RecyclerView rvSignInGift,
      @NonNull RecyclerViewAtViewPager2 rvSignInGiftHorizontal,
      @NonNull RecyclerView rvSignInItem, @NonNull SwitchCompat switchNight,
      @NonNull SwitchCompat switchNightBottom, @NonNull AppCompatTextView tvBottomTips,
      @NonNull AppCompatTextView tvBtnBottomTips, @NonNull AppCompatTextView tvBtnTopTips,
      @NonNull AppCompatTextView tvBuyGiftSubmit, @NonNull AppCompatTextView tvBuyGitContent,
      @NonNull AppCompatTextView tvBuyGitContentBottom, @NonNull AppCompatTextView tvBuyGitTime,
      @NonNull AppCompatTextView tvBuyGitTimeBottom, @NonNull AppCompatTextView tvCalenderTips,
      @NonNull AppCompatTextView tvCommonQuestion, @NonNull AppCompatTextView tvDesc1,
      @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvDesc3,
      @NonNull AppCompatTextView tvDescDetail, @NonNull AppTextView tvGoBuy,
      @NonNull TextView tvNightDetail, @NonNull AppCompatTextView tvOldPrice,
      @NonNull AppCompatTextView tvSignGiftContent,
      @NonNull StrikeThruTextview tvSignGiftOriginal, @NonNull AppCompatTextView tvSignGiftTitle,
      @NonNull AppCompatTextView tvSignInRules, @NonNull AppCompatTextView tvSignInTitle,
      @NonNull AppCompatTextView tvSignTips, @NonNull TextView tvSigninTitle,
      @NonNull AppCompatTextView tvSubmitMiddle, @NonNull AppCompatTextView tvSubmitRight,
      @NonNull View vLineGift, @NonNull View vMiddleTipsSpace,
      @NonNull View vMiddleTipsSpaceBottom, @NonNull View vQaSpace, @NonNull View vSpaceMiddle,
      @NonNull View vSpaceRv) {
    // The first parameter fills the private field used by getRoot. The later rootView2 parameter
    // fills the public rootView field; bind supplies the same object for both.
    this.rootScrollView = rootView;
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
    this.llSign = llSign;
    this.llSignInGiftHorizontal = llSignInGiftHorizontal;
    this.llSignNow = llSignNow;
    this.llSignNowTips = llSignNowTips;
    this.llSignPushTips = llSignPushTips;
    this.llSubmitRight = llSubmitRight;
    this.rlSignNow = rlSignNow;
    this.rlSystemNightMode = rlSystemNightMode;
    this.rlTop = rlTop;
    // Stores the second copy of the root reference, the one callers see as rootView.
    this.rootView = rootView2;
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
    this.vMiddleTipsSpaceBottom = vMiddleTipsSpaceBottom;
    this.vQaSpace = vQaSpace;
    this.vSpaceMiddle = vSpaceMiddle;
    this.vSpaceRv = vSpaceRv;
  }

  /**
   * Required by ViewBinding; it returns the top view of the layout, ready to be set as content or
   * added to a parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the reference stored from the first constructor parameter, never null for a binding
    // that bind has built.
    return rootScrollView;
  }

  /**
   * Convenience overload for inflating with no parent, for example when the root is set as content
   * later.
   */
  @NonNull
  public static SignInTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout parameters from the XML are not resolved
    // against any container, and attachToParent false keeps the null parent from being used.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attaching branch calls
   * addView on it. When a parent is given, it also lets the inflater build layout parameters of
   * the right type for the root.
   */
  @NonNull
  public static SignInTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent. That root is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.layout_sign_in_task, parent, false);
    // Attaching is done by hand after inflation. The resulting tree matches inflating with
    // attachToRoot true, but the variable still points at the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation and field lookup happen in bind, so a missing id makes inflate throw too, after
    // the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id and whose root is a NestedScrollView.
   * Each findChildViewById call looks for a view with the given id under rootView and yields null
   * when none matches, which this method turns into an exception.
   */
  @NonNull
  public static SignInTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A labeled block replaces one exit per view. Any break skips the return and jumps to the
    // error code after the block, with id still holding the id that failed. Example: if tv_desc_2
    // and v_space_rv are both absent, the break happens at tv_desc_2, the message names tv_desc_2,
    // and v_space_rv is never searched.
    missingId: {
      // The lookup order here sets which id is reported first when several are missing. It follows
      // the field order but is not required to.
      id = R.id.btn_sign_now;
      AppCompatTextView btnSignNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignNow == null) {
        break missingId;
      }

      id = R.id.flow_banner_view;
      SignInFlowBannerView flowBannerView = ViewBindings.findChildViewById(rootView, id);
      if (flowBannerView == null) {
        break missingId;
      }

      id = R.id.iv_close_buy_gift_bag;
      AppCompatImageView ivCloseBuyGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBuyGiftBag == null) {
        break missingId;
      }

      id = R.id.iv_close_remind_tips;
      ImageView ivCloseRemindTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRemindTips == null) {
        break missingId;
      }

      id = R.id.iv_close_tips;
      // The local is declared as AppCompatTextView, so the unchecked generic result is checked
      // here. A different class in the layout throws ClassCastException on this line rather than
      // breaking out.
      AppCompatTextView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_close_tips_sign;
      AppCompatTextView ivCloseTipsSign = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTipsSign == null) {
        break missingId;
      }

      id = R.id.iv_close_tips_sign_remind;
      AppCompatTextView ivCloseTipsSignRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTipsSignRemind == null) {
        break missingId;
      }

      id = R.id.iv_half_git;
      ImageView ivHalfGit = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfGit == null) {
        break missingId;
      }

      id = R.id.iv_half_git_bottom;
      ImageView ivHalfGitBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfGitBottom == null) {
        break missingId;
      }

      id = R.id.iv_open_push;
      ImageView ivOpenPush = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPush == null) {
        break missingId;
      }

      id = R.id.ll_btn_top_tips;
      LinearLayout llBtnTopTips = ViewBindings.findChildViewById(rootView, id);
      if (llBtnTopTips == null) {
        break missingId;
      }

      id = R.id.ll_buy_gift_content;
      LinearLayout llBuyGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llBuyGiftContent == null) {
        break missingId;
      }

      id = R.id.ll_buy_gift_content_bottom;
      LinearLayout llBuyGiftContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBuyGiftContentBottom == null) {
        break missingId;
      }

      id = R.id.ll_common_question;
      LinearLayout llCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llCommonQuestion == null) {
        break missingId;
      }

      id = R.id.ll_desc_3;
      LinearLayout llDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (llDesc3 == null) {
        break missingId;
      }

      id = R.id.ll_remind_buy_gift_bag;
      RelativeLayout llRemindBuyGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (llRemindBuyGiftBag == null) {
        break missingId;
      }

      id = R.id.ll_remind_buy_gift_bag_tips;
      LinearLayout llRemindBuyGiftBagTips = ViewBindings.findChildViewById(rootView, id);
      if (llRemindBuyGiftBagTips == null) {
        break missingId;
      }

      id = R.id.ll_remind_buy_gift_card;
      RelativeLayout llRemindBuyGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (llRemindBuyGiftCard == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_gift_horizontal;
      LinearLayout llSignInGiftHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llSignInGiftHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_sign_now;
      TintLinearLayout llSignNow = ViewBindings.findChildViewById(rootView, id);
      if (llSignNow == null) {
        break missingId;
      }

      id = R.id.ll_sign_now_tips;
      LinearLayout llSignNowTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignNowTips == null) {
        break missingId;
      }

      id = R.id.ll_sign_push_tips;
      LinearLayout llSignPushTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignPushTips == null) {
        break missingId;
      }

      id = R.id.ll_submit_right;
      LinearLayout llSubmitRight = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitRight == null) {
        break missingId;
      }

      id = R.id.rl_sign_now;
      RelativeLayout rlSignNow = ViewBindings.findChildViewById(rootView, id);
      if (rlSignNow == null) {
        break missingId;
      }

      id = R.id.rl_system_night_mode;
      RelativeLayout rlSystemNightMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSystemNightMode == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root is cast only after the first group of lookups. A root that is not a
      // NestedScrollView therefore throws ClassCastException here once those lookups pass, while a
      // missing id earlier still gives the NullPointerException below.
      NestedScrollView rootView2 = (NestedScrollView) rootView;

      // Lookups continue against the uncast rootView parameter. The cast above only supplies a
      // typed reference for the rootView field.
      id = R.id.rv_common_question;
      RecyclerView rvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonQuestion == null) {
        break missingId;
      }

      id = R.id.rv_sign_in_gift;
      RecyclerView rvSignInGift = ViewBindings.findChildViewById(rootView, id);
      if (rvSignInGift == null) {
        break missingId;
      }

      id = R.id.rv_sign_in_gift_horizontal;
      RecyclerViewAtViewPager2 rvSignInGiftHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvSignInGiftHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_sign_in_item;
      RecyclerView rvSignInItem = ViewBindings.findChildViewById(rootView, id);
      if (rvSignInItem == null) {
        break missingId;
      }

      id = R.id.switch_night;
      SwitchCompat switchNight = ViewBindings.findChildViewById(rootView, id);
      if (switchNight == null) {
        break missingId;
      }

      id = R.id.switch_night_bottom;
      SwitchCompat switchNightBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchNightBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      AppCompatTextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom_tips;
      AppCompatTextView tvBtnBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_btn_top_tips;
      AppCompatTextView tvBtnTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTopTips == null) {
        break missingId;
      }

      id = R.id.tv_buy_gift_submit;
      AppCompatTextView tvBuyGiftSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGiftSubmit == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_content;
      AppCompatTextView tvBuyGitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_content_bottom;
      AppCompatTextView tvBuyGitContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_time;
      AppCompatTextView tvBuyGitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitTime == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_time_bottom;
      AppCompatTextView tvBuyGitTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitTimeBottom == null) {
        break missingId;
      }

      id = R.id.tv_calender_tips;
      AppCompatTextView tvCalenderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCalenderTips == null) {
        break missingId;
      }

      id = R.id.tv_common_question;
      AppCompatTextView tvCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonQuestion == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      AppCompatTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      AppCompatTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc_detail;
      AppCompatTextView tvDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDetail == null) {
        break missingId;
      }

      id = R.id.tv_go_buy;
      AppTextView tvGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBuy == null) {
        break missingId;
      }

      id = R.id.tv_night_detail;
      TextView tvNightDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDetail == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_content;
      AppCompatTextView tvSignGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGiftContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_original;
      StrikeThruTextview tvSignGiftOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGiftOriginal == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_title;
      AppCompatTextView tvSignGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_rules;
      AppCompatTextView tvSignInRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInRules == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      AppCompatTextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_tips;
      AppCompatTextView tvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTips == null) {
        break missingId;
      }

      id = R.id.tv_signin_title;
      TextView tvSigninTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSigninTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit_middle;
      AppCompatTextView tvSubmitMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitMiddle == null) {
        break missingId;
      }

      id = R.id.tv_submit_right;
      AppCompatTextView tvSubmitRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitRight == null) {
        break missingId;
      }

      id = R.id.v_line_gift;
      View vLineGift = ViewBindings.findChildViewById(rootView, id);
      if (vLineGift == null) {
        break missingId;
      }

      id = R.id.v_middle_tips_space;
      View vMiddleTipsSpace = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleTipsSpace == null) {
        break missingId;
      }

      id = R.id.v_middle_tips_space_bottom;
      View vMiddleTipsSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleTipsSpaceBottom == null) {
        break missingId;
      }

      id = R.id.v_qa_space;
      View vQaSpace = ViewBindings.findChildViewById(rootView, id);
      if (vQaSpace == null) {
        break missingId;
      }

      id = R.id.v_space_middle;
      View vSpaceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceMiddle == null) {
        break missingId;
      }

      id = R.id.v_space_rv;
      View vSpaceRv = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceRv == null) {
        break missingId;
      }

      // Reached only when all lookups have found a view. The root is cast again for the first
      // parameter; this yields the same object as rootView2, so rootScrollView and rootView end up
      // identical.
      return new SignInTaskBinding((NestedScrollView) rootView, btnSignNow, flowBannerView,
          ivCloseBuyGiftBag, ivCloseRemindTips, ivCloseTips, ivCloseTipsSign,
          ivCloseTipsSignRemind, ivHalfGit, ivHalfGitBottom, ivOpenPush, llBtnTopTips,
          llBuyGiftContent, llBuyGiftContentBottom, llCommonQuestion, llDesc3, llRemindBuyGiftBag,
          llRemindBuyGiftBagTips, llRemindBuyGiftCard, llSign, llSignInGiftHorizontal, llSignNow,
          llSignNowTips, llSignPushTips, llSubmitRight, rlSignNow, rlSystemNightMode, rlTop,
          rootView2, rvCommonQuestion, rvSignInGift, rvSignInGiftHorizontal, rvSignInItem,
          switchNight, switchNightBottom, tvBottomTips, tvBtnBottomTips, tvBtnTopTips,
          tvBuyGiftSubmit, tvBuyGitContent, tvBuyGitContentBottom, tvBuyGitTime, tvBuyGitTimeBottom,
          tvCalenderTips, tvCommonQuestion, tvDesc1, tvDesc2, tvDesc3, tvDescDetail, tvGoBuy,
          tvNightDetail, tvOldPrice, tvSignGiftContent, tvSignGiftOriginal, tvSignGiftTitle,
          tvSignInRules, tvSignInTitle, tvSignTips, tvSigninTitle, tvSubmitMiddle, tvSubmitRight,
          vLineGift, vMiddleTipsSpace, vMiddleTipsSpaceBottom, vQaSpace, vSpaceMiddle, vSpaceRv);
    }
    // Turns the failing numeric id into its resource name, of the form package:id/iv_close_tips,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps every non-null field promise
    // true. The message is the fixed prefix joined with the name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
