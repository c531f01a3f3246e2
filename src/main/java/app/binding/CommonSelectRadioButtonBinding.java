/*
 * Holds the two views of a selectable row, a RadioButton that shows the checked state and a
 * TextView for its title, under a ConstraintLayout root. inflate builds the row from its layout
 * and passes the root to bind. bind requires both views and throws a NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonSelectRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton tvItemChecked;

  @NonNull
  public final TextView tvItemTitle;

  private CommonSelectRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton tvItemChecked, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemChecked = tvItemChecked;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added to it later through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_common_select_radio_button, parent, false);
    // A true flag combined with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectRadioButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The radio button is looked up first, so when both ids are missing the error names
      // tv_item_checked.
      id = R.id.tv_item_checked;
      RadioButton tvItemChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChecked == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the given root is a ConstraintLayout.
      return new CommonSelectRadioButtonBinding((ConstraintLayout) rootView, tvItemChecked,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
