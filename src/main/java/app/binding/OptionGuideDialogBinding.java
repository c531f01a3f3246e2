/*
 * Binds a dialog layout whose RelativeLayout root holds a LinearLayout, an ImageView and a
 * ViewPager, all required. The inflate overloads build the tree and pass it to bind. bind resolves
 * each view by id and throws with the id's resource name when one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rynatsa.xtrendlite.R;

public final class OptionGuideDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout dotlayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  private OptionGuideDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotlayout, @NonNull ImageView ivClose, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.dotlayout = dotlayout;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent, if given, only shapes the root's layout parameters;
    // the add is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_option_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotlayout;
      LinearLayout dotlayout = ViewBindings.findChildViewById(rootView, id);
      if (dotlayout == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own R, so the lookup
      // succeeds only if the layout gives the close view that same id.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all three lookups succeed.
      return new OptionGuideDialogBinding((RelativeLayout) rootView, dotlayout, ivClose, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
