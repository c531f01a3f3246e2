/*
 * Binds the frag_sign_gift_detail layout: a root LinearLayout plus thirty-two required child views
 * covering a countdown, pay and reward lists, a switch, buy and submit sections, and text labels.
 * The inflate overloads create the tree and delegate to bind, which looks up each child by id in
 * field declaration order. Bind stops at the first absent child and throws with that id's resource
 * name. Two roots coexist: rootView_ is the top view that getRoot returns, while the public
 * rootView field is a separate LinearLayout found under id root_view.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class FragSignGiftDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; the trailing underscore keeps it apart from the
   * public rootView child field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final FrameLayout flPayDetail;

  /**
   * Held as a FrameLayout, so the view with id iv_gift_close in the layout must be a FrameLayout
   * or bind fails on the cast.
   */
  @NonNull
  public final FrameLayout ivGiftClose;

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

  @NonNull
  public final RelativeLayout llRemindBuyGiftBag;

  @NonNull
  public final RelativeLayout rlBottomBuy;

  /**
   * A LinearLayout looked up by id root_view, separate from rootView_; code that needs the
   * layout's top view must call getRoot instead of reading this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPayDetail;

  @NonNull
  public final RecyclerView rvRewardDetail;

  @NonNull
  public final SwitchCompat switchNight;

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

  @NonNull
  public final StrikeThruTextview tvSignGiftOriginal;

  @NonNull
  public final AppCompatTextView tvSubmitLeft;

  @NonNull
  public final AppCompatTextView tvSubmitMiddle;

  @NonNull
  public final AppCompatTextView tvSubmitRight;

  /**
   * This and vLeft are held as plain View, so any view class in the layout satisfies their
   * lookups.
   */
  @NonNull
  public final View vDividerBottom;

  @NonNull
  public final View vLeft;

  /**
   * The 33 parameters must line up with the argument list in bind. Twelve share the
   * AppCompatTextView type and seven the LinearLayout type, including both roots, so a swapped
   * pair would compile and bind the wrong view.
   */
  private FragSignGiftDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull MyCountdownView countDown, @NonNull FrameLayout flPayDetail,
      @NonNull FrameLayout ivGiftClose, @NonNull ImageView ivHalfGit, @NonNull ImageView ivOpenPush,
      @NonNull ImageView ivRight, @NonNull LinearLayout llBottomTips,
      @NonNull LinearLayout llBuyGiftContent, @NonNull LinearLayout llBuyGiftSubmit,
      @NonNull LinearLayout llCountDown, @NonNull LinearLayout llPageTop,
      @NonNull RelativeLayout llRemindBuyGiftBag, @NonNull RelativeLayout rlBottomBuy,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvPayDetail,
      @NonNull RecyclerView rvRewardDetail, @NonNull SwitchCompat switchNight,
      @NonNull AppCompatTextView tvBtnBottomTips, @NonNull AppCompatTextView tvBuyGitContent,
      @NonNull AppCompatTextView tvBuyGitTime, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvDetailStatus, @NonNull AppCompatTextView tvDetailTitle,
      @NonNull AppCompatTextView tvGiftTile, @NonNull AppCompatTextView tvGiftTime,
      @NonNull AppCompatTextView tvPayDetail, @NonNull StrikeThruTextview tvSignGiftOriginal,
      @NonNull AppCompatTextView tvSubmitLeft, @NonNull AppCompatTextView tvSubmitMiddle,
      @NonNull AppCompatTextView tvSubmitRight, @NonNull View vDividerBottom, @NonNull View vLeft) {
    this.rootView_ = rootView_;
    this.countDown = countDown;
    this.flPayDetail = flPayDetail;
    this.ivGiftClose = ivGiftClose;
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
    this.rootView = rootView;
    this.rvPayDetail = rvPayDetail;
    this.rvRewardDetail = rvRewardDetail;
    this.switchNight = switchNight;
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
    this.vLeft = vLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, the view bind received, not the public rootView child.
    return rootView_;
  }

  @NonNull
  public static FragSignGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSignGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root; the later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_sign_gift_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSignGiftDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if every view through ll_page_top resolves but ll_remind_buy_gift_bag is absent,
      // id still holds R.id.ll_remind_buy_gift_bag at the break, and the exception names it. The
      // ids after it are never tried, so each call reports only the first gap.
      id = R.id.count_down;
      // findChildViewById returns the type the variable asks for. A layout view of the wrong class
      // therefore surfaces as a ClassCastException on this assignment, not as the missing-view
      // exception at the end.
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.fl_pay_detail;
      FrameLayout flPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (flPayDetail == null) {
        break missingId;
      }

      id = R.id.iv_gift_close;
      FrameLayout ivGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftClose == null) {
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

      id = R.id.root_view;
      // Named rootView1 because the parameter already uses rootView; this view goes into the
      // public rootView field, while the parameter becomes rootView_.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rv_pay_detail;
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
      // The only lookup typed StrikeThruTextview, so the layout must use that class for
      // tv_sign_gift_original or the assignment fails with a ClassCastException.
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

      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      // The cast parameter fills rootView_ and rootView1 fills rootView. Reversing these two, both
      // LinearLayout, would compile and make getRoot return the nested view.
      return new FragSignGiftDetailBinding((LinearLayout) rootView, countDown, flPayDetail,
          ivGiftClose, ivHalfGit, ivOpenPush, ivRight, llBottomTips, llBuyGiftContent,
          llBuyGiftSubmit, llCountDown, llPageTop, llRemindBuyGiftBag, rlBottomBuy, rootView1,
          rvPayDetail, rvRewardDetail, switchNight, tvBtnBottomTips, tvBuyGitContent, tvBuyGitTime,
          tvCountDown, tvDetailStatus, tvDetailTitle, tvGiftTile, tvGiftTime, tvPayDetail,
          tvSignGiftOriginal, tvSubmitLeft, tvSubmitMiddle, tvSubmitRight, vDividerBottom, vLeft);
    }
    // Only reached through a break, so id is the single lookup that returned null. getResourceName
    // gives the "package:type/entry" form, for example "<package>:id/tv_gift_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
