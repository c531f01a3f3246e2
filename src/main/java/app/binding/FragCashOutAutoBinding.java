/*
 * Gives typed access to the frag_cash_out_auto layout: a LinearLayout, the RelativeLayout root and
 * a spacer view. inflate creates the layout and passes it to bind. bind resolves the two children
 * and throws, naming the first one missing. The root is reachable both through getRoot and through
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class FragCashOutAutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout qaLayout;

  /**
   * This is the same object as the private root. bind fills it from a cast of rootView, not from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View headMarginView;

  private FragCashOutAutoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lineQa,
      @NonNull RelativeLayout contentLayout, @NonNull View viewHeadMargin) {
    this.rootView = rootView;
    this.qaLayout = lineQa;
    this.contentLayout = contentLayout;
    this.headMarginView = viewHeadMargin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCashOutAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCashOutAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root itself. The parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.frag_cash_out_auto, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCashOutAutoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line_qa;
      LinearLayout lineQa = ViewBindings.findChildViewById(rootView, id);
      if (lineQa == null) {
        break missingId;
      }

      // The cast runs after line_qa is found. If line_qa is missing, the method reports that id
      // before the root type is ever checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.view_head_margin;
      View viewHeadMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadMargin == null) {
        break missingId;
      }

      return new FragCashOutAutoBinding((RelativeLayout) rootView, lineQa, contentLayout,
          viewHeadMargin);
    }
    // This is reached only through a break, for example when view_head_margin is absent. The
    // message then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
