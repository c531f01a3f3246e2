/*
 * Binds the dialog_upgrade_recharge layout: a LinearLayout root holding a submit button, two check
 * boxes with their tinted rows, a close icon and seven text views for titles and prices. inflate
 * creates the tree and passes its root to bind, which resolves thirteen children in a fixed order.
 * The root is cast and kept as both getRoot and noviceLayout. Any missing child aborts with a
 * NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class DialogUpgradeRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton submitButton;

  /**
   * Nothing in this class links upgradeBtcCheckBox and upgradeXrpCheckBox, so their checked states
   * are independent here.
   */
  @NonNull
  public final CheckBox upgradeBtcCheckBox;

  @NonNull
  public final CheckBox upgradeXrpCheckBox;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Declared as TintRelativeLayout although bound from ll_upgrade_btc. The view under that id must
   * be of this class, or the assignment in bind fails.
   */
  @NonNull
  public final TintRelativeLayout upgradeBtcLayout;

  @NonNull
  public final TintRelativeLayout upgradeXrpLayout;

  /**
   * Same object as root, and bind does not search for it.
   */
  @NonNull
  public final LinearLayout noviceLayout;

  @NonNull
  public final TextView upgradeBtcPrice;

  /**
   * Bound from tv_upgrade_btc_price1.
   */
  @NonNull
  public final TextView upgradeBtcPriceSub;

  /**
   * Bound from tv_upgrade_price, whose id carries no btc or xrp part, unlike the other price
   * fields.
   */
  @NonNull
  public final TextView upgradePrice;

  /**
   * Bound from tv_upgrade_price1_xrp, while upgradeXrpPrice below comes from tv_upgrade_price_xrp.
   * The field names put the id parts in a different order.
   */
  @NonNull
  public final TextView upgradeXrpPriceSub;

  @NonNull
  public final TextView upgradeXrpPrice;

  @NonNull
  public final TextView upgradeTitle;

  @NonNull
  public final TextView upgradeTitleXrp;

  private DialogUpgradeRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull CheckBox cbUpgradeBtc, @NonNull CheckBox cbUpgradeXrp,
      @NonNull ImageView ivClose, @NonNull TintRelativeLayout llUpgradeBtc,
      @NonNull TintRelativeLayout llUpgradeXrp, @NonNull LinearLayout noviceLayout,
      @NonNull TextView tvUpgradeBtcPrice, @NonNull TextView tvUpgradeBtcPrice1,
      @NonNull TextView tvUpgradePrice, @NonNull TextView tvUpgradePrice1Xrp,
      @NonNull TextView tvUpgradePriceXrp, @NonNull TextView tvUpgradeTitle,
      @NonNull TextView tvUpgradeTitleXrp) {
    this.root = rootView;
    this.submitButton = btnSubmit;
    this.upgradeBtcCheckBox = cbUpgradeBtc;
    this.upgradeXrpCheckBox = cbUpgradeXrp;
    this.closeIcon = ivClose;
    this.upgradeBtcLayout = llUpgradeBtc;
    this.upgradeXrpLayout = llUpgradeXrp;
    this.noviceLayout = noviceLayout;
    this.upgradeBtcPrice = tvUpgradeBtcPrice;
    this.upgradeBtcPriceSub = tvUpgradeBtcPrice1;
    this.upgradePrice = tvUpgradePrice;
    this.upgradeXrpPriceSub = tvUpgradePrice1Xrp;
    this.upgradeXrpPrice = tvUpgradePriceXrp;
    this.upgradeTitle = tvUpgradeTitle;
    this.upgradeTitleXrp = tvUpgradeTitleXrp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpgradeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params here. Adding to parent happens below and
    // throws NullPointerException if attachToParent is true with no parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_upgrade_btc;
      CheckBox cbUpgradeBtc = ViewBindings.findChildViewById(rootView, id);
      if (cbUpgradeBtc == null) {
        break missingId;
      }

      id = R.id.cb_upgrade_xrp;
      CheckBox cbUpgradeXrp = ViewBindings.findChildViewById(rootView, id);
      if (cbUpgradeXrp == null) {
        break missingId;
      }

      // iv_close is resolved through another module's R class rather than this app's, so its
      // integer value comes from that module.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_btc;
      TintRelativeLayout llUpgradeBtc = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeBtc == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_xrp;
      TintRelativeLayout llUpgradeXrp = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeXrp == null) {
        break missingId;
      }

      // The root is cast rather than looked up and doubles as noviceLayout. A root that is not a
      // LinearLayout throws ClassCastException here, after six lookups have passed.
      LinearLayout noviceLayout = (LinearLayout) rootView;

      id = R.id.tv_upgrade_btc_price;
      TextView tvUpgradeBtcPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtcPrice == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_btc_price1;
      TextView tvUpgradeBtcPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtcPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_price;
      TextView tvUpgradePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePrice == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_price1_xrp;
      TextView tvUpgradePrice1Xrp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePrice1Xrp == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_price_xrp;
      TextView tvUpgradePriceXrp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePriceXrp == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title_xrp;
      TextView tvUpgradeTitleXrp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitleXrp == null) {
        break missingId;
      }

      // noviceLayout is passed twice, once as rootView and once for the noviceLayout field.
      return new DialogUpgradeRechargeBinding(noviceLayout, btnSubmit, cbUpgradeBtc,
          cbUpgradeXrp, ivClose, llUpgradeBtc, llUpgradeXrp, noviceLayout,
          tvUpgradeBtcPrice, tvUpgradeBtcPrice1, tvUpgradePrice, tvUpgradePrice1Xrp,
          tvUpgradePriceXrp, tvUpgradeTitle, tvUpgradeTitleXrp);
    }
    // For example, with every view present except cb_upgrade_xrp, the lookups stop at the third
    // and the message ends in id/cb_upgrade_xrp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
