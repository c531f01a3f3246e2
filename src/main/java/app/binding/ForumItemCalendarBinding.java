/*
 * Holds typed references to the four children of an inflated LinearLayout: one ImageView and three
 * TextViews. Both inflate methods end in bind, and bind is also the entry point for a view
 * inflated elsewhere. bind resolves every child by id before it calls the private constructor, so
 * a finished instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ForumItemCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose covariant return type lets callers use
   * LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNationalIcon;

  @NonNull
  public final TextView tvHolidayLabel;

  @NonNull
  public final TextView tvHolidayName;

  @NonNull
  public final TextView tvNationalName;

  /**
   * Reached only from bind, which has already found every argument, so no null checks are repeated
   * here.
   */
  private ForumItemCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNationalIcon, @NonNull TextView tvHolidayLabel,
      @NonNull TextView tvHolidayName, @NonNull TextView tvNationalName) {
    this.rootView = rootView;
    this.ivNationalIcon = ivNationalIcon;
    this.tvHolidayLabel = tvHolidayLabel;
    this.tvHolidayName = tvHolidayName;
    this.tvNationalName = tvNationalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes are not turned into
    // LayoutParams for any container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent while leaving attachment to the explicit addView below. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_national_icon;
      ImageView ivNationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalIcon == null) {
        break missingId;
      }

      id = R.id.tv_holiday_label;
      TextView tvHolidayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayLabel == null) {
        break missingId;
      }

      id = R.id.tv_holiday_name;
      TextView tvHolidayName = ViewBindings.findChildViewById(rootView, id);
      if (tvHolidayName == null) {
        break missingId;
      }

      id = R.id.tv_national_name;
      TextView tvNationalName = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalName == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ForumItemCalendarBinding((LinearLayout) rootView, ivNationalIcon, tvHolidayLabel,
          tvHolidayName, tvNationalName);
    }
    // id still holds the lookup that failed. For example, if tv_holiday_name is absent, the first
    // two lookups pass, id is left at that third id, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
