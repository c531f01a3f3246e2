/*
 * Binds the views of the item_encryptio_confirm_address layout to typed fields, so callers reach
 * the input field, clear icon, error and hint texts and divider line without their own lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * required child in a fixed order and casts the root. It then returns a binding holding every
 * view, or throws an exception naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * The constructor is private, so instances come only from bind; every field is assigned once there
 * and is non-null once bind returns.
 */
public final class ItemEncryptioConfirmAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout llInput;

  @NonNull
  public final RelativeLayout rltItem;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * searching for an ID.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppTextView tvErrorToast;

  @NonNull
  public final AppTextView tvTitleHint;

  @NonNull
  public final View viewLine;

  private ItemEncryptioConfirmAddressBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editInput, @NonNull ImageView ivClear,
      @NonNull ConstraintLayout llInput, @NonNull RelativeLayout rltItem,
      @NonNull LinearLayout root, @NonNull AppTextView tvErrorToast,
      @NonNull AppTextView tvTitleHint, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.ivClear = ivClear;
    this.llInput = llInput;
    this.rltItem = rltItem;
    this.root = root;
    this.tvErrorToast = tvErrorToast;
    this.tvTitleHint = tvTitleHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEncryptioConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the inflated root gets no layout params from a parent,
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEncryptioConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false and adds the view itself when asked. The inflater
    // still uses parent for layout params, while bind gets the layout root rather than the parent.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_encryptio_confirm_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child ends in a NullPointerException instead of a null result, and a root that is
   * not a LinearLayout ends in a ClassCastException.
   */
  @NonNull
  public static ItemEncryptioConfirmAddressBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so after a break id holds exactly the ID
    // that failed. For example, if edit_input and iv_clear resolve but ll_input does not, the
    // message names ll_input.
    missingId: {
      id = R.id.edit_input;
      AppCompatEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_input;
      ConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rlt_item;
      RelativeLayout rltItem = ViewBindings.findChildViewById(rootView, id);
      if (rltItem == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches only below
      // rootView and would never match the root's own ID.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_error_toast;
      AppTextView tvErrorToast = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorToast == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      AppTextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemEncryptioConfirmAddressBinding((LinearLayout) rootView, editInput, ivClear,
          llInput, rltItem, root, tvErrorToast, tvTitleHint, viewLine);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
