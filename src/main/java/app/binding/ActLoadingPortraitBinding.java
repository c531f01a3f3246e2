/*
 * Inflates the portrait loading layout and holds typed references to its ConstraintLayout root and
 * to two ImageViews inside it. Callers get an instance either from inflate, which inflates the
 * layout and then hands the result to bind, or from bind on a view that is already inflated. bind
 * is the only caller of the private constructor, so every instance it returns has both image views
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLoadingPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadLogo;

  @NonNull
  public final ImageView logoAfa;

  private ActLoadingPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadLogo, @NonNull ImageView ivLogoAfa) {
    this.rootView = rootView;
    this.loadLogo = ivLoadLogo;
    this.logoAfa = ivLogoAfa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoadingPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoadingPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the view detached. Attaching happens on the next lines only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_loading_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoadingPortraitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_load_logo;
      // The field names differ from the ids: loadLogo holds iv_load_logo and logoAfa holds
      // iv_logo_afa.
      ImageView ivLoadLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo_afa;
      ImageView ivLogoAfa = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogoAfa == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActLoadingPortraitBinding((ConstraintLayout) rootView, ivLoadLogo, ivLogoAfa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
