/*
 * Binds the funds_act_signature screen: inflate builds it from the layout, and bind collects five
 * required child views under a RelativeLayout root, including the custom button and SlideView
 * types. Each lookup runs in turn, and the first missing one stops the labeled block, leaving its
 * id for the error text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton;
import com.brilaria.xtrendlite.moudle.funds.view.SlideView;

public final class FundsSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAppButton submitButton;

  @NonNull
  public final ImageView goBackIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView signClearIcon;

  @NonNull
  public final SlideView signSlideView;

  private FundsSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomAppButton btnSubmit, @NonNull ImageView gobackView,
      @NonNull TextView hintText, @NonNull ImageView ivSignClear,
      @NonNull SlideView signSlideview) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.goBackIcon = gobackView;
    this.hintText = hintText;
    this.signClearIcon = ivSignClear;
    this.signSlideView = signSlideview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundsSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and the attach happens on the next lines, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.funds_act_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsSignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById returns the view typed as the receiving variable. A view with this id
      // but a different class therefore fails with ClassCastException rather than the missing-view
      // error.
      id = R.id.btn_submit;
      CustomAppButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.gobackView;
      ImageView goBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (goBackIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.iv_sign_clear;
      ImageView signClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (signClearIcon == null) {
        break missingId;
      }

      id = R.id.sign_slideview;
      SlideView signSlideView = ViewBindings.findChildViewById(rootView, id);
      if (signSlideView == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FundsSignatureBinding((RelativeLayout) rootView, submitButton, goBackIcon,
          hintText, signClearIcon, signSlideView);
    }
    // Reached only by a break, where id holds the last id assigned, which is the one not found.
    // For example, it is R.id.sign_slideview when only the SlideView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
