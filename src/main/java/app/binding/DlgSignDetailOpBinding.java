/*
 * Binds the dlg_sign_detail_op layout, a RelativeLayout root with a close image, two linear
 * layouts, a title and a sign text, to public final fields. Both inflate overloads inflate the
 * layout and hand the root to bind, which also accepts a view inflated elsewhere. bind looks up
 * the five children in field order and throws on the first missing one, naming its ID, so a
 * returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DlgSignDetailOpBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgDlgClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGetManyContent;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvbSign;

  /**
   * Receives the five children as bind found them, each already checked for null.
   */
  private DlgSignDetailOpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llGetManyContent, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvbSign) {
    this.rootView = rootView;
    this.imgDlgClose = imgDlgClose;
    this.llBottom = llBottom;
    this.llGetManyContent = llGetManyContent;
    this.tvTitle = tvTitle;
    this.tvbSign = tvbSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSignDetailOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignDetailOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false uses parent only for layout params; addView below attaches when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_sign_detail_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignDetailOpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // Each break leaves this block with id set to the view not found and skips the return, so the
    // code after it throws.
    missingId: {
      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_get_many_content;
      LinearLayout llGetManyContent = ViewBindings.findChildViewById(rootView, id);
      if (llGetManyContent == null) {
        break missingId;
      }

      // Read from the library R class by full package path instead of the app R.
      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvb_sign;
      AppTextView tvbSign = ViewBindings.findChildViewById(rootView, id);
      if (tvbSign == null) {
        break missingId;
      }

      // The root cast happens after every lookup; a root of another type throws ClassCastException
      // here.
      return new DlgSignDetailOpBinding((RelativeLayout) rootView, imgDlgClose, llBottom,
          llGetManyContent, tvTitle, tvbSign);
    }
    // getResourceName gives the full package:type/entry name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
