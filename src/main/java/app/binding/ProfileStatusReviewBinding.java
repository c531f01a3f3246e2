/*
 * Inflates act_profile_status_review and binds its RecyclerView and TextView by id. bind checks
 * rv_profile_status_list and then tv_profile_tips, and throws a NullPointerException naming
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProfileStatusReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProfileStatusList;

  @NonNull
  public final TextView tvProfileTips;

  private ProfileStatusReviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProfileStatusList, @NonNull TextView tvProfileTips) {
    this.rootView = rootView;
    this.rvProfileStatusList = rvProfileStatusList;
    this.tvProfileTips = tvProfileTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileStatusReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileStatusReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for the LinearLayout cast in bind. The addView
    // below then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_profile_status_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileStatusReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_profile_status_list;
      RecyclerView rvProfileStatusList = ViewBindings.findChildViewById(rootView, id);
      // If the list is absent, tv_profile_tips is never looked up and the list's id is the one
      // reported.
      if (rvProfileStatusList == null) {
        break missingId;
      }

      id = R.id.tv_profile_tips;
      TextView tvProfileTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTips == null) {
        break missingId;
      }

      return new ProfileStatusReviewBinding((LinearLayout) rootView, rvProfileStatusList,
          tvProfileTips);
    }
    // Turns the failed int id into its resource name, so the message identifies the view as it
    // appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
