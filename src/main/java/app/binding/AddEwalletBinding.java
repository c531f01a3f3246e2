/*
 * Binds the activity_add_ewallet layout to typed references. inflate builds the view tree and
 * hands its root to bind, which can also be called on a tree inflated elsewhere. bind looks up
 * nine required child views by ID in a fixed order and stops at the first one absent, putting its
 * resource name into a NullPointerException. A returned binding therefore never holds a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadNewView;

public final class AddEwalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final ImageView ivClearTextIcon;

  @NonNull
  public final LinearLayout llPaypleLayout;

  @NonNull
  public final RecyclerView recyclerViewPaym;

  @NonNull
  public final TextView textFailReason;

  @NonNull
  public final TextView tvPaypalSubT1;

  @NonNull
  public final TextView tvPaypalSubT2;

  @NonNull
  public final ImgUploadNewView uploadView;

  private AddEwalletBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull EditText editEmail, @NonNull ImageView ivClearTextIcon,
      @NonNull LinearLayout llPaypleLayout, @NonNull RecyclerView recyclerViewPaym,
      @NonNull TextView textFailReason, @NonNull TextView tvPaypalSubT1,
      @NonNull TextView tvPaypalSubT2, @NonNull ImgUploadNewView uploadView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editEmail = editEmail;
    this.ivClearTextIcon = ivClearTextIcon;
    this.llPaypleLayout = llPaypleLayout;
    this.recyclerViewPaym = recyclerViewPaym;
    this.textFailReason = textFailReason;
    this.tvPaypalSubT1 = tvPaypalSubT1;
    this.tvPaypalSubT2 = tvPaypalSubT2;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEwalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML cannot become layout params
    // here, so the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEwalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the inflated root rather than the
    // parent. A non-null parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_add_ewallet, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEwalletBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the error below
    // names the first missing view in this order. Reaching the return means all nine were found.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById is generic, so the declared type fixes the cast. A view of another class
      // under this ID throws ClassCastException instead of breaking out.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.iv_clear_text_icon;
      ImageView ivClearTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTextIcon == null) {
        break missingId;
      }

      id = R.id.ll_payple_layout;
      LinearLayout llPaypleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPaypleLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_paym;
      RecyclerView recyclerViewPaym = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaym == null) {
        break missingId;
      }

      id = R.id.text_fail_reason;
      TextView textFailReason = ViewBindings.findChildViewById(rootView, id);
      if (textFailReason == null) {
        break missingId;
      }

      id = R.id.tv_paypal_sub_t1;
      TextView tvPaypalSubT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaypalSubT1 == null) {
        break missingId;
      }

      id = R.id.tv_paypal_sub_t2;
      TextView tvPaypalSubT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaypalSubT2 == null) {
        break missingId;
      }

      id = R.id.upload_view;
      ImgUploadNewView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The root is cast only after every child exists. A root that is not a LinearLayout throws
      // ClassCastException.
      return new AddEwalletBinding((LinearLayout) rootView, btnSubmit, editEmail, ivClearTextIcon,
          llPaypleLayout, recyclerViewPaym, textFailReason, tvPaypalSubT1, tvPaypalSubT2,
          uploadView);
    }
    // getResourceName turns the numeric ID into a package:type/entry string. For example, the
    // message ends in id/upload_view when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
