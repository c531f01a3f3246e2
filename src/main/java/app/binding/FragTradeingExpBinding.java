/*
 * Holds typed references to the children of an inflated RelativeLayout: an AppButton, a nested
 * RelativeLayout, a RecyclerView, and a child binding for the subtree under incl_empty. Both
 * inflate methods end in bind. bind checks each id in order and passes the view found under
 * incl_empty to ViewMarketNoticeEmptyBinding.bind before it continues with the remaining lookups.
 * It builds the instance only when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class FragTradeingExpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * Unlike the other fields, this is a binding object rather than a view; it wraps the subtree
   * found under incl_empty.
   */
  @NonNull
  public final ViewMarketNoticeEmptyBinding inclEmpty;

  @NonNull
  public final RelativeLayout layoutTradeExp;

  @NonNull
  public final RecyclerView recyclerView;

  private FragTradeingExpBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull ViewMarketNoticeEmptyBinding inclEmpty, @NonNull RelativeLayout layoutTradeExp,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inclEmpty = inclEmpty;
    this.layoutTradeExp = layoutTradeExp;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTradeingExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to size the root against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradeingExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; attaching happens through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_tradeingexp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTradeingExpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.incl_empty;
      // Found as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding.
      View inclEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inclEmpty == null) {
        break missingId;
      }
      // Runs right after the presence check and before layout_trade_exp is looked up, so the
      // nested binding exists by the time the later lookups start.
      ViewMarketNoticeEmptyBinding binding_inclEmpty = ViewMarketNoticeEmptyBinding.bind(inclEmpty);

      id = R.id.layout_trade_exp;
      RelativeLayout layoutTradeExp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeExp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other class throws ClassCastException.
      return new FragTradeingExpBinding((RelativeLayout) rootView, btnSubmit, binding_inclEmpty,
          layoutTradeExp, recyclerView);
    }
    // If incl_empty is the missing child, id still holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
