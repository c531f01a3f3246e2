/*
 * Inflates and binds a popup layout whose LinearLayout root holds four LinearLayout children,
 * exposed as addLayout, deleteLayout, editLayout and topLayout. inflate and inflateStandalone both
 * end in bind. bind finds the four children by ID in a fixed order and throws on the first one
 * that is absent, so a constructed binding never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/** view binding */
public final class MarketPopupBinding implements ViewBinding {
  /** source view*/
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID ll_market_popup_add. The field names drop the ll_market_popup prefix
   * used by the IDs and the constructor parameters.
   */
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout topLayout;

  private MarketPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMarketPopupAdd, @NonNull
      LinearLayout llMarketPopupDelete, @NonNull LinearLayout llMarketPopupEdit, @NonNull LinearLayout llMarketPopupTop) {
    this.rootView = rootView;
    this.addLayout = llMarketPopupAdd;
    this.deleteLayout = llMarketPopupDelete;
    this.editLayout = llMarketPopupEdit;
    this.topLayout = llMarketPopupTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  @NonNull
  public static MarketPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done through addView, so
    // the returned view is always the inflated root that bind needs.
    View view = inflater.inflate(R.layout.market_popup_d_t_e, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Inflates the layout without a parent and binds it. */
  @NonNull
  public static MarketPopupBinding inflateStandalone(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one. Passing false keeps inflate from
    // calling addView on null.
    return inflate(inflater, null, false);
  }

  /** Binds the views of an inflated layout; throws if a required view is missing. */
  @NonNull
  public static MarketPopupBinding bind(@NonNull View rootView) {
    // id follows each lookup, so the exception names the first missing child. If only
    // ll_market_popup_top is absent, getResourceName turns R.id.ll_market_popup_top into its full
    // package:id/name form for the message.
    int id= R.id.ll_market_popup_add;
    LinearLayout llMarketPopupAdd=ViewBindings.findChildViewById(rootView, R.id.ll_market_popup_add);
    if (llMarketPopupAdd != null) {
      id= R.id.ll_market_popup_delete;
      LinearLayout llMarketPopupDelete=ViewBindings.findChildViewById(rootView, R.id.ll_market_popup_delete);
      if (llMarketPopupDelete != null) {
        id= R.id.ll_market_popup_edit;
        LinearLayout llMarketPopupEdit=ViewBindings.findChildViewById(rootView, R.id.ll_market_popup_edit);
        if (llMarketPopupEdit != null) {
          id= R.id.ll_market_popup_top;
          LinearLayout llMarketPopupTop=ViewBindings.findChildViewById(rootView, R.id.ll_market_popup_top);
          if (llMarketPopupTop != null) {
            // The root is cast to LinearLayout without a check, so another root type throws
            // ClassCastException.
            return new MarketPopupBinding((LinearLayout) rootView, llMarketPopupAdd, llMarketPopupDelete, llMarketPopupEdit, llMarketPopupTop);
          }
        }
      }
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
