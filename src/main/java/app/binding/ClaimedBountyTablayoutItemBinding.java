/*
 * Holds direct references to the three child views of the claimed_bounty_tablayout_item layout,
 * plus its RelativeLayout root. inflate builds the view tree, optionally attaches it to a parent,
 * and hands the root to bind. bind resolves each child by id and fails at once with a
 * NullPointerException naming the missing view. The fields are final and set once in the private
 * constructor.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class ClaimedBountyTablayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView optionalItem;

  @NonNull
  public final UnderLineTextView titleText;

  private ClaimedBountyTablayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llText1, @NonNull ImageView rdOptionalItem,
      @NonNull UnderLineTextView text1) {
    this.root = rootView;
    this.textLayout = llText1;
    this.optionalItem = rdOptionalItem;
    this.titleText = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClaimedBountyTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimedBountyTablayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. Passing parent still lets LayoutInflater build layout
    // params that fit it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.claimed_bounty_tablayout_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimedBountyTablayoutItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_text1;
      LinearLayout llText1 = ViewBindings.findChildViewById(rootView, id);
      if (llText1 == null) {
        break missingId;
      }

      id = R.id.rd_optional_item;
      ImageView rdOptionalItem = ViewBindings.findChildViewById(rootView, id);
      if (rdOptionalItem == null) {
        break missingId;
      }

      // The title view is found under the platform's android.R.id.text1, not under an id from this
      // app's R class.
      id = android.R.id.text1;
      UnderLineTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a RelativeLayout
      // throws ClassCastException here after all three lookups pass.
      return new ClaimedBountyTablayoutItemBinding((RelativeLayout) rootView, llText1,
          rdOptionalItem, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
