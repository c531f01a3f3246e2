/*
 * Binds the dialog_quick_credit_tips layout: a LinearLayout root with one required text view,
 * tv_credit_tips. Both inflate overloads end in bind, which either returns an instance holding
 * that view or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class QuickCreditTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView creditTips;

  private QuickCreditTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView creditTips) {
    this.rootView = rootView;
    this.creditTips = creditTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCreditTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCreditTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_credit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCreditTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatTextView creditTips = ViewBindings.findChildViewById(rootView, R.id.tv_credit_tips);
      if (creditTips == null) {
        id = R.id.tv_credit_tips;
        break missingId;
      }
      // With the single child found, the only remaining requirement is that the root be a
      // LinearLayout for this cast.
      return new QuickCreditTipsBinding((LinearLayout) rootView, creditTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
