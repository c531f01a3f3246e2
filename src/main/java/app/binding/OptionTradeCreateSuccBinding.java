/*
 * Binds a layout whose root is a TintLinearLayout and exposes six child views (two images and four
 * text views) plus the root itself as lineRoot. bind resolves the six child ids in order and
 * throws with the first missing id's name. Both inflate overloads reach the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class OptionTradeCreateSuccBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView imgOrdertype;

  @NonNull
  public final ImageView ivIsJuan;

  /**
   * Holds the same object as getRoot(); it is taken from the root itself, not found among the
   * children.
   */
  @NonNull
  public final TintLinearLayout lineRoot;

  @NonNull
  public final TextView textAmout;

  @NonNull
  public final TextView textContract;

  @NonNull
  public final TextView textCreateprice;

  @NonNull
  public final TextView tvCreditBack;

  private OptionTradeCreateSuccBinding(@NonNull TintLinearLayout rootView,
      @NonNull ImageView imgOrdertype, @NonNull ImageView ivIsJuan,
      @NonNull TintLinearLayout lineRoot, @NonNull TextView textAmout,
      @NonNull TextView textContract, @NonNull TextView textCreateprice,
      @NonNull TextView tvCreditBack) {
    this.rootView = rootView;
    this.imgOrdertype = imgOrdertype;
    this.ivIsJuan = ivIsJuan;
    this.lineRoot = lineRoot;
    this.textAmout = textAmout;
    this.textContract = textContract;
    this.textCreateprice = textCreateprice;
    this.tvCreditBack = tvCreditBack;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTradeCreateSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeCreateSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_optiontrade_createsucc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTradeCreateSuccBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // id is set before each lookup so that a break leaves the failing id in place for the message.
    missingId: {
      id = R.id.img_ordertype;
      ImageView imgOrdertype = ViewBindings.findChildViewById(rootView, id);
      if (imgOrdertype == null) {
        break missingId;
      }

      id = R.id.iv_isJuan;
      ImageView ivIsJuan = ViewBindings.findChildViewById(rootView, id);
      if (ivIsJuan == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only
      // descendants and would not match the root's own id. This cast runs before the remaining
      // lookups, so a root of another type throws ClassCastException even if later ids are
      // missing.
      TintLinearLayout lineRoot = (TintLinearLayout) rootView;

      id = R.id.text_amout;
      TextView textAmout = ViewBindings.findChildViewById(rootView, id);
      if (textAmout == null) {
        break missingId;
      }

      id = R.id.text_contract;
      TextView textContract = ViewBindings.findChildViewById(rootView, id);
      if (textContract == null) {
        break missingId;
      }

      id = R.id.text_createprice;
      TextView textCreateprice = ViewBindings.findChildViewById(rootView, id);
      if (textCreateprice == null) {
        break missingId;
      }

      id = R.id.tv_credit_back;
      TextView tvCreditBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBack == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same reference as lineRoot.
      return new OptionTradeCreateSuccBinding((TintLinearLayout) rootView, imgOrdertype, ivIsJuan,
          lineRoot, textAmout, textContract, textCreateprice, tvCreditBack);
    }
    // Only the first missing id, in lookup order, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
