/*
 * Binds the proof dialog layout profile_dlg_proof, whose RCRelativeLayout root holds an image, a
 * title, two tip texts and a CustomAppButton. The inflate overloads inflate that layout and pass
 * the root to bind. bind resolves the five children and builds the binding only if all are found.
 * getRoot returns the RCRelativeLayout type, so callers get the custom root without casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileDlgProofBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final CustomAppButton gotIt;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView photoTips;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView title;

  private ProfileDlgProofBinding(@NonNull RCRelativeLayout rootView,
      @NonNull CustomAppButton btnGotIt, @NonNull ImageView iv, @NonNull TextView tvPhotoTips,
      @NonNull TextView tvTipsText, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.gotIt = btnGotIt;
    this.image = iv;
    this.photoTips = tvPhotoTips;
    this.tipsText = tvTipsText;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileDlgProofBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so when ViewBindings.findChildViewById returns null the exception names the first
      // missing view.
      id = R.id.btn_got_it;
      CustomAppButton btnGotIt = (CustomAppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_photo_tips;
      TextView tvPhotoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_text;
      TextView tvTipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsText == null) {
        break missingId;
      }

      // tv_title is taken from a library's R class rather than the app's, so the layout must use
      // that shared id. A miss is reported under the library's package name by getResourceName.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to RCRelativeLayout assumes the layout's root element is that class; any
      // other root throws ClassCastException here.
      return new ProfileDlgProofBinding((RCRelativeLayout) rootView, btnGotIt, iv, tvPhotoTips,
          tvTipsText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileDlgProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDlgProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater, so inflation never adds the view itself;
    // the addView below is the only place it joins the parent.
    View root = inflater.inflate(R.layout.profile_dlg_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
