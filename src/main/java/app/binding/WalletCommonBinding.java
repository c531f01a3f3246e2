/*
 * Wraps the views of layout_wallet_common, a RelativeLayout root holding a TintButton, a
 * LinearLayout, a SwipeRecyclerView and a TextView. inflate builds the tree and passes its root to
 * bind. bind requires all four children by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class WalletCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public field names differ from the layout ids: loginButton comes from btn_to_login,
   * emptyCreditLayout from ll_empty_credit, walletList from rv_wallet_common, and emptyCreditText
   * from tv_empty_credit. When editing the layout, match views by id, not by field name.
   */
  @NonNull
  public final TintButton loginButton;

  @NonNull
  public final LinearLayout emptyCreditLayout;

  @NonNull
  public final SwipeRecyclerView walletList;

  @NonNull
  public final TextView emptyCreditText;

  private WalletCommonBinding(@NonNull RelativeLayout rootView, @NonNull TintButton btnToLogin,
      @NonNull LinearLayout llEmptyCredit, @NonNull SwipeRecyclerView rvWalletCommon,
      @NonNull TextView tvEmptyCredit) {
    this.rootView = rootView;
    this.loginButton = btnToLogin;
    this.emptyCreditLayout = llEmptyCredit;
    this.walletList = rvWalletCommon;
    this.emptyCreditText = tvEmptyCredit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. addView below attaches
    // the root and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_wallet_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order below, and id is set before each one. For example, if
    // rv_wallet_common is missing, btn_to_login and ll_empty_credit have passed, the break leaves
    // id at R.id.rv_wallet_common, and tv_empty_credit is never searched.
    missingId: {
      id = R.id.btn_to_login;
      TintButton btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.ll_empty_credit;
      LinearLayout llEmptyCredit = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyCredit == null) {
        break missingId;
      }

      id = R.id.rv_wallet_common;
      SwipeRecyclerView rvWalletCommon = ViewBindings.findChildViewById(rootView, id);
      if (rvWalletCommon == null) {
        break missingId;
      }

      id = R.id.tv_empty_credit;
      TextView tvEmptyCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyCredit == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new WalletCommonBinding((RelativeLayout) rootView, btnToLogin, llEmptyCredit,
          rvWalletCommon, tvEmptyCredit);
    }
    // getResourceName expands the id of the first missing view into package:type/name, so the
    // exception message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
