/*
 * Binds view_market_notice_empty, whose root is a RelativeLayout holding a button, an image, a
 * LinearLayout and an AppTextView, all required. bind looks up those four by id and throws a
 * NullPointerException naming the first missing one. emptyRootView is not looked up but is the
 * root itself, so it and getRoot return the same object. Each inflate overload ends in bind, and a
 * root that is not a RelativeLayout fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ViewMarketNoticeEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnEmpty;

  /**
   * Same object as rootView; set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout emptyRootView;

  @NonNull
  public final ImageView imgEmptySource;

  @NonNull
  public final LinearLayout noticeEmptyView;

  @NonNull
  public final AppTextView textEmptyTips;

  private ViewMarketNoticeEmptyBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnEmpty,
      @NonNull RelativeLayout emptyRootView, @NonNull ImageView imgEmptySource,
      @NonNull LinearLayout noticeEmptyView, @NonNull AppTextView textEmptyTips) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.emptyRootView = emptyRootView;
    this.imgEmptySource = imgEmptySource;
    this.noticeEmptyView = noticeEmptyView;
    this.textEmptyTips = textEmptyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketNoticeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_market_notice_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketNoticeEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_empty;
      AppButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      // No lookup or null check here: the root is reused, so this step never breaks out of the
      // block. The cast throws ClassCastException before the remaining lookups if the root is not
      // a RelativeLayout.
      RelativeLayout emptyRootView = (RelativeLayout) rootView;

      id = R.id.img_empty_source;
      ImageView imgEmptySource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptySource == null) {
        break missingId;
      }

      // If img_empty_source is present but this view is absent, id holds R.id.notice_emptyView at
      // the break and the message names it.
      id = R.id.notice_emptyView;
      LinearLayout noticeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (noticeEmptyView == null) {
        break missingId;
      }

      id = R.id.text_empty_tips;
      AppTextView textEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTips == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as emptyRootView, after all four
      // lookups returned non-null.
      return new ViewMarketNoticeEmptyBinding((RelativeLayout) rootView, btnEmpty, emptyRootView,
          imgEmptySource, noticeEmptyView, textEmptyTips);
    }
    // id holds the first id that was not found; getResourceName renders it as package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
