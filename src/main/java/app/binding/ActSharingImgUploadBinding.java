/*
 * Binds the share-image upload layout: three ImageViews and four TextViews under a LinearLayout
 * root are found once and kept as public final fields. Use either inflate overload to create the
 * tree, or bind on an existing one. Both paths end in bind, which checks the seven IDs in a fixed
 * order and throws a NullPointerException naming the first absent one. A returned instance
 * therefore never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ActSharingImgUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView shareHead;

  @NonNull
  public final ImageView shareQrCode;

  @NonNull
  public final ImageView shareUploadTop;

  @NonNull
  public final TextView shareDetail;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareQrSubtitle;

  @NonNull
  public final TextView shareQrTitle;

  /**
   * Maps each view to its field. Three parameters are ImageView and four are TextView, so the
   * argument order must match what bind passes; a swap would compile and silently mis-wire two
   * fields.
   */
  private ActSharingImgUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSharHead,
      @NonNull ImageView ivSharQrCode, @NonNull ImageView ivSharUploadTop,
      @NonNull TextView tvSharDetail, @NonNull TextView tvSharName,
      @NonNull TextView tvSharQrcodeSubtitle, @NonNull TextView tvSharQrcodeTitle) {
    this.root = rootView;
    this.shareHead = ivSharHead;
    this.shareQrCode = ivSharQrCode;
    this.shareUploadTop = ivSharUploadTop;
    this.shareDetail = tvSharDetail;
    this.shareName = tvSharName;
    this.shareQrSubtitle = tvSharQrcodeSubtitle;
    this.shareQrTitle = tvSharQrcodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActSharingImgUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSharingImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards when attachToParent is true, so a null parent
    // is only allowed with false.
    View root = inflater.inflate(R.layout.act_sharing_img_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSharingImgUploadBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // Seven lookups in a row. For example, if only tv_shar_name is missing, the first four
    // succeed, id becomes tv_shar_name's ID, the break skips the rest, and the message below
    // reports that ID.
    missingId: {
      id = R.id.iv_shar_head;
      ImageView ivSharHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSharHead == null) {
        break missingId;
      }

      id = R.id.iv_shar_qr_code;
      ImageView ivSharQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSharQrCode == null) {
        break missingId;
      }

      id = R.id.iv_shar_upload_top;
      ImageView ivSharUploadTop = ViewBindings.findChildViewById(rootView, id);
      if (ivSharUploadTop == null) {
        break missingId;
      }

      id = R.id.tv_shar_detail;
      TextView tvSharDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSharDetail == null) {
        break missingId;
      }

      id = R.id.tv_shar_name;
      TextView tvSharName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharName == null) {
        break missingId;
      }

      id = R.id.tv_shar_qrcode_subtitle;
      TextView tvSharQrcodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharQrcodeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_shar_qrcode_title;
      TextView tvSharQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharQrcodeTitle == null) {
        break missingId;
      }

      return new ActSharingImgUploadBinding((LinearLayout) rootView, ivSharHead, ivSharQrCode,
          ivSharUploadTop, tvSharDetail, tvSharName, tvSharQrcodeSubtitle, tvSharQrcodeTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name string for the message.
    // It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
