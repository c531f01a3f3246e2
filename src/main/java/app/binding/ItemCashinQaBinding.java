/*
 * Holds typed references to four children of an inflated LinearLayout: two RCRelativeLayout
 * containers and two TextViews. Both inflate methods end in bind, which is also the entry point
 * for a view inflated elsewhere. bind finds each child in a fixed order and builds the instance
 * through the private constructor only after all four are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class ItemCashinQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RCRelativeLayout, so the view under rlt_a must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RCRelativeLayout rltA;

  @NonNull
  public final RCRelativeLayout rltQ;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvQ;

  /**
   * Reached only from bind once every argument has been found.
   */
  private ItemCashinQaBinding(@NonNull LinearLayout rootView, @NonNull RCRelativeLayout rltA,
      @NonNull RCRelativeLayout rltQ, @NonNull TextView tvA, @NonNull TextView tvQ) {
    this.rootView = rootView;
    this.rltA = rltA;
    this.rltQ = rltQ;
    this.tvA = tvA;
    this.tvQ = tvQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashinQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashinQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; the actual attach is the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cashin_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashinQaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The two containers are looked up before the two text views, so a layout missing rlt_q and
      // tv_a reports rlt_q.
      id = R.id.rlt_a;
      RCRelativeLayout rltA = ViewBindings.findChildViewById(rootView, id);
      if (rltA == null) {
        break missingId;
      }

      id = R.id.rlt_q;
      RCRelativeLayout rltQ = ViewBindings.findChildViewById(rootView, id);
      if (rltQ == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another class throws ClassCastException.
      return new ItemCashinQaBinding((LinearLayout) rootView, rltA, rltQ, tvA, tvQ);
    }
    // id is left at the failed lookup, and its full resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
