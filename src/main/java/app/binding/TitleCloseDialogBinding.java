/*
 * Binds the app_dialog_show_titleclosecontentsbtn layout, whose root is a LinearLayout, to typed
 * fields: a confirm button, a close image, an inner RelativeLayout, a title and four numbered step
 * texts, each with a prefix text. bind resolves twelve children in a fixed order and throws on the
 * first id not found. Only then does it call the private constructor, so each field of a returned
 * object is set. Two of the ids come from R classes of other libraries rather than the app's own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class TitleCloseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSure;

  @NonNull
  public final ImageView ivClose;

  /**
   * A child with id root_view, distinct from the private rootView, which is the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView2;

  /**
   * Each step text has a matching prefix field; the pairs step1 to step4 are looked up as text
   * then prefix, e.g. tv_step2 before tv_step2_prefix.
   */
  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step1Prefix;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step2Prefix;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step3Prefix;

  @NonNull
  public final TextView step4;

  @NonNull
  public final TextView step4Prefix;

  @NonNull
  public final TextView tvTitle;

  private TitleCloseDialogBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSure,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rootView2, @NonNull TextView step1,
      @NonNull TextView step1Prefix, @NonNull TextView step2, @NonNull TextView step2Prefix,
      @NonNull TextView step3, @NonNull TextView step3Prefix, @NonNull TextView step4,
      @NonNull TextView step4Prefix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.rootView2 = rootView2;
    this.step1 = step1;
    this.step1Prefix = step1Prefix;
    this.step2 = step2;
    this.step2Prefix = step2Prefix;
    this.step3 = step3;
    this.step3Prefix = step3Prefix;
    this.step4 = step4;
    this.step4Prefix = step4Prefix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleCloseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleCloseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout parameters; joining the parent is done by
    // addView, so attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.app_dialog_show_titleclosecontentsbtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleCloseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppButton btnSure = ViewBindings.findChildViewById(rootView, R.id.btn_sure);
      if (btnSure == null) {
        id = R.id.btn_sure;
        break missingId;
      }
      // The close icon id is taken from a library's R class, not the app's; the view must still
      // exist under the root with that id.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, com.landaria.echatsdk.R.id.iv_close);
      if (ivClose == null) {
        id = com.landaria.echatsdk.R.id.iv_close;
        break missingId;
      }
      // root_view is searched among the root's children like any other id, so it is never matched
      // against the root view itself.
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView2 == null) {
        id = R.id.root_view;
        break missingId;
      }
      TextView step1 = ViewBindings.findChildViewById(rootView, R.id.tv_step1);
      if (step1 == null) {
        id = R.id.tv_step1;
        break missingId;
      }
      TextView step1Prefix = ViewBindings.findChildViewById(rootView, R.id.tv_step1_prefix);
      if (step1Prefix == null) {
        id = R.id.tv_step1_prefix;
        break missingId;
      }
      TextView step2 = ViewBindings.findChildViewById(rootView, R.id.tv_step2);
      if (step2 == null) {
        id = R.id.tv_step2;
        break missingId;
      }
      TextView step2Prefix = ViewBindings.findChildViewById(rootView, R.id.tv_step2_prefix);
      if (step2Prefix == null) {
        id = R.id.tv_step2_prefix;
        break missingId;
      }
      TextView step3 = ViewBindings.findChildViewById(rootView, R.id.tv_step3);
      if (step3 == null) {
        id = R.id.tv_step3;
        break missingId;
      }
      TextView step3Prefix = ViewBindings.findChildViewById(rootView, R.id.tv_step3_prefix);
      if (step3Prefix == null) {
        id = R.id.tv_step3_prefix;
        break missingId;
      }
      TextView step4 = ViewBindings.findChildViewById(rootView, R.id.tv_step4);
      if (step4 == null) {
        id = R.id.tv_step4;
        break missingId;
      }
      TextView step4Prefix = ViewBindings.findChildViewById(rootView, R.id.tv_step4_prefix);
      if (step4Prefix == null) {
        id = R.id.tv_step4_prefix;
        break missingId;
      }
      // The title id is also resolved from a library's R class; being last, it is reported only
      // when all eleven earlier lookups succeeded.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, com.netease.nim.uikit.R.id.tv_title);
      if (tvTitle == null) {
        id = com.netease.nim.uikit.R.id.tv_title;
        break missingId;
      }
      return new TitleCloseDialogBinding((LinearLayout) rootView, btnSure, ivClose, rootView2,
          step1, step1Prefix, step2, step2Prefix, step3, step3Prefix, step4, step4Prefix, tvTitle);
    }
    // getResourceName yields the package-qualified name, so a missing library id shows its own
    // package in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
