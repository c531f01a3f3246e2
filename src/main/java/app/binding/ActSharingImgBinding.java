/*
 * Binds act_sharing_img, a RelativeLayout screen with two close icons, an upload area, a bottom
 * bar, an icon RecyclerView and two text views. bind checks seven ids in declaration order. The
 * upload area is an included layout wrapped by ActSharingImgUploadBinding, so its children are
 * reached through llSharUploadImg. The object exists only when every view was found, which is why
 * each field can be marked NonNull.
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
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActSharingImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSharClose;

  @NonNull
  public final ImageView ivSharImgClose;

  /**
   * Holds the nested binding for the included upload layout, not the layout view itself.
   */
  @NonNull
  public final ActSharingImgUploadBinding llSharUploadImg;

  @NonNull
  public final RelativeLayout rlSharBottom;

  @NonNull
  public final RecyclerView rvSharIcon;

  @NonNull
  public final TextView tvSharCopy;

  @NonNull
  public final TextView tvSharUrl;

  private ActSharingImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSharClose,
      @NonNull ImageView ivSharImgClose, @NonNull ActSharingImgUploadBinding llSharUploadImg,
      @NonNull RelativeLayout rlSharBottom, @NonNull RecyclerView rvSharIcon,
      @NonNull TextView tvSharCopy, @NonNull TextView tvSharUrl) {
    this.rootView = rootView;
    this.ivSharClose = ivSharClose;
    this.ivSharImgClose = ivSharImgClose;
    this.llSharUploadImg = llSharUploadImg;
    this.rlSharBottom = rlSharBottom;
    this.rvSharIcon = rvSharIcon;
    this.tvSharCopy = tvSharCopy;
    this.tvSharUrl = tvSharUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSharingImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSharingImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards lets the same bind path serve both
    // attached and detached use. When attachToParent is true, a parent must be supplied for
    // addView.
    View root = inflater.inflate(R.layout.act_sharing_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSharingImgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks out with id still
    // holding the id just searched. For example, if rv_shar_icon is absent, the four earlier views
    // were found and the message names rv_shar_icon.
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

      id = R.id.ll_shar_upload_img;
      View llSharUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (llSharUploadImg == null) {
        break missingId;
      }
      // The nested bind runs only after the outer id is found. Any exception it throws about its
      // own children propagates as is, not through the message below.
      ActSharingImgUploadBinding binding_llSharUploadImg = ActSharingImgUploadBinding.bind(llSharUploadImg);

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

      // The root is cast to RelativeLayout to match the declared return type of getRoot. The
      // argument order must match the private constructor's parameter order.
      return new ActSharingImgBinding((RelativeLayout) rootView, ivSharClose, ivSharImgClose,
          binding_llSharUploadImg, rlSharBottom, rvSharIcon, tvSharCopy, tvSharUrl);
    }
    // This is reached only by a break, so id is always one of the seven ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
