/*
 * Wraps the FrameLayout root of trade_dialog_stop_loss_hold_layout and sixteen views inside it as
 * final fields: two buttons, three check boxes, six LinearLayout containers, a close icon, an info
 * text and three profit-loss views of two custom types. The inflate methods build the tree and
 * hand its root to bind. bind finds the views one at a time in a fixed order and throws a
 * NullPointerException naming the first absent ID. A seventeenth field, dialogRoot, is the root
 * itself and not a lookup result, so it and getRoot always refer to the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossView;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossViewV2;

/**
 * Binding class for {@link View} that uses {@code trade_dialog_stop_loss_hold_layout} layout file.
 */
public final class TradeDialogStopLossHoldBinding implements ViewBinding {
  /**
   * Assigned from the view given to bind; the constructor receives the same cast object for
   * dialogRoot, so both fields hold one reference.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with ID {@code btn_cancel}.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * The view with ID {@code btn_submit}.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * The view with ID {@code cb_box_1}.
   */
  @NonNull
  public final CheckBox checkBox1;

  /**
   * The view with ID {@code cb_box_2}.
   */
  @NonNull
  public final CheckBox checkBox2;

  /**
   * The view with ID {@code cb_box_3}.
   */
  @NonNull
  public final CheckBox checkBox3;

  /**
   * The view with ID {@code fl_dialog_root}.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  /**
   * The view with ID {@code iv_close_dismiss}.
   */
  @NonNull
  public final ImageView closeDismissIcon;

  /**
   * The view with ID {@code line_sl_title_what}.
   */
  @NonNull
  public final LinearLayout slTitleWhatLayout;

  /**
   * The view with ID {@code ll_bottom}.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * The view with ID {@code ll_dialog_content}.
   */
  @NonNull
  public final LinearLayout dialogContentLayout;

  /**
   * The view with ID {@code ll_stop_loss_1}.
   */
  @NonNull
  public final LinearLayout stopLoss1Layout;

  /**
   * The view with ID {@code ll_stop_loss_2}.
   */
  @NonNull
  public final LinearLayout stopLoss2Layout;

  /**
   * The view with ID {@code ll_stop_loss_3}.
   */
  @NonNull
  public final LinearLayout stopLoss3Layout;

  /**
   * The view with ID {@code splv_trade_1}.
   */
  @NonNull
  public final SetProfitLossView profitLossView1;

  /**
   * The view with ID {@code splv_trade_2}.
   */
  @NonNull
  public final SetProfitLossViewV2 profitLossView2;

  /**
   * The view with ID {@code splv_trade_3}.
   */
  @NonNull
  public final SetProfitLossView profitLossView3;

