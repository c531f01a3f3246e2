/*
 * Binds the trade settings item layout without any child lookup: bind casts the given view and
 * stores it in both fields. inflate builds R.layout.trade_settings_type_item and passes its root
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;
import com.common.lib.language.AppTextView;

/**
 * The trade_settings_type_item layout is a single AppTextView, so getRoot() and tradeType
 * are the same object.
 */
public final class TradeSettingsTypeItemBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView tradeType;

  private TradeSettingsTypeItemBinding(@NonNull AppTextView rootView,
      @NonNull AppTextView tvTradeType) {
    this.rootView = rootView;
    this.tradeType = tvTradeType;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSettingsTypeItemBinding bind(@NonNull View rootView) {
    // This check enforces the @NonNull contract for callers that pass null anyway, and the
    // exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type, including a container that merely holds
    // an AppTextView.
    AppTextView tvTradeType = (AppTextView) rootView;

    return new TradeSettingsTypeItemBinding((AppTextView) rootView, tvTradeType);
  }

  @NonNull
  public static TradeSettingsTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSettingsTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, so bind receives the inflated text view rather than
    // parent.
    View root = inflater.inflate(R.layout.trade_settings_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
