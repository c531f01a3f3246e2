/*
 * Binds dialog_me_pop_title_desc to typed fields. inflate builds the view tree and passes the root
 * to bind, which resolves each child by id in a fixed order and throws on the first one not found.
 * lineRoot is the root view itself, cast rather than looked up, so it and getRoot() return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogMePopTitleDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, and never looked up by id.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvContent1;

  @NonNull
  public final AppTextView tvContent2;

  @NonNull
  public final AppTextView tvContent3;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final ImageView viewClose;

  private DialogMePopTitleDescBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lineRoot, @NonNull LinearLayout llCommon,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvContent1,
      @NonNull AppTextView tvContent2, @NonNull AppTextView tvContent3,
      @NonNull AppTextView tvTitle, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.lineRoot = lineRoot;
    this.llCommon = llCommon;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMePopTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout params of the XML root are not applied against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMePopTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. When attachToParent is true
    // the caller must pass a non-null parent, which the root is then added to by hand.
    View root = inflater.inflate(R.layout.dialog_me_pop_title_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMePopTitleDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Set before any lookup, without touching id, so a failure here can only be a
      // ClassCastException from a root of another type.
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      // Three of these ids (tv_content, tv_content1, tv_title) come from a different R class. The
      // layout must use those same ids or the lookups break out.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_content1;
      AppTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      AppTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      AppTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The rootView and lineRoot arguments are the same view.
      return new DialogMePopTitleDescBinding((LinearLayout) rootView, lineRoot, llCommon, tvContent,
          tvContent1, tvContent2, tvContent3, tvTitle, viewClose);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
