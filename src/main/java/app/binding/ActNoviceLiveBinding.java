/*
 * Binds act_novice_live, whose LinearLayout root holds a title bar and a pull-to-refresh
 * container. The title bar is an included layout: its view is found by id and then passed to
 * AppLayoutCommonTitle4Binding.bind, so the field is a nested binding rather than a raw view. As
 * in the other bindings, inflate delegates to bind, and bind throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActNoviceLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLayoutCommonTitle4Binding backLayout;

  @NonNull
  public final PullToRefreshLinearLayout refreshLayout;

  private ActNoviceLiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppLayoutCommonTitle4Binding backLayout,
      @NonNull PullToRefreshLinearLayout refreshLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNoviceLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNoviceLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_novice_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNoviceLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included view and throws for its own
      // missing ids. This block only checks the outer id.
      AppLayoutCommonTitle4Binding binding_backLayout = AppLayoutCommonTitle4Binding.bind(backLayout);

      // This id comes from another module's R class rather than the app's, so the layout must
      // carry that refreshLayout id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.refreshLayout;
      PullToRefreshLinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActNoviceLiveBinding((LinearLayout) rootView, binding_backLayout, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
