/*
 * Binds the index_item_manage_layout row: a LinearLayout root holding delete, move and setting
 * images and a name label. bind finds four children by id, reuses the root itself as
 * indexBgLayout, and throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * index_item_manage_layout 布局的 ViewBinding。
 */
public final class IndexItemManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView moveImage;

  @NonNull
  public final ImageView settingImage;

  /**
   * The same object as root; bind fills both from the one rootView reference.
   */
  @NonNull
  public final LinearLayout indexBgLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Private; only bind creates instances, after all four lookups have succeeded.
   */
  private IndexItemManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndexDelete, @NonNull ImageView ivIndexMove,
      @NonNull ImageView ivIndexSetting, @NonNull LinearLayout llIndexBg,
      @NonNull TextView tvIndexName) {
    this.root = rootView;
    this.deleteImage = ivIndexDelete;
    this.moveImage = ivIndexMove;
    this.settingImage = ivIndexSetting;
    this.indexBgLayout = llIndexBg;
    this.nameText = tvIndexName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IndexItemManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root and the root gets no
    // container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexItemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_item_manage_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ll_index_bg is taken by casting rootView rather than by lookup, because findChildViewById
   * searches only the root's children and would not match the root's own id.
   */
  @NonNull
  public static IndexItemManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_index_delete;
      ImageView ivIndexDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexDelete == null) {
        break missingId;
      }

      id = R.id.iv_index_move;
      ImageView ivIndexMove = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexMove == null) {
        break missingId;
      }

      id = R.id.iv_index_setting;
      ImageView ivIndexSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting == null) {
        break missingId;
      }

      // 根布局本身即 ll_index_bg
      LinearLayout llIndexBg = (LinearLayout) rootView;

      id = R.id.tv_index_name;
      TextView tvIndexName = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new IndexItemManageBinding((LinearLayout) rootView, ivIndexDelete, ivIndexMove,
          ivIndexSetting, llIndexBg, tvIndexName);
    }
    // Names the id that failed, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
