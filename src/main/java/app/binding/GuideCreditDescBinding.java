/*
 * Binds the item_guide_credit_desc layout: inflate builds the tree, and bind resolves an icon and
 * an AppTextView under a LinearLayoutCompat root. It throws with the resource name of the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class GuideCreditDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView creditDescIcon;

  @NonNull
  public final AppTextView creditDescText;

  private GuideCreditDescBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivCreditDescIcon, @NonNull AppTextView ivCreditDescText) {
    this.rootView = rootView;
    this.creditDescIcon = ivCreditDescIcon;
    this.creditDescText = ivCreditDescText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCreditDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCreditDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only lends its layout params. The explicit addView below
    // is the only attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_credit_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCreditDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_credit_desc_icon;
      ImageView creditDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (creditDescIcon == null) {
        break missingId;
      }

      id = R.id.iv_credit_desc_text;
      // The text view is looked up as the library's AppTextView, so the layout must use that class
      // for this id, not a plain TextView.
      AppTextView creditDescText = ViewBindings.findChildViewById(rootView, id);
      if (creditDescText == null) {
        break missingId;
      }

      // The cast runs only after both children resolve, so a root other than LinearLayoutCompat
      // throws ClassCastException rather than the missing-view error.
      return new GuideCreditDescBinding((LinearLayoutCompat) rootView, creditDescIcon,
          creditDescText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
