/*
 * Gives typed access to the dlg_sign_in_guide_buy_op layout under a FrameLayout root: a close
 * image, two LinearLayouts, five text views and a divider view. A caller either calls inflate,
 * which inflates the layout and runs bind, or calls bind on a tree that is already inflated. bind
 * looks up the nine children in a fixed order and throws, naming the first one missing, so a
 * returned binding never has a null field. One id is taken from a library module's R class, not
 * from the app's own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DlgSignInGuideBuyBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields mix AppCompatTextView and AppTextView. Each lookup in bind must return the exact
   * type declared here, or the assignment fails when the view is found.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final LinearLayout signBuyLayout;

  @NonNull
  public final AppCompatTextView bottomContentText;

  @NonNull
  public final AppTextView secondText;

  @NonNull
  public final AppCompatTextView signText;

  @NonNull
  public final AppTextView tipContentText;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final View middleDivider;

  /**
   * The parameter order matches the lookup order in bind, and the constructor call at the end of
   * bind passes them in that order.
   */
  private DlgSignInGuideBuyBinding2(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull LinearLayout layoutReward,
      @NonNull LinearLayout rlSignBuy, @NonNull AppCompatTextView tvBottomContent,
      @NonNull AppTextView tvSecond, @NonNull AppCompatTextView tvSign,
      @NonNull AppTextView tvTipContent, @NonNull AppTextView tvTitle,
      @NonNull View vMiddleDivider) {
    this.rootView = rootView;
    this.closeImage = imgDlgClose;
    this.rewardLayout = layoutReward;
    this.signBuyLayout = rlSignBuy;
    this.bottomContentText = tvBottomContent;
    this.secondText = tvSecond;
    this.signText = tvSign;
    this.tipContentText = tvTipContent;
    this.titleText = tvTitle;
    this.middleDivider = vMiddleDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSignInGuideBuyBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignInGuideBuyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's FrameLayout root rather than the parent.
    // Attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.dlg_sign_in_guide_buy_op, parent, false);
    // In that case parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignInGuideBuyBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // For example, if img_dlg_close is found but layout_reward is not, the second lookup breaks
      // out and the seven later ids are never checked.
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
      LinearLayout rlSignBuy = ViewBindings.findChildViewById(rootView, id);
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

      // Unlike the other eight lookups, this one uses an id from a library module's R class. The
      // layout's title view must carry that exact id for it to be found.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so a view of any type with v_middle_divider
      // passes.
      id = R.id.v_middle_divider;
      View vMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleDivider == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type throws ClassCastException, and
      // only after all nine children were found.
      return new DlgSignInGuideBuyBinding2((FrameLayout) rootView, imgDlgClose, layoutReward,
          rlSignBuy, tvBottomContent, tvSecond, tvSign, tvTipContent, tvTitle, vMiddleDivider);
    }
    // The numeric id left from the failed lookup becomes its resource name, so the
    // NullPointerException message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
