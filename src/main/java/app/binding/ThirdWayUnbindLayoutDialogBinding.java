/*
 * Binds a FrameLayout-rooted layout with two TextViews, cancel and unbindLayout, and exposes the
 * root again as dialogRoot. inflate creates the view tree and calls bind. bind takes the root by
 * cast, then looks up the two texts in order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ThirdWayUnbindLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView unbindLayout;

  private ThirdWayUnbindLayoutDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvUnbindLayout) {
    this.rootView = rootView;
    this.dialogRoot = flDialogRoot;
    this.cancel = tvCancel;
    this.unbindLayout = tvUnbindLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdWayUnbindLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdWayUnbindLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.third_way_unbind_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdWayUnbindLayoutDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // No break comes before the first id assignment, which keeps id definitely assigned where
      // the message reads it. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_unbind_layout;
      TextView tvUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindLayout == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as dialogRoot.
      return new ThirdWayUnbindLayoutDialogBinding((FrameLayout) rootView, flDialogRoot, tvCancel,
          tvUnbindLayout);
    }
    // id is tv_cancel or tv_unbind_layout here, depending on which lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
