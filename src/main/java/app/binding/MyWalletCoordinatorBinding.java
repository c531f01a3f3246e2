/*
 * Binds the mywallet_layout_coodinator layout, whose root is a CoordinatorLayout, to twenty-six
 * typed child fields for the wallet screen's buttons, labels, red-point images, containers, a
 * divider and a pager. Callers either inflate the layout through one of the two inflate overloads
 * or pass an existing root to bind. bind looks up every child in the fixed order of its checks and
 * builds the object only if all are present. Otherwise it throws, naming the first missing id.
 * Every field is final and refers into the one tree captured at bind time, so re-inflating the
 * layout needs a new binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class MyWalletCoordinatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CoordinatorLayout type rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A plain TextView, while several siblings use AppTextView; the declared type is what the layout
   * element must match.
   */
  @NonNull
  public final TextView btnCreditRedeem;

  @NonNull
  public final AppTextView btnCreditZxClaim;

  @NonNull
  public final TextView btnLogin;

  /**
   * Like the other fields, fixed at construction; it is never re-queried, so views replaced in the
   * tree afterwards are not reflected here.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageView imgWalletDepositRedpoint;

  @NonNull
  public final ImageView imgWalletUseRedpoint;

  @NonNull
  public final AppTextView itemCreditTypeDeposit;

  @NonNull
  public final AppTextView itemCreditTypeGeneral;

  @NonNull
  public final AppTextView itemCreditTypeLimit;

  @NonNull
  public final AppTextView itemWalletTypeNew;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llCreditLabel;

  @NonNull
  public final LinearLayout llCreditZxMoney;

  /**
   * Typed as FrameLayout, so the layout element with this id must be a FrameLayout or subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llTypeDeposit;

  @NonNull
  public final LinearLayout llWalletType;

  /**
   * Typed as TintRelativeLayout from the common library, so the layout must declare that class for
   * this id.
   */
  @NonNull
  public final TintRelativeLayout rlUseCreditVideo;

  @NonNull
  public final AppTextView tvCreditZxMoney;

  @NonNull
  public final AppTextView tvCreditZxTime;

  @NonNull
  public final AppTextView tvCreditZxTit;

  @NonNull
  public final TextView tvLabelCredit;

  @NonNull
  public final AppTextView tvLoginTips;

  @NonNull
  public final AppTextView tvWalletDesc;

  @NonNull
  public final AppTextView tvWalletTips;

  /**
   * Declared as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View vDividerTop;

  /**
   * The classic androidx ViewPager; a different pager class under this id would fail the implicit
   * cast in bind.
   */
  @NonNull
  public final ViewPager vpCredit;

  /**
   * Private, so the only way to obtain an instance is bind, which passes a non-null result for
   * every parameter in declaration order.
   */
  private MyWalletCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnCreditRedeem, @NonNull AppTextView btnCreditZxClaim,
      @NonNull TextView btnLogin, @NonNull LinearLayout headerView,
      @NonNull ImageView imgWalletDepositRedpoint, @NonNull ImageView imgWalletUseRedpoint,
      @NonNull AppTextView itemCreditTypeDeposit, @NonNull AppTextView itemCreditTypeGeneral,
      @NonNull AppTextView itemCreditTypeLimit, @NonNull AppTextView itemWalletTypeNew,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llCreditLabel,
      @NonNull LinearLayout llCreditZxMoney, @NonNull FrameLayout llTypeDeposit,
      @NonNull LinearLayout llWalletType, @NonNull TintRelativeLayout rlUseCreditVideo,
      @NonNull AppTextView tvCreditZxMoney, @NonNull AppTextView tvCreditZxTime,
      @NonNull AppTextView tvCreditZxTit, @NonNull TextView tvLabelCredit,
      @NonNull AppTextView tvLoginTips, @NonNull AppTextView tvWalletDesc,
      @NonNull AppTextView tvWalletTips, @NonNull View vDividerTop, @NonNull ViewPager vpCredit) {
    this.rootView = rootView;
    this.btnCreditRedeem = btnCreditRedeem;
    this.btnCreditZxClaim = btnCreditZxClaim;
    this.btnLogin = btnLogin;
    this.headerView = headerView;
    this.imgWalletDepositRedpoint = imgWalletDepositRedpoint;
    this.imgWalletUseRedpoint = imgWalletUseRedpoint;
    this.itemCreditTypeDeposit = itemCreditTypeDeposit;
    this.itemCreditTypeGeneral = itemCreditTypeGeneral;
    this.itemCreditTypeLimit = itemCreditTypeLimit;
    this.itemWalletTypeNew = itemWalletTypeNew;
    this.linearLayout = linearLayout;
    this.llCreditLabel = llCreditLabel;
    this.llCreditZxMoney = llCreditZxMoney;
    this.llTypeDeposit = llTypeDeposit;
    this.llWalletType = llWalletType;
    this.rlUseCreditVideo = rlUseCreditVideo;
    this.tvCreditZxMoney = tvCreditZxMoney;
    this.tvCreditZxTime = tvCreditZxTime;
    this.tvCreditZxTit = tvCreditZxTit;
    this.tvLabelCredit = tvLabelCredit;
    this.tvLoginTips = tvLoginTips;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletTips = tvWalletTips;
    this.vDividerTop = vDividerTop;
    this.vpCredit = vpCredit;
  }

  /**
   * Covariant return: callers get the CoordinatorLayout without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: no parent, so root layout_ attributes are ignored until the view is added
   * somewhere.
   */
  @NonNull
  public static MyWalletCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies its layout params to the root, but attachToParent is forced false
    // here so the call returns the layout root rather than the parent. Attaching, if asked, is
    // done explicitly below; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mywallet_layout_coodinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, but it must be the root of this layout and a
   * CoordinatorLayout, since it is cast at the end.
   */
  @NonNull
  public static MyWalletCoordinatorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out past the return, leaving id set to the view that was
    // not found, which the code after the block reports.
    missingId: {
      id = R.id.btn_credit_redeem;
      // ViewBindings.findChildViewById searches only the descendants of rootView, so the root's
      // own id is never matched.
      TextView btnCreditRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditRedeem == null) {
        break missingId;
      }

      id = R.id.btn_credit_zx_claim;
      AppTextView btnCreditZxClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditZxClaim == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.img_wallet_deposit_redpoint;
      ImageView imgWalletDepositRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletDepositRedpoint == null) {
        break missingId;
      }

      id = R.id.img_wallet_use_redpoint;
      ImageView imgWalletUseRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletUseRedpoint == null) {
        break missingId;
      }

      id = R.id.item_credit_type_deposit;
      AppTextView itemCreditTypeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditTypeDeposit == null) {
        break missingId;
      }

      id = R.id.item_credit_type_general;
      AppTextView itemCreditTypeGeneral = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditTypeGeneral == null) {
        break missingId;
      }

      id = R.id.item_credit_type_limit;
      AppTextView itemCreditTypeLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemCreditTypeLimit == null) {
        break missingId;
      }

      id = R.id.item_wallet_type_new;
      AppTextView itemWalletTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletTypeNew == null) {
        break missingId;
      }

      // The element id here is linearLayout, spelled as a field name rather than in snake case,
      // and it maps to the field of the same name.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_credit_label;
      LinearLayout llCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCreditLabel == null) {
        break missingId;
      }

      id = R.id.ll_credit_zx_money;
      LinearLayout llCreditZxMoney = ViewBindings.findChildViewById(rootView, id);
      if (llCreditZxMoney == null) {
        break missingId;
      }

      id = R.id.ll_type_deposit;
      FrameLayout llTypeDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llTypeDeposit == null) {
        break missingId;
      }

      id = R.id.ll_wallet_type;
      LinearLayout llWalletType = ViewBindings.findChildViewById(rootView, id);
      if (llWalletType == null) {
        break missingId;
      }

      id = R.id.rl_use_credit_video;
      TintRelativeLayout rlUseCreditVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlUseCreditVideo == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_money;
      AppTextView tvCreditZxMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxMoney == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_time;
      AppTextView tvCreditZxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTime == null) {
        break missingId;
      }

      id = R.id.tv_credit_zx_tit;
      AppTextView tvCreditZxTit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditZxTit == null) {
        break missingId;
      }

      id = R.id.tv_label_credit;
      TextView tvLabelCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCredit == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      AppTextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_wallet_desc;
      AppTextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.tv_wallet_tips;
      AppTextView tvWalletTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTips == null) {
        break missingId;
      }

      id = R.id.v_divider_top;
      // Any view type passes this lookup; it fails only if no descendant has the id.
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      id = R.id.vp_credit;
      ViewPager vpCredit = ViewBindings.findChildViewById(rootView, id);
      if (vpCredit == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned non-null; the argument order must match
      // the constructor's parameter order exactly.
      return new MyWalletCoordinatorBinding((CoordinatorLayout) rootView, btnCreditRedeem,
          btnCreditZxClaim, btnLogin, headerView, imgWalletDepositRedpoint, imgWalletUseRedpoint,
          itemCreditTypeDeposit, itemCreditTypeGeneral, itemCreditTypeLimit, itemWalletTypeNew,
          linearLayout, llCreditLabel, llCreditZxMoney, llTypeDeposit, llWalletType,
          rlUseCreditVideo, tvCreditZxMoney, tvCreditZxTime, tvCreditZxTit, tvLabelCredit,
          tvLoginTips, tvWalletDesc, tvWalletTips, vDividerTop, vpCredit);
    }
    // For example, if every view up to tv_wallet_tips is found but v_divider_top is absent, id
    // holds R.id.v_divider_top and the exception names it. vp_credit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
