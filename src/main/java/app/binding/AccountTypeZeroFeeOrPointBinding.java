/*
 * Wraps one inflated account-type layout and holds typed references to eighteen of its views: two
 * images, nine numbered rows, left and right frames and five text views. Callers come in through
 * inflate, which inflates the layout and hands its root to bind, or they call bind on a view that
 * was inflated elsewhere. bind looks up each child by id in a fixed order and builds the object
 * only when every one is found. If any is absent, bind throws naming the first one missing. The
 * root must be a LinearLayout, because bind casts it to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AccountTypeZeroFeeOrPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccZero1;

  @NonNull
  public final ImageView ivAccZero2;

  @NonNull
  public final LinearLayout llAccZeroL1;

  @NonNull
  public final LinearLayout llAccZeroL2;

  @NonNull
  public final LinearLayout llAccZeroL3;

  @NonNull
  public final LinearLayout llAccZeroL4;

  @NonNull
  public final LinearLayout llAccZeroL5;

  @NonNull
  public final LinearLayout llAccZeroL6;

  @NonNull
  public final LinearLayout llAccZeroL7;

  @NonNull
  public final LinearLayout llAccZeroL8;

  @NonNull
  public final LinearLayout llAccZeroL9;

  /**
   * This field is a FrameLayout, not a LinearLayout. bind assigns the looked-up view to this type,
   * so a view of another type with this id fails there with a ClassCastException.
   */
  @NonNull
  public final FrameLayout llAccZeroLeft;

  @NonNull
  public final FrameLayout llAccZeroRight;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvCheckZeroFee;

  @NonNull
  public final TextView tvCheckZeroPoint;

  @NonNull
  public final TextView tvFeeRule;

  @NonNull
  public final TextView tvPointRule;

  /**
   * The constructor is private, so instances come only from bind. bind passes it only views it has
   * already found and null-checked.
   */
  private AccountTypeZeroFeeOrPointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccZero1, @NonNull ImageView ivAccZero2,
      @NonNull LinearLayout llAccZeroL1, @NonNull LinearLayout llAccZeroL2,
      @NonNull LinearLayout llAccZeroL3, @NonNull LinearLayout llAccZeroL4,
      @NonNull LinearLayout llAccZeroL5, @NonNull LinearLayout llAccZeroL6,
      @NonNull LinearLayout llAccZeroL7, @NonNull LinearLayout llAccZeroL8,
      @NonNull LinearLayout llAccZeroL9, @NonNull FrameLayout llAccZeroLeft,
      @NonNull FrameLayout llAccZeroRight, @NonNull TextView tvAlertMsg,
      @NonNull TextView tvCheckZeroFee, @NonNull TextView tvCheckZeroPoint,
      @NonNull TextView tvFeeRule, @NonNull TextView tvPointRule) {
    this.rootView = rootView;
    this.ivAccZero1 = ivAccZero1;
    this.ivAccZero2 = ivAccZero2;
    this.llAccZeroL1 = llAccZeroL1;
    this.llAccZeroL2 = llAccZeroL2;
    this.llAccZeroL3 = llAccZeroL3;
    this.llAccZeroL4 = llAccZeroL4;
    this.llAccZeroL5 = llAccZeroL5;
    this.llAccZeroL6 = llAccZeroL6;
    this.llAccZeroL7 = llAccZeroL7;
    this.llAccZeroL8 = llAccZeroL8;
    this.llAccZeroL9 = llAccZeroL9;
    this.llAccZeroLeft = llAccZeroLeft;
    this.llAccZeroRight = llAccZeroRight;
    this.tvAlertMsg = tvAlertMsg;
    this.tvCheckZeroFee = tvCheckZeroFee;
    this.tvCheckZeroPoint = tvCheckZeroPoint;
    this.tvFeeRule = tvFeeRule;
    this.tvPointRule = tvPointRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding with a narrower return type, so callers get the LinearLayout without
    // casting.
    return rootView;
  }

  @NonNull
  public static AccountTypeZeroFeeOrPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTypeZeroFeeOrPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attach is done by hand below. The parent
    // is only used to build the root's layout parameters. Passing true here would make inflate
    // return the parent rather than the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.account_type_zero_fee_or_point, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true. That case needs a non-null parent, or this
      // call throws.
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown while the root is
    // already a child of the parent.
    return bind(root);
  }

  @NonNull
  public static AccountTypeZeroFeeOrPointBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_acc_zero_1;
      ImageView ivAccZero1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAccZero1 == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the exit path knows which view failed. For example,
      // if the first image is found but this one is not, the block is left here with id holding
      // this constant, and no later lookup runs.
      id = R.id.iv_acc_zero_2;
      ImageView ivAccZero2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAccZero2 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l1;
      LinearLayout llAccZeroL1 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL1 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l2;
      LinearLayout llAccZeroL2 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL2 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l3;
      LinearLayout llAccZeroL3 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL3 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l4;
      LinearLayout llAccZeroL4 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL4 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l5;
      LinearLayout llAccZeroL5 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL5 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l6;
      LinearLayout llAccZeroL6 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL6 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l7;
      LinearLayout llAccZeroL7 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL7 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l8;
      LinearLayout llAccZeroL8 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL8 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_l9;
      LinearLayout llAccZeroL9 = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroL9 == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_left;
      FrameLayout llAccZeroLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroLeft == null) {
        break missingId;
      }

      id = R.id.ll_acc_zero_right;
      FrameLayout llAccZeroRight = ViewBindings.findChildViewById(rootView, id);
      if (llAccZeroRight == null) {
        break missingId;
      }

      id = R.id.tv_alert_msg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tv_check_zero_fee;
      TextView tvCheckZeroFee = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckZeroFee == null) {
        break missingId;
      }

      id = R.id.tv_check_zero_point;
      TextView tvCheckZeroPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckZeroPoint == null) {
        break missingId;
      }

      id = R.id.tv_fee_rule;
      TextView tvFeeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeRule == null) {
        break missingId;
      }

      id = R.id.tv_point_rule;
      TextView tvPointRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRule == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all eighteen child lookups have already passed.
      return new AccountTypeZeroFeeOrPointBinding((LinearLayout) rootView, ivAccZero1, ivAccZero2,
          llAccZeroL1, llAccZeroL2, llAccZeroL3, llAccZeroL4, llAccZeroL5, llAccZeroL6,
          llAccZeroL7, llAccZeroL8, llAccZeroL9, llAccZeroLeft, llAccZeroRight, tvAlertMsg,
          tvCheckZeroFee, tvCheckZeroPoint, tvFeeRule, tvPointRule);
    }
    // This is reached only through a break, with id holding the constant of the first view not
    // found. getResourceName turns that integer into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException, so callers are not forced to
    // catch it. The message carries the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
