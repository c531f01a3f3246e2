/*
 * Binds the limit recharge gift item layout and exposes eleven child views as typed, final fields.
 * Both inflate overloads end in bind, which looks up every child by ID and passes them to the
 * private constructor. bind checks children in a fixed order and throws a NullPointerException
 * naming the first absent ID, so no instance exists with a missing view. The root itself is held
 * separately and returned by getRoot as a RelativeLayout.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LimitRechargeGiftItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the inflated root, not the rl_root child below.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cashIcon;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final LinearLayout creditLayout;

  /**
   * A RotateTextView, not a layout class, despite the field name; bind's lookup assigns into this
   * declared type.
   */
  @NonNull
  public final RotateTextView fireTargetLayout;

  /**
   * Declared as a LinearLayout though its ID is rl_body; a view of another class under that ID
   * fails on assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * Found by ID beneath rootView in bind, so it is a distinct view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView creditText;

  /**
   * Private; only bind calls it, after every argument has been checked non-null.
   */
  private LimitRechargeGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCash,
      @NonNull LinearLayout layoutCash, @NonNull LinearLayout layoutCredit,
      @NonNull RotateTextView layoutFireTarget, @NonNull LinearLayout rlBody,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvArrival, @NonNull TextView tvCash,
      @NonNull TextView tvChoose, @NonNull TextView tvCountDown, @NonNull TextView tvCredit) {
    this.rootView = rootView;
    this.cashIcon = ivCash;
    this.cashLayout = layoutCash;
    this.creditLayout = layoutCredit;
    this.fireTargetLayout = layoutFireTarget;
    this.bodyLayout = rlBody;
    this.rootLayout = rlRoot;
    this.arrivalText = tvArrival;
    this.cashText = tvCash;
    this.chooseText = tvChoose;
    this.countDownText = tvCountDown;
    this.creditText = tvCredit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitRechargeGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitRechargeGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the item root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_limit_recharge_gift, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitRechargeGiftItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported.
    int id;
    // Exiting this block by break skips the constructor call; id then holds the last ID tried.
    // E.g. if the first ten children are found and tv_credit is not, id is R.id.tv_credit.
    missingId: {
      id = R.id.iv_cash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.layout_cash;
      LinearLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layout_credit;
      LinearLayout layoutCredit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredit == null) {
        break missingId;
      }

      id = R.id.layout_fire_target;
      RotateTextView layoutFireTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutFireTarget == null) {
        break missingId;
      }

      id = R.id.rl_body;
      LinearLayout rlBody = ViewBindings.findChildViewById(rootView, id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a RelativeLayout; another root type throws
      // ClassCastException even when every child was found.
      return new LimitRechargeGiftItemBinding((RelativeLayout) rootView, ivCash, layoutCash,
          layoutCredit, layoutFireTarget, rlBody, rlRoot, tvArrival, tvCash, tvChoose,
          tvCountDown, tvCredit);
    }
    // Only reached after a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
