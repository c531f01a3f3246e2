/*
 * Binds the views of the economic-events filter layout into typed, non-null fields so callers
 * never search the view tree themselves. The inflate methods build the layout and hand its root to
 * bind, and bind looks up each required child by id, checking them in a fixed order. It returns a
 * binding only if every view is found; otherwise it throws for the first missing one. The instance
 * holds references only, so it shares the lifetime of the inflated views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.MyRatingBar;

public final class EconomicFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, since bind passes the one cast root
   * for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View dialogSpaceBtnMid;

  @NonNull
  public final ImageView ivFinancialEvents;

  @NonNull
  public final AppCompatImageView ivGuideClose;

  @NonNull
  public final ImageView ivHolidaysEvents;

  /**
   * The non-null promise on these public fields holds because the private constructor is reached
   * only from bind, after every lookup has succeeded.
   */
  @NonNull
  public final AppButton ivLevelHigh;

  @NonNull
  public final AppButton ivLevelLow;

  @NonNull
  public final AppButton ivLevelMedium;

  @NonNull
  public final LinearLayout llFinancialEvents;

  @NonNull
  public final LinearLayout llHolidayEvents;

  @NonNull
  public final RelativeLayout llLevelHigh;

  @NonNull
  public final RelativeLayout llLevelLow;

  @NonNull
  public final RelativeLayout llLevelMedium;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final MyRatingBar ratingBarLow;

  @NonNull
  public final MyRatingBar ratingBarMedium;

  /**
   * Not a separate child: bind fills it by casting the root view, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppTextView tvDlgBtnFirst;

  @NonNull
  public final AppTextView tvDlgBtnSecond;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSpace;

  /**
   * Private, so every instance comes through bind's checks. It only stores references by position,
   * so for parameters of the same type, such as the three AppButton or three MyRatingBar views, a
   * swapped argument would still compile.
   */
  private EconomicFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View dialogSpaceBtnMid, @NonNull ImageView ivFinancialEvents,
      @NonNull AppCompatImageView ivGuideClose, @NonNull ImageView ivHolidaysEvents,
      @NonNull AppButton ivLevelHigh, @NonNull AppButton ivLevelLow,
      @NonNull AppButton ivLevelMedium, @NonNull LinearLayout llFinancialEvents,
      @NonNull LinearLayout llHolidayEvents, @NonNull RelativeLayout llLevelHigh,
      @NonNull RelativeLayout llLevelLow, @NonNull RelativeLayout llLevelMedium,
      @NonNull MyRatingBar ratingBar, @NonNull MyRatingBar ratingBarLow,
      @NonNull MyRatingBar ratingBarMedium, @NonNull LinearLayoutCompat rootLayout,
      @NonNull AppTextView tvDlgBtnFirst, @NonNull AppTextView tvDlgBtnSecond,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vSpace) {
    this.rootView = rootView;
    this.dialogSpaceBtnMid = dialogSpaceBtnMid;
    this.ivFinancialEvents = ivFinancialEvents;
    this.ivGuideClose = ivGuideClose;
    this.ivHolidaysEvents = ivHolidaysEvents;
    this.ivLevelHigh = ivLevelHigh;
    this.ivLevelLow = ivLevelLow;
    this.ivLevelMedium = ivLevelMedium;
    this.llFinancialEvents = llFinancialEvents;
    this.llHolidayEvents = llHolidayEvents;
    this.llLevelHigh = llLevelHigh;
    this.llLevelLow = llLevelLow;
    this.llLevelMedium = llLevelMedium;
    this.ratingBar = ratingBar;
    this.ratingBarLow = ratingBarLow;
    this.ratingBarMedium = ratingBarMedium;
    this.rootLayout = rootLayout;
    this.tvDlgBtnFirst = tvDlgBtnFirst;
    this.tvDlgBtnSecond = tvDlgBtnSecond;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then drops the layout params of the XML root, so the
   * caller must supply params when adding getRoot() to a container.
   */
  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets LayoutInflater build layout params for
    // that parent. Attaching is left to addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_economic_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds these ids, but the root must be a LinearLayoutCompat, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static EconomicFilterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step writes id before its lookup, so after a break id names the view that was not
    // found. Checks run in this fixed order, so if both iv_level_low and rating_bar are absent,
    // only iv_level_low is reported.
    missingId: {
      id = R.id.dialog_space_btn_mid;
      View dialogSpaceBtnMid = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceBtnMid == null) {
        break missingId;
      }

      id = R.id.iv_financial_events;
      ImageView ivFinancialEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivFinancialEvents == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      AppCompatImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_holidays_events;
      ImageView ivHolidaysEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidaysEvents == null) {
        break missingId;
      }

      id = R.id.iv_level_high;
      AppButton ivLevelHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelHigh == null) {
        break missingId;
      }

      id = R.id.iv_level_low;
      AppButton ivLevelLow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelLow == null) {
        break missingId;
      }

      id = R.id.iv_level_medium;
      AppButton ivLevelMedium = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelMedium == null) {
        break missingId;
      }

      id = R.id.ll_financial_events;
      LinearLayout llFinancialEvents = ViewBindings.findChildViewById(rootView, id);
      if (llFinancialEvents == null) {
        break missingId;
      }

      id = R.id.ll_holiday_events;
      LinearLayout llHolidayEvents = ViewBindings.findChildViewById(rootView, id);
      if (llHolidayEvents == null) {
        break missingId;
      }

      id = R.id.ll_level_high;
      RelativeLayout llLevelHigh = ViewBindings.findChildViewById(rootView, id);
      if (llLevelHigh == null) {
        break missingId;
      }

      id = R.id.ll_level_low;
      RelativeLayout llLevelLow = ViewBindings.findChildViewById(rootView, id);
      if (llLevelLow == null) {
        break missingId;
      }

      id = R.id.ll_level_medium;
      RelativeLayout llLevelMedium = ViewBindings.findChildViewById(rootView, id);
      if (llLevelMedium == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_low;
      MyRatingBar ratingBarLow = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarLow == null) {
        break missingId;
      }

      id = R.id.rating_bar_medium;
      MyRatingBar ratingBarMedium = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarMedium == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root itself is taken by cast
      // rather than by lookup.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_dlg_btn_first;
      AppTextView tvDlgBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgBtnFirst == null) {
        break missingId;
      }

      id = R.id.tv_dlg_btn_second;
      AppTextView tvDlgBtnSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgBtnSecond == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The id is read from another module's R class. The lookup succeeds only if that value
      // matches the id the layout assigns to its title view.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The argument order must match
      // the constructor's parameter order exactly.
      return new EconomicFilterBinding((LinearLayoutCompat) rootView, dialogSpaceBtnMid,
          ivFinancialEvents, ivGuideClose, ivHolidaysEvents, ivLevelHigh, ivLevelLow, ivLevelMedium,
          llFinancialEvents, llHolidayEvents, llLevelHigh, llLevelLow, llLevelMedium, ratingBar,
          ratingBarLow, ratingBarMedium, rootLayout, tvDlgBtnFirst, tvDlgBtnSecond, tvSubTitle,
          tvTitle, vSpace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
