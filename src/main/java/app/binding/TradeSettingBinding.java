/*
 * Binds a settings screen layout with a LinearLayout root and 38 required child views: image and
 * LinearLayout rows, radio groups with their buttons, text views for tips and for click or
 * disabled states, a RecyclerView and a list view. inflate builds the layout and passes it to
 * bind. bind looks up the children in a fixed order and stops at the first one that is absent,
 * throwing NullPointerException that names it. Otherwise it calls the private constructor, so
 * every public field of an instance is non-null and fixed for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ListViewForScrollView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The fields are final, so a binding never points to views from a later inflation.
 */
public final class TradeSettingBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot as a LinearLayout, the type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDaily;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivNet;

  @NonNull
  public final ImageView ivNight;

  /**
   * Despite the iv prefix, this field and ivOneCreateImg are declared LinearLayout and bind
   * assigns them as such. The layout must therefore use LinearLayout or a subclass for those IDs.
   */
  @NonNull
  public final LinearLayout ivOneCloseImg;

  @NonNull
  public final LinearLayout ivOneCreateImg;

  @NonNull
  public final ImageView ivProfitOrLoss;

  @NonNull
  public final ImageView ivWeekly;

  @NonNull
  public final LinearLayout llDaily;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llNet;

  @NonNull
  public final LinearLayout llNight;

  @NonNull
  public final LinearLayout llOneClose;

  @NonNull
  public final LinearLayout llOneCreate;

  @NonNull
  public final LinearLayout llProfitOrLoss;

  @NonNull
  public final LinearLayout llTradeSettAi;

  @NonNull
  public final LinearLayout llTradeSettSellBug;

  @NonNull
  public final LinearLayout llTradeSettSignal;

  @NonNull
  public final LinearLayout llWeekly;

  /**
   * Because the field has this declared type, the view with ID lv must be this class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListViewForScrollView lv;

  @NonNull
  public final RadioButton rbtnAiClose;

  @NonNull
  public final RadioButton rbtnAiOpen;

  /**
   * The four rbtnOne fields are TextView, not RadioButton, so RadioGroup check state does not
   * cover them.
   */
  @NonNull
  public final TextView rbtnOneCloseClick;

  @NonNull
  public final TextView rbtnOneCloseDisable;

  @NonNull
  public final TextView rbtnOneCreateClick;

  @NonNull
  public final TextView rbtnOneCreateDisable;

  @NonNull
  public final RadioButton rbtnSignalClose;

  @NonNull
  public final RadioButton rbtnSignalOpen;

  @NonNull
  public final RadioButton rbtnTradeBuy;

  @NonNull
  public final RadioButton rbtnTradeSell;

  /**
   * Each of the three groups is looked up on its own, apart from its buttons. bind does not check
   * that rbtnAiOpen and rbtnAiClose sit inside rgTradeAi, and it makes no such check for the other
   * groups either.
   */
  @NonNull
  public final RadioGroup rgTradeAi;

  @NonNull
  public final RadioGroup rgTradeBuySell;

  @NonNull
  public final RadioGroup rgTradeSignal;

  @NonNull
  public final RecyclerView rvProductsType;

  @NonNull
  public final TextView tvOneCloseTips1;

  @NonNull
  public final TextView tvOneCloseTips2;

  @NonNull
  public final TextView tvOneCreateTips1;

  @NonNull
  public final TextView tvOneCreateTips2;

  /**
   * Parameters come in field order, root first, then the 38 children in the order bind finds them;
   * all 39 are stored as given.
   */
  private TradeSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDaily,
      @NonNull ImageView ivDay, @NonNull ImageView ivNet, @NonNull ImageView ivNight,
      @NonNull LinearLayout ivOneCloseImg, @NonNull LinearLayout ivOneCreateImg,
      @NonNull ImageView ivProfitOrLoss, @NonNull ImageView ivWeekly, @NonNull LinearLayout llDaily,
      @NonNull LinearLayout llDay, @NonNull LinearLayout llNet, @NonNull LinearLayout llNight,
      @NonNull LinearLayout llOneClose, @NonNull LinearLayout llOneCreate,
      @NonNull LinearLayout llProfitOrLoss, @NonNull LinearLayout llTradeSettAi,
      @NonNull LinearLayout llTradeSettSellBug, @NonNull LinearLayout llTradeSettSignal,
      @NonNull LinearLayout llWeekly, @NonNull ListViewForScrollView lv,
      @NonNull RadioButton rbtnAiClose, @NonNull RadioButton rbtnAiOpen,
      @NonNull TextView rbtnOneCloseClick, @NonNull TextView rbtnOneCloseDisable,
      @NonNull TextView rbtnOneCreateClick, @NonNull TextView rbtnOneCreateDisable,
      @NonNull RadioButton rbtnSignalClose, @NonNull RadioButton rbtnSignalOpen,
      @NonNull RadioButton rbtnTradeBuy, @NonNull RadioButton rbtnTradeSell,
      @NonNull RadioGroup rgTradeAi, @NonNull RadioGroup rgTradeBuySell,
      @NonNull RadioGroup rgTradeSignal, @NonNull RecyclerView rvProductsType,
      @NonNull TextView tvOneCloseTips1, @NonNull TextView tvOneCloseTips2,
      @NonNull TextView tvOneCreateTips1, @NonNull TextView tvOneCreateTips2) {
    this.rootView = rootView;
    this.ivDaily = ivDaily;
    this.ivDay = ivDay;
    this.ivNet = ivNet;
    this.ivNight = ivNight;
    this.ivOneCloseImg = ivOneCloseImg;
    this.ivOneCreateImg = ivOneCreateImg;
    this.ivProfitOrLoss = ivProfitOrLoss;
    this.ivWeekly = ivWeekly;
    this.llDaily = llDaily;
    this.llDay = llDay;
    this.llNet = llNet;
    this.llNight = llNight;
    this.llOneClose = llOneClose;
    this.llOneCreate = llOneCreate;
    this.llProfitOrLoss = llProfitOrLoss;
    this.llTradeSettAi = llTradeSettAi;
    this.llTradeSettSellBug = llTradeSettSellBug;
    this.llTradeSettSignal = llTradeSettSignal;
    this.llWeekly = llWeekly;
    this.lv = lv;
    this.rbtnAiClose = rbtnAiClose;
    this.rbtnAiOpen = rbtnAiOpen;
    this.rbtnOneCloseClick = rbtnOneCloseClick;
    this.rbtnOneCloseDisable = rbtnOneCloseDisable;
    this.rbtnOneCreateClick = rbtnOneCreateClick;
    this.rbtnOneCreateDisable = rbtnOneCreateDisable;
    this.rbtnSignalClose = rbtnSignalClose;
    this.rbtnSignalOpen = rbtnSignalOpen;
    this.rbtnTradeBuy = rbtnTradeBuy;
    this.rbtnTradeSell = rbtnTradeSell;
    this.rgTradeAi = rgTradeAi;
    this.rgTradeBuySell = rgTradeBuySell;
    this.rgTradeSignal = rgTradeSignal;
    this.rvProductsType = rvProductsType;
    this.tvOneCloseTips1 = tvOneCloseTips1;
    this.tvOneCloseTips2 = tvOneCloseTips2;
    this.tvOneCreateTips1 = tvOneCreateTips1;
    this.tvOneCreateTips2 = tvOneCreateTips2;
  }

  /**
   * Returns the view bind received. For inflate, this is the inflated layout, not the parent it
   * may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's own layout attributes are
   * not turned into layout params, and nothing is attached.
   */
  @NonNull
  public static TradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout params; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.act_trade_setting, parent, false);
    // Needs a non-null parent: attachToParent true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each break skips the constructor and falls through to the throw, leaving id at the lookup that
   * failed.
   */
  @NonNull
  public static TradeSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, iv_daily first and tv_one_create_tips2 last.
      // That order decides which view is reported when several are absent: if ll_day and lv are
      // both missing, only ll_day is named.
      id = R.id.iv_daily;
      // The search covers the root's children and their subtrees, not the root itself. A root that
      // is not a ViewGroup makes every lookup null, so iv_daily is then the reported ID.
      ImageView ivDaily = ViewBindings.findChildViewById(rootView, id);
      if (ivDaily == null) {
        break missingId;
      }

      id = R.id.iv_day;
      ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_net;
      ImageView ivNet = ViewBindings.findChildViewById(rootView, id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      // The result is a LinearLayout for an iv_ ID. A view of another class here throws
      // ClassCastException on assignment instead of the missing-view error.
      id = R.id.iv_one_close_img;
      LinearLayout ivOneCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOneCloseImg == null) {
        break missingId;
      }

      id = R.id.iv_one_create_img;
      LinearLayout ivOneCreateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOneCreateImg == null) {
        break missingId;
      }

      id = R.id.iv_profit_or_loss;
      ImageView ivProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.iv_weekly;
      ImageView ivWeekly = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekly == null) {
        break missingId;
      }

      id = R.id.ll_daily;
      LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_net;
      LinearLayout llNet = ViewBindings.findChildViewById(rootView, id);
      if (llNet == null) {
        break missingId;
      }

      id = R.id.ll_night;
      LinearLayout llNight = ViewBindings.findChildViewById(rootView, id);
      if (llNight == null) {
        break missingId;
      }

      id = R.id.ll_one_close;
      LinearLayout llOneClose = ViewBindings.findChildViewById(rootView, id);
      if (llOneClose == null) {
        break missingId;
      }

      id = R.id.ll_one_create;
      LinearLayout llOneCreate = ViewBindings.findChildViewById(rootView, id);
      if (llOneCreate == null) {
        break missingId;
      }

      id = R.id.ll_profit_or_loss;
      LinearLayout llProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (llProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.ll_trade_sett_ai;
      LinearLayout llTradeSettAi = ViewBindings.findChildViewById(rootView, id);
      if (llTradeSettAi == null) {
        break missingId;
      }

      id = R.id.ll_trade_sett_sell_bug;
      LinearLayout llTradeSettSellBug = ViewBindings.findChildViewById(rootView, id);
      if (llTradeSettSellBug == null) {
        break missingId;
      }

      id = R.id.ll_trade_sett_signal;
      LinearLayout llTradeSettSignal = ViewBindings.findChildViewById(rootView, id);
      if (llTradeSettSignal == null) {
        break missingId;
      }

      id = R.id.ll_weekly;
      LinearLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
        break missingId;
      }

      // Each lookup searches again from the root, so binding costs 38 tree searches. If an ID
      // appears twice, the view found first in child order is used.
      id = R.id.lv;
      ListViewForScrollView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rbtn_ai_close;
      RadioButton rbtnAiClose = ViewBindings.findChildViewById(rootView, id);
      if (rbtnAiClose == null) {
        break missingId;
      }

      id = R.id.rbtn_ai_open;
      RadioButton rbtnAiOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbtnAiOpen == null) {
        break missingId;
      }

      // Assigned to TextView, so any view with this ID works as long as it extends TextView, and
      // that includes a RadioButton.
      id = R.id.rbtn_one_close_click;
      TextView rbtnOneCloseClick = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOneCloseClick == null) {
        break missingId;
      }

      id = R.id.rbtn_one_close_disable;
      TextView rbtnOneCloseDisable = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOneCloseDisable == null) {
        break missingId;
      }

      id = R.id.rbtn_one_create_click;
      TextView rbtnOneCreateClick = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOneCreateClick == null) {
        break missingId;
      }

      id = R.id.rbtn_one_create_disable;
      TextView rbtnOneCreateDisable = ViewBindings.findChildViewById(rootView, id);
      if (rbtnOneCreateDisable == null) {
        break missingId;
      }

      id = R.id.rbtn_signal_close;
      RadioButton rbtnSignalClose = ViewBindings.findChildViewById(rootView, id);
      if (rbtnSignalClose == null) {
        break missingId;
      }

      id = R.id.rbtn_signal_open;
      RadioButton rbtnSignalOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbtnSignalOpen == null) {
        break missingId;
      }

      id = R.id.rbtn_trade_buy;
      RadioButton rbtnTradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (rbtnTradeBuy == null) {
        break missingId;
      }

      id = R.id.rbtn_trade_sell;
      RadioButton rbtnTradeSell = ViewBindings.findChildViewById(rootView, id);
      if (rbtnTradeSell == null) {
        break missingId;
      }

      // The groups are looked up after their buttons. Nothing in bind depends on that order except
      // which missing ID gets reported.
      id = R.id.rg_trade_ai;
      RadioGroup rgTradeAi = ViewBindings.findChildViewById(rootView, id);
      if (rgTradeAi == null) {
        break missingId;
      }

      id = R.id.rg_trade_buy_sell;
      RadioGroup rgTradeBuySell = ViewBindings.findChildViewById(rootView, id);
      if (rgTradeBuySell == null) {
        break missingId;
      }

      id = R.id.rg_trade_signal;
      RadioGroup rgTradeSignal = ViewBindings.findChildViewById(rootView, id);
      if (rgTradeSignal == null) {
        break missingId;
      }

      id = R.id.rv_products_type;
      RecyclerView rvProductsType = ViewBindings.findChildViewById(rootView, id);
      if (rvProductsType == null) {
        break missingId;
      }

      id = R.id.tv_one_close_tips1;
      TextView tvOneCloseTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCloseTips1 == null) {
        break missingId;
      }

      id = R.id.tv_one_close_tips2;
      TextView tvOneCloseTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCloseTips2 == null) {
        break missingId;
      }

      id = R.id.tv_one_create_tips1;
      TextView tvOneCreateTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateTips1 == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all 38 children were found.
      id = R.id.tv_one_create_tips2;
      TextView tvOneCreateTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOneCreateTips2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another type throws
      // ClassCastException even when all children are present.
      return new TradeSettingBinding((LinearLayout) rootView, ivDaily, ivDay, ivNet, ivNight,
          ivOneCloseImg, ivOneCreateImg, ivProfitOrLoss, ivWeekly, llDaily, llDay, llNet, llNight,
          llOneClose, llOneCreate, llProfitOrLoss, llTradeSettAi, llTradeSettSellBug,
          llTradeSettSignal, llWeekly, lv, rbtnAiClose, rbtnAiOpen, rbtnOneCloseClick,
          rbtnOneCloseDisable, rbtnOneCreateClick, rbtnOneCreateDisable, rbtnSignalClose,
          rbtnSignalOpen, rbtnTradeBuy, rbtnTradeSell, rgTradeAi, rgTradeBuySell, rgTradeSignal,
          rvProductsType, tvOneCloseTips1, tvOneCloseTips2, tvOneCreateTips1, tvOneCreateTips2);
    }
    // Worked case: every lookup up to ll_daily succeeds and ll_day is absent. id then equals
    // R.id.ll_day, and getResourceName returns a name of the form package:id/ll_day.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, so it reads Missing required view
    // with ID: package:id/ll_day. Callers that want to handle this must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
