/*
 * Binds the activity_credit_conver layout, a LinearLayout root with an AppButton and an
 * InputSpaceEditText for an entered number, to two public final fields. inflate creates the tree,
 * and bind checks that both ids exist before building the object. Otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.edittext.InputSpaceEditText;

public final class ActivityCreditConverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final InputSpaceEditText etInputNum;

  private ActivityCreditConverBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull InputSpaceEditText etInputNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputNum = etInputNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditConverBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the single-argument form, with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditConverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params, and the view is added afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_credit_conver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditConverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_submit is looked up first, so it is the id named if both views are absent.
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      InputSpaceEditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      // Passing a view whose root is not a LinearLayout fails at this cast.
      return new ActivityCreditConverBinding((LinearLayout) rootView, btnSubmit, etInputNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
