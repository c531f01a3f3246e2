/*
 * Binds the dialog_option_trade_close_layout layout, a LinearLayout root with cancel and commit
 * buttons and a title text, to public final fields. Both inflate overloads inflate the layout and
 * feed the root to bind, which also accepts a view from elsewhere. bind checks each of the three
 * children in turn and throws, naming the first missing ID, before any binding is built.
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

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DialogOptionTradeCloseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnCommit;

  @NonNull
  public final TextView titleHit;

  /**
   * Receives views that bind has already found and checked for null.
   */
  private DialogOptionTradeCloseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnCommit, @NonNull TextView titleHit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.titleHit = titleHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionTradeCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionTradeCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching: the inflater only builds layout params from parent, and addView
    // attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_option_trade_close_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionTradeCloseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // Breaking out leaves id set to the missing view's ID and skips the return, so control reaches
    // the throw.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This ID is read from the library R class by full package path instead of the app R.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new DialogOptionTradeCloseLayoutBinding((LinearLayout) rootView, btnCancel, btnCommit,
          titleHit);
    }
    // getResourceName yields the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
