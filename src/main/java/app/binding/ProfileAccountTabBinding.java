/*
 * Binds profile_layout_account_tab_v2, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to that parent and then runs
 * bind on the parent itself. The parent becomes the binding's root, and the four children are
 * looked up beneath it. A child that cannot be found ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProfileAccountTabBinding implements ViewBinding {
  /**
   * Held as a plain View with no cast. For the inflate path this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDetailIcon;

  @NonNull
  public final AppCompatImageView ivVerIcon;

  @NonNull
  public final RelativeLayout rltVerInfo;

  @NonNull
  public final AppTextView tvVerName;

  private ProfileAccountTabBinding(@NonNull View rootView, @NonNull ImageView ivDetailIcon,
      @NonNull AppCompatImageView ivVerIcon, @NonNull RelativeLayout rltVerInfo,
      @NonNull AppTextView tvVerName) {
    this.rootView = rootView;
    this.ivDetailIcon = ivDetailIcon;
    this.ivVerIcon = ivVerIcon;
    this.rltVerInfo = rltVerInfo;
    this.tvVerName = tvVerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only way to inflate this layout. There is no overload without a parent, because the views
   * have nowhere to go unless a container is given.
   */
  @NonNull
  public static ProfileAccountTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parameter is only annotated @NonNull. A null parent fails
    // here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why bind receives
    // parent rather than the inflater's return value.
    inflater.inflate(R.layout.profile_layout_account_tab_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileAccountTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_detail_icon;
      ImageView ivDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_ver_icon;
      AppCompatImageView ivVerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVerIcon == null) {
        break missingId;
      }

      id = R.id.rlt_ver_info;
      RelativeLayout rltVerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rltVerInfo == null) {
        break missingId;
      }

      id = R.id.tv_ver_name;
      AppTextView tvVerName = ViewBindings.findChildViewById(rootView, id);
      if (tvVerName == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as root as long as the four ids are found
      // beneath it.
      return new ProfileAccountTabBinding(rootView, ivDetailIcon, ivVerIcon, rltVerInfo, tvVerName);
    }
    // Only a break reaches this point. id holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
