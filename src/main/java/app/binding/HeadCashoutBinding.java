/*
 * Binds the cash-out header layout's twenty-two child views, from the amount entry and clear icon
 * to the fee, tip, bracket and total labels, to typed public fields. Unlike the row bindings, it
 * has no standalone inflate: the layout is inflated straight into a required parent, and that
 * parent becomes the binding's root. bind then walks the children one id at a time in a fixed
 * order. It returns the filled binding only when all are found, and otherwise throws with the
 * resource name of the first id that came back null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextView;

import java.util.Objects;

public final class HeadCashoutBinding implements ViewBinding {
  /**
   * Held as a plain View because bind accepts any View; when built through inflate this is the
   * caller's parent ViewGroup, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btGetall;

  /**
   * The amount entry field, typed as AppCompatEditText so callers get editing methods without a
   * cast.
   */
  @NonNull
  public final AppCompatEditText edInputMoney;

  @NonNull
  public final TintImageView etClearCashout;

  @NonNull
  public final LinearLayout lineFeeinfoDetail;

  @NonNull
  public final LinearLayout lineInputMoney;

  @NonNull
  public final LinearLayout llOriginalPrice;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rltBrokerageBankCollect;

  @NonNull
  public final AppTextView textFeeTips;

  @NonNull
  public final TextView tvAllCashoutTips;

  @NonNull
  public final AppTextView tvArrivalAmount;

  @NonNull
  public final CustomPrefixTextView tvBrokerageBankCollectTitle;

  @NonNull
  public final AppTextView tvCashoutJn;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvEwalletCashout;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvLeftBracket;

  @NonNull
  public final AppTextView tvOriginalPrice;

  @NonNull
  public final TextView tvQuickModify;

  @NonNull
  public final TextView tvRetainTips;

  @NonNull
  public final TextView tvRightBracket;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Private so instances come only from bind, which passes only non-null views it has found under
   * the root.
   */
  private HeadCashoutBinding(@NonNull View rootView, @NonNull TextView btGetall,
      @NonNull AppCompatEditText edInputMoney, @NonNull TintImageView etClearCashout,
      @NonNull LinearLayout lineFeeinfoDetail, @NonNull LinearLayout lineInputMoney,
      @NonNull LinearLayout llOriginalPrice, @NonNull LinearLayout llTips,
      @NonNull RelativeLayout rltBrokerageBankCollect, @NonNull AppTextView textFeeTips,
      @NonNull TextView tvAllCashoutTips, @NonNull AppTextView tvArrivalAmount,
      @NonNull CustomPrefixTextView tvBrokerageBankCollectTitle, @NonNull AppTextView tvCashoutJn,
      @NonNull TextView tvDollar, @NonNull TextView tvEwalletCashout,
      @NonNull TextView tvInputTips, @NonNull TextView tvLeftBracket,
      @NonNull AppTextView tvOriginalPrice, @NonNull TextView tvQuickModify,
      @NonNull TextView tvRetainTips, @NonNull TextView tvRightBracket,
      @NonNull TextView tvTotalMoney) {
    this.rootView = rootView;
    this.btGetall = btGetall;
    this.edInputMoney = edInputMoney;
    this.etClearCashout = etClearCashout;
    this.lineFeeinfoDetail = lineFeeinfoDetail;
    this.lineInputMoney = lineInputMoney;
    this.llOriginalPrice = llOriginalPrice;
    this.llTips = llTips;
    this.rltBrokerageBankCollect = rltBrokerageBankCollect;
    this.textFeeTips = textFeeTips;
    this.tvAllCashoutTips = tvAllCashoutTips;
    this.tvArrivalAmount = tvArrivalAmount;
    this.tvBrokerageBankCollectTitle = tvBrokerageBankCollectTitle;
    this.tvCashoutJn = tvCashoutJn;
    this.tvDollar = tvDollar;
    this.tvEwalletCashout = tvEwalletCashout;
    this.tvInputTips = tvInputTips;
    this.tvLeftBracket = tvLeftBracket;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvQuickModify = tvQuickModify;
    this.tvRetainTips = tvRetainTips;
    this.tvRightBracket = tvRightBracket;
    this.tvTotalMoney = tvTotalMoney;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received; after inflate that is the caller's parent, so treat it
    // as the container rather than as a view this binding owns.
    return rootView;
  }

  @NonNull
  public static HeadCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout must be inflated into an
    // existing container and then bound through it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, which is why the result is ignored and parent is bound next.
    inflater.inflate(R.layout.head_cashout, parent);
    // Lookups search all of parent's descendants, earlier children first, so a view already in
    // parent with one of these ids can be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static HeadCashoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // First of twenty-two lookups; their order decides which id an error names when several are
      // absent. For example, if both bt_getall and tv_totalMoney are missing, the break fires here
      // and only bt_getall's resource name reaches the message.
      id = R.id.bt_getall;
      TextView btGetall = ViewBindings.findChildViewById(rootView, id);
      if (btGetall == null) {
        break missingId;
      }

      id = R.id.ed_inputMoney;
      AppCompatEditText edInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (edInputMoney == null) {
        break missingId;
      }

      id = R.id.et_clear_cashout;
      TintImageView etClearCashout = ViewBindings.findChildViewById(rootView, id);
      if (etClearCashout == null) {
        break missingId;
      }

      id = R.id.line_feeinfo_detail;
      LinearLayout lineFeeinfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (lineFeeinfoDetail == null) {
        break missingId;
      }

      id = R.id.line_input_money;
      LinearLayout lineInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (lineInputMoney == null) {
        break missingId;
      }

      id = R.id.ll_original_price;
      LinearLayout llOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOriginalPrice == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rlt_brokerage_bank_collect;
      RelativeLayout rltBrokerageBankCollect = ViewBindings.findChildViewById(rootView, id);
      if (rltBrokerageBankCollect == null) {
        break missingId;
      }

      id = R.id.text_fee_tips;
      AppTextView textFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (textFeeTips == null) {
        break missingId;
      }

      id = R.id.tv_all_cashout_tips;
      TextView tvAllCashoutTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCashoutTips == null) {
        break missingId;
      }

      id = R.id.tv_arrival_amount;
      AppTextView tvArrivalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalAmount == null) {
        break missingId;
      }

      id = R.id.tv_brokerage_bank_collect_title;
      // A view with this id that is not a CustomPrefixTextView fails here with ClassCastException
      // rather than being reported as missing.
      CustomPrefixTextView tvBrokerageBankCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrokerageBankCollectTitle == null) {
        break missingId;
      }

      id = R.id.tv_cashout_jn;
      AppTextView tvCashoutJn = ViewBindings.findChildViewById(rootView, id);
      if (tvCashoutJn == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tv_ewallet_cashout;
      TextView tvEwalletCashout = ViewBindings.findChildViewById(rootView, id);
      if (tvEwalletCashout == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_left_bracket;
      TextView tvLeftBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBracket == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_quick_modify;
      TextView tvQuickModify = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickModify == null) {
        break missingId;
      }

      id = R.id.tv_retain_tips;
      TextView tvRetainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRetainTips == null) {
        break missingId;
      }

      id = R.id.tv_right_bracket;
      TextView tvRightBracket = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBracket == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means every id resolved, so no field of the
      // binding is null.
      id = R.id.tv_totalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since many parameters share
      // the TextView type and a swap would still compile.
      return new HeadCashoutBinding(rootView, btGetall, edInputMoney, etClearCashout,
          lineFeeinfoDetail, lineInputMoney, llOriginalPrice, llTips, rltBrokerageBankCollect,
          textFeeTips, tvAllCashoutTips, tvArrivalAmount, tvBrokerageBankCollectTitle, tvCashoutJn,
          tvDollar, tvEwalletCashout, tvInputTips, tvLeftBracket, tvOriginalPrice, tvQuickModify,
          tvRetainTips, tvRightBracket, tvTotalMoney);
    }
    // Reached only through a break; id still holds the failed id, which getResourceName turns into
    // its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind or inflate get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
