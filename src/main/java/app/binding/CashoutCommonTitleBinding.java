/*
 * Wraps the cashout title-bar layout, whose root FrameLayout holds a back icon, a title text, and
 * a right-side image and text. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * finds each child by id and hands the views to the private constructor. A returned binding
 * therefore holds every view, and a missing child ends in an exception instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class CashoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as the root: bind assigns rootView here without a lookup, so backLayout and
   * getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final ImageView ivActionBarRight;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  private CashoutCommonTitleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TintImageView gobackView,
      @NonNull ImageView ivActionBarRight, @NonNull TextView titleTv,
      @NonNull AppTextView tvActionBarRight) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached, so bind receives the inflated root rather than parent. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.app_layout_cashout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutCommonTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // rootView must be a FrameLayout, or this cast throws ClassCastException before any child
      // lookup.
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

      return new CashoutCommonTitleBinding((FrameLayout) rootView, backLayout, gobackView,
          ivActionBarRight, titleTv, tvActionBarRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
