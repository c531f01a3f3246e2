/*
 * Binds the dlg_create_bonus_after layout, giving typed access to its close image, divider, header
 * image, bottom container and three text views. inflate creates the tree from the layout and
 * passes its root to bind. bind looks up all seven children by id and either builds the binding or
 * throws with the name of the first id not found. The title view is resolved through an id from
 * another package's R class rather than this module's own.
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

import com.rynatsa.xtrendlite.R;

/**
 * A view binding for the layout xml file named 'dlg_create_bonus_after.xml'.
 */
public final class DlgCreateBonusAfterBinding implements ViewBinding {

  /* root view of the layout */
  @NonNull private final RelativeLayout rootView;

  /**
   * Exposed as imgDlgClose, although it is filled from the view whose id is dilog_img_close. The
   * lookup in bind uses that id, not one matching the field name.
   */
  @NonNull public final ImageView imgDlgClose;

  /**
   * Typed as plain View, so any view class under divider_line satisfies the lookup.
   */
  @NonNull public final View dividerLine;

  @NonNull public final ImageView ivTopHead;

  @NonNull public final LinearLayout llAfterBottom;

  @NonNull public final TextView tvSubContent;

  @NonNull public final TextView tvSubTitle;

  @NonNull public final TextView tvTitle;

  private DlgCreateBonusAfterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dilogImgClose, @NonNull View dividerLine, @NonNull ImageView ivTopHead,
      @NonNull LinearLayout llAfterBottom, @NonNull TextView tvSubContent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgDlgClose = dilogImgClose;
    this.dividerLine = dividerLine;
    this.ivTopHead = ivTopHead;
    this.llAfterBottom = llAfterBottom;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCreateBonusAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCreateBonusAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while attachment, if asked for, happens through the explicit addView below. A true flag with
    // a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.dlg_create_bonus_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCreateBonusAfterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dilog_img_close;
      ImageView dilogImgClose = ViewBindings.findChildViewById(rootView, id);
      if (dilogImgClose == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_top_head;
      ImageView ivTopHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHead == null) {
        break missingId;
      }

      id = R.id.ll_after_bottom;
      LinearLayout llAfterBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAfterBottom == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This id comes from another package's R class. The layout must use that same id on the
      // title view, otherwise the lookup returns null and bind reports it as missing.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new DlgCreateBonusAfterBinding((RelativeLayout) rootView, dilogImgClose, dividerLine,
          ivTopHead, llAfterBottom, tvSubContent, tvSubTitle, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names that view;
    // for example, it names the divider_line entry when only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
