/*
 * Binds the view_tab_text layout, a RelativeLayout root with a BadgeView and a BoldTextView.
 * inflate builds the tree and calls bind. bind checks the badge first, then the text, and
 * constructs the binding only if both exist; otherwise it throws a NullPointerException that names
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.BoldTextView;
import com.brilaria.xtrendlite.view.badge.BadgeView;

public final class ViewTabTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final BoldTextView tabText;

  private ViewTabTextBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badge,
      @NonNull BoldTextView textTab) {
    this.root = rootView;
    this.badge = badge;
    this.tabText = textTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams without attaching, which lets a caller inflate into a
    // container and add the view later.
    View root = inflater.inflate(R.layout.view_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Both children are required, so a layout with the badge removed fails at this step, before
      // the text is looked up.
      id = R.id.badge;
      BadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The XML id is text_tab, while the field is tabText; the view must be a BoldTextView for
      // the implicit cast.
      id = R.id.text_tab;
      BoldTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewTabTextBinding((RelativeLayout) rootView, badge, tabText);
    }
    // id names whichever lookup failed; for example, a missing badge gives a message ending in
    // id/badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
