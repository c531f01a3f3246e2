/*
 * Binds the economics list screen product_economics_frag, rooted in a LinearLayout. It holds a
 * filter area with its icon and a count label, a ScrollableRecyclerView of entries, and an
 * empty-state block with an icon, a title and a go-to-all button. bind checks eight children in a
 * fixed order and returns only when all are present; the inflate overloads just create the tree
 * and call bind. Field names drop the id prefixes, so gotoAll holds btn_goto_all and
 * forumEconomics holds rv_forum_economics.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.ScrollableRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductEconomicsFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton gotoAll;

  @NonNull
  public final FrameLayout filter;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout economicsEmpty;

  @NonNull
  public final ScrollableRecyclerView forumEconomics;

  @NonNull
  public final TextView checkCount;

  @NonNull
  public final TextView emptyTitle;

  private ProductEconomicsFragBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGotoAll, @NonNull FrameLayout flFilter,
      @NonNull ImageView ivEmptyIcon, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llEconomicsEmpty, @NonNull ScrollableRecyclerView rvForumEconomics,
      @NonNull TextView tvCheckCount, @NonNull TextView tvEmptyTitle) {
    this.root = rootView;
    this.gotoAll = btnGotoAll;
    this.filter = flFilter;
    this.emptyIcon = ivEmptyIcon;
    this.filterIcon = ivFilter;
    this.economicsEmpty = llEconomicsEmpty;
    this.forumEconomics = rvForumEconomics;
    this.checkCount = tvCheckCount;
    this.emptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductEconomicsFragBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after the block can still read the
    // last id assigned inside it.
    int id;
    missingId: {
      // Lookup order decides which id the exception reports. If both btn_goto_all and
      // tv_empty_title are missing, only btn_goto_all is named, because the break happens at the
      // first null.
      id = R.id.btn_goto_all;
      AppCompatButton btnGotoAll = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGotoAll == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_economics_empty;
      LinearLayout llEconomicsEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEconomicsEmpty == null) {
        break missingId;
      }

      id = R.id.rv_forum_economics;
      // For this cast to succeed, the layout must declare ScrollableRecyclerView, or a subclass of
      // it, under rv_forum_economics.
      ScrollableRecyclerView rvForumEconomics = (ScrollableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForumEconomics == null) {
        break missingId;
      }

      id = R.id.tv_check_count;
      TextView tvCheckCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast root and the eight children go to the constructor in parameter order. Adding a
      // view means adding a lookup above, a constructor parameter and a field together.
      return new ProductEconomicsFragBinding((LinearLayout) rootView, btnGotoAll, flFilter,
          ivEmptyIcon, ivFilter, llEconomicsEmpty, rvForumEconomics, tvCheckCount, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductEconomicsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductEconomicsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_economics_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
