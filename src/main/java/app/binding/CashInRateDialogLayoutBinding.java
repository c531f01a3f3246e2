/*
 * Binds cash_in_rate_dialog_layout, whose FrameLayout root is exposed both through getRoot and as
 * flDialogRoot. inflate hands the inflated tree to bind. bind looks up the close icon, the content
 * container and two text views in that order, and throws, naming the first absent id, if any is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashInRateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; callers can reach the dialog's root either through the ViewBinding
   * interface or as this public field.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final LinearLayout llDialogContent;

  /**
   * Plain TextView fields, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView tvExchangeRateTime;

  @NonNull
  public final TextView tvExchangeRateTips;

  private CashInRateDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull LinearLayout llDialogContent, @NonNull TextView tvExchangeRateTime,
      @NonNull TextView tvExchangeRateTips) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.llDialogContent = llDialogContent;
    this.tvExchangeRateTime = tvExchangeRateTime;
    this.tvExchangeRateTips = tvExchangeRateTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashInRateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashInRateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when non-null it only shapes the root's layout params unless
    // attachToParent is true, in which case addView needs it.
    View root = inflater.inflate(R.layout.cash_in_rate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashInRateDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Cast of the root itself; a root that is not a FrameLayout throws ClassCastException here,
      // before any id is looked up.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate_time;
      TextView tvExchangeRateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateTime == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rate_tips;
      TextView tvExchangeRateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRateTips == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both casts yield the same object, so
      // flDialogRoot and getRoot() stay identical.
      return new CashInRateDialogLayoutBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss,
          llDialogContent, tvExchangeRateTime, tvExchangeRateTips);
    }
    // Example: with ll_dialog_content absent, iv_close_dismiss has already been found, id holds
    // R.id.ll_dialog_content, and the two text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
