/*
 * Binds the views of the act_my_be_invite_history layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate inflates the layout, attaches it to a parent when asked and passes
 * the root to bind. bind looks up ten required children by ID in field-name order and builds the
 * instance only when all ten are present; otherwise it throws a NullPointerException that names
 * the first missing ID. Only references are held: nothing here connects tlayAward to vpAward.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class InviteHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is not looked up but is cast from the view passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserLogo;

  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RelativeLayout rltGoBack;

  @NonNull
  public final RCRelativeLayout rltUserLogo;

  @NonNull
  public final TabLayout tlayAward;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewTlayLine;

  @NonNull
  public final ViewPager vpAward;

  /**
   * Private, so instances come only from bind after every child was found; the two
   * ConstraintLayout and two TextView parameters must keep this order in the call from bind.
   */
  private InviteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUserLogo, @NonNull ConstraintLayout llHead,
      @NonNull ConstraintLayout llTitle, @NonNull RelativeLayout rltGoBack,
      @NonNull RCRelativeLayout rltUserLogo, @NonNull TabLayout tlayAward,
      @NonNull TextView tvUserDesc, @NonNull TextView tvUserName, @NonNull View viewTlayLine,
      @NonNull ViewPager vpAward) {
    this.rootView = rootView;
    this.ivUserLogo = ivUserLogo;
    this.llHead = llHead;
    this.llTitle = llTitle;
    this.rltGoBack = rltGoBack;
    this.rltUserLogo = rltUserLogo;
    this.tlayAward = tlayAward;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.viewTlayLine = viewTlayLine;
    this.vpAward = vpAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. When attachToParent is true, parent must
   * not be null, since the root is then added with parent.addView.
   */
  @NonNull
  public static InviteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_my_be_invite_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been attached to parent when attachToParent was
    // true.
    return bind(root);
  }

  @NonNull
  public static InviteHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the failed ID; for example, if ll_head
    // and vp_award are both missing, only ll_head is reported.
    missingId: {
      id = R.id.iv_user_logo;
      AppCompatImageView ivUserLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.ll_head;
      ConstraintLayout llHead = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlt_go_back;
      RelativeLayout rltGoBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltGoBack == null) {
        break missingId;
      }

      id = R.id.rlt_user_logo;
      RCRelativeLayout rltUserLogo = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltUserLogo == null) {
        break missingId;
      }

      id = R.id.tlay_award;
      TabLayout tlayAward = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlayAward == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_tlay_line;
      // Stored as plain View with no cast, so any view type carrying view_tlay_line is accepted.
      View viewTlayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTlayLine == null) {
        break missingId;
      }

      id = R.id.vp_award;
      ViewPager vpAward = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpAward == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // all ten lookups have succeeded.
      return new InviteHistoryBinding((ConstraintLayout) rootView, ivUserLogo, llHead, llTitle,
          rltGoBack, rltUserLogo, tlayAward, tvUserDesc, tvUserName, viewTlayLine, vpAward);
    }
    // Converts the failed numeric ID into its full resource name, so the message names the missing
    // entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
