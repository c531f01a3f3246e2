/*
 * Binds view_cashout_addcard_text, a LinearLayout row made of an AppTextView, two ImageViews, two
 * TextViews and a plain View. bind resolves all six children in field order and builds the binding
 * only when each one exists. The first absent child ends the search, and its resource name goes
 * into the NullPointerException. The fields are final and public, so callers read them directly
 * but cannot replace them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCashoutAddcardTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppTextView even though the id is edit_input. The binding only casts, so the view in
   * the layout must be an AppTextView or a subclass.
   */
  @NonNull
  public final AppTextView editInput;

  @NonNull
  public final ImageView imgInputError;

  @NonNull
  public final ImageView ivToDetails;

  @NonNull
  public final TextView textInputLable;

  @NonNull
  public final TextView tvInputTag;

  /**
   * Because the type is plain View, this lookup accepts any element that carries the view_spilt
   * id.
   */
  @NonNull
  public final View viewSpilt;

  private ViewCashoutAddcardTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView editInput, @NonNull ImageView imgInputError,
      @NonNull ImageView ivToDetails, @NonNull TextView textInputLable,
      @NonNull TextView tvInputTag, @NonNull View viewSpilt) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imgInputError = imgInputError;
    this.ivToDetails = ivToDetails;
    this.textInputLable = textInputLable;
    this.tvInputTag = tvInputTag;
    this.viewSpilt = viewSpilt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashoutAddcardTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashoutAddcardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the root.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_cashout_addcard_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashoutAddcardTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. For example, with img_input_error missing, edit_input is still
      // found first and the error names img_input_error.
      id = R.id.edit_input;
      AppTextView editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.img_input_error;
      ImageView imgInputError = ViewBindings.findChildViewById(rootView, id);
      if (imgInputError == null) {
        break missingId;
      }

      id = R.id.iv_to_details;
      ImageView ivToDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivToDetails == null) {
        break missingId;
      }

      id = R.id.text_input_lable;
      TextView textInputLable = ViewBindings.findChildViewById(rootView, id);
      if (textInputLable == null) {
        break missingId;
      }

      id = R.id.tv_input_tag;
      TextView tvInputTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTag == null) {
        break missingId;
      }

      id = R.id.view_spilt;
      View viewSpilt = ViewBindings.findChildViewById(rootView, id);
      if (viewSpilt == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, matching the private constructor's
      // parameter list.
      return new ViewCashoutAddcardTextBinding((LinearLayout) rootView, editInput, imgInputError,
          ivToDetails, textInputLable, tvInputTag, viewSpilt);
    }
    // id is read here only after a break, so it always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
