/*
 * Binds the fingerprint prompt layout, a LinearLayout holding a TintImageView, an ImageView and an
 * AppTextView, to typed fields. bind resolves the three views by id and throws an exception naming
 * the first one missing. The inflate overloads inflate the layout and then call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.landaria.echatsdk.R;

public final class RecommendFingerPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this view as a TintImageView or a subclass, not a plain ImageView, or
   * bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final TintImageView closeIcon;

  @NonNull
  public final ImageView fingerPrintIcon;

  @NonNull
  public final AppTextView openFingerPrintText;

  private RecommendFingerPrintBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView ivClose, @NonNull ImageView ivFingerPrint,
      @NonNull AppTextView tvOpenFingerPrint) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.fingerPrintIcon = ivFingerPrint;
    this.openFingerPrintText = tvOpenFingerPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFingerPrintBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // This id comes from the imported R class, while the next two ids and the layout use a fully
      // named R class; the close icon is found only if this int equals the id the layout gave it.
      id = R.id.iv_close;
      TintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_finger_print;
      ImageView ivFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_open_finger_print;
      AppTextView tvOpenFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFingerPrint == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new RecommendFingerPrintBinding((LinearLayout) rootView, ivClose, ivFingerPrint,
          tvOpenFingerPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecommendFingerPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFingerPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added afterward when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.act_recommend_finger_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
