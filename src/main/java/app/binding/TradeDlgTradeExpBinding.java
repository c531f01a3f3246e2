/*
 * Binds the trade_dlg_trade_exp layout, a RelativeLayout root with one ImageView. inflate builds
 * the tree and hands it to bind. bind resolves the image by id and returns a binding only if it is
 * found; otherwise it throws a NullPointerException that names the missing id.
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

import com.rynatsa.xtrendlite.R;

public final class TradeDlgTradeExpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  private TradeDlgTradeExpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradeDlgTradeExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDlgTradeExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply RelativeLayout-independent LayoutParams from the
    // parent's type while the view stays detached unless the flag is set.
    View root = inflater.inflate(R.layout.trade_dlg_trade_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDlgTradeExpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The XML id is iv, but the field is named image; code that uses the binding reads image.
      id = R.id.iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new TradeDlgTradeExpBinding((RelativeLayout) rootView, image);
    }
    // With a single lookup, the message always names the iv id when it is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
