/*
 * Binds the dlg_title_contents_btn layout, a RelativeLayout root with a confirm button, a content
 * ListView and a title text. Both inflate overloads pass the new root to bind. bind resolves the
 * three children by id in that order and either returns the full binding or throws naming the
 * first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class TitleContentsBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton confirmButton;

  @NonNull
  public final ListView contentList;

  @NonNull
  public final AppTextView dialogTitle;

  private TitleContentsBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnDlgConfirm, @NonNull ListView lvContents,
      @NonNull AppTextView tvDlgTitle) {
    this.rootView = rootView;
    this.confirmButton = btnDlgConfirm;
    this.contentList = lvContents;
    this.dialogTitle = tvDlgTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleContentsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleContentsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params. When attachToParent
    // is true the view is then added directly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_title_contents_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleContentsBtnBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names the view just missed. For
    // example, a layout lacking only the title reports tv_dlg_title.
    missingId: {
      id = R.id.btn_dlg_confirm;
      AppButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.lv_contents;
      ListView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      AppTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step and throws ClassCastException for another root
      // type, even when all three children exist.
      return new TitleContentsBtnBinding((RelativeLayout) rootView, confirmButton, contentList,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
