/*
 * Binds the wiki layout's SwipeRecyclerView and its description text view to typed fields. inflate
 * creates the layout and hands its root to bind. bind looks up both children and throws with the
 * missing id's resource name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 外汇学堂维基
 */
public final class SchoolForeignExchangeWikiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id recyclerView and typed as SwipeRecyclerView, so a plain RecyclerView under
   * that id fails the cast at assignment in bind.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView desc;

  private SchoolForeignExchangeWikiBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull TextView desc) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolForeignExchangeWikiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for it without attaching. When
   * attachToParent is true, the root is then added with addView, so parent must not be null in
   * that case.
   */
  @NonNull
  public static SchoolForeignExchangeWikiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_school_foreign_exchange_wiki, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolForeignExchangeWikiBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Both lookups have passed, so the cast of rootView to LinearLayout is the only step that
      // can still fail.
      return new SchoolForeignExchangeWikiBinding((LinearLayout) rootView, recyclerView, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
