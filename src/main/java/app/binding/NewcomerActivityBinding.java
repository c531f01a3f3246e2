/*
 * Binds a layout whose root is a LinearLayout to typed fields: two ImageViews, two LinearLayouts
 * and two TextViews found by ID, plus the root itself exposed as llNewcomerRoot. inflate builds
 * the tree and calls bind. bind looks up the six children in a fixed order and throws naming the
 * first one missing. Only then does the private constructor store them in final public fields.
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

import com.rynatsa.xtrendlite.R;

public final class NewcomerActivityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNewcomerActivity;

  @NonNull
  public final ImageView imgNewcomerClose;

  @NonNull
  public final LinearLayout llLeftBubble;

  /**
   * Holds the same object as the private rootView. bind fills it by casting the root, because the
   * child search it uses cannot match the root's own ID.
   */
  @NonNull
  public final LinearLayout llNewcomerRoot;

  @NonNull
  public final LinearLayout llRightBubble;

  @NonNull
  public final TextView tvLeftBubble;

  @NonNull
  public final TextView tvRightBubble;

  private NewcomerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNewcomerActivity, @NonNull ImageView imgNewcomerClose,
      @NonNull LinearLayout llLeftBubble, @NonNull LinearLayout llNewcomerRoot,
      @NonNull LinearLayout llRightBubble, @NonNull TextView tvLeftBubble,
      @NonNull TextView tvRightBubble) {
    this.rootView = rootView;
    this.imgNewcomerActivity = imgNewcomerActivity;
    this.imgNewcomerClose = imgNewcomerClose;
    this.llLeftBubble = llLeftBubble;
    this.llNewcomerRoot = llNewcomerRoot;
    this.llRightBubble = llRightBubble;
    this.tvLeftBubble = tvLeftBubble;
    this.tvRightBubble = tvRightBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching LayoutParams. It attaches only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static NewcomerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newcomer_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcomerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was not found.
    missingId: {
      id = R.id.img_newcomer_activity;
      ImageView imgNewcomerActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgNewcomerActivity == null) {
        break missingId;
      }

      id = R.id.img_newcomer_close;
      ImageView imgNewcomerClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNewcomerClose == null) {
        break missingId;
      }

      id = R.id.ll_left_bubble;
      LinearLayout llLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBubble == null) {
        break missingId;
      }

      // Taken by a cast instead of a lookup. This cast runs after the first three lookups, so a
      // missing img_newcomer_activity is reported as a missing ID even when the root is also not a
      // LinearLayout.
      LinearLayout llNewcomerRoot = (LinearLayout) rootView;

      id = R.id.ll_right_bubble;
      LinearLayout llRightBubble = ViewBindings.findChildViewById(rootView, id);
      if (llRightBubble == null) {
        break missingId;
      }

      id = R.id.tv_left_bubble;
      TextView tvLeftBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBubble == null) {
        break missingId;
      }

      id = R.id.tv_right_bubble;
      TextView tvRightBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBubble == null) {
        break missingId;
      }

      // The root appears twice among the arguments, once as rootView and once as llNewcomerRoot.
      return new NewcomerActivityBinding((LinearLayout) rootView, imgNewcomerActivity,
          imgNewcomerClose, llLeftBubble, llNewcomerRoot, llRightBubble, tvLeftBubble,
          tvRightBubble);
    }
    // Converts the failing integer id into its resource name so the message names the view. The
    // exception type signals a required view that resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
