/*
 * Binds the withdrawal detail screen, exposing nine text views under a LinearLayout root: amount,
 * bank account, contact-us, description, fee, handling time, record id, status and time. bind
 * resolves all nine in a fixed order and stops at the first absent id, turning it into a resource
 * name for the thrown NullPointerException. Each inflate overload inflates the layout detached and
 * hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class WithdrawDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppTextView amountText;

  @NonNull
  public final AppTextView bankAccountText;

  /**
   * contactUsText is a plain TextView, unlike the other eight AppTextView fields, so the layout
   * may declare it as any TextView type.
   */
  @NonNull
  public final TextView contactUsText;

  @NonNull
  public final AppTextView descText;

  @NonNull
  public final AppTextView feeText;

  @NonNull
  public final AppTextView handleTimeText;

  @NonNull
  public final AppTextView idText;

  @NonNull
  public final AppTextView statusText;

  @NonNull
  public final AppTextView timeText;

  private WithdrawDetailBinding(@NonNull LinearLayout rootView, @NonNull AppTextView amountText,
      @NonNull AppTextView bankAccountText, @NonNull TextView contactUsText,
      @NonNull AppTextView descText, @NonNull AppTextView feeText,
      @NonNull AppTextView handleTimeText, @NonNull AppTextView idText,
      @NonNull AppTextView statusText, @NonNull AppTextView timeText) {
    this.root = rootView;
    this.amountText = amountText;
    this.bankAccountText = bankAccountText;
    this.contactUsText = contactUsText;
    this.descText = descText;
    this.feeText = feeText;
    this.handleTimeText = handleTimeText;
    this.idText = idText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With nine checks in sequence, a layout missing both tv_fee and tv_time reports only tv_fee,
    // because the block exits at the first failure and never reaches the later lookups.
    missingId: {
      AppTextView amountText = ViewBindings.findChildViewById(rootView, R.id.tv_amount);
      if (amountText == null) {
        id = R.id.tv_amount;
        break missingId;
      }

      AppTextView bankAccountText = ViewBindings.findChildViewById(rootView, R.id.tv_bank_account);
      if (bankAccountText == null) {
        id = R.id.tv_bank_account;
        break missingId;
      }

      TextView contactUsText = ViewBindings.findChildViewById(rootView, R.id.tv_contact_us);
      if (contactUsText == null) {
        id = R.id.tv_contact_us;
        break missingId;
      }

      AppTextView descText = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (descText == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      AppTextView feeText = ViewBindings.findChildViewById(rootView, R.id.tv_fee);
      if (feeText == null) {
        id = R.id.tv_fee;
        break missingId;
      }

      AppTextView handleTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_handle_time);
      if (handleTimeText == null) {
        id = R.id.tv_handle_time;
        break missingId;
      }

      // This id is tv_ID with uppercase letters; resource ids are case-sensitive, so a tv_id in
      // the layout would count as missing.
      AppTextView idText = ViewBindings.findChildViewById(rootView, R.id.tv_ID);
      if (idText == null) {
        id = R.id.tv_ID;
        break missingId;
      }

      AppTextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (statusText == null) {
        id = R.id.tv_status;
        break missingId;
      }

      AppTextView timeText = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (timeText == null) {
        id = R.id.tv_time;
        break missingId;
      }

      // Reaching this line means all nine views were found, matching their NonNull annotations.
      // The root cast still throws ClassCastException if the layout's top element isn't a
      // LinearLayout.
      return new WithdrawDetailBinding((LinearLayout) rootView, amountText, bankAccountText,
          contactUsText, descText, feeText, handleTimeText, idText, statusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the addView below so
    // the returned root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_withdraw_detail, parent, false);
    // A true flag with a null parent fails at addView, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
