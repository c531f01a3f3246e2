/*
 * Gives typed access to the dialog_simple_to_be_recharged layout: a FrameLayout root and twelve
 * views below or equal to it. These include a pay button, a RecyclerView, a close icon, amount
 * texts, and a countdown row with hour, minute and second TintTextViews. As in the other bindings,
 * inflate leads to bind and then to the private constructor, and bind throws on the first missing
 * child. Unlike the others, the root is also exposed as the public field flDialogRoot.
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

public final class SimpleRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final LinearLayout flDialogBody;

  /**
   * flDialogRoot is the same object as rootView and is not looked up by id. Once bind succeeds it
   * is always present, and getRoot and this field return one FrameLayout.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivClose;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so the caller has to
   * supply both before the list shows anything.
   */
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

  private SimpleRechargeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull LinearLayout flDialogBody,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivClose, @NonNull RecyclerView listView,
      @NonNull LinearLayout llCountDown, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountCredit, @NonNull TextView tvAmountCreditMsg,
      @NonNull TintTextView tvHour, @NonNull TintTextView tvMinute, @NonNull TintTextView tvSecond,
      @NonNull TextView tvTop1) {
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
  public static SimpleRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. When attachToParent is true, parent must be
    // non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.dialog_simple_to_be_recharged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRechargeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      // The root is cast here, between lookups, not at the end. A root that is not a FrameLayout
      // but does hold btn_pay and fl_dialog_body throws ClassCastException at this point, even if
      // later children are missing. id is not changed here, so the missing-view message never
      // names the root.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      // This id comes from another package's R class rather than the app's own, so the close icon
      // in the layout must carry that exact id.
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

      // flDialogRoot is passed twice, once as rootView and once as the flDialogRoot field, so both
      // refer to the same view.
      return new SimpleRechargeDialogBinding(flDialogRoot, btnPay, flDialogBody, flDialogRoot,
          ivClose, listView, llCountDown, tvAmount, tvAmountCredit, tvAmountCreditMsg, tvHour,
          tvMinute, tvSecond, tvTop1);
    }
    // Example: if tv_hour is absent, the eight lookups before it succeed and id is left at
    // R.id.tv_hour. The message then ends with id/tv_hour, and tv_minute, tv_second and tv_top_1
    // are never checked. getResourceName throws Resources.NotFoundException for an id it cannot
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
