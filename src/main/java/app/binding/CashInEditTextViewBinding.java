/*
 * Binds the cash_in_edit_text_view layout to typed fields. Its FrameLayout root holds an amount
 * AppCompatEditText, an AppCompatTextView beside it, two ImageViews, a LinearLayout for the right
 * arrow area and a unit text. bind resolves the six child ids in declaration order and builds the
 * binding only when each is found, so every public field is non-null afterwards. The same bind
 * checks apply whether the tree comes from inflate or from an already inflated view, and a missing
 * id raises a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashInEditTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only editable view in this binding, since etInAmountAdd is declared
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText etInAmount;

  @NonNull
  public final AppCompatTextView etInAmountAdd;

  @NonNull
  public final ImageView ivAmountEdit;

  @NonNull
  public final ImageView ivInMoreArrow;

  @NonNull
  public final LinearLayout llRightArrowLayout;

  @NonNull
  public final AppCompatTextView tvInUsdUtil;

  private CashInEditTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etInAmount, @NonNull AppCompatTextView etInAmountAdd,
      @NonNull ImageView ivAmountEdit, @NonNull ImageView ivInMoreArrow,
      @NonNull LinearLayout llRightArrowLayout, @NonNull AppCompatTextView tvInUsdUtil) {
    this.rootView = rootView;
    this.etInAmount = etInAmount;
    this.etInAmountAdd = etInAmountAdd;
    this.ivAmountEdit = ivAmountEdit;
    this.ivInMoreArrow = ivInMoreArrow;
    this.llRightArrowLayout = llRightArrowLayout;
    this.tvInUsdUtil = tvInUsdUtil;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashInEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashInEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The root is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.cash_in_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashInEditTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Starts the lookup chain, and each failed check breaks out with id set to the view that
      // failed. For example, a layout lacking only iv_in_more_arrow passes three checks and
      // reports that id.
      id = R.id.et_in_amount;
      AppCompatEditText etInAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInAmount == null) {
        break missingId;
      }

      id = R.id.et_in_amount_add;
      AppCompatTextView etInAmountAdd = ViewBindings.findChildViewById(rootView, id);
      if (etInAmountAdd == null) {
        break missingId;
      }

      id = R.id.iv_amount_edit;
      ImageView ivAmountEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountEdit == null) {
        break missingId;
      }

      id = R.id.iv_in_more_arrow;
      ImageView ivInMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_right_arrow_layout;
      LinearLayout llRightArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightArrowLayout == null) {
        break missingId;
      }

      id = R.id.tv_in_usd_util;
      AppCompatTextView tvInUsdUtil = ViewBindings.findChildViewById(rootView, id);
      if (tvInUsdUtil == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all six
      // lookups succeeded.
      return new CashInEditTextViewBinding((FrameLayout) rootView, etInAmount, etInAmountAdd,
          ivAmountEdit, ivInMoreArrow, llRightArrowLayout, tvInUsdUtil);
    }
    // This is reached only through a break, and getResourceName converts the failing int id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
