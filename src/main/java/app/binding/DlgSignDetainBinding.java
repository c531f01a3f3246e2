/*
 * Binds a dialog layout with a LinearLayout root that holds a close image, a reward image, a
 * reward row and four AppTextView labels and buttons. inflate inflates the layout and passes its
 * root to bind. bind finds the seven children by id in order and builds the object only when all
 * of them exist. Otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DlgSignDetainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as AppCompatImageView. A plain ImageView under this id would fail bind's
   * assignment with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgDlgClose;

  @NonNull
  public final AppCompatImageView imgReward;

  @NonNull
  public final LinearLayout layoutReward;

  /**
   * This field and the three after it are AppTextView. The layout must use that class, or a
   * subclass of it, for these ids, or bind's assignments throw.
   */
  @NonNull
  public final AppTextView tvReward;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvbBack;

  @NonNull
  public final AppTextView tvbSign;

  /**
   * The constructor is private, so the only way to get an instance is bind, which supplies views
   * it has already checked.
   */
  private DlgSignDetainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull AppCompatImageView imgReward,
      @NonNull LinearLayout layoutReward, @NonNull AppTextView tvReward,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvbBack, @NonNull AppTextView tvbSign) {
    this.rootView = rootView;
    this.imgDlgClose = imgDlgClose;
    this.imgReward = imgReward;
    this.layoutReward = layoutReward;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
    this.tvbBack = tvbBack;
    this.tvbSign = tvbSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSignDetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignDetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That keeps the returned view as the layout root,
    // which bind needs.
    View root = inflater.inflate(R.layout.dlg_sign_detain, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignDetainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The views are looked up one by one, and the first miss leaves the block. If the close
      // image is absent, none of the other six are searched.
      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.img_reward;
      AppCompatImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      AppTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      // This id alone is read from a different package's constants. The lookup succeeds only if
      // the layout gives its title view this same integer id.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvb_back;
      AppTextView tvbBack = ViewBindings.findChildViewById(rootView, id);
      if (tvbBack == null) {
        break missingId;
      }

      id = R.id.tvb_sign;
      AppTextView tvbSign = ViewBindings.findChildViewById(rootView, id);
      if (tvbSign == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other type throws ClassCastException
      // here, after all seven lookups have passed.
      return new DlgSignDetainBinding((LinearLayout) rootView, imgDlgClose, imgReward, layoutReward,
          tvReward, tvTitle, tvbBack, tvbSign);
    }
    // id still holds the constant of the failed lookup. getResourceName turns it into a
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
