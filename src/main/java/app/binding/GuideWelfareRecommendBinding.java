/*
 * Binds the guide_welfare_recommend layout, whose root is a LinearLayout, to typed fields. inflate
 * builds the tree and may attach it to a parent, then bind looks up each required child in order.
 * The first one missing ends the scan with a NullPointerException carrying its resource name. One
 * field, rlAll, is the root itself rather than a looked-up child, and the close icon's id comes
 * from a different resource class than the others.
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

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class GuideWelfareRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView imgAngle;

  @NonNull
  public final TintImageView ivClose;

  @NonNull
  public final LinearLayout layoutSpace;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout rlAll;

  @NonNull
  public final View spaceStatusBar;

  @NonNull
  public final AppTextView tvPopMsg;

  private GuideWelfareRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView imgAngle, @NonNull TintImageView ivClose,
      @NonNull LinearLayout layoutSpace, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout rlAll, @NonNull View spaceStatusBar,
      @NonNull AppTextView tvPopMsg) {
    this.rootView = rootView;
    this.imgAngle = imgAngle;
    this.ivClose = ivClose;
    this.layoutSpace = layoutSpace;
    this.llBottom = llBottom;
    this.llBtn = llBtn;
    this.rlAll = rlAll;
    this.spaceStatusBar = spaceStatusBar;
    this.tvPopMsg = tvPopMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideWelfareRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideWelfareRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout is returned rather than the parent;
    // attaching is done separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_welfare_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideWelfareRecommendBinding bind(@NonNull View rootView) {
    // After a break, id names the view that failed lookup; every successful path returns inside
    // the labeled block.
    int id;
    missingId: {
      id = R.id.img_angle;
      TintImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      // The id comes from another library's R class, so the layout must use that library's
      // iv_close id for the lookup to succeed.
      id = com.landaria.echatsdk.R.id.iv_close;
      TintImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_space;
      LinearLayout layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // No lookup is needed: rlAll is the root itself, so it and getRoot() refer to the same view,
      // and a non-LinearLayout root fails here with ClassCastException.
      LinearLayout rlAll = (LinearLayout) rootView;

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_pop_msg;
      AppTextView tvPopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMsg == null) {
        break missingId;
      }

      // rootView is passed twice in effect, as the private root and again as rlAll, both already
      // cast above.
      return new GuideWelfareRecommendBinding((LinearLayout) rootView, imgAngle, ivClose,
          layoutSpace, llBottom, llBtn, rlAll, spaceStatusBar, tvPopMsg);
    }
    // Converts the failing id to its name for the message, and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
