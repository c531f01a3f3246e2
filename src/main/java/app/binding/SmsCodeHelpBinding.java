/*
 * Wraps the RelativeLayout root of view_layout_sms_code_help and its single AppCompatTextView,
 * tv_help_tips, as fields. The inflate methods build the tree and pass its root to bind, which
 * checks for that one view and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * Binding class for {@link View} that uses {@code view_layout_sms_code_help} layout file.
 */
public final class SmsCodeHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with ID {@code tv_help_tips}.
   */
  @NonNull
  public final AppCompatTextView helpTips;

  private SmsCodeHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvHelpTips) {
    this.rootView = rootView;
    this.helpTips = tvHelpTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is always the layout's root and not the parent;
    // attaching happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_layout_sms_code_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeHelpBinding bind(@NonNull View rootView) {
    int id = R.id.tv_help_tips;

    AppCompatTextView helpTips = ViewBindings.findChildViewById(rootView, id);
    // With one required view no labeled block is needed: the failure is reported at once by
    // resource name, and the root cast below still requires a RelativeLayout.
    if (helpTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SmsCodeHelpBinding((RelativeLayout) rootView, helpTips);
  }
}
