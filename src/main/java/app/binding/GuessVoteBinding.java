/*
 * Binds the guess-vote layout, whose root is a RelativeLayout, to four typed child fields: a back
 * layout, a back image, a GuessVoteNestedScrollView and a cover view. inflate builds the view tree
 * and hands it to bind. bind finds each child by id in a fixed order and either constructs the
 * binding or throws, naming the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.guess.view.GuessVoteNestedScrollView;

public final class GuessVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView ivGuessBack;

  @NonNull
  public final GuessVoteNestedScrollView llVoteScroll;

  /**
   * Typed as a plain View, so any kind of view carrying the login_cover id satisfies the lookup.
   */
  @NonNull
  public final View loginCover;

  private GuessVoteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backLayout,
      @NonNull ImageView ivGuessBack, @NonNull GuessVoteNestedScrollView llVoteScroll,
      @NonNull View loginCover) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.ivGuessBack = ivGuessBack;
    this.llVoteScroll = llVoteScroll;
    this.loginCover = loginCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. The parent only lends layout params, addView below does
    // the attaching, and root stays the inflated layout root.
    View root = inflater.inflate(R.layout.layout_guess_vote, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessVoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On a break, id still holds the id whose lookup returned null. For example, if backLayout and
    // iv_guess_back are found but ll_vote_scroll is not, the exception names ll_vote_scroll and
    // login_cover is never checked.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.iv_guess_back;
      ImageView ivGuessBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuessBack == null) {
        break missingId;
      }

      id = R.id.ll_vote_scroll;
      GuessVoteNestedScrollView llVoteScroll = ViewBindings.findChildViewById(rootView, id);
      if (llVoteScroll == null) {
        break missingId;
      }

      id = R.id.login_cover;
      View loginCover = ViewBindings.findChildViewById(rootView, id);
      if (loginCover == null) {
        break missingId;
      }

      // The cast requires the root view given to bind to be a RelativeLayout, matching getRoot's
      // return type.
      return new GuessVoteBinding((RelativeLayout) rootView, backLayout, ivGuessBack, llVoteScroll,
          loginCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
