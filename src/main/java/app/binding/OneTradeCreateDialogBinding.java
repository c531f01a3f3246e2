/*
 * Turns the dialog_ont_trade_create_layout layout into a typed holder of its root FrameLayout and
 * the child views it needs. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order, then either builds the holder through
 * the private constructor or throws an exception naming the first id it could not find. Callers
 * may also call bind directly on a tree they inflated themselves, as long as its root is a
 * FrameLayout. Every field is final and set once in the constructor, so a holder always reflects
 * the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OneTradeCreateDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also stored in flDialogRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cbOneCreate;

  @NonNull
  public final ImageView cbOneUnCreate;

  @NonNull
  public final ConstraintLayout clClickBuy;

  @NonNull
  public final ConstraintLayout clClickSell;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under ed_click_lot, an editable
   * one included.
   */
  @NonNull
  public final TextView edClickLot;

  @NonNull
  public final FrameLayout flClickLot;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and rootView refer
   * to one object.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClickEditBg;

  @NonNull
  public final LinearLayout llClickLayout;

  @NonNull
  public final LinearLayout llOneCreateLayout;

  @NonNull
  public final LinearLayout llOneUnCreateLayout;

  @NonNull
  public final RelativeLayout rlClickTrade;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView tvBuyDown;

  @NonNull
  public final AppCompatTextView tvBuyUp;

  @NonNull
  public final TextView tvClickBuy;

  /**
   * Typed as plain View, unlike tvClickBuy, so bind stores whatever view class carries this id
   * without a cast; the same holds for the other fields typed View.
   */
  @NonNull
  public final View tvClickBuy1;

  @NonNull
  public final TextView tvClickBuyPrice;

  @NonNull
  public final View tvClickBuyPrice1;

  @NonNull
  public final TextView tvClickSell;

  @NonNull
  public final View tvClickSell1;

  @NonNull
  public final TextView tvClickSellPrice;

  @NonNull
  public final View tvClickSellPrice1;

  @NonNull
  public final AppCompatTextView tvOneCreateStatus;

  @NonNull
  public final AppCompatTextView tvOneCreateUse;

  @NonNull
  public final AppCompatTextView tvOneMsg1;

  @NonNull
  public final AppCompatTextView tvOneMsg11;

  @NonNull
  public final AppCompatTextView tvOneMsg2;

  @NonNull
  public final AppCompatTextView tvOneMsg3;

  @NonNull
  public final AppCompatTextView tvOneMsg33;

  @NonNull
  public final AppCompatTextView tvOneMsg4;

  @NonNull
  public final AppCompatTextView tvOneUnCreateStatus;

  @NonNull
  public final AppCompatTextView tvOneUnMsg1;

  @NonNull
  public final AppCompatTextView tvOneUnMsg11;

  @NonNull
  public final AppCompatTextView tvOneUnMsg2;

  @NonNull
  public final AppCompatTextView tvSignalsSignalData;

  @NonNull
  public final View viewMiddle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores references.
   */
  private OneTradeCreateDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView cbOneCreate,
      @NonNull ImageView cbOneUnCreate, @NonNull ConstraintLayout clClickBuy,
      @NonNull ConstraintLayout clClickSell, @NonNull TextView edClickLot,
      @NonNull FrameLayout flClickLot, @NonNull FrameLayout flDialogRoot, @NonNull ImageView imgClose,
      @NonNull LinearLayout llClickEditBg, @NonNull LinearLayout llClickLayout,
      @NonNull LinearLayout llOneCreateLayout, @NonNull LinearLayout llOneUnCreateLayout,
      @NonNull RelativeLayout rlClickTrade, @NonNull AppCompatTextView submit,
      @NonNull AppCompatTextView tvBuyDown, @NonNull AppCompatTextView tvBuyUp,
      @NonNull TextView tvClickBuy, @NonNull View tvClickBuy1, @NonNull TextView tvClickBuyPrice,
      @NonNull View tvClickBuyPrice1, @NonNull TextView tvClickSell, @NonNull View tvClickSell1,
      @NonNull TextView tvClickSellPrice, @NonNull View tvClickSellPrice1,
      @NonNull AppCompatTextView tvOneCreateStatus, @NonNull AppCompatTextView tvOneCreateUse,
      @NonNull AppCompatTextView tvOneMsg1, @NonNull AppCompatTextView tvOneMsg11,
      @NonNull AppCompatTextView tvOneMsg2, @NonNull AppCompatTextView tvOneMsg3,
      @NonNull AppCompatTextView tvOneMsg33, @NonNull AppCompatTextView tvOneMsg4,
      @NonNull AppCompatTextView tvOneUnCreateStatus, @NonNull AppCompatTextView tvOneUnMsg1,
      @NonNull AppCompatTextView tvOneUnMsg11, @NonNull AppCompatTextView tvOneUnMsg2,
      @NonNull AppCompatTextView tvSignalsSignalData, @NonNull View viewMiddle) {
    this.rootView = rootView;
    this.cbOneCreate = cbOneCreate;
    this.cbOneUnCreate = cbOneUnCreate;
    this.clClickBuy = clClickBuy;
    this.clClickSell = clClickSell;
    this.edClickLot = edClickLot;
    this.flClickLot = flClickLot;
    this.flDialogRoot = flDialogRoot;
    this.imgClose = imgClose;
    this.llClickEditBg = llClickEditBg;
    this.llClickLayout = llClickLayout;
    this.llOneCreateLayout = llOneCreateLayout;
    this.llOneUnCreateLayout = llOneUnCreateLayout;
    this.rlClickTrade = rlClickTrade;
    this.submit = submit;
    this.tvBuyDown = tvBuyDown;
    this.tvBuyUp = tvBuyUp;
    this.tvClickBuy = tvClickBuy;
    this.tvClickBuy1 = tvClickBuy1;
    this.tvClickBuyPrice = tvClickBuyPrice;
    this.tvClickBuyPrice1 = tvClickBuyPrice1;
    this.tvClickSell = tvClickSell;
    this.tvClickSell1 = tvClickSell1;
    this.tvClickSellPrice = tvClickSellPrice;
    this.tvClickSellPrice1 = tvClickSellPrice1;
    this.tvOneCreateStatus = tvOneCreateStatus;
    this.tvOneCreateUse = tvOneCreateUse;
    this.tvOneMsg1 = tvOneMsg1;
    this.tvOneMsg11 = tvOneMsg11;
    this.tvOneMsg2 = tvOneMsg2;
    this.tvOneMsg3 = tvOneMsg3;
    this.tvOneMsg33 = tvOneMsg33;
    this.tvOneMsg4 = tvOneMsg4;
    this.tvOneUnCreateStatus = tvOneUnCreateStatus;
    this.tvOneUnMsg1 = tvOneUnMsg1;
    this.tvOneUnMsg11 = tvOneUnMsg11;
    this.tvOneUnMsg2 = tvOneUnMsg2;
    this.tvSignalsSignalData = tvSignalsSignalData;
    this.viewMiddle = viewMiddle;
  }

  /**
   * Narrows the ViewBinding return type so callers get a FrameLayout without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any parent until it is added to one.
   */
  @NonNull
  public static OneTradeCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is passed to the inflater only so it can build layout params for the root;
   * attaching is done by hand afterwards. If attachToParent is true, parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static OneTradeCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; bind needs that root to search its children and to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_ont_trade_create_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even when the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids. The root must be a FrameLayout, or the
   * cast for flDialogRoot throws ClassCastException.
   */
  @NonNull
  public static OneTradeCreateDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the code breaks out
    // of this block, id still holds the id that failed. For example, if cb_one_create is found but
    // cb_one_un_create is not, the second check breaks with id equal to R.id.cb_one_un_create, and
    // that name goes into the exception.
    missingId: {
      id = R.id.cb_one_create;
      // findChildViewById searches the children of rootView, not rootView itself. If the view with
      // this id has a different class, the cast throws ClassCastException instead of breaking out.
      ImageView cbOneCreate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbOneCreate == null) {
        break missingId;
      }

      id = R.id.cb_one_un_create;
      ImageView cbOneUnCreate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbOneUnCreate == null) {
        break missingId;
      }

      id = R.id.cl_click_buy;
      ConstraintLayout clClickBuy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clClickBuy == null) {
        break missingId;
      }

      id = R.id.cl_click_sell;
      ConstraintLayout clClickSell = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clClickSell == null) {
        break missingId;
      }

      id = R.id.ed_click_lot;
      TextView edClickLot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (edClickLot == null) {
        break missingId;
      }

      id = R.id.fl_click_lot;
      FrameLayout flClickLot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flClickLot == null) {
        break missingId;
      }

      // The root is taken as it is rather than searched for, because a child search would skip it.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.img_close;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_click_edit_bg;
      LinearLayout llClickEditBg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClickEditBg == null) {
        break missingId;
      }

      id = R.id.ll_click_layout;
      LinearLayout llClickLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClickLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_create_layout;
      LinearLayout llOneCreateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOneCreateLayout == null) {
        break missingId;
      }

      id = R.id.ll_one_un_create_layout;
      LinearLayout llOneUnCreateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOneUnCreateLayout == null) {
        break missingId;
      }

      id = R.id.rl_click_trade;
      RelativeLayout rlClickTrade = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlClickTrade == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_buyDown;
      AppCompatTextView tvBuyDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDown == null) {
        break missingId;
      }

      id = R.id.tv_buyUp;
      AppCompatTextView tvBuyUp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyUp == null) {
        break missingId;
      }

      id = R.id.tv_click_buy;
      TextView tvClickBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuy == null) {
        break missingId;
      }

      id = R.id.tv_click_buy1;
      // No cast here, since this field is a plain View, so any view class with this id is
      // accepted.
      View tvClickBuy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_click_buy_price;
      TextView tvClickBuyPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_click_buy_price1;
      View tvClickBuyPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickBuyPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_click_sell;
      TextView tvClickSell = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickSell == null) {
        break missingId;
      }

      id = R.id.tv_click_sell1;
      View tvClickSell1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSell1 == null) {
        break missingId;
      }

      id = R.id.tv_click_sell_price;
      TextView tvClickSellPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_click_sell_price1;
      View tvClickSellPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSellPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_one_create_status;
      AppCompatTextView tvOneCreateStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateStatus == null) {
        break missingId;
      }

      id = R.id.tv_one_create_use;
      AppCompatTextView tvOneCreateUse = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateUse == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_1;
      AppCompatTextView tvOneMsg1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_1_1;
      AppCompatTextView tvOneMsg11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg11 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_2;
      AppCompatTextView tvOneMsg2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_3;
      AppCompatTextView tvOneMsg3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg3 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_3_3;
      AppCompatTextView tvOneMsg33 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg33 == null) {
        break missingId;
      }

      id = R.id.tv_one_msg_4;
      AppCompatTextView tvOneMsg4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneMsg4 == null) {
        break missingId;
      }

      id = R.id.tv_one_un_create_status;
      AppCompatTextView tvOneUnCreateStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnCreateStatus == null) {
        break missingId;
      }

      id = R.id.tv_one_un_msg_1;
      AppCompatTextView tvOneUnMsg1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnMsg1 == null) {
        break missingId;
      }

      id = R.id.tv_one_un_msg_1_1;
      AppCompatTextView tvOneUnMsg11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnMsg11 == null) {
        break missingId;
      }

      id = R.id.tv_one_un_msg_2;
      AppCompatTextView tvOneUnMsg2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneUnMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_signals_signal_data;
      AppCompatTextView tvSignalsSignalData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsSignalData == null) {
        break missingId;
      }

      // This is the last lookup. The order of these steps only decides which id is reported when
      // several are absent.
      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here, so the holder's
      // root and flDialogRoot are the same FrameLayout.
      return new OneTradeCreateDialogBinding((FrameLayout) rootView, cbOneCreate, cbOneUnCreate,
          clClickBuy, clClickSell, edClickLot, flClickLot, flDialogRoot, imgClose, llClickEditBg,
          llClickLayout, llOneCreateLayout, llOneUnCreateLayout, rlClickTrade, submit, tvBuyDown,
          tvBuyUp, tvClickBuy, tvClickBuy1, tvClickBuyPrice, tvClickBuyPrice1, tvClickSell,
          tvClickSell1, tvClickSellPrice, tvClickSellPrice1, tvOneCreateStatus, tvOneCreateUse,
          tvOneMsg1, tvOneMsg11, tvOneMsg2, tvOneMsg3, tvOneMsg33, tvOneMsg4, tvOneUnCreateStatus,
          tvOneUnMsg1, tvOneUnMsg11, tvOneUnMsg2, tvSignalsSignalData, viewMiddle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
