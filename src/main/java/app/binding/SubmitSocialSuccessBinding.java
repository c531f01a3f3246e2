/*
 * Binds a LinearLayout-rooted layout holding an AppButton and a content label, exposing both as
 * final fields. The layout and label ids come from the fully qualified resource class, while
 * btn_commit comes from the imported one. The two lookups therefore read ids from different
 * resource classes. bind stops at the first missing child and reports its resource name.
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
import com.netease.nim.uikit.R;

public final class SubmitSocialSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with the imported class's btn_commit constant; the button in this layout must carry
   * that same id value for the lookup to match.
   */
  @NonNull
  public final AppButton commitButton;

  @NonNull
  public final TextView socialContentText;

  private SubmitSocialSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton commitButton, @NonNull TextView socialContentText) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.socialContentText = socialContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitSocialSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitSocialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written fully qualified because the short name R refers to the imported resource class in
    // this file.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dlg_submit_social_success,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitSocialSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_commit;
      AppButton commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      // Switches to the fully qualified class for this id; the short name would resolve against
      // the imported class instead.
      id = com.rynatsa.xtrendlite.R.id.tv_submit_social_content;
      TextView socialContentText = ViewBindings.findChildViewById(rootView, id);
      if (socialContentText == null) {
        break missingId;
      }

      return new SubmitSocialSuccessBinding((LinearLayout) rootView, commitButton,
          socialContentText);
    }
    // id holds whichever constant failed, from either class; getResourceName resolves it through
    // the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
