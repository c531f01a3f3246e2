/*
 * Binds the trade_dialog_lot_layout layout, a FrameLayout root with a close image, a RecyclerView
 * list, a title text and a bottom view. The root itself is exposed twice, as rootView and as
 * flDialogRoot, while the other four fields come from id lookups in bind. The tv_title id is read
 * from another package's R class, and the remaining ids are read from the app's own R class. Any
 * missing child ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TradeDialogLotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns it by casting the root rather than
   * by lookup.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  private TradeDialogLotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivCloseDismiss, @NonNull RecyclerView rvList, @NonNull TextView tvTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDialogLotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_dialog_lot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogLotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so the root is taken directly by cast. If the
      // root is not a FrameLayout, this throws ClassCastException before any lookup.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // This id constant comes from a different R class than the others. The lookup still runs
      // against this tree, so the layout must contain a view with that id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView and flDialogRoot receive the same reference.
      return new TradeDialogLotBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss, rvList,
          tvTitle, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
