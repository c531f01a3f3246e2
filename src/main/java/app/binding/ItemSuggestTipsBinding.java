/*
 * Wraps a TintRelativeLayout root and the single text view under it, built either by inflating
 * R.layout.item_suggest_tips or by binding an existing view; bind is the only route to the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class ItemSuggestTipsBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final TextView tvTipsDesc;

  private ItemSuggestTipsBinding(@NonNull TintRelativeLayout rootView,
      @NonNull TextView tvTipsDesc) {
    this.rootView = rootView;
    this.tvTipsDesc = tvTipsDesc;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, the failure path can only report tv_tips_desc, by its resource
      // name in a NullPointerException.
      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      return new ItemSuggestTipsBinding((TintRelativeLayout) rootView, tvTipsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSuggestTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent. addView
    // then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_suggest_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
