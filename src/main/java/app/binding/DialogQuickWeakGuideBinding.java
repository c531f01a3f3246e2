/*
 * Binds the quick guide dialog layout, a RelativeLayout root holding a close icon and a ViewPager,
 * into one holder. inflate builds the tree and delegates to bind. bind fails fast with a
 * NullPointerException that names the first required child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.landaria.echatsdk.R;

public final class DialogQuickWeakGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager viewPager;

  private DialogQuickWeakGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickWeakGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickWeakGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id and the pager id are taken from the fully qualified R class, while the close
    // icon id comes from the imported R class. Both ids must be present in this layout's tree for
    // bind to succeed.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_quick_weak_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickWeakGuideBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. For example, if iv_close is found but view_pager
    // is not, the second check breaks and view_pager is reported.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view with a root of another type throws
      // ClassCastException.
      return new DialogQuickWeakGuideBinding((RelativeLayout) rootView, ivClose, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
