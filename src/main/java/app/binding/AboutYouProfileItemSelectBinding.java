/*
 * Binds the about_you_profile_item_select layout. inflate builds the view tree and hands it to
 * bind, which finds the text and image children by id and wraps them with the root in one
 * immutable holder. The root LinearLayout is exposed twice, through getRoot() and through
 * llProfileItem, so both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AboutYouProfileItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbProfileItem;

  @NonNull
  public final ImageView ivProfileItem;

  @NonNull
  public final LinearLayout llProfileItem;

  private AboutYouProfileItemSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cbProfileItem, @NonNull ImageView ivProfileItem,
      @NonNull LinearLayout llProfileItem) {
    this.rootView = rootView;
    this.cbProfileItem = cbProfileItem;
    this.ivProfileItem = ivProfileItem;
    this.llProfileItem = llProfileItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYouProfileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYouProfileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToParent false and then added by hand. This means
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.about_you_profile_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYouProfileItemSelectBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the first child that was not
    // found. The checks run text view first, then image.
    int id;
    missingId: {
      id = R.id.cb_profile_item;
      TextView cbProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (cbProfileItem == null) {
        break missingId;
      }

      id = R.id.iv_profile_item;
      ImageView ivProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileItem == null) {
        break missingId;
      }

      // The root layout itself is the profile item container
      LinearLayout llProfileItem = (LinearLayout) rootView;

      // The same root instance fills both the rootView and llProfileItem slots. If the inflated
      // root is not a LinearLayout, the cast above throws ClassCastException before this point.
      return new AboutYouProfileItemSelectBinding(llProfileItem, cbProfileItem,
          ivProfileItem, llProfileItem);
    }
    // Reached only through a break. getResourceName turns the int id into its package:id/name
    // form, so the message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
