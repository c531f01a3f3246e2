/*
 * Binds the dlg_sign_detain_n layout, rooted in a LinearLayout, to typed fields for its close
 * image, reward area, title and two text buttons. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up seven child views by id in order and throws with the
 * resource name of the first missing one.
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

public final class SignDetainDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView rewardImage;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final AppTextView rewardText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final AppTextView backButton;

  @NonNull
  public final AppTextView signButton;

  /**
   * Parameter names follow the layout ids, such as imgDlgClose, tvbBack and tvbSign, while the
   * fields use closeImage, backButton and signButton.
   */
  private SignDetainDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull AppCompatImageView imgReward,
      @NonNull LinearLayout layoutReward, @NonNull AppTextView tvReward,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvbBack,
      @NonNull AppTextView tvbSign) {
    this.root = rootView;
    this.closeImage = imgDlgClose;
    this.rewardImage = imgReward;
    this.rewardLayout = layoutReward;
    this.rewardText = tvReward;
    this.titleText = tvTitle;
    this.backButton = tvbBack;
    this.signButton = tvbSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignDetainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDetainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a manual addView lets bind see the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_sign_detain_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDetainDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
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

      // This id comes from another module's R class rather than this app's R, so the lookup
      // matches only a view whose id equals that constant; if it is missing, the message shows
      // that module's resource name.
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

      // The root is cast after the lookups, so any missing id is reported before a wrong root
      // type.
      return new SignDetainDialogBinding((LinearLayout) rootView, imgDlgClose, imgReward,
          layoutReward, tvReward, tvTitle, tvbBack, tvbSign);
    }
    // id still holds the failing lookup's id, which may be the other module's title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
