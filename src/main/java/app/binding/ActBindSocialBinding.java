/*
 * Binds the act_bind_social layout to typed fields. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up each required child by id and either returns a holder of
 * all of them or throws, naming the first id not found. Fields are final and set once in the
 * private constructor, so an instance comes only from inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * Holds one reference per required child plus the root. getRoot returns the root as a
 * LinearLayout, so the layout's top element must be a LinearLayout or the cast in bind fails.
 */
public final class ActBindSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final AppCompatImageView ivPhoneClear;

  @NonNull
  public final LinearLayout llInstagram;

  @NonNull
  public final LinearLayout llTwitter;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvSubmitTips;

  /**
   * Private so that every instance has first passed the lookups in bind.
   */
  private ActBindSocialBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull EditText edCode, @NonNull AppCompatImageView ivPhoneClear,
      @NonNull LinearLayout llInstagram, @NonNull LinearLayout llTwitter,
      @NonNull ScrollView scrollView, @NonNull TextView tvSubmitTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edCode = edCode;
    this.ivPhoneClear = ivPhoneClear;
    this.llInstagram = llInstagram;
    this.llTwitter = llTwitter;
    this.scrollView = scrollView;
    this.tvSubmitTips = tvSubmitTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the root view itself is returned, and parent, when
    // given, only supplies layout params. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_bind_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBindSocialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds the id that was not
      // found. For example, a missing ed_code leaves id equal to R.id.ed_code.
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

      id = R.id.ll_instagram;
      LinearLayout llInstagram = ViewBindings.findChildViewById(rootView, id);
      if (llInstagram == null) {
        break missingId;
      }

      id = R.id.ll_twitter;
      LinearLayout llTwitter = ViewBindings.findChildViewById(rootView, id);
      if (llTwitter == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_submit_tips;
      TextView tvSubmitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActBindSocialBinding((LinearLayout) rootView, btnSubmit, edCode, ivPhoneClear,
          llInstagram, llTwitter, scrollView, tvSubmitTips);
    }
    // Converts the numeric id into its resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
