/*
 * Wraps one inflated address-list row, a RelativeLayout root holding a single TextView, so callers
 * reach that TextView through a field instead of a lookup. Both inflate overloads build the row
 * and hand its root to bind. bind finds the TextView by id and either returns the binding or
 * throws, naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AddressInputItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView tvItemAddress;

  private AddressInputItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerLayout, @NonNull TextView tvItemAddress) {
    this.rootLayout = rootLayout;
    // containerLayout is the same object as rootLayout, since bind passes the root view for both.
    this.containerLayout = containerLayout;
    this.tvItemAddress = tvItemAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddressInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than parent, while still
    // letting parent shape its layout params; attaching happens next, only when requested.
    View root = inflater.inflate(R.layout.item_encryptio_input_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException
      // before the lookup runs.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.tv_item_address;
      TextView tvItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddress == null) {
        break missingId;
      }

      return new AddressInputItemBinding((RelativeLayout) rootView, containerLayout, tvItemAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
