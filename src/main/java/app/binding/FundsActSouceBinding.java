/*
 * Wraps the inflated funds_act_souce layout in an object holding typed references to its
 * LinearLayout root and seventeen child views: buttons, a checkbox, a radio group with two radio
 * buttons, a list, a scroll view and several text and edit fields. inflate builds the view tree
 * and passes it to bind. bind fetches each child by id in field order and builds the binding only
 * if every one exists. Otherwise it throws a NullPointerException naming the first id it could not
 * find, so a partly bound object is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppEditText;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton;
import com.brilaria.xtrendlite.view.ListViewForScrollView;

public final class FundsActSouceBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAppButton btnSubmit;

  @NonNull
  public final CheckBox cbFundsInfoComplete;

  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final ListViewForScrollView lvFundsContent;

  @NonNull
  public final RadioButton rbFundsAds1;

  @NonNull
  public final RadioButton rbFundsAds2;

  @NonNull
  public final RadioGroup rgFundsAddress;

  @NonNull
  public final NestedScrollView svFunds;

  @NonNull
  public final AppTextView tvFundErrorMsg;

  /**
   * Typed as AppEditText, an editable field, despite its tv prefix, so code using it can read or
   * set user input.
   */
  @NonNull
  public final AppEditText tvFundOtherAddress;

  @NonNull
  public final AppTextView tvFundsAdd;

  @NonNull
  public final AppTextView tvFundsName;

  @NonNull
  public final AppTextView tvFundsRechargeAmount;

  @NonNull
  public final AppTextView tvSourceHint;

  @NonNull
  public final AppTextView tvTipNotSouce;

  /**
   * Declared as a plain View, so any widget class with this id satisfies the lookup and only its
   * absence fails.
   */
  @NonNull
  public final View viewFundOtherAddress;

  /**
   * Arguments are positional and mirror the field order, and bind passes them in that same order.
   * Adding or removing a view therefore means changing the field, this constructor and bind
   * together.
   */
  private FundsActSouceBinding(@NonNull LinearLayout rootView, @NonNull CustomAppButton btnSubmit,
      @NonNull CheckBox cbFundsInfoComplete, @NonNull ImageView ivSignature,
      @NonNull LinearLayout llSignature, @NonNull ListViewForScrollView lvFundsContent,
      @NonNull RadioButton rbFundsAds1, @NonNull RadioButton rbFundsAds2,
      @NonNull RadioGroup rgFundsAddress, @NonNull NestedScrollView svFunds,
      @NonNull AppTextView tvFundErrorMsg, @NonNull AppEditText tvFundOtherAddress,
      @NonNull AppTextView tvFundsAdd, @NonNull AppTextView tvFundsName,
      @NonNull AppTextView tvFundsRechargeAmount, @NonNull AppTextView tvSourceHint,
      @NonNull AppTextView tvTipNotSouce, @NonNull View viewFundOtherAddress) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbFundsInfoComplete = cbFundsInfoComplete;
    this.ivSignature = ivSignature;
    this.llSignature = llSignature;
    this.lvFundsContent = lvFundsContent;
    this.rbFundsAds1 = rbFundsAds1;
    this.rbFundsAds2 = rbFundsAds2;
    this.rgFundsAddress = rgFundsAddress;
    this.svFunds = svFunds;
    this.tvFundErrorMsg = tvFundErrorMsg;
    this.tvFundOtherAddress = tvFundOtherAddress;
    this.tvFundsAdd = tvFundsAdd;
    this.tvFundsName = tvFundsName;
    this.tvFundsRechargeAmount = tvFundsRechargeAmount;
    this.tvSourceHint = tvSourceHint;
    this.tvTipNotSouce = tvTipNotSouce;
    this.viewFundOtherAddress = viewFundOtherAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundsActSouceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsActSouceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and attachToRoot stays false so the
    // returned view is the layout root that bind expects. The manual addView afterwards calls into
    // parent, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.funds_act_souce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsActSouceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Every lookup breaks out of this labelled block on the first null, so the code after it runs
    // only when a view is missing. Example: if cb_funds_info_complete is absent, btn_submit has
    // already been found, id holds R.id.cb_funds_info_complete, and that name appears in the
    // exception.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns a generic type, so the assignment casts the found view. A view
      // with the right id but an unrelated class fails with ClassCastException rather than the
      // missing-id message.
      CustomAppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_funds_info_complete;
      CheckBox cbFundsInfoComplete = ViewBindings.findChildViewById(rootView, id);
      if (cbFundsInfoComplete == null) {
        break missingId;
      }

      id = R.id.iv_signature;
      ImageView ivSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.ll_signature;
      LinearLayout llSignature = ViewBindings.findChildViewById(rootView, id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.lv_funds_content;
      ListViewForScrollView lvFundsContent = ViewBindings.findChildViewById(rootView, id);
      if (lvFundsContent == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root, not through rgFundsAddress, so each is
      // found wherever it sits among the root's descendants.
      id = R.id.rb_funds_ads_1;
      RadioButton rbFundsAds1 = ViewBindings.findChildViewById(rootView, id);
      if (rbFundsAds1 == null) {
        break missingId;
      }

      id = R.id.rb_funds_ads_2;
      RadioButton rbFundsAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rbFundsAds2 == null) {
        break missingId;
      }

      id = R.id.rg_funds_address;
      RadioGroup rgFundsAddress = ViewBindings.findChildViewById(rootView, id);
      if (rgFundsAddress == null) {
        break missingId;
      }

      id = R.id.sv_funds;
      NestedScrollView svFunds = ViewBindings.findChildViewById(rootView, id);
      if (svFunds == null) {
        break missingId;
      }

      id = R.id.tv_fund_error_msg;
      AppTextView tvFundErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFundErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_fund_other_address;
      AppEditText tvFundOtherAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFundOtherAddress == null) {
        break missingId;
      }

      id = R.id.tv_funds_add;
      AppTextView tvFundsAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsAdd == null) {
        break missingId;
      }

      id = R.id.tv_funds_name;
      AppTextView tvFundsName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsName == null) {
        break missingId;
      }

      id = R.id.tv_funds_rechargeAmount;
      AppTextView tvFundsRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_source_hint;
      AppTextView tvSourceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceHint == null) {
        break missingId;
      }

      id = R.id.tv_tip_not_souce;
      AppTextView tvTipNotSouce = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNotSouce == null) {
        break missingId;
      }

      id = R.id.view_fund_other_address;
      View viewFundOtherAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewFundOtherAddress == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, and a top-level element other than
      // LinearLayout fails here with ClassCastException.
      return new FundsActSouceBinding((LinearLayout) rootView, btnSubmit, cbFundsInfoComplete,
          ivSignature, llSignature, lvFundsContent, rbFundsAds1, rbFundsAds2, rgFundsAddress,
          svFunds, tvFundErrorMsg, tvFundOtherAddress, tvFundsAdd, tvFundsName,
          tvFundsRechargeAmount, tvSourceHint, tvTipNotSouce, viewFundOtherAddress);
    }
    // Reached only after a break, with id left on the view that was absent. It is converted to its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
