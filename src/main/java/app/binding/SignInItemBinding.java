/*
 * Binds the layout_signin_item layout: an icon and two AppCompatTextViews under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind finds iv_sign_icon,
 * tv_sign_rewards and tv_time beneath it and throws a NullPointerException naming the first one
 * missing. The root is stored twice, as rootView and as llSignInItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SignInItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignIcon;

  /**
   * Same object as the root returned by getRoot, because bind casts the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout llSignInItem;

  @NonNull
  public final AppCompatTextView tvSignRewards;

  @NonNull
  public final AppCompatTextView tvTime;

  private SignInItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignIcon,
      @NonNull LinearLayout llSignInItem, @NonNull AppCompatTextView tvSignRewards,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivSignIcon = ivSignIcon;
    this.llSignInItem = llSignInItem;
    this.tvSignRewards = tvSignRewards;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item's own root. parent only supplies layout params unless attachToParent asks
    // for addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_signin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run icon, rewards, then time, and stop at the first null.
    missingId: {
      id = R.id.iv_sign_icon;
      ImageView ivSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIcon == null) {
        break missingId;
      }

      // Cast directly after the icon check. A root that is not a LinearLayout throws
      // ClassCastException before tv_sign_rewards is looked up.
      LinearLayout llSignInItem = (LinearLayout) rootView;

      id = R.id.tv_sign_rewards;
      AppCompatTextView tvSignRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRewards == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SignInItemBinding((LinearLayout) rootView, ivSignIcon, llSignInItem, tvSignRewards,
          tvTime);
    }
    // Only reached through break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
