/*
 * Wraps the view tree of R.layout.novice_gift_item and holds typed references to its LinearLayout
 * root and twenty views beneath it, so callers read fields instead of calling findViewById. Both
 * inflate overloads build the tree and hand it to bind. bind resolves each id in a set order and
 * either builds the instance or throws, naming the first id it could not find. The constructor is
 * private and only bind calls it, so every final field is set once to a non-null view and stays
 * tied to that one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoviceGiftItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind fills it by casting the view it was given,
   * so it is the very object the caller passed in or that inflate created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout layoutGiftLeft;

  @NonNull
  public final RelativeLayout layoutGiftRight;

  @NonNull
  public final RelativeLayout layoutGiftRightLimit;

  /**
   * Typed as ImageView although its id is tv_cash_buy. The same holds for tvCashStatus,
   * tvCreditBuy, tvCreditStatus, their Limit variants and the two ExtraCredit image fields, so
   * only ImageView methods are available on them without a cast.
   */
  @NonNull
  public final ImageView tvCashBuy;

  @NonNull
  public final TextView tvCashContent;

  @NonNull
  public final ImageView tvCashStatus;

  @NonNull
  public final TextView tvCashTitle;

  @NonNull
  public final TextView tvCashVal;

  @NonNull
  public final ImageView tvCreditBuy;

  @NonNull
  public final ImageView tvCreditBuyLimit;

  @NonNull
  public final ImageView tvCreditStatus;

  @NonNull
  public final ImageView tvCreditStatusLimit;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvCreditVal;

  @NonNull
  public final TextView tvCreditValLimit;

  @NonNull
  public final ImageView tvExtraCreditBuy;

  @NonNull
  public final ImageView tvExtraCreditStatus;

  @NonNull
  public final TextView tvExtraCreditTitle;

  @NonNull
  public final TextView tvExtraCreditVal;

  /**
   * Stores its arguments without checks. The non-null guarantee the annotations promise comes from
   * bind, which calls this only after every lookup has returned a view.
   */
  private NoviceGiftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDefault,
      @NonNull LinearLayout layoutGiftLeft, @NonNull RelativeLayout layoutGiftRight,
      @NonNull RelativeLayout layoutGiftRightLimit, @NonNull ImageView tvCashBuy,
      @NonNull TextView tvCashContent, @NonNull ImageView tvCashStatus,
      @NonNull TextView tvCashTitle, @NonNull TextView tvCashVal, @NonNull ImageView tvCreditBuy,
      @NonNull ImageView tvCreditBuyLimit, @NonNull ImageView tvCreditStatus,
      @NonNull ImageView tvCreditStatusLimit, @NonNull TextView tvCreditTitle,
      @NonNull TextView tvCreditVal, @NonNull TextView tvCreditValLimit,
      @NonNull ImageView tvExtraCreditBuy, @NonNull ImageView tvExtraCreditStatus,
      @NonNull TextView tvExtraCreditTitle, @NonNull TextView tvExtraCreditVal) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.layoutGiftLeft = layoutGiftLeft;
    this.layoutGiftRight = layoutGiftRight;
    this.layoutGiftRightLimit = layoutGiftRightLimit;
    this.tvCashBuy = tvCashBuy;
    this.tvCashContent = tvCashContent;
    this.tvCashStatus = tvCashStatus;
    this.tvCashTitle = tvCashTitle;
    this.tvCashVal = tvCashVal;
    this.tvCreditBuy = tvCreditBuy;
    this.tvCreditBuyLimit = tvCreditBuyLimit;
    this.tvCreditStatus = tvCreditStatus;
    this.tvCreditStatusLimit = tvCreditStatusLimit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvCreditVal = tvCreditVal;
    this.tvCreditValLimit = tvCreditValLimit;
    this.tvExtraCreditBuy = tvExtraCreditBuy;
    this.tvExtraCreditStatus = tvExtraCreditStatus;
    this.tvExtraCreditTitle = tvExtraCreditTitle;
    this.tvExtraCreditVal = tvExtraCreditVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction, typed as LinearLayout through a covariant override
    // of the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static NoviceGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams for the root's layout
    // attributes, and nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself rather than parent. A non-null
    // parent then only supplies the LayoutParams type for the root's layout attributes.
    View root = inflater.inflate(R.layout.novice_gift_item, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to LinearLayout on success, so a root of
   * any other class fails with ClassCastException after all lookups pass.
   */
  @NonNull
  public static NoviceGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the same error path through break, leaving id
    // set to the one that failed. Control never falls off the end of the block, because its last
    // statement returns.
    missingId: {
      // Lookups run in this order and stop at the first failure. If iv_default is present but
      // layout_gift_left and tv_cash_val are both absent, the exception names only
      // layout_gift_left.
      id = R.id.iv_default;
      // findChildViewById returns null when nothing under rootView carries this id. Assigning the
      // result to an ImageView local means a view of another class with this id fails with
      // ClassCastException, not the missing-view message.
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.layout_gift_left;
      LinearLayout layoutGiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftLeft == null) {
        break missingId;
      }

      id = R.id.layout_gift_right;
      RelativeLayout layoutGiftRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRight == null) {
        break missingId;
      }

      id = R.id.layout_gift_right_limit;
      RelativeLayout layoutGiftRightLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftRightLimit == null) {
        break missingId;
      }

      id = R.id.tv_cash_buy;
      ImageView tvCashBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBuy == null) {
        break missingId;
      }

      id = R.id.tv_cash_content;
      TextView tvCashContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCashContent == null) {
        break missingId;
      }

      id = R.id.tv_cash_status;
      ImageView tvCashStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCashStatus == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_val;
      TextView tvCashVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCashVal == null) {
        break missingId;
      }

      id = R.id.tv_credit_buy;
      ImageView tvCreditBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBuy == null) {
        break missingId;
      }

      id = R.id.tv_credit_buy_limit;
      ImageView tvCreditBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBuyLimit == null) {
        break missingId;
      }

      id = R.id.tv_credit_status;
      ImageView tvCreditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditStatus == null) {
        break missingId;
      }

      id = R.id.tv_credit_status_limit;
      ImageView tvCreditStatusLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditStatusLimit == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_val;
      TextView tvCreditVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditVal == null) {
        break missingId;
      }

      id = R.id.tv_credit_val_limit;
      TextView tvCreditValLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditValLimit == null) {
        break missingId;
      }

      id = R.id.tv_extra_credit_buy;
      ImageView tvExtraCreditBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCreditBuy == null) {
        break missingId;
      }

      id = R.id.tv_extra_credit_status;
      ImageView tvExtraCreditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCreditStatus == null) {
        break missingId;
      }

      id = R.id.tv_extra_credit_title;
      TextView tvExtraCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_extra_credit_val;
      TextView tvExtraCreditVal = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraCreditVal == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views, in the same order the constructor
      // takes them.
      return new NoviceGiftItemBinding((LinearLayout) rootView, ivDefault, layoutGiftLeft,
          layoutGiftRight, layoutGiftRightLimit, tvCashBuy, tvCashContent, tvCashStatus, tvCashTitle,
          tvCashVal, tvCreditBuy, tvCreditBuyLimit, tvCreditStatus, tvCreditStatusLimit,
          tvCreditTitle, tvCreditVal, tvCreditValLimit, tvExtraCreditBuy, tvExtraCreditStatus,
          tvExtraCreditTitle, tvExtraCreditVal);
    }
    // Turns the numeric id left by the last break into its full resource name, of the form
    // package:id/tv_credit_val, so the message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull contract of bind and of every field,
    // so callers never need to check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
