/*
 * Wraps a custom tab view: a RelativeLayout root holding an AppCompatTextView and an AppTextView.
 * inflate creates the view and bind resolves both children by ID. bind returns the binding, or
 * throws a NullPointerException that names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ViewCashoutCustomTablayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as AppCompatTextView. The assignment in bind casts the found view, so the view with ID
   * iv_swift_cash_out must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView swiftCashOutIcon;

  @NonNull
  public final AppTextView tabText;

  private ViewCashoutCustomTablayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView ivSwiftCashOut, @NonNull AppTextView tvTextTab) {
    this.root = rootView;
    this.swiftCashOutIcon = ivSwiftCashOut;
    this.tabText = tvTextTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCashoutCustomTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: no parent, no layout params from one, and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashoutCustomTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cashout_custom_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashoutCustomTablayoutBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // Lookup order is iv_swift_cash_out, then tv_text_tab. If both are missing, only the first is
    // reported.
    missingId: {
      id = R.id.iv_swift_cash_out;
      AppCompatTextView ivSwiftCashOut = ViewBindings.findChildViewById(rootView, id);
      if (ivSwiftCashOut == null) {
        break missingId;
      }

      id = R.id.tv_text_tab;
      AppTextView tvTextTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTab == null) {
        break missingId;
      }

      return new ViewCashoutCustomTablayoutBinding((RelativeLayout) rootView, ivSwiftCashOut,
          tvTextTab);
    }
    // Turns the numeric ID held in id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
