/*
 * Inflates or wraps the app_home_cashin_title layout and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up the required children and throws if one is absent.
 * The root view also fills backLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AppHomeCashinTitleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root rather than by a lookup, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final IncludeBtnHelp4iconBinding includeTitleRight;

  @NonNull
  public final TextView titleTv;

  private AppHomeCashinTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull IncludeBtnHelp4iconBinding includeTitleRight,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.includeTitleRight = includeTitleRight;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHomeCashinTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies layout params. The view is
   * added to the parent afterwards, and only when attachToParent is true; a null parent then makes
   * addView throw.
   */
  @NonNull
  public static AppHomeCashinTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_home_cashin_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHomeCashinTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast rather than searched for because findChildViewById only looks below the
      // root. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout backLayout = (LinearLayout) rootView;

      id = R.id.include_title_right;
      View includeTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleRight == null) {
        break missingId;
      }
      // The included layout gets its own binding, which runs the same required-view check on its
      // children and can throw first.
      IncludeBtnHelp4iconBinding binding_includeTitleRight = IncludeBtnHelp4iconBinding.bind(includeTitleRight);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AppHomeCashinTitleBinding((LinearLayout) rootView, backLayout,
          binding_includeTitleRight, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If title_tv is absent, id still holds R.id.title_tv and the message ends with its resource
    // name, id/title_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
