/*
 * Inflates the act_cashout_resultdis layout and resolves each required child view by id into a
 * public final field, so callers reach the views without doing their own lookups. Both inflate
 * overloads funnel into bind. bind checks the ids one at a time in a fixed order and hands every
 * found view to the private constructor. The first id that resolves to nothing stops the lookup
 * and raises a NullPointerException naming it. The two included sub-layouts, backLayout and
 * includeCashoutItem, are kept as their own binding objects rather than as plain views, and no
 * reference changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DashView;
import com.brilaria.xtrendlite.view.webview.MyWebViewDensity;

public final class CashoutResultBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy. bind casts the view it receives to LinearLayout, so a layout
   * with another root type fails with ClassCastException, and only after all child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accountRecyclerView;

  /**
   * Holds the binding built from the included view with id backLayout, not that view itself.
   */
  @NonNull
  public final CashoutCommonTitleBinding backLayout;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView imgCashoutResStepdone;

  /**
   * Same arrangement as backLayout: a binding created from the view found under
   * include_cashout_item.
   */
  @NonNull
  public final CashoutItemBinding includeCashoutItem;

  @NonNull
  public final ImageView ivSplitDetail;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout lineCashoutAccount;

  @NonNull
  public final LinearLayout lineCashoutFee;

  @NonNull
  public final DashView lineThree;

  @NonNull
  public final LinearLayout llCashoutMoney;

  @NonNull
  public final LinearLayout llSplitContentItem;

  @NonNull
  public final RelativeLayout llSplitDetail;

  @NonNull
  public final RelativeLayout llSplitDetailItem;

  /**
   * A separate view from accountRecyclerView; the two are found under different ids, recycler_view
   * and account_recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCashoutAccount;

  @NonNull
  public final TextView textCashoutArrivetime;

  @NonNull
  public final TextView textCashoutFee;

  @NonNull
  public final TextView textCashoutMoney;

  @NonNull
  public final TextView textCashoutResStepdoneSubtitle;

  @NonNull
  public final TextView textCashoutResStepdoneTitle;

  @NonNull
  public final TextView textSplitCashoutFeeExplain;

  @NonNull
  public final TextView tvSplitDetail;

  @NonNull
  public final TextView tvThreeText;

  @NonNull
  public final TextView tvThreeTextSub;

  @NonNull
  public final TextView tvTwoText;

  @NonNull
  public final TextView tvTwoTextSub;

  /**
   * Typed as plain View, so any widget class under the id view is accepted without a cast failure.
   */
  @NonNull
  public final View view;

  @NonNull
  public final MyWebViewDensity webview;

  /**
   * Private, so bind is the only way to get an instance. It only copies references, and by the
   * time it runs bind has already confirmed that every argument is non-null.
   */
  private CashoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountRecyclerView, @NonNull CashoutCommonTitleBinding backLayout,
      @NonNull AppButton btnSubmit, @NonNull ImageView imgCashoutResStepdone,
      @NonNull CashoutItemBinding includeCashoutItem, @NonNull ImageView ivSplitDetail,
      @NonNull ImageView ivThree, @NonNull ImageView ivTwo, @NonNull LinearLayout lineCashoutAccount,
      @NonNull LinearLayout lineCashoutFee, @NonNull DashView lineThree,
      @NonNull LinearLayout llCashoutMoney, @NonNull LinearLayout llSplitContentItem,
      @NonNull RelativeLayout llSplitDetail, @NonNull RelativeLayout llSplitDetailItem,
      @NonNull RecyclerView recyclerView, @NonNull TextView textCashoutAccount,
      @NonNull TextView textCashoutArrivetime, @NonNull TextView textCashoutFee,
      @NonNull TextView textCashoutMoney, @NonNull TextView textCashoutResStepdoneSubtitle,
      @NonNull TextView textCashoutResStepdoneTitle, @NonNull TextView textSplitCashoutFeeExplain,
      @NonNull TextView tvSplitDetail, @NonNull TextView tvThreeText,
      @NonNull TextView tvThreeTextSub, @NonNull TextView tvTwoText, @NonNull TextView tvTwoTextSub,
      @NonNull View view, @NonNull MyWebViewDensity webview) {
    this.rootView = rootView;
    this.accountRecyclerView = accountRecyclerView;
    this.backLayout = backLayout;
    this.btnSubmit = btnSubmit;
    this.imgCashoutResStepdone = imgCashoutResStepdone;
    this.includeCashoutItem = includeCashoutItem;
    this.ivSplitDetail = ivSplitDetail;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.lineCashoutAccount = lineCashoutAccount;
    this.lineCashoutFee = lineCashoutFee;
    this.lineThree = lineThree;
    this.llCashoutMoney = llCashoutMoney;
    this.llSplitContentItem = llSplitContentItem;
    this.llSplitDetail = llSplitDetail;
    this.llSplitDetailItem = llSplitDetailItem;
    this.recyclerView = recyclerView;
    this.textCashoutAccount = textCashoutAccount;
    this.textCashoutArrivetime = textCashoutArrivetime;
    this.textCashoutFee = textCashoutFee;
    this.textCashoutMoney = textCashoutMoney;
    this.textCashoutResStepdoneSubtitle = textCashoutResStepdoneSubtitle;
    this.textCashoutResStepdoneTitle = textCashoutResStepdoneTitle;
    this.textSplitCashoutFeeExplain = textSplitCashoutFeeExplain;
    this.tvSplitDetail = tvSplitDetail;
    this.tvThreeText = tvThreeText;
    this.tvThreeTextSub = tvThreeTextSub;
    this.tvTwoText = tvTwoText;
    this.tvTwoTextSub = tvTwoTextSub;
    this.view = view;
    this.webview = webview;
  }

  /**
   * Returns the LinearLayout that bind received, which is the ancestor of every bound view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static CashoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and attachToParent decides whether
   * the root is then added. Passing true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static CashoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout's own root. bind needs that root to search for children and to cast it
    // to LinearLayout.
    View root = inflater.inflate(R.layout.act_cashout_resultdis, parent, false);
    // Adding the root by hand after inflation attaches it to the parent while root still points at
    // the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds the required ids, not only one from inflate. Lookups go
   * in declaration order, and the resulting instance wraps rootView itself.
   */
  @NonNull
  public static CashoutResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is written before each lookup, so when the block is left early it still holds the id that
    // failed. The block cannot end normally, since its last statement returns.
    missingId: {
      id = R.id.account_recycler_view;
      // findChildViewById is generic, so its result is cast to the declared variable type here. A
      // view of another class under this id throws ClassCastException rather than the missing-view
      // error.
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The included layout is bound only after its container view is found. Any exception from
      // this nested bind propagates from that class and does not go through the missingId path.
      CashoutCommonTitleBinding binding_backLayout = CashoutCommonTitleBinding.bind(backLayout);

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_cashout_res_stepdone;
      ImageView imgCashoutResStepdone = ViewBindings.findChildViewById(rootView, id);
      if (imgCashoutResStepdone == null) {
        break missingId;
      }

      id = R.id.include_cashout_item;
      View includeCashoutItem = ViewBindings.findChildViewById(rootView, id);
      if (includeCashoutItem == null) {
        break missingId;
      }
      // Same nesting as backLayout: only the binding is kept, and the included view is reached
      // through it.
      CashoutItemBinding binding_includeCashoutItem = CashoutItemBinding.bind(includeCashoutItem);

      id = R.id.iv_split_detail;
      ImageView ivSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSplitDetail == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.line_cashout_account;
      LinearLayout lineCashoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineCashoutAccount == null) {
        break missingId;
      }

      id = R.id.line_cashout_fee;
      LinearLayout lineCashoutFee = ViewBindings.findChildViewById(rootView, id);
      if (lineCashoutFee == null) {
        break missingId;
      }

      id = R.id.line_three;
      DashView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.ll_cashout_money;
      LinearLayout llCashoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (llCashoutMoney == null) {
        break missingId;
      }

      id = R.id.ll_split_content_item;
      LinearLayout llSplitContentItem = ViewBindings.findChildViewById(rootView, id);
      if (llSplitContentItem == null) {
        break missingId;
      }

      id = R.id.ll_split_detail;
      RelativeLayout llSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSplitDetail == null) {
        break missingId;
      }

      id = R.id.ll_split_detail_item;
      RelativeLayout llSplitDetailItem = ViewBindings.findChildViewById(rootView, id);
      if (llSplitDetailItem == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_cashout_account;
      TextView textCashoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutAccount == null) {
        break missingId;
      }

      id = R.id.text_cashout_arrivetime;
      TextView textCashoutArrivetime = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutArrivetime == null) {
        break missingId;
      }

      id = R.id.text_cashout_fee;
      TextView textCashoutFee = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutFee == null) {
        break missingId;
      }

      id = R.id.text_cashout_money;
      TextView textCashoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutMoney == null) {
        break missingId;
      }

      id = R.id.text_cashout_res_stepdone_subtitle;
      TextView textCashoutResStepdoneSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutResStepdoneSubtitle == null) {
        break missingId;
      }

      id = R.id.text_cashout_res_stepdone_title;
      TextView textCashoutResStepdoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCashoutResStepdoneTitle == null) {
        break missingId;
      }

      id = R.id.text_split_cashout_fee_explain;
      TextView textSplitCashoutFeeExplain = ViewBindings.findChildViewById(rootView, id);
      if (textSplitCashoutFeeExplain == null) {
        break missingId;
      }

      id = R.id.tv_split_detail;
      TextView tvSplitDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitDetail == null) {
        break missingId;
      }

      id = R.id.tv_three_text;
      TextView tvThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeText == null) {
        break missingId;
      }

      id = R.id.tv_three_text_sub;
      TextView tvThreeTextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTextSub == null) {
        break missingId;
      }

      id = R.id.tv_two_text;
      TextView tvTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoText == null) {
        break missingId;
      }

      id = R.id.tv_two_text_sub;
      TextView tvTwoTextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTextSub == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last check; reaching the return below means every id resolved.
      id = R.id.webview;
      MyWebViewDensity webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only the root is cast, and only once all children are found. The two included layouts go
      // in as their binding objects.
      return new CashoutResultBinding((LinearLayout) rootView, accountRecyclerView,
          binding_backLayout, btnSubmit, imgCashoutResStepdone, binding_includeCashoutItem,
          ivSplitDetail, ivThree, ivTwo, lineCashoutAccount, lineCashoutFee, lineThree,
          llCashoutMoney, llSplitContentItem, llSplitDetail, llSplitDetailItem, recyclerView,
          textCashoutAccount, textCashoutArrivetime, textCashoutFee, textCashoutMoney,
          textCashoutResStepdoneSubtitle, textCashoutResStepdoneTitle, textSplitCashoutFeeExplain,
          tvSplitDetail, tvThreeText, tvThreeTextSub, tvTwoText, tvTwoTextSub, view, webview);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // in package:type/entry form. For example, if both btn_submit and iv_two are absent,
    // btn_submit is checked first, so it is the one named and iv_two is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the name from the line above, so the failure
    // points at an id in the layout rather than at a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
