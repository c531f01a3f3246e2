/*
 * Binds a screen layout with a LinearLayout root that holds a LinearLayout container and a
 * RecyclerView. Both inflate overloads end in bind, which requires both children and either builds
 * the holder or throws NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TokenExpireSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rgTokenLayout;

  @NonNull
  public final RecyclerView rvExpireTime;

  private TokenExpireSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rgTokenLayout, @NonNull RecyclerView rvExpireTime) {
    this.rootView = rootView;
    this.rgTokenLayout = rgTokenLayout;
    this.rvExpireTime = rvExpireTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenExpireSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenExpireSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the addView below is the only attach; calling with attachToParent true
    // and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_token_expire_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenExpireSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rg_token_layout;
      // findChildViewById searches below the root, not the root itself. If the root is not a
      // ViewGroup, every lookup returns null and this first ID is the one reported.
      LinearLayout rgTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (rgTokenLayout == null) {
        break missingId;
      }

      id = R.id.rv_expire_time;
      RecyclerView rvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (rvExpireTime == null) {
        break missingId;
      }

      // getRoot later returns this cast root, which is the inflated view itself and never the
      // parent it may have been added to.
      return new TokenExpireSettingBinding((LinearLayout) rootView, rgTokenLayout, rvExpireTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
