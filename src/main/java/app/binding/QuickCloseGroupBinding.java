/*
 * Binds item_quick_close_group, a LinearLayout root with an ImageView and two TextViews, to public
 * fields. Both inflate overloads end in bind, which finds the three children by id and throws,
 * naming the first missing one. layoutTotal is the root itself, so it and getRoot() are the same
 * view.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickCloseGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTotalCheck;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTitle;

  private QuickCloseGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTotalCheck,
      @NonNull LinearLayout layoutTotal, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalTitle) {
    this.rootView = rootView;
    this.imgTotalCheck = imgTotalCheck;
    this.layoutTotal = layoutTotal;
    this.tvTotal = tvTotal;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCloseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCloseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the binding always wraps the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_quick_close_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCloseGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so breaking out of this block leaves id pointing at the
    // view that was absent.
    missingId: {
      id = R.id.img_total_check;
      ImageView imgTotalCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgTotalCheck == null) {
        break missingId;
      }

      // Assigned from rootView rather than looked up, because findChildViewById searches only
      // below the root. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutTotal = (LinearLayout) rootView;

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      return new QuickCloseGroupBinding((LinearLayout) rootView, imgTotalCheck, layoutTotal, tvTotal,
          tvTotalTitle);
    }
    // id still holds the id whose lookup returned null, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
