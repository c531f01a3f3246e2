/*
 * Binds a dialog layout with a RelativeLayout root: a close image, a bottom LinearLayout and four
 * AppTextViews used for title, content and two actions. The inflate overloads create the layout
 * and call bind. bind resolves each child by id in order and throws with the resource name of the
 * first one missing. The title and content ids come from a different R class than the layout and
 * the other ids.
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

public final class DlgCloseTitleContentBtnOpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final AppTextView content;

  @NonNull
  public final AppTextView title;

  /**
   * firstButton and secondButton are AppTextViews, not Button subclasses, so bind accepts them
   * only if the XML declares that class or a subclass.
   */
  @NonNull
  public final AppTextView firstButton;

  @NonNull
  public final AppTextView secondButton;

  /**
   * Field names differ from these parameters: imgDlgClose becomes closeImage, llBottom becomes
   * bottomLayout, and tvbFirst and tvbSecond become firstButton and secondButton. Four parameters
   * share the AppTextView type, so their order in bind must match this list.
   */
  private DlgCloseTitleContentBtnOpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull LinearLayout llBottom,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvTitle, @NonNull AppTextView tvbFirst,
      @NonNull AppTextView tvbSecond) {
    this.rootView = rootView;
    this.closeImage = imgDlgClose;
    this.bottomLayout = llBottom;
    this.content = tvContent;
    this.title = tvTitle;
    this.firstButton = tvbFirst;
    this.secondButton = tvbSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCloseTitleContentBtnOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are ignored and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCloseTitleContentBtnOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root that bind casts; attaching is done
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dlg_close_title_content_btn_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCloseTitleContentBtnOpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break here jumps past the return to the exception, with id naming the first view not
    // found.
    missingId: {
      id = R.id.img_dlg_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This id and the next come from another package's R class, so renaming them in this layout
      // needs that class's resources to match.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvb_first;
      AppTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.tvb_second;
      AppTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new DlgCloseTitleContentBtnOpBinding((RelativeLayout) rootView, closeImage,
          bottomLayout, content, title, firstButton, secondButton);
    }
    // getResourceName gives "package:id/entry" for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
