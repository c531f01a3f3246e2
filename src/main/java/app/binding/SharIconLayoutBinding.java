/*
 * Gives typed access to the icon and name views of the item_shar_icon_layout layout, whose root is
 * a LinearLayout. inflate creates the view tree and forwards it to bind. bind finds both children
 * by id and throws a NullPointerException naming the first one missing.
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

public final class SharIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSharIcon;

  @NonNull
  public final TextView tvSharName;

  private SharIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSharIcon,
      @NonNull TextView tvSharName) {
    this.rootView = rootView;
    this.ivSharIcon = ivSharIcon;
    this.tvSharName = tvSharName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and whether the root is added to it
    // is decided by attachToParent below.
    View root = inflater.inflate(R.layout.item_shar_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharIconLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If iv_shar_icon is absent, the search stops there and tv_shar_name is never looked up, so
    // the message names only the first missing id.
    missingId: {
      id = R.id.iv_shar_icon;
      ImageView ivSharIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSharIcon == null) {
        break missingId;
      }

      id = R.id.tv_shar_name;
      TextView tvSharName = ViewBindings.findChildViewById(rootView, id);
      if (tvSharName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new SharIconLayoutBinding((LinearLayout) rootView, ivSharIcon, tvSharName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
