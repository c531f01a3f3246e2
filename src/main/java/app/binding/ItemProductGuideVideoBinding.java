/*
 * Binds four required children of a LinearLayout-rooted layout: a RoundImageView, a
 * TintLinearLayout, a TintRelativeLayout and an AppTextView. The inflate overloads build the view
 * tree and delegate to bind. bind checks each id in turn and either builds the binding or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductGuideVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundImageView videoImage;

  @NonNull
  public final TintLinearLayout linearLayout;

  @NonNull
  public final TintRelativeLayout relativeLayout;

  @NonNull
  public final AppTextView titleText;

  private ItemProductGuideVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivVideo, @NonNull TintLinearLayout linearlayout,
      @NonNull TintRelativeLayout relativelayout, @NonNull AppTextView tvTitle) {
    this.root = rootView;
    this.videoImage = ivVideo;
    this.linearLayout = linearlayout;
    this.relativeLayout = relativelayout;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProductGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the optional parent shape the layout params without
    // adding the view. The explicit addView then runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGuideVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_video;
      RoundImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      TintLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      TintRelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Unlike the other three ids, this one comes from a separate library's R class, but it must
      // still match a view inside this layout.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this class only fits layouts whose top-level element
      // is one.
      return new ItemProductGuideVideoBinding((LinearLayout) rootView, videoImage, linearLayout,
          relativeLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