  /**
   * The view with ID {@code tv_showloss_info}.
   */
  @NonNull
  public final TextView showLossInfo;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; rootView and
   * flDialogRoot arrive as the same object.
   */
  private TradeDialogStopLossHoldBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull TextView btnSubmit, @NonNull CheckBox cbBox1,
      @NonNull CheckBox cbBox2, @NonNull CheckBox cbBox3, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivCloseDismiss, @NonNull LinearLayout lineSlTitleWhat,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDialogContent,
      @NonNull LinearLayout llStopLoss1, @NonNull LinearLayout llStopLoss2,
      @NonNull LinearLayout llStopLoss3, @NonNull SetProfitLossView splvTrade1,
      @NonNull SetProfitLossViewV2 splvTrade2, @NonNull SetProfitLossView splvTrade3,
      @NonNull TextView tvShowlossInfo) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.submitButton = btnSubmit;
    this.checkBox1 = cbBox1;
    this.checkBox2 = cbBox2;
    this.checkBox3 = cbBox3;
    this.dialogRoot = flDialogRoot;
    this.closeDismissIcon = ivCloseDismiss;
    this.slTitleWhatLayout = lineSlTitleWhat;
    this.bottomLayout = llBottom;
    this.dialogContentLayout = llDialogContent;
    this.stopLoss1Layout = llStopLoss1;
    this.stopLoss2Layout = llStopLoss2;
    this.stopLoss3Layout = llStopLoss3;
    this.profitLossView1 = splvTrade1;
    this.profitLossView2 = splvTrade2;
    this.profitLossView3 = splvTrade3;
    this.showLossInfo = tvShowlossInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the root is created detached and with no parent to
   * resolve its layout parameters.
   */
  @NonNull
  public static TradeDialogStopLossHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogStopLossHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which is the view bind
    // must search; with true it would return the parent. The optional attach follows as a separate
    // addView.
    View root = inflater.inflate(R.layout.trade_dialog_stop_loss_hold_layout, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogStopLossHoldBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup, so a break leaves it on the first absent view. For
      // example, if btn_cancel and btn_submit exist but cb_box_1 does not, the third lookup
      // returns null, id stays at R.id.cb_box_1, and the later checks are skipped.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_box_1;
      CheckBox cbBox1 = ViewBindings.findChildViewById(rootView, id);
      if (cbBox1 == null) {
        break missingId;
      }

      id = R.id.cb_box_2;
      CheckBox cbBox2 = ViewBindings.findChildViewById(rootView, id);
      if (cbBox2 == null) {
        break missingId;
      }

      id = R.id.cb_box_3;
      CheckBox cbBox3 = ViewBindings.findChildViewById(rootView, id);
      if (cbBox3 == null) {
        break missingId;
      }

      // fl_dialog_root is the root's own ID, and findChildViewById searches only below the root,
      // so this view is taken by casting instead. The cast runs after the first five lookups, so a
      // root that is not a FrameLayout throws ClassCastException here even when later views are
      // missing.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.line_sl_title_what;
      LinearLayout lineSlTitleWhat = ViewBindings.findChildViewById(rootView, id);
      if (lineSlTitleWhat == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss_1;
      LinearLayout llStopLoss1 = ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss1 == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss_2;
      LinearLayout llStopLoss2 = ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss2 == null) {
        break missingId;
      }

      id = R.id.ll_stop_loss_3;
      LinearLayout llStopLoss3 = ViewBindings.findChildViewById(rootView, id);
      if (llStopLoss3 == null) {
        break missingId;
      }

      // The result is cast to the declared type on assignment, so a view that has this ID but is
      // not a SetProfitLossView fails with ClassCastException and not with the missing-view
      // message.
      id = R.id.splv_trade_1;
      SetProfitLossView splvTrade1 = ViewBindings.findChildViewById(rootView, id);
      if (splvTrade1 == null) {
        break missingId;
      }

      // The middle profit-loss view is declared as SetProfitLossViewV2, unlike the first and
      // third, so the layout must use that class for splv_trade_2.
      id = R.id.splv_trade_2;
      SetProfitLossViewV2 splvTrade2 = ViewBindings.findChildViewById(rootView, id);
      if (splvTrade2 == null) {
        break missingId;
      }

      id = R.id.splv_trade_3;
      SetProfitLossView splvTrade3 = ViewBindings.findChildViewById(rootView, id);
      if (splvTrade3 == null) {
        break missingId;
      }

      id = R.id.tv_showloss_info;
      TextView tvShowlossInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShowlossInfo == null) {
        break missingId;
      }

      // Casts the root a second time; the result is the same object as flDialogRoot, which is why
      // dialogRoot and getRoot return one FrameLayout.
      return new TradeDialogStopLossHoldBinding((FrameLayout) rootView, btnCancel, btnSubmit,
          cbBox1, cbBox2, cbBox3, flDialogRoot, ivCloseDismiss, lineSlTitleWhat, llBottom,
          llDialogContent, llStopLoss1, llStopLoss2, llStopLoss3, splvTrade1, splvTrade2,
          splvTrade3, tvShowlossInfo);
    }
    // Reached only through a break; the numeric id becomes its package:type/entry name, so the
    // message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
