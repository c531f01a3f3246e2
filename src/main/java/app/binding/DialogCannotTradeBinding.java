/*
 * Binds the dialog_cannot_trade layout, a LinearLayout root with an EditText for an id card entry,
 * two title texts and an error message text, to final fields. inflate produces the tree, and bind
 * checks the four child ids in order before the private constructor runs. The ids titleHit and
 * titleMsg are camel case, unlike the snake case ones, and bind looks them up under those exact
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DialogCannotTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final TextView titleHit;

  @NonNull
  public final TextView titleMsg;

  @NonNull
  public final TextView tvShowErrorMsg;

  private DialogCannotTradeBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdCard,
      @NonNull TextView titleHit, @NonNull TextView titleMsg, @NonNull TextView tvShowErrorMsg) {
    this.rootView = rootView;
    this.etIdCard = etIdCard;
    this.titleHit = titleHit;
    this.titleMsg = titleMsg;
    this.tvShowErrorMsg = tvShowErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCannotTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCannotTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cannot_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCannotTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      // Resource names must match exactly, including case, so renaming this id in the layout to a
      // snake case form would make the lookup return null.
      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      id = R.id.titleMsg;
      TextView titleMsg = ViewBindings.findChildViewById(rootView, id);
      if (titleMsg == null) {
        break missingId;
      }

      id = R.id.tv_show_error_msg;
      TextView tvShowErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvShowErrorMsg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other class throws ClassCastException once
      // all four views were found.
      return new DialogCannotTradeBinding((LinearLayout) rootView, etIdCard, titleHit, titleMsg,
          tvShowErrorMsg);
    }
    // Only a break reaches here, and the message carries the resource name of the first id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
