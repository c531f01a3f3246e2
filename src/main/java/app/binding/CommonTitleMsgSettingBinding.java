/*
 * Binds a title bar layout whose root FrameLayout holds a back icon, a title text, a
 * notice-setting image and right-side image and text actions. Callers either go through inflate,
 * which creates the layout and hands it to bind, or call bind on an existing view. bind looks up
 * every child and either builds the holder or throws, so no instance ever has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class CommonTitleMsgSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root, cast to FrameLayout, for
   * both.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final ImageView ivActionBarRight;

  @NonNull
  public final ImageView ivNoticeSetting;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  private CommonTitleMsgSettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull TintImageView gobackView, @NonNull ImageView ivActionBarRight,
      @NonNull ImageView ivNoticeSetting, @NonNull AppCompatTextView titleTv,
      @NonNull AppTextView tvActionBarRight) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.ivNoticeSetting = ivNoticeSetting;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the addView below does that, and parent must be
    // non-null when attachToParent is true or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.app_layout_common_title4_msg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleMsgSettingBinding bind(@NonNull View rootView) {
    // The root itself serves as the back layout; each required child is looked up and
    // the first one missing is reported by its ID.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout root is not a FrameLayout, and it runs
      // before any child is checked.
      FrameLayout backLayout = (FrameLayout) rootView;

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

      id = R.id.iv_notice_setting;
      ImageView ivNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeSetting == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      return new CommonTitleMsgSettingBinding((FrameLayout) rootView, backLayout, gobackView,
          ivActionBarRight, ivNoticeSetting, titleTv, tvActionBarRight);
    }
    // Reached only through a break, so id still holds the last ID tried. getResourceName then
    // yields the full name of the missing view, for example package:id/title_tv when only title_tv
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
