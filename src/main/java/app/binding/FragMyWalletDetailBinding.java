/*
 * Holds typed references to five children of an inflated RelativeLayout: a LinearLayout, an
 * ImageView, a SwipeRecyclerView, a RecyclerView and a TextView. Both inflate methods funnel into
 * bind, which is also the entry point for a view inflated elsewhere. bind looks the children up in
 * a fixed order and calls the private constructor only after all five are found, so every field of
 * a returned instance refers to a live child view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class FragMyWalletDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgEmptysource;

  /**
   * Typed as SwipeRecyclerView, so the view under pull_refresh_list must be that class or a
   * subclass. A view of another class there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView pullRefreshList;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textEmptytips;

  private FragMyWalletDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ImageView imgEmptysource,
      @NonNull SwipeRecyclerView pullRefreshList, @NonNull RecyclerView recycleView,
      @NonNull TextView textEmptytips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgEmptysource = imgEmptysource;
    this.pullRefreshList = pullRefreshList;
    this.recycleView = recycleView;
    this.textEmptytips = textEmptytips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view: no parent, so the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is left to the addView call below.
    // attachToParent set to true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.frag_mywallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyWalletDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups begin with emptyView, and each failure exits at once. A layout missing both
      // emptyView and recycleView therefore reports only emptyView.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_emptysource;
      ImageView imgEmptysource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptysource == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      SwipeRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_emptytips;
      TextView textEmptytips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptytips == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root class throws ClassCastException
      // even when all five children were found.
      return new FragMyWalletDetailBinding((RelativeLayout) rootView, emptyView, imgEmptysource,
          pullRefreshList, recycleView, textEmptytips);
    }
    // id is left at the failed lookup, so the message names that resource. If img_emptysource is
    // missing, the message ends with its full resource name and the later three ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
