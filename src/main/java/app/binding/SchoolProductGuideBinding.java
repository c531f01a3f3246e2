/*
 * Gives typed access to the views of the school product guide layout: two SwipeRecyclerViews, a
 * description text and a divider view under a LinearLayout root. The inflate overloads build the
 * tree and hand it to bind. bind finds each child by id and constructs the instance only when all
 * are present. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class SchoolProductGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * This second list is a separate SwipeRecyclerView under its own id. It is resolved
   * independently of recyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerViewVideo;

  @NonNull
  public final TextView tvDesc;

  /**
   * It is typed as a plain View, so any view class with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private SchoolProductGuideBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SwipeRecyclerView recyclerViewVideo,
      @NonNull TextView tvDesc, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewVideo = recyclerViewVideo;
    this.tvDesc = tvDesc;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolProductGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A failed lookup breaks to the shared error path. The lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.recyclerView;
      // The assignment casts to SwipeRecyclerView, so the layout must declare that class or a
      // subclass under this id.
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_video;
      SwipeRecyclerView recyclerViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new SchoolProductGuideBinding((LinearLayout) rootView, recyclerView, recyclerViewVideo,
          tvDesc, viewLine);
    }
    // For example, if tv_desc is absent, both lists were found and id holds R.id.tv_desc. Its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SchoolProductGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolProductGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. It joins the parent only through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_school_product_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
