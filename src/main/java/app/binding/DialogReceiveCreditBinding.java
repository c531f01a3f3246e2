/*
 * Binds a dialog layout with a RelativeLayout root that holds two Lottie animation views, a
 * FrameLayout, a nested RelativeLayout and three TextViews. The inflate overloads create the
 * layout and delegate to bind. bind looks up the children in a fixed order and fails with the
 * first missing view's resource name. One field, lineRoot, is not looked up at all: it is the root
 * view itself, so it and getRoot refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rynatsa.xtrendlite.R;

public final class DialogReceiveCreditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView cashAnimation;

  @NonNull
  public final LottieAnimationView creditAnimation;

  @NonNull
  public final FrameLayout addViewDialog;

  /**
   * Always the same object as rootView, set by bind from the root instead of from a child lookup.
   */
  @NonNull
  public final RelativeLayout lineRoot;

  @NonNull
  public final RelativeLayout wyWallet;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView wyWalletText;

  /**
   * flAddViewDialog, rlWyWallet, tvBalance, tvBalanceText and tvWyWallet are stored as
   * addViewDialog, wyWallet, balance, balanceText and wyWalletText.
   */
  private DialogReceiveCreditBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView cashAnimation, @NonNull LottieAnimationView creditAnimation,
      @NonNull FrameLayout flAddViewDialog, @NonNull RelativeLayout lineRoot,
      @NonNull RelativeLayout rlWyWallet, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceText, @NonNull TextView tvWyWallet) {
    this.rootView = rootView;
    this.cashAnimation = cashAnimation;
    this.creditAnimation = creditAnimation;
    this.addViewDialog = flAddViewDialog;
    this.lineRoot = lineRoot;
    this.wyWallet = rlWyWallet;
    this.balance = tvBalance;
    this.balanceText = tvBalanceText;
    this.wyWalletText = tvWyWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout_ attributes are dropped and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_receive_credit, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCreditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, which the code after the
    // block turns into a message.
    missingId: {
      id = R.id.cash_animation;
      LottieAnimationView cashAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cashAnimation == null) {
        break missingId;
      }

      id = R.id.credit_animation;
      LottieAnimationView creditAnimation = ViewBindings.findChildViewById(rootView, id);
      if (creditAnimation == null) {
        break missingId;
      }

      id = R.id.fl_add_view_dialog;
      FrameLayout addViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (addViewDialog == null) {
        break missingId;
      }

      // Cast from the root rather than found by id. If the root is not a RelativeLayout, this
      // throws ClassCastException before any later lookup runs.
      RelativeLayout lineRoot = (RelativeLayout) rootView;

      id = R.id.rl_wy_wallet;
      RelativeLayout wyWallet = ViewBindings.findChildViewById(rootView, id);
      if (wyWallet == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tv_balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_wy_wallet;
      TextView wyWalletText = ViewBindings.findChildViewById(rootView, id);
      if (wyWalletText == null) {
        break missingId;
      }

      // lineRoot and the cast root passed first are the same object.
      return new DialogReceiveCreditBinding((RelativeLayout) rootView, cashAnimation,
          creditAnimation, addViewDialog, lineRoot, wyWallet, balance, balanceText, wyWalletText);
    }
    // The exception names the first missing view as "package:id/entry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
