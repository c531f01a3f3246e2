/*
 * Binds act_product_index_value_layout: a LinearLayout root holding a custom TabLayout and a
 * ViewPager2, both required. Each inflate overload ends in bind, which looks both views up by id
 * and throws a NullPointerException naming the first missing one, so every instance holds non-null
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class ActProductIndexValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlIndexTitle;

  @NonNull
  public final ViewPager2 vpIndexContent;

  private ActProductIndexValueBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlIndexTitle, @NonNull ViewPager2 vpIndexContent) {
    this.rootView = rootView;
    this.tlIndexTitle = tlIndexTitle;
    this.vpIndexContent = vpIndexContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductIndexValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductIndexValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root itself is returned; parent, if given, only
    // shapes layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_product_index_value_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductIndexValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // The tab strip is checked first, so when both views are absent the message names
      // tl_index_title.
      id = R.id.tl_index_title;
      TabLayout tlIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlIndexTitle == null) {
        break missingId;
      }

      id = R.id.vp_index_content;
      ViewPager2 vpIndexContent = ViewBindings.findChildViewById(rootView, id);
      if (vpIndexContent == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here,
      // after both lookups succeed.
      return new ActProductIndexValueBinding((LinearLayout) rootView, tlIndexTitle, vpIndexContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
