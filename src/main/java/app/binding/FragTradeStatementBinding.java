/*
 * Wraps the inflated frag_trade_statement layout in an object holding typed references to its root
 * and six child views. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind. bind finds each child by id in field order and stops at the first absent one
 * with a NullPointerException naming it. All fields are final and set once, so a binding describes
 * only the single tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragTradeStatementBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as TintRelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView imgEmptyData4Article;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final PullToRefreshRecyclerView refreshLayout;

  @NonNull
  public final TintLinearLayout viewDividerNormal;

  @NonNull
  public final LinearLayout viewEmpty;

  private FragTradeStatementBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView imgEmptyData4Article, @NonNull LinearLayout layoutType,
      @NonNull RecyclerView recyclerType, @NonNull PullToRefreshRecyclerView refreshLayout,
      @NonNull TintLinearLayout viewDividerNormal, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.imgEmptyData4Article = imgEmptyData4Article;
    this.layoutType = layoutType;
    this.recyclerType = recyclerType;
    this.refreshLayout = refreshLayout;
    this.viewDividerNormal = viewDividerNormal;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTradeStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container, and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from that
    // parent but still returns the root itself, which bind needs. Attaching is then done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_trade_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTradeStatementBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Each lookup either falls through or breaks out of this labelled block, so reaching the
    // return means all six views were found. Example: if refresh_layout is absent, id is left
    // holding R.id.refresh_layout and the code after the block reports that name.
    missingId: {
      id = R.id.img_empty_data4_article;
      // findChildViewById is generic, so its result is cast to the declared type here. A view with
      // the right id but another class throws ClassCastException instead of the missing-id error.
      ImageView imgEmptyData4Article = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyData4Article == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_divider_normal;
      TintLinearLayout viewDividerNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerNormal == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a TintRelativeLayout, and any other
      // root fails here with ClassCastException.
      return new FragTradeStatementBinding((TintRelativeLayout) rootView, imgEmptyData4Article,
          layoutType, recyclerType, refreshLayout, viewDividerNormal, viewEmpty);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
