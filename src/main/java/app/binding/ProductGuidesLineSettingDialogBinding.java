/*
 * Binds the product_guides_line_setting_dialog layout, giving typed fields for its check boxes,
 * switches, row layouts, labels, a close icon and a plain View. The inflate overloads create the
 * tree and pass it to bind. bind resolves thirteen child ids one after another and returns a
 * binding only if every one is present. A missing view ends the lookups early and becomes a
 * NullPointerException carrying the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views are held in final public fields so callers can read them directly; no state beyond these
 * references is kept.
 */
public final class ProductGuidesLineSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbHoldPriceLine;

  @NonNull
  public final CheckBox cbProfitlossNegative;

  @NonNull
  public final CheckBox cbProfitlossSame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutHoldLine;

  @NonNull
  public final RelativeLayout layoutProfitlossNegative;

  @NonNull
  public final RelativeLayout layoutProfitlossSame;

  @NonNull
  public final Switch swHoldLine;

  @NonNull
  public final Switch swPorLosLine;

  @NonNull
  public final Switch swRemindLine;

  @NonNull
  public final TextView tvCbProfitlossNegative;

  @NonNull
  public final TextView tvCbProfitlossSame;

  /**
   * Typed as a plain View, so any view class under v_dlg_over in the layout is accepted without a
   * cast.
   */
  @NonNull
  public final View vDlgOver;

  /**
   * Only bind calls this, with every argument already checked non-null and cast to its declared
   * type.
   */
  private ProductGuidesLineSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbHoldPriceLine, @NonNull CheckBox cbProfitlossNegative,
      @NonNull CheckBox cbProfitlossSame, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutHoldLine, @NonNull RelativeLayout layoutProfitlossNegative,
      @NonNull RelativeLayout layoutProfitlossSame, @NonNull Switch swHoldLine,
      @NonNull Switch swPorLosLine, @NonNull Switch swRemindLine,
      @NonNull TextView tvCbProfitlossNegative, @NonNull TextView tvCbProfitlossSame,
      @NonNull View vDlgOver) {
    this.rootView = rootView;
    this.cbHoldPriceLine = cbHoldPriceLine;
    this.cbProfitlossNegative = cbProfitlossNegative;
    this.cbProfitlossSame = cbProfitlossSame;
    this.ivClose = ivClose;
    this.layoutHoldLine = layoutHoldLine;
    this.layoutProfitlossNegative = layoutProfitlossNegative;
    this.layoutProfitlossSame = layoutProfitlossSame;
    this.swHoldLine = swHoldLine;
    this.swPorLosLine = swPorLosLine;
    this.swRemindLine = swRemindLine;
    this.tvCbProfitlossNegative = tvCbProfitlossNegative;
    this.tvCbProfitlossSame = tvCbProfitlossSame;
    this.vDlgOver = vDlgOver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller decides where getRoot() goes.
   */
  @NonNull
  public static ProductGuidesLineSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductGuidesLineSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.product_guides_line_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductGuidesLineSettingDialogBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // Ids are checked in field order, so the first missing one wins. With both
      // cb_hold_price_line and sw_hold_line absent, only cb_hold_price_line is named.
      id = R.id.cb_hold_price_line;
      CheckBox cbHoldPriceLine = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbHoldPriceLine == null) {
        break missingId;
      }

      id = R.id.cb_profitloss_negative;
      CheckBox cbProfitlossNegative = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProfitlossNegative == null) {
        break missingId;
      }

      id = R.id.cb_profitloss_same;
      CheckBox cbProfitlossSame = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbProfitlossSame == null) {
        break missingId;
      }

      // This id comes from com.landaria.echatsdk.R, not the app's R. The layout must declare the
      // close icon under that same id, or the lookup fails here.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_hold_line;
      RelativeLayout layoutHoldLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldLine == null) {
        break missingId;
      }

      id = R.id.layout_profitloss_negative;
      RelativeLayout layoutProfitlossNegative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProfitlossNegative == null) {
        break missingId;
      }

      id = R.id.layout_profitloss_same;
      RelativeLayout layoutProfitlossSame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProfitlossSame == null) {
        break missingId;
      }

      id = R.id.sw_hold_line;
      // This is android.widget.Switch, not an AppCompat switch, and the layout's view must be
      // castable to it.
      Switch swHoldLine = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (swHoldLine == null) {
        break missingId;
      }

      id = R.id.sw_por_los_line;
      Switch swPorLosLine = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (swPorLosLine == null) {
        break missingId;
      }

      id = R.id.sw_remind_line;
      Switch swRemindLine = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (swRemindLine == null) {
        break missingId;
      }

      id = R.id.tv_cb_profitloss_negative;
      TextView tvCbProfitlossNegative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCbProfitlossNegative == null) {
        break missingId;
      }

      id = R.id.tv_cb_profitloss_same;
      TextView tvCbProfitlossSame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCbProfitlossSame == null) {
        break missingId;
      }

      id = R.id.v_dlg_over;
      // No cast is made here, so only absence, not the view's type, can fail this step.
      View vDlgOver = ViewBindings.findChildViewById(rootView, id);
      if (vDlgOver == null) {
        break missingId;
      }

      // Reached with all thirteen child views found. The root cast still requires the layout root
      // to be a LinearLayout.
      return new ProductGuidesLineSettingDialogBinding((LinearLayout) rootView, cbHoldPriceLine,
          cbProfitlossNegative, cbProfitlossSame, ivClose, layoutHoldLine,
          layoutProfitlossNegative, layoutProfitlossSame, swHoldLine, swPorLosLine, swRemindLine,
          tvCbProfitlossNegative, tvCbProfitlossSame, vDlgOver);
    }
    // id holds whichever value was last assigned before the break, possibly the id from the second
    // R class; both resolve through rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
