/*
 * Binds the two children of the chart "more tools" bubble layout, a LinearLayout container and a
 * RecyclerView, to fields. inflate builds the layout and passes its root to bind, which finds both
 * children and throws naming the first one absent.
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

public final class KlineMoreUtilBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout targetMoreLayout;

  @NonNull
  public final RecyclerView popupRecyclerView;

  /**
   * The parameter names differ from the field names; each value goes to its field by position.
   */
  private KlineMoreUtilBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTargetMore, @NonNull RecyclerView popupRecyclerview) {
    this.rootView = rootView;
    this.targetMoreLayout = llTargetMore;
    this.popupRecyclerView = popupRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineMoreUtilBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineMoreUtilBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToRoot is false; addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kline_main_more_util_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineMoreUtilBubbleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup so that after a break it holds the missing view's id.
    // ll_target_more is checked first, so if both children are missing only it is reported.
    missingId: {
      id = R.id.ll_target_more;
      LinearLayout targetMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetMoreLayout == null) {
        break missingId;
      }

      id = R.id.popup_recyclerview;
      RecyclerView popupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // both children were found.
      return new KlineMoreUtilBubbleBinding((LinearLayout) rootView, targetMoreLayout,
          popupRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
