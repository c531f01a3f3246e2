/*
 * Binds the dialog_guess_see_goup layout, a LinearLayout root with a submit button, a close image,
 * an icon, a title, a content text and three choice texts, to public final fields. Callers use
 * either inflate overload, which inflates the layout and passes the root to bind, or call bind on
 * a view they already have. bind resolves each child by ID and stops at the first missing one with
 * an exception that names it, so a returned binding always has all eight fields set. Two of the
 * IDs are read from the library R class rather than the app's own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogGuessSeeGoupBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the LinearLayout the layout uses as its
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final AppCompatImageView imgDlgClose;

  @NonNull
  public final AppCompatImageView ivGuessIcon;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final TextView tvGuessChooseFirst;

  @NonNull
  public final TextView tvGuessChooseThree;

  @NonNull
  public final TextView tvGuessChooseTwo;

  @NonNull
  public final AppTextView tvTitle;

  /**
   * Takes the views in the order bind found them; each argument has already passed bind's null
   * check.
   */
  private DialogGuessSeeGoupBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull AppCompatImageView imgDlgClose, @NonNull AppCompatImageView ivGuessIcon,
      @NonNull AppTextView tvContent, @NonNull TextView tvGuessChooseFirst,
      @NonNull TextView tvGuessChooseThree, @NonNull TextView tvGuessChooseTwo,
      @NonNull AppTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgDlgClose = imgDlgClose;
    this.ivGuessIcon = ivGuessIcon;
    this.tvContent = tvContent;
    this.tvGuessChooseFirst = tvGuessChooseFirst;
    this.tvGuessChooseThree = tvGuessChooseThree;
    this.tvGuessChooseTwo = tvGuessChooseTwo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessSeeGoupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessSeeGoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout params; addView below does
    // the attaching only on request.
    View root = inflater.inflate(R.layout.dialog_guess_see_goup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessSeeGoupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id left at the missing view's ID,
    // which skips the return and reaches the throw.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_guess_icon;
      AppCompatImageView ivGuessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessIcon == null) {
        break missingId;
      }

      // Read from the library R class by full package path, as is tv_title below, rather than from
      // the app R.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guess_choose_first;
      TextView tvGuessChooseFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessChooseFirst == null) {
        break missingId;
      }

      // Lookups follow field name order, so three is checked before two; this only decides which
      // ID the error reports when several are missing.
      id = R.id.tv_guess_choose_three;
      TextView tvGuessChooseThree = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessChooseThree == null) {
        break missingId;
      }

      id = R.id.tv_guess_choose_two;
      TextView tvGuessChooseTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessChooseTwo == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens after all lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogGuessSeeGoupBinding((LinearLayout) rootView, btnSubmit, imgDlgClose,
          ivGuessIcon, tvContent, tvGuessChooseFirst, tvGuessChooseThree, tvGuessChooseTwo,
          tvTitle);
    }
    // getResourceName converts the numeric ID to its package:type/entry name so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
