/*
 * Binds the app_dialog_show_titlecontent layout: a LinearLayout root with a positive AppButton and
 * title and content text views. inflate builds the tree and defers to bind. bind looks up the
 * three children by id and constructs the binding only when all three exist. The two text ids come
 * from a different R class than the button id, so the layout must use those exact resource ids.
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

public final class AppDialogShowTitlecontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton positiveButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private AppDialogShowTitlecontentBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnPos, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.positiveButton = btnPos;
    this.contentText = tvContent;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppDialogShowTitlecontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogShowTitlecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the view is added to it below when the flag is set.
    View root = inflater.inflate(R.layout.app_dialog_show_titlecontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogShowTitlecontentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This id comes from the app's own R class, unlike the two text ids below.
      id = R.id.btnPos;
      AppButton btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // These ids belong to another package's R class; findChildViewById matches on the integer
      // value, so the XML must reference this same resource id.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Any root other than a LinearLayout makes this cast throw ClassCastException.
      return new AppDialogShowTitlecontentBinding((LinearLayout) rootView, btnPos, tvContent,
          tvTitle);
    }
    // For the text views, the resolved name carries the other package's prefix, which shows where
    // the id was declared.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
