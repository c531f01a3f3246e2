/*
 * Binds a dialog layout with a LinearLayout root and three required children: one ImageView and
 * two TextViews. Both inflate overloads end in bind, which looks each child up by id in declared
 * order. If one is missing, bind throws a NullPointerException carrying the resource name of the
 * first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class QuickTradeServicesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final TextView titleHit;

  @NonNull
  public final TextView titleTop;

  private QuickTradeServicesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTop, @NonNull TextView titleHit, @NonNull TextView titleTop) {
    this.root = rootView;
    this.imgTop = imgTop;
    this.titleHit = titleHit;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickTradeServicesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeServicesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; adding to parent is left to the check
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_trade_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeServicesDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      // Example: if titleHit is absent, id holds R.id.titleHit when the break runs, and title_top
      // is never looked up.
      id = R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      return new QuickTradeServicesDialogBinding((LinearLayout) rootView, imgTop, titleHit,
          titleTop);
    }
    // getResourceName converts the stored id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
