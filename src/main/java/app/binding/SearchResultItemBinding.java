/*
 * Binds the item_search_result layout, whose top view is a LinearLayout. inflate creates the tree
 * and hands it to bind, which looks up ten child views by id in field order. It builds the holder
 * only if all ten are present, and otherwise throws a NullPointerException naming the first
 * missing id. The constructor is private, so bind is the only way to obtain an instance and every
 * public field refers to a found view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlNoMore;

  /**
   * A RecyclerView nested inside the item, found like the other children, so it exists whenever
   * the binding does. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView tvClassification;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSpiltLine;

  @NonNull
  public final View viewSpiltLine1;

  @NonNull
  public final View viewSpiltLine2;

  private SearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlNoMore, @NonNull RecyclerView rvChild,
      @NonNull TextView tvClassification, @NonNull TextView tvMore, @NonNull TextView tvNoMore,
      @NonNull View viewBottom, @NonNull View viewSpiltLine, @NonNull View viewSpiltLine1,
      @NonNull View viewSpiltLine2) {
    this.root = rootView;
    this.rlMore = rlMore;
    this.rlNoMore = rlNoMore;
    this.rvChild = rvChild;
    this.tvClassification = tvClassification;
    this.tvMore = tvMore;
    this.tvNoMore = tvNoMore;
    this.viewBottom = viewBottom;
    this.viewSpiltLine = viewSpiltLine;
    this.viewSpiltLine1 = viewSpiltLine1;
    this.viewSpiltLine2 = viewSpiltLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the new item root; with true,
    // LayoutInflater would return the parent. The parent still shapes the layout params, and
    // addView handles attaching.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before searching, so after a break, id holds the lookup that failed and
      // all later lookups are skipped.
      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_no_more;
      RelativeLayout rlNoMore = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMore == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tv_classification;
      TextView tvClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvClassification == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The three separator lines use three separate ids. Each must be present, and a missing one
      // is reported under its own name.
      id = R.id.view_spilt_line;
      View viewSpiltLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltLine == null) {
        break missingId;
      }

      id = R.id.view_spilt_line1;
      View viewSpiltLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltLine1 == null) {
        break missingId;
      }

      id = R.id.view_spilt_line2;
      View viewSpiltLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltLine2 == null) {
        break missingId;
      }

      // Cast to LinearLayout; a layout with a different top view type fails here with
      // ClassCastException and not with the missing-view message.
      return new SearchResultItemBinding((LinearLayout) rootView, rlMore, rlNoMore, rvChild,
          tvClassification, tvMore, tvNoMore, viewBottom, viewSpiltLine, viewSpiltLine1,
          viewSpiltLine2);
    }
    // The resource name has the form "package:id/entry". For example, a missing view_spilt_line1
    // produces a message ending in "id/view_spilt_line1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
