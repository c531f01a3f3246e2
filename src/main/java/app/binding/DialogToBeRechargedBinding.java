/*
 * Binds the dialog_to_be_recharged layout, whose root is a FrameLayout, to typed fields. The
 * inflate overloads build the tree and pass the root to bind. bind looks up twelve children by id
 * in declaration order and throws on the first missing one. flDialogRoot is the root view itself,
 * cast rather than searched for, and the resulting object only holds references.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogToBeRechargedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * Must be a LinearLayout in the layout. findChildViewById is generic, so a view of another type
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout flDialogBody;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountCredit;

  @NonNull
  public final TextView tvAmountCreditMsg;

  @NonNull
  public final TintTextView tvHour;

  @NonNull
  public final TintTextView tvMinute;

  @NonNull
  public final TintTextView tvSecond;

  @NonNull
  public final TextView tvTop1;

  private DialogToBeRechargedBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull LinearLayout flDialogBody,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivClose, @NonNull RecyclerView listView,
      @NonNull LinearLayout llCountDown, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountCredit, @NonNull TextView tvAmountCreditMsg,
      @NonNull TintTextView tvHour, @NonNull TintTextView tvMinute,
      @NonNull TintTextView tvSecond, @NonNull TextView tvTop1) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.flDialogBody = flDialogBody;
    this.flDialogRoot = flDialogRoot;
    this.ivClose = ivClose;
    this.listView = listView;
    this.llCountDown = llCountDown;
    this.tvAmount = tvAmount;
    this.tvAmountCredit = tvAmountCredit;
    this.tvAmountCreditMsg = tvAmountCreditMsg;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTop1 = tvTop1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToBeRechargedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToBeRechargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. Attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_to_be_recharged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToBeRechargedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves it pointing at the view not
      // found. For example, a missing list_view leaves id equal to R.id.list_view.
      id = R.id.btn_pay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.fl_dialog_body;
      LinearLayout flDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (flDialogBody == null) {
        break missingId;
      }

      // A cast, with no lookup and no update to id, so it can only fail with ClassCastException
      // and never by breaking out. If a later lookup fails, id names that later view, not this
      // one.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      // This id comes from another R class imported by its full name, and the layout's view must
      // use that id.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_credit;
      TextView tvAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCredit == null) {
        break missingId;
      }

      id = R.id.tv_amount_credit_msg;
      TextView tvAmountCreditMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCreditMsg == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TintTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TintTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TintTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_top_1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. rootView is passed both as the root and as
      // flDialogRoot.
      return new DialogToBeRechargedBinding((FrameLayout) rootView, btnPay, flDialogBody,
          flDialogRoot, ivClose, listView, llCountDown, tvAmount, tvAmountCredit, tvAmountCreditMsg,
          tvHour, tvMinute, tvSecond, tvTop1);
    }
    // Turns the int id into its resource name so that the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
