/*
 * Holds typed references to the nine named child views of the layout_mywallet_content_item_4
 * layout, whose root is a RelativeLayout. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind, and both paths end in bind. bind finds each
 * child by id in a fixed order and constructs the binding only when all nine exist. A missing view
 * stops the search at once and raises a NullPointerException naming that view's resource, so a
 * renamed or removed id shows up the first time the item is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class MyWalletContentItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView btnCreditZxClaim;

  @NonNull
  public final FrameLayout flCreditNovices;

  @NonNull
  public final ImageView ivCreditNovicesStatus;

  @NonNull
  public final LinearLayout llCreditNovicesMoney;

  @NonNull
  public final TintLinearLayout rlWalletB;

  @NonNull
  public final AppTextView tvCreditNovicesCon;

  @NonNull
  public final AppTextView tvCreditNovicesDesc;

  @NonNull
  public final AppTextView tvCreditZxMoney;

  @NonNull
  public final AppTextView tvCreditZxTime;

  private MyWalletContentItemBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppTextView btnCreditZxClaim, @NonNull FrameLayout flCreditNovices,
      @NonNull ImageView ivCreditNovicesStatus, @NonNull LinearLayout llCreditNovicesMoney,
      @NonNull TintLinearLayout rlWalletB, @NonNull AppTextView tvCreditNovicesCon,
      @NonNull AppTextView tvCreditNovicesDesc, @NonNull AppTextView tvCreditZxMoney,
      @NonNull AppTextView tvCreditZxTime) {
    this.rootView = rootView;
    this.btnCreditZxClaim = btnCreditZxClaim;
    this.flCreditNovices = flCreditNovices;
    this.ivCreditNovicesStatus = ivCreditNovicesStatus;
    this.llCreditNovicesMoney = llCreditNovicesMoney;
    this.rlWalletB = rlWalletB;
    this.tvCreditNovicesCon = tvCreditNovicesCon;
    this.tvCreditNovicesDesc = tvCreditNovicesDesc;
    this.tvCreditZxMoney = tvCreditZxMoney;
    this.tvCreditZxTime = tvCreditZxTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletContentItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no parent layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletContentItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, so the root is added to the parent only by the
    // explicit call below.
    View root = inflater.inflate(R.layout.layout_mywallet_content_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletContentItemBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The nine lookups cover every public field except the root. For example, if every view up to
    // rl_wallet_b is found but tv_credit_novices_con is missing, the block exits with id set to
    // R.id.tv_credit_novices_con.
    missingId: {
      id = R.id.btn_credit_zx_claim;
      AppTextView btnCreditZxClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditZxClaim == null) {
        break missingId;
      }

      id = R.id.fl_credit_novices;
      FrameLayout flCreditNovices = ViewBindings.findChildViewById(rootView, id);
      if (flCreditNovices == null) {
        break missingId;
      }

      id = R.id.iv_credit_novices_status;
      ImageView ivCreditNovicesStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditNovicesStatus == null) {
        break missingId;
      }

      id = R.id.ll_credit_novices_money;
      LinearLayout llCreditNovicesMoney = ViewBindings.findChildViewById(rootView, id);
      if (llCreditNovicesMoney == null) {
        break missingId;
      }

      id = R.id.rl_wallet_b;
      // The view under rl_wallet_b must be a TintLinearLayout or a subclass. The generic lookup
      // result is cast on assignment, so any other type fails here with a ClassCastException
      // rather than the missing-view message.
      TintLinearLayout rlWalletB = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletB == null) {
        break missingId;
      }

      id = R.id.tv_credit_novices_con;
      AppTextView tvCreditNovicesCon = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNovicesCon == null) {
        break missingId;
      }

      id = R.id.tv_credit_novices_desc;
      AppTextView tvCreditNovicesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditNovicesDesc == null) {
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

      // The root cast is done only after every child has been found, so a root of the wrong type
      // surfaces as a ClassCastException here.
      return new MyWalletContentItemBinding2((RelativeLayout) rootView, btnCreditZxClaim,
          flCreditNovices, ivCreditNovicesStatus, llCreditNovicesMoney, rlWalletB,
          tvCreditNovicesCon, tvCreditNovicesDesc, tvCreditZxMoney, tvCreditZxTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
