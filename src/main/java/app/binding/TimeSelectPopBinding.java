/*
 * Binds the popup layout record_pop_time_select, whose root is a ZShadowLayout holding four
 * TextView options. inflate inflates it and passes the root to bind. bind finds the four TextViews
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

public final class TimeSelectPopBinding implements ViewBinding {
  @NonNull
  private final ZShadowLayout root;

  @NonNull
  public final TextView utdAll;

  @NonNull
  public final TextView utdDay;

  @NonNull
  public final TextView utdMonth;

  @NonNull
  public final TextView utdWeek;

  private TimeSelectPopBinding(@NonNull ZShadowLayout root, @NonNull TextView utdAll,
      @NonNull TextView utdDay, @NonNull TextView utdMonth, @NonNull TextView utdWeek) {
    this.root = root;
    this.utdAll = utdAll;
    this.utdDay = utdDay;
    this.utdMonth = utdMonth;
    this.utdWeek = utdWeek;
  }

  @Override
  @NonNull
  public ZShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static TimeSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, since attachToRoot is false. Attaching
    // follows below when attachToParent is true, and parent must not be null then.
    View root = inflater.inflate(R.layout.record_pop_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Order is all, day, month, week, and the first null breaks out. So with utd_day and utd_week
    // both missing, the message names utd_day.
    missingId: {
      id = R.id.utd_all;
      TextView utdAll = ViewBindings.findChildViewById(rootView, id);
      if (utdAll == null) {
        break missingId;
      }

      id = R.id.utd_day;
      TextView utdDay = ViewBindings.findChildViewById(rootView, id);
      if (utdDay == null) {
        break missingId;
      }

      id = R.id.utd_month;
      TextView utdMonth = ViewBindings.findChildViewById(rootView, id);
      if (utdMonth == null) {
        break missingId;
      }

      id = R.id.utd_week;
      TextView utdWeek = ViewBindings.findChildViewById(rootView, id);
      if (utdWeek == null) {
        break missingId;
      }

      // Casting the root to ZShadowLayout throws ClassCastException if the layout's top view is
      // another class; the four TextViews were already found by then.
      return new TimeSelectPopBinding((ZShadowLayout) rootView, utdAll, utdDay, utdMonth, utdWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
