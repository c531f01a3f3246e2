/*
 * Binds the frag_trade_pending_layout views to sixteen typed fields plus the root. inflate creates
 * the view tree without attaching it, adds it to the given parent only when asked, and passes it
 * to bind. bind resolves the children one by one in a fixed order and turns the include_input
 * child into its own FragTradeInputLayoutBinding. The first child not found stops the sequence
 * with a NullPointerException whose message is that child's resource name. Callers reach the views
 * through the public final fields, which the private constructor sets once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.ButtonRoundClick;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class FragTradePendingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRoundClick btnSubmit;

  @NonNull
  public final ImageView checkUsecasher;

  @NonNull
  public final MsgTipBubbleLayout createRechargeBubble;

  @NonNull
  public final EditText etPendingOrderDiff;

  @NonNull
  public final EditText etPendingOrderPrice;

  /**
   * Nested binding built from the include_input child, so callers reach its views through this
   * object rather than directly on this class.
   */
  @NonNull
  public final FragTradeInputLayoutBinding includeInput;

  @NonNull
  public final LinearLayout layoutPayHead;

  @NonNull
  public final RelativeLayout lineCheckUsecasher;

  @NonNull
  public final AppCompatTextView lineLimitPrice;

  @NonNull
  public final MsgTipBubbleLayout llLeverTips;

  @NonNull
  public final LinearLayout llPendingOrderDiff;

  @NonNull
  public final AppTextView tvBalance;

  @NonNull
  public final TextView tvBalanceTit;

  @NonNull
  public final TextView tvPipsError;

  @NonNull
  public final AppTextView tvProductCreateRecharge;

  @NonNull
  public final TextView tvRangeTips;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private FragTradePendingBinding(@NonNull LinearLayout rootView, @NonNull ButtonRoundClick btnSubmit,
      @NonNull ImageView checkUsecasher, @NonNull MsgTipBubbleLayout createRechargeBubble,
      @NonNull EditText etPendingOrderDiff, @NonNull EditText etPendingOrderPrice,
      @NonNull FragTradeInputLayoutBinding includeInput, @NonNull LinearLayout layoutPayHead,
      @NonNull RelativeLayout lineCheckUsecasher, @NonNull AppCompatTextView lineLimitPrice,
      @NonNull MsgTipBubbleLayout llLeverTips, @NonNull LinearLayout llPendingOrderDiff,
      @NonNull AppTextView tvBalance, @NonNull TextView tvBalanceTit, @NonNull TextView tvPipsError,
      @NonNull AppTextView tvProductCreateRecharge, @NonNull TextView tvRangeTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkUsecasher = checkUsecasher;
    this.createRechargeBubble = createRechargeBubble;
    this.etPendingOrderDiff = etPendingOrderDiff;
    this.etPendingOrderPrice = etPendingOrderPrice;
    this.includeInput = includeInput;
    this.layoutPayHead = layoutPayHead;
    this.lineCheckUsecasher = lineCheckUsecasher;
    this.lineLimitPrice = lineLimitPrice;
    this.llLeverTips = llLeverTips;
    this.llPendingOrderDiff = llPendingOrderDiff;
    this.tvBalance = tvBalance;
    this.tvBalanceTit = tvBalanceTit;
    this.tvPipsError = tvPipsError;
    this.tvProductCreateRecharge = tvProductCreateRecharge;
    this.tvRangeTips = tvRangeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTradePendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than the
    // parent, and bind below receives that root.
    View root = inflater.inflate(R.layout.frag_trade_pending_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTradePendingBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, and the first failure skips the rest, so only one missing id is
    // reported even when several are absent.
    missingId: {
      id = R.id.btn_submit;
      ButtonRoundClick btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_usecasher;
      ImageView checkUsecasher = ViewBindings.findChildViewById(rootView, id);
      if (checkUsecasher == null) {
        break missingId;
      }

      id = R.id.create_recharge_bubble;
      MsgTipBubbleLayout createRechargeBubble = ViewBindings.findChildViewById(rootView, id);
      if (createRechargeBubble == null) {
        break missingId;
      }

      id = R.id.et_pending_order_diff;
      EditText etPendingOrderDiff = ViewBindings.findChildViewById(rootView, id);
      if (etPendingOrderDiff == null) {
        break missingId;
      }

      id = R.id.et_pending_order_price;
      EditText etPendingOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPendingOrderPrice == null) {
        break missingId;
      }

      id = R.id.include_input;
      // Fetched as a plain View because its concrete type is the root of the included layout; the
      // nested bind below works from it.
      View includeInput = ViewBindings.findChildViewById(rootView, id);
      if (includeInput == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even when a later
      // child turns out to be missing.
      FragTradeInputLayoutBinding binding_includeInput = FragTradeInputLayoutBinding.bind(includeInput);

      id = R.id.layout_pay_head;
      LinearLayout layoutPayHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayHead == null) {
        break missingId;
      }

      id = R.id.line_check_usecasher;
      RelativeLayout lineCheckUsecasher = ViewBindings.findChildViewById(rootView, id);
      if (lineCheckUsecasher == null) {
        break missingId;
      }

      id = R.id.line_limit_price;
      AppCompatTextView lineLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (lineLimitPrice == null) {
        break missingId;
      }

      id = R.id.ll_lever_tips;
      MsgTipBubbleLayout llLeverTips = ViewBindings.findChildViewById(rootView, id);
      if (llLeverTips == null) {
        break missingId;
      }

      id = R.id.ll_pending_order_diff;
      LinearLayout llPendingOrderDiff = ViewBindings.findChildViewById(rootView, id);
      if (llPendingOrderDiff == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_tit;
      TextView tvBalanceTit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTit == null) {
        break missingId;
      }

      id = R.id.tv_pips_error;
      TextView tvPipsError = ViewBindings.findChildViewById(rootView, id);
      if (tvPipsError == null) {
        break missingId;
      }

      id = R.id.tv_product_create_recharge;
      AppTextView tvProductCreateRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCreateRecharge == null) {
        break missingId;
      }

      id = R.id.tv_range_tips;
      TextView tvRangeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // only after all lookups have passed.
      return new FragTradePendingBinding((LinearLayout) rootView, btnSubmit, checkUsecasher,
          createRechargeBubble, etPendingOrderDiff, etPendingOrderPrice, binding_includeInput,
          layoutPayHead, lineCheckUsecasher, lineLimitPrice, llLeverTips, llPendingOrderDiff,
          tvBalance, tvBalanceTit, tvPipsError, tvProductCreateRecharge, tvRangeTips);
    }
    // Reached only through break. For example, if btn_submit through include_input are all found
    // but layout_pay_head is not, id holds R.id.layout_pay_head, and getResourceName turns it into
    // the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
