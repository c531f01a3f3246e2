/*
 * Wraps the economic reading screen layout: it inflates that layout and collects its views into
 * public final fields. Callers either call an inflate overload, which creates the view tree and
 * then passes it to bind, or call bind directly on a tree they already inflated. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent. It then
 * throws a NullPointerException naming that id's resource. Once the constructor runs, every field
 * is set, and the root NestedScrollView is exposed both through getRoot and as scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.MyRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EconomicReadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as scrollView, because bind casts the one root view
   * for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView calendarReminders;

  @NonNull
  public final View dividerContent;

  @NonNull
  public final View dividerPastData;

  @NonNull
  public final ImageView ivNationalIcon;

  @NonNull
  public final AppTextView labelForecast;

  @NonNull
  public final AppTextView labelPre;

  @NonNull
  public final AppTextView labelToday;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPastData;

  @NonNull
  public final TintLinearLayout llTitleContent;

  @NonNull
  public final MyRatingBar ratingBar;

  /**
   * This is not found by an id lookup. bind assigns the root itself here, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView rvPastData;

  @NonNull
  public final AppTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEconomicTitle;

  @NonNull
  public final AppTextView tvForecast;

  @NonNull
  public final AppTextView tvPre;

  @NonNull
  public final AppTextView tvPublishTime;

  @NonNull
  public final AppTextView tvToday;

  /**
   * Private, so instances come only from bind, and only after all twenty lookups have succeeded.
   * That is why no field can be null.
   */
  private EconomicReadBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView calendarReminders, @NonNull View dividerContent,
      @NonNull View dividerPastData, @NonNull ImageView ivNationalIcon,
      @NonNull AppTextView labelForecast, @NonNull AppTextView labelPre,
      @NonNull AppTextView labelToday, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPastData, @NonNull TintLinearLayout llTitleContent,
      @NonNull MyRatingBar ratingBar, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView rvPastData, @NonNull AppTextView tvCurrency,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvEconomicTitle,
      @NonNull AppTextView tvForecast, @NonNull AppTextView tvPre,
      @NonNull AppTextView tvPublishTime, @NonNull AppTextView tvToday) {
    this.rootView = rootView;
    this.calendarReminders = calendarReminders;
    this.dividerContent = dividerContent;
    this.dividerPastData = dividerPastData;
    this.ivNationalIcon = ivNationalIcon;
    this.labelForecast = labelForecast;
    this.labelPre = labelPre;
    this.labelToday = labelToday;
    this.llContent = llContent;
    this.llPastData = llPastData;
    this.llTitleContent = llTitleContent;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.rvPastData = rvPastData;
    this.tvCurrency = tvCurrency;
    this.tvDesc = tvDesc;
    this.tvEconomicTitle = tvEconomicTitle;
    this.tvForecast = tvForecast;
    this.tvPre = tvPre;
    this.tvPublishTime = tvPublishTime;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore stays detached, and no parent is available
   * to create its layout params.
   */
  @NonNull
  public static EconomicReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still passed so the inflater
    // can build layout params from it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.layout_economic_read, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so bind works on a tree already in
    // its parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. The lookup order decides which id is
   * reported when several are absent: the first absent one in this sequence wins.
   */
  @NonNull
  public static EconomicReadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block stands in for a chain of nested ifs. Any break jumps straight to the error
    // code after the block, with id still holding the view that was not found.
    missingId: {
      id = R.id.calendar_reminders;
      // findChildViewById returns null when no matching view exists, and the check that follows
      // turns that null into a break.
      ImageView calendarReminders = ViewBindings.findChildViewById(rootView, id);
      if (calendarReminders == null) {
        break missingId;
      }

      id = R.id.divider_content;
      View dividerContent = ViewBindings.findChildViewById(rootView, id);
      if (dividerContent == null) {
        break missingId;
      }

      id = R.id.divider_past_data;
      View dividerPastData = ViewBindings.findChildViewById(rootView, id);
      if (dividerPastData == null) {
        break missingId;
      }

      id = R.id.iv_national_icon;
      ImageView ivNationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalIcon == null) {
        break missingId;
      }

      id = R.id.label_forecast;
      AppTextView labelForecast = ViewBindings.findChildViewById(rootView, id);
      if (labelForecast == null) {
        break missingId;
      }

      id = R.id.label_pre;
      AppTextView labelPre = ViewBindings.findChildViewById(rootView, id);
      if (labelPre == null) {
        break missingId;
      }

      id = R.id.label_today;
      AppTextView labelToday = ViewBindings.findChildViewById(rootView, id);
      if (labelToday == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_past_data;
      LinearLayout llPastData = ViewBindings.findChildViewById(rootView, id);
      if (llPastData == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      TintLinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Taken by cast, not by lookup. A root that is not a NestedScrollView fails here with a
      // ClassCastException, not through the missing-id report.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rv_past_data;
      RecyclerView rvPastData = ViewBindings.findChildViewById(rootView, id);
      if (rvPastData == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      AppTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_economic_title;
      AppCompatTextView tvEconomicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomicTitle == null) {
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

      id = R.id.tv_publish_time;
      AppTextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_today;
      AppTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. Both rootView and scrollView end up
      // referring to the same view.
      return new EconomicReadBinding((NestedScrollView) rootView, calendarReminders, dividerContent,
          dividerPastData, ivNationalIcon, labelForecast, labelPre, labelToday, llContent,
          llPastData, llTitleContent, ratingBar, scrollView, rvPastData, tvCurrency, tvDesc,
          tvEconomicTitle, tvForecast, tvPre, tvPublishTime, tvToday);
    }
    // Reached only by a break, so id is the first view that was not found. For example, if every
    // view up to tv_desc is present but tv_desc is not, id is R.id.tv_desc and the name ends in
    // id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException, not a null binding. There is no partially
    // filled result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
