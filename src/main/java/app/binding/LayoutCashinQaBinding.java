/*
 * Gives typed access to the five child views of the layout_cashin_qa layout, under a LinearLayout
 * root. The inflate overloads inflate the layout without attaching through the inflater and then
 * call bind. bind checks each child by id and builds the holder only if all five exist; otherwise
 * it throws a NullPointerException that names the first one missing.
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

public final class LayoutCashinQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final View viewQaBottomLing;

  private LayoutCashinQaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAll,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMore, @NonNull TextView tvQaTitle,
      @NonNull View viewQaBottomLing) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvQaTitle = tvQaTitle;
    this.viewQaBottomLing = viewQaBottomLing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashinQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCashinQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent; an attach is
    // done by addView only when the caller asks.
    View root = inflater.inflate(R.layout.layout_cashin_qa, parent, false);
    // An attach request with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCashinQaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_all;
      // The search covers only the root's descendants and returns the first match in child order,
      // so a duplicated ll_all id resolves to the earliest branch.
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQaTitle == null) {
        break missingId;
      }

      id = R.id.view_qa_bottom_ling;
      View viewQaBottomLing = ViewBindings.findChildViewById(rootView, id);
      if (viewQaBottomLing == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only after all five
      // lookups have succeeded.
      return new LayoutCashinQaBinding((LinearLayout) rootView, llAll, recyclerView, tvMore,
          tvQaTitle, viewQaBottomLing);
    }
    // id is the one whose lookup failed. For example, if recyclerView is absent, tv_more and the
    // later ids are never checked, and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
