/*
 * Binds the dialog_lever_pop_title_desc layout, exposing its two content texts, title text and
 * close image alongside the LinearLayout root. Inflation routes through bind, which searches
 * children by id and either returns a complete binding or throws naming the first missing view.
 * The three text ids come from the imported com.netease.nim.uikit R class, while the layout and
 * the close image id come from the app's own R class.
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
import com.netease.nim.uikit.R;

public final class LeverPopTitleDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout lineRoot;

  @NonNull
  public final AppTextView contentPrimary;

  @NonNull
  public final AppTextView contentSecondary;

  @NonNull
  public final AppTextView titleText;

  @NonNull
  public final ImageView closeView;

  private LeverPopTitleDescBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineRoot,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvContent1,
      @NonNull AppTextView tvTitle, @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.lineRoot = lineRoot;
    this.contentPrimary = tvContent;
    this.contentSecondary = tvContent1;
    this.titleText = tvTitle;
    this.closeView = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeverPopTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeverPopTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class because the imported R in this
    // file is the library's.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_lever_pop_title_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeverPopTitleDescBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    // The root cast happens before any lookup, so id is first assigned by the tv_content search. A
    // root that is not a LinearLayout throws ClassCastException instead of the missing-view error.
    missingId: {
      LinearLayout lineRoot = (LinearLayout) rootView;

      id = R.id.tv_content;
      AppTextView contentPrimary = ViewBindings.findChildViewById(rootView, id);
      if (contentPrimary == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      AppTextView contentSecondary = ViewBindings.findChildViewById(rootView, id);
      if (contentSecondary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the text ids, this id is read from the app's R class.
      id = com.rynatsa.xtrendlite.R.id.view_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new LeverPopTitleDescBinding((LinearLayout) rootView, lineRoot, contentPrimary,
          contentSecondary, titleText, closeView);
    }
    // id still holds the last searched id, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
