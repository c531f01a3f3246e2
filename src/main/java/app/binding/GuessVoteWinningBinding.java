/*
 * Binds the dialog_guess_vote_winning_1btn dialog layout, keeping typed references to its two
 * buttons, a success image, title and content text, and a spacer view. inflate creates the tree
 * and delegates to bind. bind checks six child ids in order and either returns a fully populated
 * immutable instance or throws for the first id it cannot find. The R imported here belongs to a
 * library module, so some ids resolve through it while the layout and the rest use the fully
 * qualified app R.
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

import com.common.lib.language.AppTextView;
import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuessVoteWinningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView commitButton;

  @NonNull
  public final AppTextView detailButton;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View holdView;

  private GuessVoteWinningBinding(@NonNull LinearLayout rootView, @NonNull AppTextView btnCommit,
      @NonNull AppTextView btnDetail, @NonNull ImageView ivGuessSuccess,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vHoldView2) {
    this.rootView = rootView;
    this.commitButton = btnCommit;
    this.detailButton = btnDetail;
    this.successIcon = ivGuessSuccess;
    this.contentText = tvContent;
    this.titleText = tvTitle;
    this.holdView = vHoldView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessVoteWinningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessVoteWinningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout itself comes from the app's R, not the imported module R. It is inflated
    // unattached so the layout's own LinearLayout root reaches bind.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_guess_vote_winning_1btn,
        parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessVoteWinningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups record their id before the null check, so breaking out leaves id naming the first
    // missing view.
    missingId: {
      // btn_commit, tv_content and tv_title are looked up through the imported library R, so the
      // layout must declare them with those ids. The other three ids use the app's R.
      id = R.id.btn_commit;
      AppTextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.btn_detail;
      AppTextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.iv_guess_success;
      ImageView ivGuessSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessSuccess == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Bound as a plain View, so the layout may use any view type for this spacer.
      id = com.rynatsa.xtrendlite.R.id.v_hold_view2;
      View vHoldView2 = ViewBindings.findChildViewById(rootView, id);
      if (vHoldView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all lookups
      // pass.
      return new GuessVoteWinningBinding((LinearLayout) rootView, btnCommit, btnDetail,
          ivGuessSuccess, tvContent, tvTitle, vHoldView2);
    }
    // getResourceName resolves the id to its package-qualified name for the message. This works
    // for either R class because both ids live in the app's merged resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
