/*
 * Binds the act_sharing_activities layout, whose RelativeLayout root must hold thirty-seven child
 * views, to one holder of typed references. inflate builds the tree with attachToRoot off,
 * optionally adds it to the parent and passes the root to bind. bind looks up each child by ID in
 * a fixed order, stops at the first one absent and throws NullPointerException carrying that ID's
 * resource name. Only when all are found does it cast the root and call the constructor, so no
 * field of a returned binding is null. All fields are final and stay fixed for the binding's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class SharingActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final AppCompatButton btnShareOpt;

  /**
   * gobackView and ivActionBarRight are TintImageView, so the views under these IDs must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final TintImageView ivActionBarRight;

  @NonNull
  public final ImageView ivSharGif;

  @NonNull
  public final ImageView ivShareQuestion;

  @NonNull
  public final TextView labelInvited;

  @NonNull
  public final TextView labelSuccess;

  @NonNull
  public final LinearLayout llShareBtn;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final RecyclerView rvSharCount;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvActionBarRight;

  @NonNull
  public final TextView tvInvited;

  @NonNull
  public final TextView tvSharCount;

  @NonNull
  public final TextView tvSharGifSubt1;

  @NonNull
  public final TextView tvSharGifSubt2;

  @NonNull
  public final TextView tvSharGifSubt3;

  @NonNull
  public final TextView tvSharGifSubt4;

  @NonNull
  public final TextView tvSharGifT1;

  @NonNull
  public final TextView tvSharGifT2;

  @NonNull
  public final TextView tvSharGifT3;

  @NonNull
  public final TextView tvSharGifT4;

  /**
   * Typed ImageView, so the view under tv_shar_img must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvSharImg;

  @NonNull
  public final TextView tvSharSubtitle;

  @NonNull
  public final TextView tvSharTitle;

  @NonNull
  public final AppTextView tvShareIntro;

  @NonNull
  public final TextView tvShareMiddleTitle;

  @NonNull
  public final TextView tvSharingNumberCount;

  @NonNull
  public final TextView tvSuccess;

  /**
   * vBottom, vDivider, viewLine and the four viewRingB fields are plain View, so any view class
   * under their IDs is accepted.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewRingB1;

  @NonNull
  public final View viewRingB2;

  @NonNull
  public final View viewRingB3;

  @NonNull
  public final View viewRingB4;

  /**
   * The parameter btnSharOpt fills the field btnShareOpt, and every other argument maps to the
   * field of the same name. Only bind calls this, after every lookup has returned non-null.
   */
  private SharingActivitiesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull AppCompatButton btnSharOpt,
      @NonNull TintImageView gobackView, @NonNull TintImageView ivActionBarRight,
      @NonNull ImageView ivSharGif, @NonNull ImageView ivShareQuestion,
      @NonNull TextView labelInvited, @NonNull TextView labelSuccess,
      @NonNull LinearLayout llShareBtn, @NonNull RelativeLayout rlMiddle,
      @NonNull RecyclerView rvSharCount, @NonNull TextView titleTv,
      @NonNull TextView tvActionBarRight, @NonNull TextView tvInvited,
      @NonNull TextView tvSharCount, @NonNull TextView tvSharGifSubt1,
      @NonNull TextView tvSharGifSubt2, @NonNull TextView tvSharGifSubt3,
      @NonNull TextView tvSharGifSubt4, @NonNull TextView tvSharGifT1,
      @NonNull TextView tvSharGifT2, @NonNull TextView tvSharGifT3, @NonNull TextView tvSharGifT4,
      @NonNull ImageView tvSharImg, @NonNull TextView tvSharSubtitle,
      @NonNull TextView tvSharTitle, @NonNull AppTextView tvShareIntro,
      @NonNull TextView tvShareMiddleTitle, @NonNull TextView tvSharingNumberCount,
      @NonNull TextView tvSuccess, @NonNull View vBottom, @NonNull View vDivider,
      @NonNull View viewLine, @NonNull View viewRingB1, @NonNull View viewRingB2,
      @NonNull View viewRingB3, @NonNull View viewRingB4) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnShareOpt = btnSharOpt;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.ivSharGif = ivSharGif;
    this.ivShareQuestion = ivShareQuestion;
    this.labelInvited = labelInvited;
    this.labelSuccess = labelSuccess;
    this.llShareBtn = llShareBtn;
    this.rlMiddle = rlMiddle;
    this.rvSharCount = rvSharCount;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
    this.tvInvited = tvInvited;
    this.tvSharCount = tvSharCount;
    this.tvSharGifSubt1 = tvSharGifSubt1;
    this.tvSharGifSubt2 = tvSharGifSubt2;
    this.tvSharGifSubt3 = tvSharGifSubt3;
    this.tvSharGifSubt4 = tvSharGifSubt4;
    this.tvSharGifT1 = tvSharGifT1;
    this.tvSharGifT2 = tvSharGifT2;
    this.tvSharGifT3 = tvSharGifT3;
    this.tvSharGifT4 = tvSharGifT4;
    this.tvSharImg = tvSharImg;
    this.tvSharSubtitle = tvSharSubtitle;
    this.tvSharTitle = tvSharTitle;
    this.tvShareIntro = tvShareIntro;
    this.tvShareMiddleTitle = tvShareMiddleTitle;
    this.tvSharingNumberCount = tvSharingNumberCount;
    this.tvSuccess = tvSuccess;
    this.vBottom = vBottom;
    this.vDivider = vDivider;
    this.viewLine = viewLine;
    this.viewRingB1 = viewRingB1;
    this.viewRingB2 = viewRingB2;
    this.viewRingB3 = viewRingB3;
    this.viewRingB4 = viewRingB4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's return type to RelativeLayout, the class bind casts the root to.
    return rootView;
  }

  @NonNull
  public static SharingActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes in the XML are not turned into layout
    // params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // requires. A non-null parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.act_sharing_activities, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the ID it is about to try, so a break leaves id naming the failed
    // lookup. For example, if both rv_shar_count and tv_success are absent, rv_shar_count is
    // reported because it comes first and the block exits there.
    missingId: {
      id = R.id.backLayout;
      // findChildViewById looks up the ID below rootView, and the declared variable type fixes the
      // cast. A view of the wrong class throws ClassCastException rather than breaking out.
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_shar_opt;
      // Must be an AppCompatButton or a subclass, or the assignment throws ClassCastException.
      AppCompatButton btnSharOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnSharOpt == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      TintImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.iv_shar_gif;
      ImageView ivSharGif = ViewBindings.findChildViewById(rootView, id);
      if (ivSharGif == null) {
        break missingId;
      }

      id = R.id.iv_share_question;
      ImageView ivShareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQuestion == null) {
        break missingId;
      }

      id = R.id.label_invited;
      TextView labelInvited = ViewBindings.findChildViewById(rootView, id);
      if (labelInvited == null) {
        break missingId;
      }

      id = R.id.label_success;
      TextView labelSuccess = ViewBindings.findChildViewById(rootView, id);
      if (labelSuccess == null) {
        break missingId;
      }

      id = R.id.ll_share_btn;
      LinearLayout llShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (llShareBtn == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rv_shar_count;
      // bind attaches no adapter or layout manager to this RecyclerView. Callers set them before
      // it can show items.
      RecyclerView rvSharCount = ViewBindings.findChildViewById(rootView, id);
      if (rvSharCount == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // The title and action-bar views are required in the same pass as the body views, so a
      // layout lacking them fails even if every body view exists.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      TextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.tv_invited;
      TextView tvInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvInvited == null) {
        break missingId;
      }

      id = R.id.tv_shar_count;
      TextView tvSharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSharCount == null) {
        break missingId;
      }

      // The four subtitle views are looked up before the four title views. With gaps in both
      // groups, a subtitle ID is reported first.
      id = R.id.tv_shar_gif_subt1;
      TextView tvSharGifSubt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifSubt1 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_subt2;
      TextView tvSharGifSubt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifSubt2 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_subt3;
      TextView tvSharGifSubt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifSubt3 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_subt4;
      TextView tvSharGifSubt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifSubt4 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_t1;
      TextView tvSharGifT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifT1 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_t2;
      TextView tvSharGifT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifT2 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_t3;
      TextView tvSharGifT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifT3 == null) {
        break missingId;
      }

      id = R.id.tv_shar_gif_t4;
      TextView tvSharGifT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSharGifT4 == null) {
        break missingId;
      }

      id = R.id.tv_shar_img;
      ImageView tvSharImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSharImg == null) {
        break missingId;
      }

      id = R.id.tv_shar_subtitle;
      TextView tvSharSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_shar_title;
      TextView tvSharTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_intro;
      // Unlike the plain TextViews around it, this is an AppTextView, so the view under
      // tv_share_intro must be that class or a subclass.
      AppTextView tvShareIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvShareIntro == null) {
        break missingId;
      }

      id = R.id.tv_share_middle_title;
      TextView tvShareMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sharing_number_count;
      TextView tvSharingNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingNumberCount == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // Declared as View, this lookup and the next six only check that some view carries the ID,
      // not its class.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_ring_b1;
      View viewRingB1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRingB1 == null) {
        break missingId;
      }

      id = R.id.view_ring_b2;
      View viewRingB2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRingB2 == null) {
        break missingId;
      }

      id = R.id.view_ring_b3;
      View viewRingB3 = ViewBindings.findChildViewById(rootView, id);
      if (viewRingB3 == null) {
        break missingId;
      }

      // view_ring_b4 is the last required lookup, so passing it means all thirty-seven children
      // exist.
      id = R.id.view_ring_b4;
      View viewRingB4 = ViewBindings.findChildViewById(rootView, id);
      if (viewRingB4 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A different root class throws
      // ClassCastException even after every lookup has passed.
      return new SharingActivitiesBinding((RelativeLayout) rootView, backLayout, btnSharOpt,
          gobackView, ivActionBarRight, ivSharGif, ivShareQuestion, labelInvited, labelSuccess,
          llShareBtn, rlMiddle, rvSharCount, titleTv, tvActionBarRight, tvInvited, tvSharCount,
          tvSharGifSubt1, tvSharGifSubt2, tvSharGifSubt3, tvSharGifSubt4, tvSharGifT1, tvSharGifT2,
          tvSharGifT3, tvSharGifT4, tvSharImg, tvSharSubtitle, tvSharTitle, tvShareIntro,
          tvShareMiddleTitle, tvSharingNumberCount, tvSuccess, vBottom, vDivider, viewLine,
          viewRingB1, viewRingB2, viewRingB3, viewRingB4);
    }
    // getResourceName turns the stored ID into a package:type/entry string. For example, the
    // message ends with id/view_ring_b4 when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
