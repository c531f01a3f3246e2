/*
 * Wraps the dialog_selectm2addcard layout: a LinearLayout root with a RecyclerView, a continue
 * text view and a close image. Inflation by either overload hands the root to bind. bind looks up
 * the three children in a fixed order and passes them to the private constructor. It throws a
 * NullPointerException with the resource name of the first one missing, so no instance ever holds
 * a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * Each public field refers to a view inside the tree returned by getRoot(), and the object keeps
 * those references for its whole life.
 */
public final class DialogSelectM2addcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvContinue;

  @NonNull
  public final ImageView viewClose;

  private DialogSelectM2addcardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvContinue,
      @NonNull ImageView viewClose) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvContinue = tvContinue;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectM2addcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectM2addcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching happens only through the explicit addView and the
    // returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.dialog_selectm2addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectM2addcardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Lookup order is recycler_view, tv_continue, view_close; a layout missing several of them
    // reports only the earliest in that order.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child searches do not cover rootView
      // itself; a root that is not a LinearLayout makes the cast throw ClassCastException.
      return new DialogSelectM2addcardBinding((LinearLayout) rootView, recyclerView, tvContinue,
          viewClose);
    }
    // getResourceName gives the full package:id/name form, which appears in the exception text
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
