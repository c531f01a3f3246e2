/*
 * Binds the suggest_item_upload_img layout, a FrameLayout root holding a rounded image and two
 * small image views, to typed fields. inflate creates the tree and calls bind, which resolves the
 * three children by id in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestItemUploadImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is bound from the id iv, not from an id named image.
   */
  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDelImg;

  private SuggestItemUploadImgBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView image,
      @NonNull ImageView ivCamera, @NonNull ImageView ivDelImg) {
    this.rootView = rootView;
    this.image = image;
    this.ivCamera = ivCamera;
    this.ivDelImg = ivDelImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestItemUploadImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestItemUploadImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; the parent only lends layout
    // params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.suggest_item_upload_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestItemUploadImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.iv;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_del_img;
      ImageView ivDelImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDelImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new SuggestItemUploadImgBinding((FrameLayout) rootView, image, ivCamera, ivDelImg);
    }
    // The message names the first missing id; if iv is absent, iv_camera and iv_del_img are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
