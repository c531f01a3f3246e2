/*
 * Holds typed references to the views of the act_sign_gift_detail layout, so callers can reach
 * them without repeated lookups. Either inflate overload turns the layout into a view tree and
 * hands it to bind. bind looks up each of the thirty-four required child views by id and passes
 * them, with the root, to the private constructor. The constructor only stores them, and instances
 * come only from bind, so every public field refers to a view in the same tree as the root. If any
 * id is not found, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class ActSignGiftDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * passed root to LinearLayout only after all lookups succeed, so a layout with another top
   * element fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  /**
   * Typed as MyCountdownView, so the view found under count_down must be of that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final FrameLayout flPayDetail;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final ImageView ivActionBarRight;

  @NonNull
  public final ImageView ivHalfGit;

  @NonNull
  public final ImageView ivOpenPush;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final LinearLayout llBuyGiftContent;

  @NonNull
  public final LinearLayout llBuyGiftSubmit;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llPageTop;

  /**
   * The type is RelativeLayout, matching what bind assigns from ll_remind_buy_gift_bag; code using
   * this field should go by that type rather than by the prefix of its name.
   */
  @NonNull
  public final RelativeLayout llRemindBuyGiftBag;

  @NonNull
  public final RelativeLayout rlBottomBuy;

  /**
   * Bound as a bare RecyclerView: bind sets no adapter or layout manager, so callers must supply
   * both before it can show items.
   */
  @NonNull
  public final RecyclerView rvPayDetail;

  @NonNull
  public final RecyclerView rvRewardDetail;

  @NonNull
  public final SwitchCompat switchNight;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  @NonNull
  public final AppCompatTextView tvBtnBottomTips;

  @NonNull
  public final AppCompatTextView tvBuyGitContent;

  @NonNull
  public final AppCompatTextView tvBuyGitTime;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvDetailStatus;

  @NonNull
  public final AppCompatTextView tvDetailTitle;

  @NonNull
  public final AppCompatTextView tvGiftTile;

  @NonNull
  public final AppCompatTextView tvGiftTime;

  @NonNull
  public final AppCompatTextView tvPayDetail;

  /**
   * Must be a StrikeThruTextview in the layout, not just any text view, or the assignment in bind
   * fails.
   */
  @NonNull
  public final StrikeThruTextview tvSignGiftOriginal;

  @NonNull
  public final AppCompatTextView tvSubmitLeft;

  @NonNull
  public final AppCompatTextView tvSubmitMiddle;

  @NonNull
  public final AppCompatTextView tvSubmitRight;

  /**
   * Typed as plain View, so only generic View operations such as visibility are available without
   * a cast.
   */
  @NonNull
  public final View vDividerBottom;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument unchanged
   * and checks nothing itself, relying on bind having already rejected every missing view.
   */
  private ActSignGiftDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull MyCountdownView countDown, @NonNull FrameLayout flPayDetail,
      @NonNull TintImageView gobackView, @NonNull ImageView ivActionBarRight,
      @NonNull ImageView ivHalfGit, @NonNull ImageView ivOpenPush, @NonNull ImageView ivRight,
      @NonNull LinearLayout llBottomTips, @NonNull LinearLayout llBuyGiftContent,
      @NonNull LinearLayout llBuyGiftSubmit, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llPageTop, @NonNull RelativeLayout llRemindBuyGiftBag,
      @NonNull RelativeLayout rlBottomBuy, @NonNull RecyclerView rvPayDetail,
      @NonNull RecyclerView rvRewardDetail, @NonNull SwitchCompat switchNight,
      @NonNull AppCompatTextView titleTv, @NonNull AppTextView tvActionBarRight,
      @NonNull AppCompatTextView tvBtnBottomTips, @NonNull AppCompatTextView tvBuyGitContent,
      @NonNull AppCompatTextView tvBuyGitTime, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvDetailStatus, @NonNull AppCompatTextView tvDetailTitle,
      @NonNull AppCompatTextView tvGiftTile, @NonNull AppCompatTextView tvGiftTime,
      @NonNull AppCompatTextView tvPayDetail, @NonNull StrikeThruTextview tvSignGiftOriginal,
      @NonNull AppCompatTextView tvSubmitLeft, @NonNull AppCompatTextView tvSubmitMiddle,
      @NonNull AppCompatTextView tvSubmitRight, @NonNull View vDividerBottom) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.countDown = countDown;
    this.flPayDetail = flPayDetail;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.ivHalfGit = ivHalfGit;
    this.ivOpenPush = ivOpenPush;
    this.ivRight = ivRight;
    this.llBottomTips = llBottomTips;
    this.llBuyGiftContent = llBuyGiftContent;
    this.llBuyGiftSubmit = llBuyGiftSubmit;
    this.llCountDown = llCountDown;
    this.llPageTop = llPageTop;
    this.llRemindBuyGiftBag = llRemindBuyGiftBag;
    this.rlBottomBuy = rlBottomBuy;
    this.rvPayDetail = rvPayDetail;
    this.rvRewardDetail = rvRewardDetail;
    this.switchNight = switchNight;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
    this.tvBtnBottomTips = tvBtnBottomTips;
    this.tvBuyGitContent = tvBuyGitContent;
    this.tvBuyGitTime = tvBuyGitTime;
    this.tvCountDown = tvCountDown;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailTitle = tvDetailTitle;
    this.tvGiftTile = tvGiftTile;
    this.tvGiftTime = tvGiftTime;
    this.tvPayDetail = tvPayDetail;
    this.tvSignGiftOriginal = tvSignGiftOriginal;
    this.tvSubmitLeft = tvSubmitLeft;
    this.tvSubmitMiddle = tvSubmitMiddle;
    this.tvSubmitRight = tvSubmitRight;
    this.vDividerBottom = vDividerBottom;
  }

  /**
   * Returns the same LinearLayout that was passed to bind; this is the view a caller shows or adds
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActSignGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null the inflater uses it only to build the root's layout params, because
   * it is told not to attach; attaching happens only through the addView below, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ActSignGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sign_gift_detail, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root built from act_sign_gift_detail, for example one inflated elsewhere, and looks
   * up every required view beneath it in a fixed order; the first id that is not found ends the
   * search.
   */
  @NonNull
  public static ActSignGiftDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw below only with id set to the view that was missing, and later ids are
    // never checked. Example: if count_down is absent, backLayout has already been found, id is
    // R.id.count_down, and the exception names that resource.
    missingId: {
      id = R.id.backLayout;
      // findChildViewById returns null when no view under rootView has this id; the result is
      // assigned to the declared type without a check, so a view of another class under the same
      // id fails with ClassCastException rather than the missing-view exception.
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.count_down;
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.fl_pay_detail;
      FrameLayout flPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (flPayDetail == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      ImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.iv_half_git;
      ImageView ivHalfGit = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfGit == null) {
        break missingId;
      }

      id = R.id.iv_open_push;
      ImageView ivOpenPush = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenPush == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tips;
      LinearLayout llBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTips == null) {
        break missingId;
      }

      id = R.id.ll_buy_gift_content;
      LinearLayout llBuyGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llBuyGiftContent == null) {
        break missingId;
      }

      id = R.id.ll_buy_gift_submit;
      LinearLayout llBuyGiftSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llBuyGiftSubmit == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_page_top;
      LinearLayout llPageTop = ViewBindings.findChildViewById(rootView, id);
      if (llPageTop == null) {
        break missingId;
      }

      id = R.id.ll_remind_buy_gift_bag;
      RelativeLayout llRemindBuyGiftBag = ViewBindings.findChildViewById(rootView, id);
      if (llRemindBuyGiftBag == null) {
        break missingId;
      }

      id = R.id.rl_bottom_buy;
      RelativeLayout rlBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBuy == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
      // The pay and reward lists are separate RecyclerViews looked up one after the other; either
      // one missing fails the whole bind.
      RecyclerView rvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvPayDetail == null) {
        break missingId;
      }

      id = R.id.rv_reward_detail;
      RecyclerView rvRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardDetail == null) {
        break missingId;
      }

      id = R.id.switch_night;
      SwitchCompat switchNight = ViewBindings.findChildViewById(rootView, id);
      if (switchNight == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      // Unlike the neighbouring text views this one must be an AppTextView, so an
      // AppCompatTextView under tv_action_bar_right would not satisfy the assignment.
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom_tips;
      AppCompatTextView tvBtnBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_content;
      AppCompatTextView tvBuyGitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_git_time;
      AppCompatTextView tvBuyGitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGitTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_detail_status;
      AppCompatTextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      AppCompatTextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_tile;
      AppCompatTextView tvGiftTile = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTile == null) {
        break missingId;
      }

      id = R.id.tv_gift_time;
      AppCompatTextView tvGiftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_detail;
      AppCompatTextView tvPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDetail == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_original;
      StrikeThruTextview tvSignGiftOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGiftOriginal == null) {
        break missingId;
      }

      id = R.id.tv_submit_left;
      AppCompatTextView tvSubmitLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLeft == null) {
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

      // Last required lookup; because it is typed as plain View, any view class under this id is
      // accepted and only absence can fail it.
      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      // Every argument is non-null here. rootView is cast only now, so a top-level element that is
      // not a LinearLayout throws ClassCastException after all thirty-four lookups have passed.
      return new ActSignGiftDetailBinding((LinearLayout) rootView, backLayout, countDown,
          flPayDetail, gobackView, ivActionBarRight, ivHalfGit, ivOpenPush, ivRight, llBottomTips,
          llBuyGiftContent, llBuyGiftSubmit, llCountDown, llPageTop, llRemindBuyGiftBag,
          rlBottomBuy, rvPayDetail, rvRewardDetail, switchNight, titleTv, tvActionBarRight,
          tvBtnBottomTips, tvBuyGitContent, tvBuyGitTime, tvCountDown, tvDetailStatus,
          tvDetailTitle, tvGiftTile, tvGiftTime, tvPayDetail, tvSignGiftOriginal, tvSubmitLeft,
          tvSubmitMiddle, tvSubmitRight, vDividerBottom);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, which is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a returned binding never lacks a view; the
    // exception signals that the inflated layout is missing a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
