/*
 * Inflates the act_guide_verification_account layout and holds typed references to its
 * LinearLayout root and seven required descendants: two AppButtons, a nested LinearLayout and four
 * TextViews. Both inflate overloads end in bind, which resolves every child by id before the
 * private constructor runs, so a returned instance never carries a null view. A missing child
 * makes bind throw a NullPointerException naming the first absent id. A root that is not a
 * LinearLayout fails the cast in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class ActGuideVerificationAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object every time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCertifiedAccount;

  @NonNull
  public final LinearLayout layoutContinue;

  @NonNull
  public final TextView tvAlreadyCashin;

  @NonNull
  public final TextView tvCanCashin;

  @NonNull
  public final TextView tvCashinAmt;

  @NonNull
  public final AppButton tvContinue;

  @NonNull
  public final TextView tvPromptContent;

  private ActGuideVerificationAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCertifiedAccount, @NonNull LinearLayout layoutContinue,
      @NonNull TextView tvAlreadyCashin, @NonNull TextView tvCanCashin,
      @NonNull TextView tvCashinAmt, @NonNull AppButton tvContinue,
      @NonNull TextView tvPromptContent) {
    this.rootView = rootView;
    this.btnCertifiedAccount = btnCertifiedAccount;
    this.layoutContinue = layoutContinue;
    this.tvAlreadyCashin = tvAlreadyCashin;
    this.tvCanCashin = tvCanCashin;
    this.tvCashinAmt = tvCashinAmt;
    this.tvContinue = tvContinue;
    this.tvPromptContent = tvPromptContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideVerificationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any container, and it is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideVerificationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only to build layout params;
    // attaching is done by addView below so bind receives the same root either way. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.act_guide_verification_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGuideVerificationAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if tv_can_cashin were the only child absent,
      // the first three checks pass and the exception names tv_can_cashin.
      id = R.id.btn_certified_account;
      AppButton btnCertifiedAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCertifiedAccount == null) {
        break missingId;
      }

      id = R.id.layout_continue;
      LinearLayout layoutContinue = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinue == null) {
        break missingId;
      }

      id = R.id.tv_already_cashin;
      TextView tvAlreadyCashin = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyCashin == null) {
        break missingId;
      }

      id = R.id.tv_can_cashin;
      TextView tvCanCashin = ViewBindings.findChildViewById(rootView, id);
      if (tvCanCashin == null) {
        break missingId;
      }

      id = R.id.tv_cashin_amt;
      TextView tvCashinAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvCashinAmt == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppButton tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_prompt_content;
      TextView tvPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the unchecked cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActGuideVerificationAccountBinding((LinearLayout) rootView, btnCertifiedAccount,
          layoutContinue, tvAlreadyCashin, tvCanCashin, tvCashinAmt, tvContinue, tvPromptContent);
    }
    // id still holds the value that failed, and getResourceName turns it into a package:id/name
    // string for the message; the label and this local share a name but live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
