/*
 * Wraps the dlg_sign_in_guide_buy layout under a FrameLayout root. It exposes nine required
 * children: a close image, a reward LinearLayout, a RelativeLayout, four text views of two kinds,
 * a title and a divider view. Either inflate overload inflates the layout and hands the root to
 * bind. bind checks each id in a fixed order and builds the object only when all nine views are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * Mixes AppCompatTextView and AppTextView fields; each field's declared type is the type the
 * lookup result must have.
 */
public final class DlgSignInGuideBuyBinding implements ViewBinding {
  /**
   * The root is held as a FrameLayout, the type bind casts it to and the type getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgDlgClose;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final RelativeLayout rlSignBuy;

  @NonNull
  public final AppCompatTextView tvBottomContent;

  @NonNull
  public final AppTextView tvSecond;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppTextView tvTipContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vMiddleDivider;

  /**
   * Private and reached only from bind, which passes nine views already known to be non-null
   * together with the cast root.
   */
  private DlgSignInGuideBuyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull LinearLayout layoutReward,
      @NonNull RelativeLayout rlSignBuy, @NonNull AppCompatTextView tvBottomContent,
      @NonNull AppTextView tvSecond, @NonNull AppCompatTextView tvSign,
      @NonNull AppTextView tvTipContent, @NonNull AppTextView tvTitle,
      @NonNull View vMiddleDivider) {
    this.rootView = rootView;
    this.imgDlgClose = imgDlgClose;
    this.layoutReward = layoutReward;
    this.rlSignBuy = rlSignBuy;
    this.tvBottomContent = tvBottomContent;
    this.tvSecond = tvSecond;
    this.tvSign = tvSign;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
    this.vMiddleDivider = vMiddleDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSignInGuideBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignInGuideBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root parent-specific layout
    // params while keeping the returned view the layout's own root, which bind then searches.
    View root = inflater.inflate(R.layout.dlg_sign_in_guide_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignInGuideBuyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // The labelled block ends either in the return or in a break; after a break, id names the view
    // that was not found.
    missingId: {
      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.rl_sign_buy;
      RelativeLayout rlSignBuy = ViewBindings.findChildViewById(rootView, id);
      if (rlSignBuy == null) {
        break missingId;
      }

      id = R.id.tv_bottom_content;
      AppCompatTextView tvBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      AppTextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The title id is taken from another module's R class instead of the app's R; the lookup
      // still searches only under this layout's root.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_middle_divider;
      View vMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleDivider == null) {
        break missingId;
      }

      // All nine child views are non-null at this point; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new DlgSignInGuideBuyBinding((FrameLayout) rootView, imgDlgClose, layoutReward,
          rlSignBuy, tvBottomContent, tvSecond, tvSign, tvTipContent, tvTitle, vMiddleDivider);
    }
    // Builds the message from the prefix plus the full resource name, such as
    // package:id/v_middle_divider when the divider is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
