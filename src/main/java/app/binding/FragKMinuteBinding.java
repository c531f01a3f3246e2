/*
 * Binds the inflated frag_kminute layout to typed fields. inflate builds the view tree without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * four children by id in a fixed order and wraps the loading child in its own
 * AppCommonProgressbarBinding before building the instance. The first child not found stops the
 * lookup and raises a NullPointerException naming its resource. The root must be a RelativeLayout,
 * because it is cast for both rootView and relRoot.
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
import com.brilaria.xtrendlite.kchart.cross.KCrossLineView;
import com.brilaria.xtrendlite.kchart.minute.KMinuteView;

public final class FragKMinuteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout crossInfoView;

  @NonNull
  public final KCrossLineView crossLineView;

  @NonNull
  public final AppCommonProgressbarBinding loadingLayout;

  @NonNull
  public final KMinuteView minuteView;

  @NonNull
  public final RelativeLayout relRoot;

  private FragKMinuteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout crossInfoView, @NonNull KCrossLineView crossLineView,
      @NonNull AppCommonProgressbarBinding layoutLoding, @NonNull KMinuteView minuteView,
      @NonNull RelativeLayout relRoot) {
    this.rootView = rootView;
    this.crossInfoView = crossInfoView;
    this.crossLineView = crossLineView;
    // The constructor parameter layoutLoding is stored here under a different name, and it holds a
    // nested binding rather than a view.
    this.loadingLayout = layoutLoding;
    this.minuteView = minuteView;
    this.relRoot = relRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragKMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.frag_kminute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKMinuteBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.crossInfoView;
      LinearLayout crossInfoView = ViewBindings.findChildViewById(rootView, id);
      if (crossInfoView == null) {
        break missingId;
      }

      id = R.id.crossLineView;
      KCrossLineView crossLineView = ViewBindings.findChildViewById(rootView, id);
      if (crossLineView == null) {
        break missingId;
      }

      // If crossInfoView and crossLineView are found but this lookup fails, id still holds
      // R.id.layoutLoding, so the thrown message names that resource.
      id = R.id.layoutLoding;
      View layoutLoding = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoding == null) {
        break missingId;
      }
      AppCommonProgressbarBinding binding_loadingLayout = AppCommonProgressbarBinding.bind(layoutLoding);

      id = R.id.minuteView;
      KMinuteView minuteView = ViewBindings.findChildViewById(rootView, id);
      if (minuteView == null) {
        break missingId;
      }

      // relRoot is the root itself, cast; if the root is not a RelativeLayout, this throws
      // ClassCastException.
      RelativeLayout relRoot = (RelativeLayout) rootView;

      return new FragKMinuteBinding((RelativeLayout) rootView, crossInfoView, crossLineView,
          binding_loadingLayout, minuteView, relRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
