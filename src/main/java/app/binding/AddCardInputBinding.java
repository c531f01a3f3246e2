/*
 * Wraps an inflated add-card input row so callers reach its nine child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree from one layout
 * and hand its root to bind. bind looks up every child by id in a fixed order and fails on the
 * first one that is absent. The constructor is private and only reached after all lookups succeed,
 * which is why every field can be non-null. getRoot returns the ConstraintLayout that must be the
 * layout's top element.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddCardInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ImageView imgInputError;

  @NonNull
  public final LinearLayout llHintInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView textInputLable;

  @NonNull
  public final TextView textInputerrorTips;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final TextView tvInputTag;

  @NonNull
  public final View viewSpilt;

  private AddCardInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInput,
      @NonNull ImageView imgInputError, @NonNull LinearLayout llHintInput,
      @NonNull LinearLayout llInput, @NonNull TextView textInputLable,
      @NonNull TextView textInputerrorTips, @NonNull TextView textRemark,
      @NonNull TextView tvInputTag, @NonNull View viewSpilt) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.imgInputError = imgInputError;
    this.llHintInput = llHintInput;
    this.llInput = llInput;
    this.textInputLable = textInputLable;
    this.textInputerrorTips = textInputerrorTips;
    this.textRemark = textRemark;
    this.tvInputTag = tvInputTag;
    this.viewSpilt = viewSpilt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // left to the addView below, because inflating with attach set to true returns the parent
    // rather than the row, and bind needs the row.
    View root = inflater.inflate(R.layout.view_cashout_addcard_input, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so reaching the return
    // means all nine views were found. If both img_input_error and text_remark are missing, only
    // img_input_error is reported, because it is checked first.
    missingId: {
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.img_input_error;
      ImageView imgInputError = ViewBindings.findChildViewById(rootView, id);
      if (imgInputError == null) {
        break missingId;
      }

      id = R.id.ll_hint_input;
      LinearLayout llHintInput = ViewBindings.findChildViewById(rootView, id);
      if (llHintInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.text_input_lable;
      TextView textInputLable = ViewBindings.findChildViewById(rootView, id);
      if (textInputLable == null) {
        break missingId;
      }

      id = R.id.text_inputerror_tips;
      TextView textInputerrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textInputerrorTips == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is called on a child view instead of the layout's top element.
      return new AddCardInputBinding((ConstraintLayout) rootView, editInput, imgInputError,
          llHintInput, llInput, textInputLable, textInputerrorTips, textRemark, tvInputTag,
          viewSpilt);
    }
    // Turns the numeric id into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
