/*
 * Binds the quick trade level item layout's two text views, amount and pips, to typed fields. bind
 * returns an instance only when both are found under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 快速交易档位选择 item
 */
public final class QuickTradeLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView pips;

  private QuickTradeLevelsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView pips) {
    this.rootView = rootView;
    this.amount = amount;
    this.pips = pips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quicktrade_select_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up text_amount first, then text_pips. If text_amount is missing, the break happens
   * before text_pips is searched, and the exception names text_amount.
   */
  @NonNull
  public static QuickTradeLevelsBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.text_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.text_pips;
      TextView pips = ViewBindings.findChildViewById(rootView, id);
      if (pips == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // here, after both lookups have succeeded.
      return new QuickTradeLevelsBinding((LinearLayout) rootView, amount, pips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
