/*
 * Holds typed references to the four required children of the dialog_cashout_limitexplain layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, which checks
 * ll_limit_local, text_iknow, tv_limit_service and tv_limit_tv4 in that order and throws on the
 * first one absent, so a built instance has all four.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class CashoutLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLimitLocal;

  @NonNull
  public final AppTextView textIknow;

  @NonNull
  public final AppCompatTextView tvLimitService;

  @NonNull
  public final TextView tvLimitTv4;

  /**
   * Private, so bind is the only way to obtain an instance and every argument has already been
   * null-checked.
   */
  private CashoutLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLimitLocal, @NonNull AppTextView textIknow,
      @NonNull AppCompatTextView tvLimitService, @NonNull TextView tvLimitTv4) {
    this.rootView = rootView;
    this.llLimitLocal = llLimitLocal;
    this.textIknow = textIknow;
    this.tvLimitService = tvLimitService;
    this.tvLimitTv4 = tvLimitTv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, yielding a detached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; it happens through addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cashout_limitexplain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout llLimitLocal = ViewBindings.findChildViewById(rootView, R.id.ll_limit_local);
      if (llLimitLocal == null) {
        id = R.id.ll_limit_local;
        break missingId;
      }
      AppTextView textIknow = ViewBindings.findChildViewById(rootView, R.id.text_iknow);
      if (textIknow == null) {
        id = R.id.text_iknow;
        break missingId;
      }
      // Declared as AppCompatTextView, so the view under tv_limit_service must be that type or a
      // subclass for this assignment to hold at run time.
      AppCompatTextView tvLimitService = ViewBindings.findChildViewById(rootView, R.id.tv_limit_service);
      if (tvLimitService == null) {
        id = R.id.tv_limit_service;
        break missingId;
      }
      TextView tvLimitTv4 = ViewBindings.findChildViewById(rootView, R.id.tv_limit_tv4);
      if (tvLimitTv4 == null) {
        id = R.id.tv_limit_tv4;
        break missingId;
      }
      return new CashoutLimitBinding((LinearLayout) rootView, llLimitLocal, textIknow,
          tvLimitService, tvLimitTv4);
    }
    // The stored id is converted to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
