/*
 * Binds the novice_gift_currency layout, a LinearLayout root holding one required text view, and
 * exposes that view as a field. inflate creates the tree and delegates to bind, which throws if
 * the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoviceGiftCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvCurrencyName;

  private NoviceGiftCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvCurrencyName) {
    this.rootView = rootView;
    this.tvCurrencyName = tvCurrencyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGiftCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGiftCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns this layout's root rather than the parent; the
    // parent only lends layout params, and attaching is done by hand when requested, which fails
    // if parent is null.
    View root = inflater.inflate(R.layout.novice_gift_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGiftCurrencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_currency_name;
      AppTextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      return new NoviceGiftCurrencyBinding((LinearLayout) rootView, tvCurrencyName);
    }
    // tv_currency_name is the only id looked up, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
