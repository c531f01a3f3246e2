/*
 * Wraps one inflated dialog layout and holds typed references to fourteen of its descendant views
 * plus the root RelativeLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view tree to bind. Both paths end in bind, which looks up each
 * required view by id. It then either builds the binding or throws, naming the first view that is
 * absent. Every reference is final and set once in the private constructor, so a binding keeps
 * pointing at the views it was bound to even if the tree is later changed.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

public final class CashinBusinessDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; unlike the child fields it is not looked up by id
   * but is the view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView dilogImgTop;

  @NonNull
  public final ImageView immClose;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final LinearLayout relCashinPackage;

  @NonNull
  public final TextView textDepositAmount;

  @NonNull
  public final AppTextView textFrist;

  @NonNull
  public final TextView textGiveCredit;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final AppTextView textSecond;

  @NonNull
  public final AppTextView textSubtilte;

  @NonNull
  public final AppTextView textTitle;

  @NonNull
  public final RotateTextView tvCashinGiverate;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling it.
   */
  private CashinBusinessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dilogImgTop, @NonNull ImageView immClose, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llDialogContent, @NonNull LinearLayout relCashinPackage,
      @NonNull TextView textDepositAmount, @NonNull AppTextView textFrist,
      @NonNull TextView textGiveCredit, @NonNull TextView textRemark,
      @NonNull AppTextView textSecond, @NonNull AppTextView textSubtilte,
      @NonNull AppTextView textTitle, @NonNull RotateTextView tvCashinGiverate,
      @NonNull View viewLine) {
    this.root = rootView;
    this.dilogImgTop = dilogImgTop;
    this.immClose = immClose;
    this.llButton = llButton;
    this.llDialogContent = llDialogContent;
    this.relCashinPackage = relCashinPackage;
    this.textDepositAmount = textDepositAmount;
    this.textFrist = textFrist;
    this.textGiveCredit = textGiveCredit;
    this.textRemark = textRemark;
    this.textSecond = textSecond;
    this.textSubtilte = textSubtilte;
    this.textTitle = textTitle;
    this.tvCashinGiverate = tvCashinGiverate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * at inflation time; whatever container later receives the root supplies them.
   */
  @NonNull
  public static CashinBusinessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinBusinessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the root gets layout parameters suited
    // to parent without being added yet; the manual addView below attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_4cashin_bussiness, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so with attachToParent true the returned binding's root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static CashinBusinessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, which lets the code after the block report exactly
    // which view was absent; with several absent, only the first in this order is reported.
    missingId: {
      id = R.id.dilog_img_top;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to the declared local type, so a view of another class under this id fails
      // with ClassCastException rather than the missing-view error.
      ImageView dilogImgTop = ViewBindings.findChildViewById(rootView, id);
      if (dilogImgTop == null) {
        break missingId;
      }

      id = R.id.imm_close;
      ImageView immClose = ViewBindings.findChildViewById(rootView, id);
      if (immClose == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.rel_cashin_package;
      LinearLayout relCashinPackage = ViewBindings.findChildViewById(rootView, id);
      if (relCashinPackage == null) {
        break missingId;
      }

      id = R.id.text_deposit_amount;
      TextView textDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDepositAmount == null) {
        break missingId;
      }

      id = R.id.text_frist;
      AppTextView textFrist = ViewBindings.findChildViewById(rootView, id);
      if (textFrist == null) {
        break missingId;
      }

      id = R.id.text_give_credit;
      TextView textGiveCredit = ViewBindings.findChildViewById(rootView, id);
      if (textGiveCredit == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_second;
      AppTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_subtilte;
      AppTextView textSubtilte = ViewBindings.findChildViewById(rootView, id);
      if (textSubtilte == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_cashin_giverate;
      RotateTextView tvCashinGiverate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashinGiverate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; rootView is cast to RelativeLayout here,
      // so a tree whose root is another type fails with ClassCastException after the lookups.
      return new CashinBusinessDialogBinding((RelativeLayout) rootView, dilogImgTop, immClose,
          llButton, llDialogContent, relCashinPackage, textDepositAmount, textFrist, textGiveCredit,
          textRemark, textSecond, textSubtilte, textTitle, tvCashinGiverate, viewLine);
    }
    // Example: if text_remark is the first id not found, id still equals R.id.text_remark here,
    // getResourceName turns it into its full resource name, and the thrown message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
