/*
 * Binds the item_economic_read layout to seven typed child views. The inflate overloads create the
 * view tree and always finish in bind. bind checks each id in a fixed order and either returns a
 * binding built around the LinearLayout root or throws a NullPointerException naming the first id
 * it could not find.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemEconomicReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from ll_pre. preText is a separate view with id tv_pre, looked up on its own.
   */
  @NonNull
  public final LinearLayout preLayout;

  @NonNull
  public final AppTextView date;

  @NonNull
  public final AppTextView forecast;

  @NonNull
  public final AppTextView preText;

  @NonNull
  public final AppTextView time;

  @NonNull
  public final AppTextView today;

  /**
   * Held as a plain View, so only general View methods such as visibility or background can be
   * used without a cast.
   */
  @NonNull
  public final View point;

  private ItemEconomicReadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPre,
      @NonNull AppTextView tvDate, @NonNull AppTextView tvForecast, @NonNull AppTextView tvPre,
      @NonNull AppTextView tvTime, @NonNull AppTextView tvToday, @NonNull View vPoint) {
    this.root = rootView;
    this.preLayout = llPre;
    this.date = tvDate;
    this.forecast = tvForecast;
    this.preText = tvPre;
    this.time = tvTime;
    this.today = tvToday;
    this.point = vPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEconomicReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEconomicReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. Attaching, when asked
    // for, happens through addView below.
    View root = inflater.inflate(R.layout.item_economic_read, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEconomicReadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_pre;
      // Assigning the result to a typed local casts the found view. A view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      LinearLayout llPre = ViewBindings.findChildViewById(rootView, id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_forecast;
      AppTextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      AppTextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root must be a LinearLayout for this
      // cast to hold.
      return new ItemEconomicReadBinding((LinearLayout) rootView, llPre, tvDate, tvForecast, tvPre,
          tvTime, tvToday, vPoint);
    }
    // With tv_date present but tv_forecast missing, id is R.id.tv_forecast here, so the message
    // names tv_forecast and tv_pre onward go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
