/*
 * Binds the common_bounty_task_item layout to nine typed child fields plus its LinearLayout root.
 * The inflate overloads build the view tree and hand it to bind. bind looks up each child by id in
 * a fixed order and either builds the binding or throws, naming the first absent id. Every field
 * is final and set once in the private constructor, so a binding exists only when all nine views
 * were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class CommonBountyTaskItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar acSeekBar;

  @NonNull
  public final AppTextView btnBountyDeposit;

  @NonNull
  public final LinearLayout llLeftNowgetDesc;

  @NonNull
  public final AppTextView tvAmountRequired;

  @NonNull
  public final AppTextView tvHadTrade;

  @NonNull
  public final AppTextView tvNowGetAmount;

  @NonNull
  public final AppTextView tvNowTradeAmount;

  @NonNull
  public final AppTextView tvTaskDesc;

  @NonNull
  public final AppTextView tvTaskName;

  /**
   * Private, so callers get instances only from bind, after every lookup has passed.
   */
  private CommonBountyTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar acSeekBar, @NonNull AppTextView btnBountyDeposit,
      @NonNull LinearLayout llLeftNowgetDesc, @NonNull AppTextView tvAmountRequired,
      @NonNull AppTextView tvHadTrade, @NonNull AppTextView tvNowGetAmount,
      @NonNull AppTextView tvNowTradeAmount, @NonNull AppTextView tvTaskDesc,
      @NonNull AppTextView tvTaskName) {
    this.rootView = rootView;
    this.acSeekBar = acSeekBar;
    this.btnBountyDeposit = btnBountyDeposit;
    this.llLeftNowgetDesc = llLeftNowgetDesc;
    this.tvAmountRequired = tvAmountRequired;
    this.tvHadTrade = tvHadTrade;
    this.tvNowGetAmount = tvNowGetAmount;
    this.tvNowTradeAmount = tvNowTradeAmount;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
  }

  /**
   * Returns the same view that bind received, cast to LinearLayout when the binding was built.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  @NonNull
  public static CommonBountyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBountyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build matching LayoutParams without
    // attaching. The view is attached below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_bounty_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBountyTaskItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ac_seek_bar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing carries the id. The typed local adds a cast, so a view of another class
      // throws ClassCastException instead of leaving the block.
      ProgressBar acSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (acSeekBar == null) {
        break missingId;
      }

      id = R.id.btn_bounty_deposit;
      AppTextView btnBountyDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnBountyDeposit == null) {
        break missingId;
      }

      id = R.id.ll_left_nowget_desc;
      LinearLayout llLeftNowgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (llLeftNowgetDesc == null) {
        break missingId;
      }

      id = R.id.tv_amount_required;
      AppTextView tvAmountRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRequired == null) {
        break missingId;
      }

      id = R.id.tv_had_trade;
      AppTextView tvHadTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvHadTrade == null) {
        break missingId;
      }

      id = R.id.tv_nowGetAmount;
      AppTextView tvNowGetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNowGetAmount == null) {
        break missingId;
      }

      id = R.id.tv_nowTradeAmount;
      AppTextView tvNowTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      AppTextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws if the layout root is
      // not a LinearLayout.
      return new CommonBountyTaskItemBinding((LinearLayout) rootView, acSeekBar, btnBountyDeposit,
          llLeftNowgetDesc, tvAmountRequired, tvHadTrade, tvNowGetAmount, tvNowTradeAmount,
          tvTaskDesc, tvTaskName);
    }
    // id still holds the last id tried. For example, if tv_had_trade was the first missing view,
    // id is R.id.tv_had_trade, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
