/*
 * Binds the bank-selection row layout to typed public fields: a LinearLayout root holding a plain
 * View, a RelativeLayout, an AppTextView and a second plain View. Either inflate overload creates
 * the row and passes its root to bind. bind looks up the four children in a fixed order and builds
 * the binding only if every one is found; otherwise it throws, naming the first id that was
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class BankSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkView;

  @NonNull
  public final RelativeLayout bankLayout;

  @NonNull
  public final AppTextView tvBankName;

  @NonNull
  public final View viewSplitLine;

  private BankSelectItemBinding(@NonNull LinearLayout rootView, @NonNull View checkView,
      @NonNull RelativeLayout rl, @NonNull AppTextView tvBankName,
      @NonNull View viewSpiltLine) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.bankLayout = rl;
    this.tvBankName = tvBankName;
    this.viewSplitLine = viewSpiltLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row rather than parent; the row is added
    // to parent only afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankSelectItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkView;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // Lookups run in this order, so the first gap is the one reported. With checkView present
      // and rl absent, id holds R.id.rl when the break fires and the message names that resource.
      id = R.id.rl;
      RelativeLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      AppTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.view_spilt_line;
      View viewSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching getRoot's return type.
      return new BankSelectItemBinding((LinearLayout) rootView, checkView, bankLayout, tvBankName,
          viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
