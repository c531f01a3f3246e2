/*
 * Gives typed access to the optiontrade_guide_step10 layout, a ConstraintLayout root holding a
 * button and two images. inflate builds the tree and passes its root to bind. bind resolves the
 * button and the images by id in order, throws on the first missing one, and also stores the root
 * under a second field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptiontradeGuideStep10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton btnGet;

  @NonNull
  public final ImageView imgCenterPlaceholder;

  @NonNull
  public final ImageView ivQuickClose;

  /**
   * This is the same object as rootView; bind fills it by casting the root rather than searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout relContent;

  private OptiontradeGuideStep10Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton btnGet, @NonNull ImageView imgCenterPlaceholder,
      @NonNull ImageView ivQuickClose, @NonNull ConstraintLayout relContent) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.imgCenterPlaceholder = imgCenterPlaceholder;
    this.ivQuickClose = ivQuickClose;
    this.relContent = relContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptiontradeGuideStep10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptiontradeGuideStep10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root, not the parent. When
    // attachToParent is true, the root is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.optiontrade_guide_step10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptiontradeGuideStep10Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_get;
      AppButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.img_center_placeholder;
      ImageView imgCenterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgCenterPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_quick_close;
      ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      // The root itself is this view, so no child lookup is done; if the root is not a
      // ConstraintLayout, bind throws ClassCastException here.
      ConstraintLayout relContent = (ConstraintLayout) rootView;

      return new OptiontradeGuideStep10Binding((ConstraintLayout) rootView, btnGet,
          imgCenterPlaceholder, ivQuickClose, relContent);
    }
    // The reported id is the first one that failed: if btn_get is present and
    // img_center_placeholder is absent, the message names img_center_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
