/*
 * Binds a clickable row of a notice settings screen: an icon, a settings image, an AppTextView
 * title and a plain View, all children of a RelativeLayout root. Callers inflate the row,
 * optionally into a parent, and bind then looks up each child by id. bind fails fast with a
 * NullPointerException that names the missing id. Construction is private and only reached after
 * all four lookups succeed, so the public fields never hold null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeSettingItemClickableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClickIcon;

  @NonNull
  public final ImageView ivClickSetting;

  @NonNull
  public final AppTextView tvClickTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View view;

  private NoticeSettingItemClickableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClickIcon, @NonNull ImageView ivClickSetting,
      @NonNull AppTextView tvClickTitle, @NonNull View view) {
    this.rootView = rootView;
    this.ivClickIcon = ivClickIcon;
    this.ivClickSetting = ivClickSetting;
    this.tvClickTitle = tvClickTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSettingItemClickableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSettingItemClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the parent only supplies layout params. Attaching
    // through addView keeps the returned root as the row rather than the parent.
    View root = inflater.inflate(R.layout.act_notice_setting_item_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSettingItemClickableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failure at any step skips the constructor. For instance, a missing tv_click_title discards
    // the two image views already found and reports tv_click_title.
    missingId: {
      id = R.id.iv_click_icon;
      ImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.iv_click_setting;
      ImageView ivClickSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivClickSetting == null) {
        break missingId;
      }

      id = R.id.tv_click_title;
      AppTextView tvClickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new NoticeSettingItemClickableBinding((RelativeLayout) rootView, ivClickIcon,
          ivClickSetting, tvClickTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
