/*
 * Binds a trade-history detail dialog layout whose root is a TintLinearLayout. The layout holds
 * four images, one LinearLayout, seventeen TextViews and a bottom spacer view. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up twenty-three children by
 * id, one after another, and stops at the first that is absent. It reports that child's resource
 * name in a NullPointerException; when all are found, it passes them to the private constructor.
 * Only the close image's id comes from the R imported at the top of the file. The layout and every
 * other id use a fully qualified R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.landaria.echatsdk.R;

public final class DialogOptionTradeHistoryBinding implements ViewBinding {
  /**
   * Typed as TintLinearLayout because bind casts the inflated root to that class; getRoot returns
   * it with the same type.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView isJuanImage;

  @NonNull
  public final ImageView serviceImage;

  /**
   * Must be a LinearLayout or subclass in the XML, since the generic lookup assigns it to this
   * type.
   */
  @NonNull
  public final LinearLayout gotoServiceLayout;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView closePrice;

  @NonNull
  public final TextView closeTime;

  @NonNull
  public final TextView closingMethod;

  @NonNull
  public final TextView consultService;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView investment;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView positionBuildingPrice;

  @NonNull
  public final TextView positionBuildingTime;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView safeMessage;

  @NonNull
  public final TextView serviceCharges;

  @NonNull
  public final TextView servicePrompt;

  @NonNull
  public final TextView testOrderTips;

  /**
   * Held as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Several parameters are renamed when stored: textDetails becomes details, tvSafeMsg becomes
   * safeMessage, layoutGotoService becomes gotoServiceLayout and viewBottomSpace becomes
   * bottomSpace. Seventeen of them are TextViews, so the argument order in bind must match this
   * list exactly; swapping two would compile and silently bind the wrong text.
   */
  private DialogOptionTradeHistoryBinding(@NonNull TintLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull ImageView ivIsJuan,
      @NonNull ImageView ivService, @NonNull LinearLayout layoutGotoService,
      @NonNull TextView textDetails, @NonNull TextView tvClosePrice,
      @NonNull TextView tvCloseTime, @NonNull TextView tvClosingMethod,
      @NonNull TextView tvConsultService, @NonNull TextView tvDirection,
      @NonNull TextView tvInvestment, @NonNull TextView tvLabelNumber, @NonNull TextView tvName,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPositionBuildingPrice,
      @NonNull TextView tvPositionBuildingTime, @NonNull TextView tvPrice,
      @NonNull TextView tvSafeMsg, @NonNull TextView tvServiceCharges,
      @NonNull TextView tvServicePrompt, @NonNull TextView tvTestOrderTips,
      @NonNull View viewBottomSpace) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.icon = ivIcon;
    this.isJuanImage = ivIsJuan;
    this.serviceImage = ivService;
    this.gotoServiceLayout = layoutGotoService;
    this.details = textDetails;
    this.closePrice = tvClosePrice;
    this.closeTime = tvCloseTime;
    this.closingMethod = tvClosingMethod;
    this.consultService = tvConsultService;
    this.direction = tvDirection;
    this.investment = tvInvestment;
    this.labelNumber = tvLabelNumber;
    this.name = tvName;
    this.orderNumber = tvOrderNumber;
    this.positionBuildingPrice = tvPositionBuildingPrice;
    this.positionBuildingTime = tvPositionBuildingTime;
    this.price = tvPrice;
    this.safeMessage = tvSafeMsg;
    this.serviceCharges = tvServiceCharges;
    this.servicePrompt = tvServicePrompt;
    this.testOrderTips = tvTestOrderTips;
    this.bottomSpace = viewBottomSpace;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so this call returns the layout root rather than parent;
    // bind needs that root to cast it.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_option_trade_history,
        parent, false);
    // Attaches by hand only when asked; a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionTradeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor call and lands on the exception code,
    // where id still holds the lookup that failed.
    missingId: {
      // The only lookup that uses the imported R class; all later ids are written with the fully
      // qualified class.
      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_isJuan;
      ImageView isJuanImage = ViewBindings.findChildViewById(rootView, id);
      if (isJuanImage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_service;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      // findChildViewById is generic and infers LinearLayout from the assignment, so a view of
      // another class under this id fails with ClassCastException rather than a null result.
      id = com.rynatsa.xtrendlite.R.id.layout_goto_service;
      LinearLayout gotoServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (gotoServiceLayout == null) {
        break missingId;
      }

      // The id name starts with text_ while its neighbours start with tv_, and the field drops the
      // prefix; search the layout by the id shown here.
      id = com.rynatsa.xtrendlite.R.id.text_details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_close_price;
      TextView closePrice = ViewBindings.findChildViewById(rootView, id);
      if (closePrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_close_time;
      TextView closeTime = ViewBindings.findChildViewById(rootView, id);
      if (closeTime == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_closing_method;
      TextView closingMethod = ViewBindings.findChildViewById(rootView, id);
      if (closingMethod == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_consult_service;
      TextView consultService = ViewBindings.findChildViewById(rootView, id);
      if (consultService == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_investment;
      TextView investment = ViewBindings.findChildViewById(rootView, id);
      if (investment == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_label_number;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_position_building_price;
      TextView positionBuildingPrice = ViewBindings.findChildViewById(rootView, id);
      if (positionBuildingPrice == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_position_building_time;
      TextView positionBuildingTime = ViewBindings.findChildViewById(rootView, id);
      if (positionBuildingTime == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_safe_msg;
      TextView safeMessage = ViewBindings.findChildViewById(rootView, id);
      if (safeMessage == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_service_charges;
      TextView serviceCharges = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharges == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_service_prompt;
      TextView servicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (servicePrompt == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_test_order_tips;
      TextView testOrderTips = ViewBindings.findChildViewById(rootView, id);
      if (testOrderTips == null) {
        break missingId;
      }

      // The last check; only once this spacer is found can the constructor run.
      id = com.rynatsa.xtrendlite.R.id.view_bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the root cast throws
      // ClassCastException if the layout root is not a TintLinearLayout.
      return new DialogOptionTradeHistoryBinding((TintLinearLayout) rootView, closeImage, icon,
          isJuanImage, serviceImage, gotoServiceLayout, details, closePrice, closeTime,
          closingMethod, consultService, direction, investment, labelNumber, name, orderNumber,
          positionBuildingPrice, positionBuildingTime, price, safeMessage, serviceCharges,
          servicePrompt, testOrderTips, bottomSpace);
    }
    // getResourceName turns the failed id into its "package:id/entry" form, or throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
