/*
 * Gives typed access to the views of the loss-close-reason title layout: a horizontal scroll view,
 * a linear container and two text views under a LinearLayout root. Either inflate overload builds
 * the view tree and passes it to bind. bind can also be called directly on a tree inflated
 * elsewhere. bind finds each required child by id and builds the instance through the private
 * constructor. If any child is absent, bind throws a NullPointerException naming that resource, so
 * every field of a returned instance is non-null.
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
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

public final class LossCloseReasonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RVNestHorizontalScrollView hsRightTitle;

  @NonNull
  public final LinearLayout rightScroll;

  @NonNull
  public final TextView tvHoldTitlePl;

  @NonNull
  public final TextView tvHoldTitleSpec;

  private LossCloseReasonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RVNestHorizontalScrollView hsRightTitle, @NonNull LinearLayout rightScroll,
      @NonNull TextView tvHoldTitlePl, @NonNull TextView tvHoldTitleSpec) {
    this.rootView = rootView;
    this.hsRightTitle = hsRightTitle;
    this.rightScroll = rightScroll;
    this.tvHoldTitlePl = tvHoldTitlePl;
    this.tvHoldTitleSpec = tvHoldTitleSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LossCloseReasonTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path after it.
    // Reaching the return inside means all four children were found.
    missingId: {
      id = R.id.hs_right_title;
      // The lookup searches the root's descendants, and assigning the result casts it. A view with
      // this id but a different class fails here with a ClassCastException rather than a null.
      RVNestHorizontalScrollView hsRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (hsRightTitle == null) {
        break missingId;
      }

      id = R.id.right_scroll;
      LinearLayout rightScroll = ViewBindings.findChildViewById(rootView, id);
      if (rightScroll == null) {
        break missingId;
      }

      id = R.id.tv_hold_title_pl;
      TextView tvHoldTitlePl = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldTitlePl == null) {
        break missingId;
      }

      id = R.id.tv_hold_title_spec;
      TextView tvHoldTitleSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldTitleSpec == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other root type
      // throws a ClassCastException even when every child is present.
      return new LossCloseReasonTitleBinding((LinearLayout) rootView, hsRightTitle, rightScroll,
          tvHoldTitlePl, tvHoldTitleSpec);
    }
    // This is reached only after a break, and id still holds the failed lookup. For example, if
    // right_scroll is absent after hs_right_title was found, id is R.id.right_scroll and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LossCloseReasonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LossCloseReasonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can build layout params
    // from the parent without attaching the root. Attachment happens only through addView below.
    View root = inflater.inflate(R.layout.loss_close_resson_item_title_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The one-argument overload always passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }
}
