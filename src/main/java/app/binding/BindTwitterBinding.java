/*
 * Wraps one inflated layout. inflate builds the view tree from its layout resource, then bind
 * finds six required child views by ID, and the private constructor keeps them in public final
 * fields alongside the root. Callers either use inflate or call bind on a tree inflated elsewhere.
 * In both cases every field of a returned instance is non-null, because bind throws rather than
 * return a partial binding.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindTwitterBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot. bind casts the view it receives to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final AppCompatImageView ivPhoneClear;

  @NonNull
  public final ImageView ivSocialIcon;

  @NonNull
  public final TextView labelSocialTips;

  @NonNull
  public final TextView tvSubmitTips;

  /**
   * Only bind calls this, and only after all six lookups succeeded.
   */
  private BindTwitterBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull EditText edCode, @NonNull AppCompatImageView ivPhoneClear,
      @NonNull ImageView ivSocialIcon, @NonNull TextView labelSocialTips,
      @NonNull TextView tvSubmitTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edCode = edCode;
    this.ivPhoneClear = ivPhoneClear;
    this.ivSocialIcon = ivSocialIcon;
    this.labelSocialTips = labelSocialTips;
    this.tvSubmitTips = tvSubmitTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred (false here) so that bind always runs on the inflated root itself. A
    // non-null parent is still passed so the root's layout parameters are produced for that
    // container.
    View root = inflater.inflate(R.layout.act_bind_twitter, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindTwitterBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so breaking out leaves id holding the first absent view.
    // For example, if ed_code is absent the block exits after the second lookup, the last four are
    // never tried, and only ed_code is reported.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      AppCompatImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_social_icon;
      ImageView ivSocialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialIcon == null) {
        break missingId;
      }

      id = R.id.label_social_tips;
      TextView labelSocialTips = ViewBindings.findChildViewById(rootView, id);
      if (labelSocialTips == null) {
        break missingId;
      }

      id = R.id.tv_submit_tips;
      TextView tvSubmitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTips == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new BindTwitterBinding((LinearLayout) rootView, btnSubmit, edCode, ivPhoneClear,
          ivSocialIcon, labelSocialTips, tvSubmitTips);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
