/*
 * Turns the item_cashin_qa_bg_night layout into references to its LinearLayout root, two
 * RCRelativeLayout containers and two TextViews. inflate creates the tree and passes the root to
 * bind. bind looks up rlt_a, rlt_q, tv_a and tv_q in that order, then either builds the binding or
 * throws naming the first id not found.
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

public final class ItemCashinQaBgNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCRelativeLayout rltA;

  @NonNull
  public final RCRelativeLayout rltQ;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvQ;

  private ItemCashinQaBgNightBinding(@NonNull LinearLayout rootView, @NonNull RCRelativeLayout rltA,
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
  public static ItemCashinQaBgNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashinQaBgNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root, which bind casts to
    // LinearLayout. Adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cashin_qa_bg_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashinQaBgNightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rlt_a;
      // The view with id rlt_a must be an RCRelativeLayout. A view of another class here fails
      // with ClassCastException instead of the missing-view message.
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

      return new ItemCashinQaBgNightBinding((LinearLayout) rootView, rltA, rltQ, tvA, tvQ);
    }
    // If rlt_a and rlt_q exist but tv_a does not, id is R.id.tv_a, the message ends with id/tv_a,
    // and tv_q is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
