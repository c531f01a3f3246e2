/*
 * Binds the share screen, whose RelativeLayout root holds a SimpleWebView, a QR code block, a
 * RecyclerView of share icons, and copy, URL and close controls. The inflate overloads turn the
 * layout into a view tree and pass its root to bind. bind resolves eleven ids in a fixed order and
 * throws a NullPointerException naming the first absent one. The private constructor is reached
 * only when every lookup succeeds, so each of the eleven public fields holds a non-null view. The
 * binding only stores references and does not configure the web view or the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.webview.SimpleWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSharClose;

  @NonNull
  public final ImageView ivSharImgClose;

  @NonNull
  public final AppCompatImageView ivUserQrcode;

  /**
   * Typed as ConstraintLayout, so the element with id ll_qr_code in the layout must be of that
   * class or bind fails when assigning it.
   */
  @NonNull
  public final ConstraintLayout llQrCode;

  @NonNull
  public final RelativeLayout rlSharBg;

  @NonNull
  public final RelativeLayout rlSharBottom;

  @NonNull
  public final RecyclerView rvSharIcon;

  @NonNull
  public final SimpleWebView shareWebview;

  @NonNull
  public final TextView tvCodeHint;

  @NonNull
  public final TextView tvSharCopy;

  @NonNull
  public final TextView tvSharUrl;

  private ShareWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSharClose,
      @NonNull ImageView ivSharImgClose, @NonNull AppCompatImageView ivUserQrcode,
      @NonNull ConstraintLayout llQrCode, @NonNull RelativeLayout rlSharBg,
      @NonNull RelativeLayout rlSharBottom, @NonNull RecyclerView rvSharIcon,
      @NonNull SimpleWebView shareWebview, @NonNull TextView tvCodeHint,
      @NonNull TextView tvSharCopy, @NonNull TextView tvSharUrl) {
    this.rootView = rootView;
    this.ivSharClose = ivSharClose;
    this.ivSharImgClose = ivSharImgClose;
    this.ivUserQrcode = ivUserQrcode;
    this.llQrCode = llQrCode;
    this.rlSharBg = rlSharBg;
    this.rlSharBottom = rlSharBottom;
    this.rvSharIcon = rvSharIcon;
    this.shareWebview = shareWebview;
    this.tvCodeHint = tvCodeHint;
    this.tvSharCopy = tvSharCopy;
    this.tvSharUrl = tvSharUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only lets the inflater build matching layout params. With attach set
    // to false the call returns the screen's own root, which bind needs.
    View root = inflater.inflate(R.layout.act_share_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The eleven lookups run top to bottom, and the first null stops the rest. Each found view is
    // also assigned to its declared type, so a layout element of another class throws
    // ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.iv_shar_close;
      ImageView ivSharClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSharClose == null) {
        break missingId;
      }

      id = R.id.iv_shar_img_close;
      ImageView ivSharImgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSharImgClose == null) {
        break missingId;
      }

      id = R.id.iv_user_qrcode;
      AppCompatImageView ivUserQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivUserQrcode == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      ConstraintLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.rl_shar_bg;
      RelativeLayout rlSharBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSharBg == null) {
        break missingId;
      }

      id = R.id.rl_shar_bottom;
      RelativeLayout rlSharBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlSharBottom == null) {
        break missingId;
      }

      id = R.id.rv_shar_icon;
      RecyclerView rvSharIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvSharIcon == null) {
        break missingId;
      }

      id = R.id.share_webview;
      SimpleWebView shareWebview = ViewBindings.findChildViewById(rootView, id);
      if (shareWebview == null) {
        break missingId;
      }

      id = R.id.tv_code_hint;
      TextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_shar_copy;
      TextView tvSharCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSharCopy == null) {
        break missingId;
      }

      id = R.id.tv_shar_url;
      TextView tvSharUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSharUrl == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new ShareWebviewBinding((RelativeLayout) rootView, ivSharClose, ivSharImgClose,
          ivUserQrcode, llQrCode, rlSharBg, rlSharBottom, rvSharIcon, shareWebview, tvCodeHint,
          tvSharCopy, tvSharUrl);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
