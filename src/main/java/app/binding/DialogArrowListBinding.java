/*
 * Gives typed access to the dialog_arrow_list_layout view tree. It is built either by inflate,
 * which creates the layout and binds it, or by bind on an existing tree. bind resolves four
 * children in order and throws, naming the first one absent. The root itself is exposed twice,
 * through getRoot and through dialogRoot.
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

public final class DialogArrowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same FrameLayout object as the private root, because bind fills it by casting
   * rootView, not by a child lookup.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final View bottomView;

  private DialogArrowListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivCloseDismiss, @NonNull RecyclerView rvList,
      @NonNull TextView tvDigTitle, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.dialogRoot = flDialogRoot;
    this.closeButton = ivCloseDismiss;
    this.list = rvList;
    this.title = tvDigTitle;
    this.bottomView = viewBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArrowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArrowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the result is the layout root itself. The parent only lends layout parameters,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_arrow_list_layout, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArrowListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException at once instead of reporting a missing id.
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

      id = R.id.tv_dig_title;
      TextView tvDigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // The lookup asks only for a plain View, so a view of any type that carries view_bottom
      // passes this check.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new DialogArrowListBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss, rvList,
          tvDigTitle, viewBottom);
    }
    // This is reached only through a break, and id still holds the failed lookup. For example, if
    // rv_list is absent, the message names rv_list and tv_dig_title is never looked for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
