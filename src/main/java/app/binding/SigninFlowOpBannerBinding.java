/*
 * Binds a banner layout whose root is a TintLinearLayout holding an image and an
 * AppCompatTextView. inflate and inflateStandalone pass the inflated root to bind. bind finds the
 * two children by ID, uses the root itself as linePro, and throws a NullPointerException naming
 * the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

/** view binding */
public final class SigninFlowOpBannerBinding implements ViewBinding {
  /** source view*/
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final TintLinearLayout linePro;

  @NonNull
  public final AppCompatTextView tvFlowContent;

  private SigninFlowOpBannerBinding(@NonNull TintLinearLayout rootView, @NonNull ImageView ivDefault, @NonNull
      TintLinearLayout linePro, @NonNull AppCompatTextView tvFlowContent) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.linePro = linePro;
    this.tvFlowContent = tvFlowContent;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return this.rootView;
  }

  /** Inflates the layout and binds it, adding it to the parent when attachToParent is set. */
  @NonNull
  public static SigninFlowOpBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the banner's own root, which bind must cast. The parent
    // only provides layout params, and addView below does the attaching when asked.
    View view = inflater.inflate(R.layout.layout_signin_flow_op_banner, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /** Inflates the layout without a parent and binds it. */
  @NonNull
  public static SigninFlowOpBannerBinding inflateStandalone(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Binds the views of an inflated layout; throws if a required view is missing. */
  @NonNull
  public static SigninFlowOpBannerBinding bind(@NonNull View rootView) {
    // iv_default is searched before the root is cast, so a missing image is reported even when the
    // root has the wrong type.
    int id= R.id.iv_default;
    ImageView ivDefault=ViewBindings.findChildViewById(rootView, R.id.iv_default);
    if (ivDefault != null) {
      // Unchecked cast: a root of any other type throws ClassCastException rather than the
      // missing-view exception.
      TintLinearLayout linePro=(TintLinearLayout) rootView;
      id= R.id.tv_flow_content;
      AppCompatTextView tvFlowContent=ViewBindings.findChildViewById(rootView, R.id.tv_flow_content);
      if (tvFlowContent != null) {
        return new SigninFlowOpBannerBinding(linePro, ivDefault, linePro, tvFlowContent);
      }
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
