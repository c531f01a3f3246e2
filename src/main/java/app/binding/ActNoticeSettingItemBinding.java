/*
 * Gives typed access to a RelativeLayout-rooted layout holding an ImageView, a Switch, two
 * AppTextView texts and two plain Views. inflate creates the view tree and calls bind. bind
 * resolves the children in a fixed order and builds the instance once all are found. The root is
 * also exposed as noticeItemBg, so that field and getRoot return the same object. The first absent
 * child makes bind throw with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ActNoticeSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout noticeItemBg;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final AppTextView msgDesc;

  @NonNull
  public final AppTextView msgTitle;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  /**
   * Parameter and field names differ here: view is stored as topLine and viewBottom as bottomLine.
   */
  private ActNoticeSettingItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlNoticeItemBg, @NonNull Switch switchPush,
      @NonNull AppTextView tvMsgDesc, @NonNull AppTextView tvMsgTitle, @NonNull View view,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.noticeItemBg = rlNoticeItemBg;
    this.pushSwitch = switchPush;
    this.msgDesc = tvMsgDesc;
    this.msgTitle = tvMsgTitle;
    this.topLine = view;
    this.bottomLine = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoticeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoticeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root as the inflated view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_notice_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoticeSettingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by casting
      // it. If the root is not a RelativeLayout, this throws ClassCastException before switch_push
      // is looked up.
      RelativeLayout rlNoticeItemBg = (RelativeLayout) rootView;

      id = R.id.switch_push;
      Switch switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_msg_desc;
      AppTextView tvMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDesc == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppTextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // This id is R.id.view, and its view ends up in topLine.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ActNoticeSettingItemBinding((RelativeLayout) rootView, ivIcon, rlNoticeItemBg,
          switchPush, tvMsgDesc, tvMsgTitle, view, viewBottom);
    }
    // The message names whichever id was current at the break, for example switch_push when only
    // the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
