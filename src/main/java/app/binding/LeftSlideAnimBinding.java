/*
 * Binds the frag_left_slide_anim layout, a LinearLayout root containing a close image, left and
 * right LinearLayout panes, a RecyclerView content list and a title. Its resource IDs come from
 * more than one R class, while the layout itself is inflated from the app's own R class. bind
 * resolves each child in turn. The root is exposed twice: privately through getRoot and publicly
 * as the rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.landaria.echatsdk.R;

public final class LeftSlideAnimBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same object as rootView; this field backs getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView recyclerContentList;

  /**
   * Holds the layout root itself, not a child. bind sets it from the cast root without a lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private LeftSlideAnimBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRight,
      @NonNull RecyclerView recyclerContentList, @NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.recyclerContentList = recyclerContentList;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeftSlideAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSlideAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.frag_left_slide_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSlideAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_right;
      LinearLayout llRight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.recycler_content_list;
      RecyclerView recyclerContentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerContentList == null) {
        break missingId;
      }

      // The root needs no ID lookup, so it is captured here by a cast alone, and this step cannot
      // trigger the missing-view break.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // This ID is taken from a different R class than the other lookups, so the layout's title
      // view must carry that same ID value.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LeftSlideAnimBinding((LinearLayout) rootView, ivClose, llLeft, llRight,
          recyclerContentList, rootView_, tvTitle);
    }
    // id holds whichever lookup failed, for example R.id.ll_right when ivClose and llLeft were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
