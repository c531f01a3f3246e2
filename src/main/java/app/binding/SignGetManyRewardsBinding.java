/*
 * Binds the sign_get_many_rewards layout, whose LinearLayout root holds the ll_get_many_content
 * LinearLayout. bind throws naming that id if it is absent; otherwise it returns a binding in
 * which getRoot and manyRoot give back the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/** View binding for the sign_get_many_rewards layout. */
public final class SignGetManyRewardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manyContent;

  @NonNull
  public final LinearLayout manyRoot;

  private SignGetManyRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGetManyContent, @NonNull LinearLayout llGetManyRoot) {
    this.rootView = rootView;
    this.manyContent = llGetManyContent;
    this.manyRoot = llGetManyRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignGetManyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignGetManyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; attaching it with a null parent would
    // throw in addView.
    View root = inflater.inflate(R.layout.sign_get_many_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignGetManyRewardsBinding bind(@NonNull View rootView) {
    // The root itself serves as manyRoot; only the content child is looked up.
    int id;
    missingId: {
      // This is the only lookup that can reach the throw below, so any missing-view message here
      // names ll_get_many_content.
      id = R.id.ll_get_many_content;
      LinearLayout manyContent = ViewBindings.findChildViewById(rootView, id);
      if (manyContent == null) {
        break missingId;
      }

      // This cast runs after the lookup, so a root that is not a LinearLayout passes the child
      // check and then throws ClassCastException here.
      LinearLayout manyRoot = (LinearLayout) rootView;

      return new SignGetManyRewardsBinding((LinearLayout) rootView, manyContent, manyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
