/*
 * Binds a title layout whose root RelativeLayout is also exposed as backLayout, plus three
 * required descendants found by id. The inflate overloads create the tree and hand it to bind,
 * which either returns a binding or throws, naming the first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds the same object as root, since bind takes it from rootView rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final AppCompatImageView ivActionBarRight;

  @NonNull
  public final TextView tvActionBarRight;

  private CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLayout,
      @NonNull ImageView gobackView, @NonNull AppCompatImageView ivActionBarRight,
      @NonNull TextView tvActionBarRight) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.tvActionBarRight = tvActionBarRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attachment happens below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_layout_common_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing-view check.
    RelativeLayout backLayout = (RelativeLayout) rootView;

    int id;
    // The ids are checked in the order gobackView, iv_action_bar_right, tv_action_bar_right; id
    // keeps the last one tried, so a break reports the first absent one.
    missingId: {
      id = R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      AppCompatImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      TextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      return new CommonTitleBinding((RelativeLayout) rootView, backLayout, gobackView,
          ivActionBarRight, tvActionBarRight);
    }
    // Turns the numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
