/*
 * Binds a list row whose RelativeLayout root contains an ImageView, a LinearLayout and two
 * AppCompatTextViews. The root itself is exposed twice, through getRoot and through rlSubscribe.
 * Both inflate overloads end in bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductManagerItemLastestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivYellowTips;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * This is the same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rlSubscribe;

  @NonNull
  public final AppCompatTextView textItem;

  @NonNull
  public final AppCompatTextView textOptFullName;

  private ProductManagerItemLastestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivYellowTips, @NonNull LinearLayout layoutItem,
      @NonNull RelativeLayout rlSubscribe, @NonNull AppCompatTextView textItem,
      @NonNull AppCompatTextView textOptFullName) {
    this.rootView = rootView;
    this.ivYellowTips = ivYellowTips;
    this.layoutItem = layoutItem;
    this.rlSubscribe = rlSubscribe;
    this.textItem = textItem;
    this.textOptFullName = textOptFullName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductManagerItemLastestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductManagerItemLastestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_manager_item_lastest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductManagerItemLastestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_yellow_tips;
      ImageView ivYellowTips = ViewBindings.findChildViewById(rootView, id);
      if (ivYellowTips == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups. The lookup succeeds only
      // if that value equals the id set on the child in this layout.
      id = com.netease.nim.uikit.R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only descendants and would
      // never return it. id is not updated, since this step can fail only by ClassCastException.
      RelativeLayout rlSubscribe = (RelativeLayout) rootView;

      id = R.id.text_item;
      AppCompatTextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      id = R.id.text_opt_full_name;
      AppCompatTextView textOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (textOptFullName == null) {
        break missingId;
      }

      // The same RelativeLayout is passed twice: once as the private root and once as the public
      // rlSubscribe field.
      return new ProductManagerItemLastestBinding((RelativeLayout) rootView, ivYellowTips,
          layoutItem, rlSubscribe, textItem, textOptFullName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
