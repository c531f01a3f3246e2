/*
 * Holds typed references to the six views of auto_pay_pal_act: a submit button, an
 * AuthImgUploadView, three text views for step and subtitle text, and an upload error text.
 * Inflation goes through the three-argument inflate, which hands the new root to bind. bind
 * fetches each child by id and constructs the binding only once all are found. The root must be a
 * LinearLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.idauth.AuthImgUploadView;

public final class AutoPayPalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final AuthImgUploadView authImgUpload;

  @NonNull
  public final TextView aboutStepInfo;

  @NonNull
  public final TextView paypalSubTitle1;

  @NonNull
  public final TextView paypalSubTitle2;

  @NonNull
  public final AppCompatTextView uploadError;

  private AutoPayPalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView submitButton, @NonNull AuthImgUploadView authImgUpload,
      @NonNull TextView aboutStepInfo, @NonNull TextView paypalSubTitle1,
      @NonNull TextView paypalSubTitle2, @NonNull AppCompatTextView uploadError) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.authImgUpload = authImgUpload;
    this.aboutStepInfo = aboutStepInfo;
    this.paypalSubTitle1 = paypalSubTitle1;
    this.paypalSubTitle2 = paypalSubTitle2;
    this.uploadError = uploadError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayPalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayPalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is what bind expects. Attaching manually afterwards keeps that return value.
    View root = inflater.inflate(R.layout.auto_pay_pal_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayPalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block acts as an early exit. Any failed lookup breaks past the constructor call
    // to the exception below, leaving id set to the view that was missing. Lookups run in field
    // order, so if both btn_submit and tv_upload_err are absent, only btn_submit is reported.
    missingId: {
      id = R.id.btn_submit;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.iuv_auth;
      AuthImgUploadView authImgUpload = ViewBindings.findChildViewById(rootView, id);
      if (authImgUpload == null) {
        break missingId;
      }

      id = R.id.tv_about_step_info;
      TextView aboutStepInfo = ViewBindings.findChildViewById(rootView, id);
      if (aboutStepInfo == null) {
        break missingId;
      }

      id = R.id.tv_paypal_sub_t1;
      TextView paypalSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (paypalSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_paypal_sub_t2;
      TextView paypalSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (paypalSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_upload_err;
      AppCompatTextView uploadError = ViewBindings.findChildViewById(rootView, id);
      if (uploadError == null) {
        break missingId;
      }

      return new AutoPayPalBinding((LinearLayout) rootView, submitButton, authImgUpload,
          aboutStepInfo, paypalSubTitle1, paypalSubTitle2, uploadError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
