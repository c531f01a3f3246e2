/*
 * Binds a dialog layout with a LinearLayout root that holds an AppButton, an image and two text
 * views. inflate creates the tree from the app's layout resource and hands it to bind. bind
 * resolves each child in turn and throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.netease.nim.uikit.R;

/**
 * Class containing named references to the views found in the "dialog_not_written_about.xml" layout file.
 */
public final class NotWrittenAboutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCommit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleHit;

  private NotWrittenAboutDialogBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCommit,
      @NonNull ImageView imgClose, @NonNull TextView title, @NonNull TextView titleHit) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.imgClose = imgClose;
    this.title = title;
    this.titleHit = titleHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotWrittenAboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotWrittenAboutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class because the unqualified R in
    // this file is imported from another package.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_not_written_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotWrittenAboutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_commit and title are read from R classes of other packages, while img_close and
      // titleHit come from the app's. The lookups compare int values only, so each view in the
      // layout must carry exactly the value held by the constant used here.
      id = R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.titleHit;
      TextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root must be a LinearLayout or the cast
      // fails.
      return new NotWrittenAboutDialogBinding((LinearLayout) rootView, btnCommit, imgClose, title,
          titleHit);
    }
    // getResourceName resolves the ID through the root's resources; an ID unknown there raises
    // Resources.NotFoundException before this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
