/*
 * Binds the cash-in title bar layout to typed view fields, so callers reach its back view, title,
 * right-hand action views and an included help layout without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves each required child once
 * and fails fast if any is absent. A caller that already has an inflated view calls bind directly,
 * and the instance only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class CashinTitleBinding implements ViewBinding {
  /**
   * Same object as cashBackLayout; it is kept separately so getRoot can return it with its
   * concrete layout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cashBackLayout;

  @NonNull
  public final TintImageView gobackView;

  /**
   * Holds a nested binding for the included layout rather than the raw include view, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final IncludeBtnHelp4iconBinding includeTitleRight;

  @NonNull
  public final ImageView ivActionBarRight;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  @NonNull
  public final AppTextView tvWhiteShield;

  private CashinTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cashBackLayout, @NonNull TintImageView gobackView,
      @NonNull IncludeBtnHelp4iconBinding includeTitleRight,
      @NonNull ImageView ivActionBarRight, @NonNull LinearLayout llTitleContent,
      @NonNull TextView titleTv, @NonNull AppTextView tvActionBarRight,
      @NonNull AppTextView tvWhiteShield) {
    this.rootView = rootView;
    this.cashBackLayout = cashBackLayout;
    this.gobackView = gobackView;
    this.includeTitleRight = includeTitleRight;
    this.ivActionBarRight = ivActionBarRight;
    this.llTitleContent = llTitleContent;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
    this.tvWhiteShield = tvWhiteShield;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashinTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching, because inflating
    // with true returns the parent instead of the new root. The parent is still supplied so the
    // root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.app_layout_common_title_cashin, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashinTitleBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The root itself is this layout. findChildViewById searches only below the root, so the
      // root is cast here instead of looked up, and a root of another type throws
      // ClassCastException.
      RelativeLayout cashBackLayout = (RelativeLayout) rootView;

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.include_title_right;
      View includeTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleRight == null) {
        break missingId;
      }
      // A missing include is reported under include_title_right before its own binding class is
      // reached.
      IncludeBtnHelp4iconBinding binding_includeTitleRight = IncludeBtnHelp4iconBinding.bind(includeTitleRight);

      id = R.id.iv_action_bar_right;
      ImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.tv_white_shield;
      AppTextView tvWhiteShield = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteShield == null) {
        break missingId;
      }

      return new CashinTitleBinding((RelativeLayout) rootView, cashBackLayout, gobackView,
          binding_includeTitleRight, ivActionBarRight, llTitleContent, titleTv, tvActionBarRight,
          tvWhiteShield);
    }
    // id still holds the value set just before the failed lookup; for example, if titleTv is
    // absent the message names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
