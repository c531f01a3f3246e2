/*
 * Binds the item_once_register_v1 tree, a TintRelativeLayout root with a close image and three
 * text views. The root also fills the rlOnceRegister field. bind resolves ids from three different
 * R classes: the imported one for iv_close, one package's for tv_content, and another's for the
 * remaining ids and the layout itself. Changing an import or qualifier changes which constant is
 * looked up. As elsewhere, both inflate methods end in bind, and bind builds the instance only
 * when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.landaria.echatsdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOnceRegisterV1Binding implements ViewBinding {
  /**
   * Root of the tree and the same instance as rlOnceRegister, since bind casts one view into both.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not searched for: bind assigns the root itself. There is therefore no failure case for a
   * missing rl_once_register child.
   */
  @NonNull
  public final TintRelativeLayout rlOnceRegister;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppTextView tvOnceRegister;

  @NonNull
  public final AppCompatTextView tvRegister;

  private ItemOnceRegisterV1Binding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull TintRelativeLayout rlOnceRegister,
      @NonNull AppTextView tvContent, @NonNull AppTextView tvOnceRegister,
      @NonNull AppCompatTextView tvRegister) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlOnceRegister = rlOnceRegister;
    this.tvContent = tvContent;
    this.tvOnceRegister = tvOnceRegister;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemOnceRegisterV1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the unqualified R, which resolves to the imported class. The other ids in this method
      // are fully qualified instead.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }
      // The cast throws ClassCastException when the root is not a TintRelativeLayout. It happens
      // after iv_close is found but before the text views are checked.
      TintRelativeLayout rlOnceRegister = (TintRelativeLayout) rootView;
      // tv_content is read from a different R class than the other ids, so it must exist there,
      // and the matching view must carry that id.
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, com.netease.nim.uikit.R.id.tv_content);
      if (tvContent == null) {
        id = com.netease.nim.uikit.R.id.tv_content;
        break missingId;
      }
      AppTextView tvOnceRegister = ViewBindings.findChildViewById(rootView, com.rynatsa.xtrendlite.R.id.tv_once_register);
      if (tvOnceRegister == null) {
        id = com.rynatsa.xtrendlite.R.id.tv_once_register;
        break missingId;
      }
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, com.rynatsa.xtrendlite.R.id.tv_register);
      if (tvRegister == null) {
        id = com.rynatsa.xtrendlite.R.id.tv_register;
        break missingId;
      }
      // Reached only when all three child lookups succeeded. The root is cast a second time for
      // the root field.
      return new ItemOnceRegisterV1Binding((TintRelativeLayout) rootView, ivClose, rlOnceRegister,
          tvContent, tvOnceRegister, tvRegister);
    }
    // Only reached through a break. It turns the stored id, whichever R class it came from, into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOnceRegisterV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnceRegisterV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified rather than taken from the imported R. The parent supplies
    // layout params without attaching, and when attachToParent is true it must be non-null for
    // addView below.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.item_once_register_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
