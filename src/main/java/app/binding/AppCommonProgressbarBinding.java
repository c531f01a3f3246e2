/*
 * Binds app_common_progressbar, a layout whose LinearLayout root is itself exposed as
 * layoutLoading, alongside one AppLoadingLottieLayout child. bind reuses the root for that field,
 * looks up only lott_loading_v2, and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

public final class AppCommonProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final AppLoadingLottieLayout lottLoadingV2;

  private AppCommonProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoding, @NonNull AppLoadingLottieLayout lottLoadingV2) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoding;
    this.lottLoadingV2 = lottLoadingV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_common_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonProgressbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root itself is cast, not looked up, so this step can fail only with ClassCastException
      // and never reaches the missing-id path. id is still unassigned here, which is allowed
      // because only the lookup below can break out.
      LinearLayout layoutLoding = (LinearLayout) rootView;

      id = R.id.lott_loading_v2;
      AppLoadingLottieLayout lottLoadingV2 = ViewBindings.findChildViewById(rootView, id);
      if (lottLoadingV2 == null) {
        break missingId;
      }

      return new AppCommonProgressbarBinding((LinearLayout) rootView, layoutLoding, lottLoadingV2);
    }
    // Only lott_loading_v2 can be named here, as it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
