/*
 * Binds the dialog_cashout_all_callback layout, whose root is a TintLinearLayout, to nine typed
 * child views: texts, a button, a close image and a RotateTextView. inflate creates the tree and
 * hands it to bind, which looks up each child in turn. bind either throws on the first missing id
 * or passes all nine with the root to the private constructor. The fields are final and public and
 * are set once, so callers read the views straight from the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCashoutAllCallbackBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView bottomTipsLabel;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final TextView depositAmountText;

  @NonNull
  public final TextView depositCreditText;

  @NonNull
  public final AppButton depositNowButton;

  @NonNull
  public final ImageView immClose;

  @NonNull
  public final RotateTextView tvCashinGiverate;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Argument order here follows the field list, not the order bind finds the views in; bind
   * reorders them when it calls this.
   */
  private DialogCashoutAllCallbackBinding(@NonNull TintLinearLayout rootView,
      @NonNull TextView bottomTipsLabel, @NonNull TextView creditText,
      @NonNull TextView depositAmountText, @NonNull TextView depositCreditText,
      @NonNull AppButton depositNowButton, @NonNull ImageView immClose,
      @NonNull RotateTextView tvCashinGiverate, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bottomTipsLabel = bottomTipsLabel;
    this.creditText = creditText;
    this.depositAmountText = depositAmountText;
    this.depositCreditText = depositCreditText;
    this.depositNowButton = depositNowButton;
    this.immClose = immClose;
    this.tvCashinGiverate = tvCashinGiverate;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashoutAllCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashoutAllCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout parameters. The addView
    // below attaches it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cashout_all_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashoutAllCallbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Nine lookups run in a fixed order, starting with btn_deposit_now and ending with
    // tv_cashin_giverate; each failed one breaks out with id still set to it.
    missingId: {
      id = R.id.btn_deposit_now;
      AppButton depositNowButton = ViewBindings.findChildViewById(rootView, id);
      if (depositNowButton == null) {
        break missingId;
      }

      id = R.id.imm_close;
      ImageView immClose = ViewBindings.findChildViewById(rootView, id);
      if (immClose == null) {
        break missingId;
      }

      id = R.id.label_bottom_tips;
      TextView bottomTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsLabel == null) {
        break missingId;
      }

      id = R.id.text_credit;
      TextView creditText = ViewBindings.findChildViewById(rootView, id);
      if (creditText == null) {
        break missingId;
      }

      id = R.id.text_deposit_amount;
      TextView depositAmountText = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountText == null) {
        break missingId;
      }

      id = R.id.text_deposit_credit;
      TextView depositCreditText = ViewBindings.findChildViewById(rootView, id);
      if (depositCreditText == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_cashin_giverate;
      // This is the last lookup. It is reached only when the eight before it all succeeded, so a
      // layout missing both text_title and tv_cashin_giverate reports text_title.
      RotateTextView tvCashinGiverate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashinGiverate == null) {
        break missingId;
      }

      // The cast requires the root to be a TintLinearLayout; another root type throws
      // ClassCastException here after all lookups passed.
      return new DialogCashoutAllCallbackBinding((TintLinearLayout) rootView, bottomTipsLabel,
          creditText, depositAmountText, depositCreditText, depositNowButton, immClose,
          tvCashinGiverate, textSubTitle, textTitle);
    }
    // id still holds the lookup that failed, and getResourceName renders it as a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
