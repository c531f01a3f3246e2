/*
 * Binds item_placard_info_small_layout. inflate creates the tree and bind resolves two rounded
 * images, a relative layout and a shadow layout by id in order, throwing on the first one absent.
 * Instances are made only by bind through the private constructor, so every field is set once and
 * never null. Callers that already hold an inflated tree can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlacardInfoSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundImageView ivBgSmallSelect;

  @NonNull
  public final RoundImageView ivBgSmallUnSelect;

  @NonNull
  public final RelativeLayout rltBgSmallSelect;

  @NonNull
  public final ZShadowLayout zshadowLayout;

  private PlacardInfoSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivBgSmallSelect, @NonNull RoundImageView ivBgSmallUnSelect,
      @NonNull RelativeLayout rltBgSmallSelect, @NonNull ZShadowLayout zshadowLayout) {
    this.root = rootView;
    this.ivBgSmallSelect = ivBgSmallSelect;
    this.ivBgSmallUnSelect = ivBgSmallUnSelect;
    this.rltBgSmallSelect = rltBgSmallSelect;
    this.zshadowLayout = zshadowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlacardInfoSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacardInfoSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards, so bind receives the
    // new root and not the parent that inflating with attachToRoot true would return.
    View root = inflater.inflate(R.layout.item_placard_info_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacardInfoSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides which id the error names. With both images absent, the message names
      // iv_bg_small_select, because searching stops at the first failure.
      id = R.id.iv_bg_small_select;
      RoundImageView ivBgSmallSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmallSelect == null) {
        break missingId;
      }

      id = R.id.iv_bg_small_un_select;
      RoundImageView ivBgSmallUnSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmallUnSelect == null) {
        break missingId;
      }

      id = R.id.rlt_bg_small_select;
      RelativeLayout rltBgSmallSelect = ViewBindings.findChildViewById(rootView, id);
      if (rltBgSmallSelect == null) {
        break missingId;
      }

      // Like every lookup here, this searches only below the root, so the root view itself cannot
      // satisfy this id.
      id = R.id.zshadow_layout;
      ZShadowLayout zshadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (zshadowLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; otherwise
      // ClassCastException is thrown here.
      return new PlacardInfoSmallBinding((RelativeLayout) rootView, ivBgSmallSelect,
          ivBgSmallUnSelect, rltBgSmallSelect, zshadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
