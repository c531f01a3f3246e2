/*
 * Binds one item_optional_edit row to nine typed children and its LinearLayout root. inflate
 * creates the row unattached, adds it to a parent only when asked, and passes it to bind. bind
 * looks up each child by id in field order and stops at the first one not found, throwing a
 * NullPointerException with that child's resource name. Otherwise it casts the root and calls the
 * private constructor. The public final fields let a caller reach every view without further id
 * lookups.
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

public final class ItemOptionalEditBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconOptionalTop;

  @NonNull
  public final ImageView ivOptionCheck;

  @NonNull
  public final ImageView ivOptionEdit;

  @NonNull
  public final LinearLayout llItemEdit;

  @NonNull
  public final LinearLayout llOptionEdit;

  @NonNull
  public final LinearLayout llOptionalCheck;

  @NonNull
  public final LinearLayout llOptionalTop;

  @NonNull
  public final TextView tvOptFullName;

  @NonNull
  public final TextView tvOptionalName;

  /**
   * Called only from bind, after all nine lookups succeed.
   */
  private ItemOptionalEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconOptionalTop, @NonNull ImageView ivOptionCheck,
      @NonNull ImageView ivOptionEdit, @NonNull LinearLayout llItemEdit,
      @NonNull LinearLayout llOptionEdit, @NonNull LinearLayout llOptionalCheck,
      @NonNull LinearLayout llOptionalTop, @NonNull TextView tvOptFullName,
      @NonNull TextView tvOptionalName) {
    this.rootView = rootView;
    this.iconOptionalTop = iconOptionalTop;
    this.ivOptionCheck = ivOptionCheck;
    this.ivOptionEdit = ivOptionEdit;
    this.llItemEdit = llItemEdit;
    this.llOptionEdit = llOptionEdit;
    this.llOptionalCheck = llOptionalCheck;
    this.llOptionalTop = llOptionalTop;
    this.tvOptFullName = tvOptFullName;
    this.tvOptionalName = tvOptionalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionalEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.item_optional_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionalEditBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Three ImageViews come first, then four LinearLayouts, then two TextViews, so a missing view
    // earlier in this order hides any later missing ones from the message.
    missingId: {
      id = R.id.icon_optional_top;
      ImageView iconOptionalTop = ViewBindings.findChildViewById(rootView, id);
      if (iconOptionalTop == null) {
        break missingId;
      }

      id = R.id.iv_option_check;
      ImageView ivOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionCheck == null) {
        break missingId;
      }

      id = R.id.iv_option_edit;
      ImageView ivOptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionEdit == null) {
        break missingId;
      }

      id = R.id.ll_item_edit;
      LinearLayout llItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (llItemEdit == null) {
        break missingId;
      }

      id = R.id.ll_option_edit;
      LinearLayout llOptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (llOptionEdit == null) {
        break missingId;
      }

      id = R.id.ll_optional_check;
      LinearLayout llOptionalCheck = ViewBindings.findChildViewById(rootView, id);
      if (llOptionalCheck == null) {
        break missingId;
      }

      // If only ll_optional_top is absent, the six lookups before it succeed, id is left at
      // R.id.ll_optional_top, and the two text lookups are skipped.
      id = R.id.ll_optional_top;
      LinearLayout llOptionalTop = ViewBindings.findChildViewById(rootView, id);
      if (llOptionalTop == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name;
      TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptFullName == null) {
        break missingId;
      }

      id = R.id.tv_optional_name;
      TextView tvOptionalName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionalName == null) {
        break missingId;
      }

      // Each lookup assigns to its declared type, so a child of the wrong class fails with
      // ClassCastException at its own lookup line and never reaches this point.
      return new ItemOptionalEditBinding((LinearLayout) rootView, iconOptionalTop, ivOptionCheck,
          ivOptionEdit, llItemEdit, llOptionEdit, llOptionalCheck, llOptionalTop, tvOptFullName,
          tvOptionalName);
    }
    // Reached only through break, because the block above always ends in a return when every
    // lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
