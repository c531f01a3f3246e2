/*
 * Binds the views of the funds_frag_souce_decl_img layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind, which casts the root to LinearLayout first, then
 * looks up seven child views by id and throws with the name of the first missing one. The root
 * fills two slots: it is both the private root returned by getRoot and the public
 * fundsContentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.funds.view.ProofFundsView;

public final class FundsSourceDeclImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is the same object as the root, because bind passes rootView2 for both, so changing this
   * view's properties changes the root.
   */
  @NonNull
  public final LinearLayout fundsContentLayout;

  @NonNull
  public final ProofFundsView fundsImage;

  @NonNull
  public final LinearLayout fundsTipLayout;

  @NonNull
  public final RelativeLayout errorTextTranslateLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTextTranslate;

  @NonNull
  public final TextView fundsMoreText;

  @NonNull
  public final AppTextView fundsTypeText;

  /**
   * Parameter names follow the layout ids, for example llFundsImg for ll_funds_img even though it
   * is a ProofFundsView, while the fields use other names.
   */
  private FundsSourceDeclImgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fundsContentLayout, @NonNull ProofFundsView llFundsImg,
      @NonNull LinearLayout llFundsTip, @NonNull RelativeLayout rltErrorTextTranslate,
      @NonNull TextView tvErrorText, @NonNull TextView tvErrorTextTranslate,
      @NonNull TextView tvFundsMore, @NonNull AppTextView tvFundsType) {
    this.root = rootView;
    this.fundsContentLayout = fundsContentLayout;
    this.fundsImage = llFundsImg;
    this.fundsTipLayout = llFundsTip;
    this.errorTextTranslateLayout = rltErrorTextTranslate;
    this.errorText = tvErrorText;
    this.errorTextTranslate = tvErrorTextTranslate;
    this.fundsMoreText = tvFundsMore;
    this.fundsTypeText = tvFundsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FundsSourceDeclImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsSourceDeclImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand so that bind receives the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.funds_frag_souce_decl_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsSourceDeclImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when views are also missing, and the missing-id message is never
      // built.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.ll_funds_img;
      ProofFundsView llFundsImg = ViewBindings.findChildViewById(rootView, id);
      if (llFundsImg == null) {
        break missingId;
      }

      id = R.id.ll_funds_tip;
      LinearLayout llFundsTip = ViewBindings.findChildViewById(rootView, id);
      if (llFundsTip == null) {
        break missingId;
      }

      id = R.id.rlt_error_text_translate;
      RelativeLayout rltErrorTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rltErrorTextTranslate == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_error_text_translate;
      TextView tvErrorTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTextTranslate == null) {
        break missingId;
      }

      id = R.id.tv_funds_more;
      TextView tvFundsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsMore == null) {
        break missingId;
      }

      id = R.id.tv_funds_type;
      AppTextView tvFundsType = ViewBindings.findChildViewById(rootView, id);
      if (tvFundsType == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new FundsSourceDeclImgBinding(rootView2, rootView2, llFundsImg, llFundsTip,
          rltErrorTextTranslate, tvErrorText, tvErrorTextTranslate, tvFundsMore, tvFundsType);
    }
    // id holds the last id assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
