/*
 * Binds the profile_item_proof_option layout, a LinearLayout root holding an image view and a text
 * view. The inflate overloads create the view tree and pass it to bind. bind looks up the ids iv
 * and tv in that order and either builds the binding or throws, naming the first id that was
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileItemProofOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the view found under id iv; the field name does not match that id.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Holds the view found under id tv.
   */
  @NonNull
  public final TextView label;

  private ProfileItemProofOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iv, @NonNull TextView tv) {
    this.root = rootView;
    this.icon = iv;
    this.label = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileItemProofOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemProofOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item_proof_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemProofOptionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // This id is searched first, so when both ids are absent the exception names it rather than
      // tv.
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ProfileItemProofOptionBinding((LinearLayout) rootView, iv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
