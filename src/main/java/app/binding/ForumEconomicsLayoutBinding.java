/*
 * Binds a RelativeLayout-rooted screen to typed fields for a calendar, filter and date views,
 * custom gesture, tip and trade views, and an embedded header. inflate builds the layout and hands
 * its root to bind. bind looks up fifteen descendants by id and wraps the header view in its own
 * binding through LayoutMainTopTaskMessageBinding.bind. If any lookup fails, it throws with the
 * first missing id. The root is stored twice: once as the private field that getRoot returns and
 * once as the public layoutRoot field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.EmuiCalendar;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.home.view.EconomicPickUpGestureView;
import com.brilaria.xtrendlite.moudle.optiontrade.view.QuickTradeCreateSuccView;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class ForumEconomicsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmuiCalendar ecCalendar;

  @NonNull
  public final FrameLayout flEconomic;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Not looked up by id: bind sets it to the cast root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final MsgTipBubbleLayout llCalenderTopMsg;

  @NonNull
  public final EconomicPickUpGestureView llPackUp;

  @NonNull
  public final QuickTradeCreateSuccView optionTradeCreateSuccView;

  @NonNull
  public final RelativeLayout rlCalendarTop;

  /**
   * A nested binding object rather than a view; its views are reached through that object's own
   * fields and its getRoot.
   */
  @NonNull
  public final LayoutMainTopTaskMessageBinding rlHead;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvDayDateMonth;

  @NonNull
  public final TextView tvDayDateSpace;

  @NonNull
  public final TextView tvDayDateYear;

  @NonNull
  public final ImageView tvPackUp;

  @NonNull
  public final TextView tvToDay;

  private ForumEconomicsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmuiCalendar ecCalendar, @NonNull FrameLayout flEconomic,
      @NonNull FrameLayout flFilter, @NonNull ImageView ivFilter, @NonNull RelativeLayout layoutRoot,
      @NonNull MsgTipBubbleLayout llCalenderTopMsg, @NonNull EconomicPickUpGestureView llPackUp,
      @NonNull QuickTradeCreateSuccView optionTradeCreateSuccView,
      @NonNull RelativeLayout rlCalendarTop, @NonNull LayoutMainTopTaskMessageBinding rlHead,
      @NonNull TextView tvCheckCount, @NonNull TextView tvDayDateMonth,
      @NonNull TextView tvDayDateSpace, @NonNull TextView tvDayDateYear, @NonNull ImageView tvPackUp,
      @NonNull TextView tvToDay) {
    this.rootView = rootView;
    this.ecCalendar = ecCalendar;
    this.flEconomic = flEconomic;
    this.flFilter = flFilter;
    this.ivFilter = ivFilter;
    this.layoutRoot = layoutRoot;
    this.llCalenderTopMsg = llCalenderTopMsg;
    this.llPackUp = llPackUp;
    this.optionTradeCreateSuccView = optionTradeCreateSuccView;
    this.rlCalendarTop = rlCalendarTop;
    this.rlHead = rlHead;
    this.tvCheckCount = tvCheckCount;
    this.tvDayDateMonth = tvDayDateMonth;
    this.tvDayDateSpace = tvDayDateSpace;
    this.tvDayDateYear = tvDayDateYear;
    this.tvPackUp = tvPackUp;
    this.tvToDay = tvToDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumEconomicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumEconomicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates forum_economics_layout_coodinator with attachToRoot false so layout params still
    // come from parent, then attaches by hand. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.forum_economics_layout_coodinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumEconomicsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup assigns id first, so a break leaves id naming the view that was not found.
      id = R.id.ec_calendar;
      EmuiCalendar ecCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ecCalendar == null) {
        break missingId;
      }

      id = R.id.fl_economic;
      FrameLayout flEconomic = ViewBindings.findChildViewById(rootView, id);
      if (flEconomic == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // The cast happens in the middle of the lookups, so a root of another type throws
      // ClassCastException before ll_calender_top_msg and the later ids are checked.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.ll_calender_top_msg;
      MsgTipBubbleLayout llCalenderTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderTopMsg == null) {
        break missingId;
      }

      id = R.id.ll_pack_up;
      EconomicPickUpGestureView llPackUp = ViewBindings.findChildViewById(rootView, id);
      if (llPackUp == null) {
        break missingId;
      }

      id = R.id.optionTradeCreateSuccView;
      QuickTradeCreateSuccView optionTradeCreateSuccView = ViewBindings.findChildViewById(rootView, id);
      if (optionTradeCreateSuccView == null) {
        break missingId;
      }

      id = R.id.rl_calendar_top;
      RelativeLayout rlCalendarTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendarTop == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // The header is fetched as a plain View so it can be null-checked before the nested bind
      // resolves the views inside that subtree.
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }
      // The nested binding, not the raw header view, is what the constructor stores in rlHead.
      LayoutMainTopTaskMessageBinding binding_rlHead = LayoutMainTopTaskMessageBinding.bind(rlHead);

      id = R.id.tv_check_count;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tv_day_date_month;
      TextView tvDayDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_day_date_space;
      TextView tvDayDateSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDateSpace == null) {
        break missingId;
      }

      id = R.id.tv_day_date_year;
      TextView tvDayDateYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDateYear == null) {
        break missingId;
      }

      id = R.id.tv_pack_up;
      ImageView tvPackUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPackUp == null) {
        break missingId;
      }

      id = R.id.tv_to_day;
      TextView tvToDay = ViewBindings.findChildViewById(rootView, id);
      if (tvToDay == null) {
        break missingId;
      }

      // layoutRoot and the first argument are the same cast of rootView, so both root fields refer
      // to one view.
      return new ForumEconomicsLayoutBinding((RelativeLayout) rootView, ecCalendar, flEconomic,
          flFilter, ivFilter, layoutRoot, llCalenderTopMsg, llPackUp, optionTradeCreateSuccView,
          rlCalendarTop, binding_rlHead, tvCheckCount, tvDayDateMonth, tvDayDateSpace, tvDayDateYear,
          tvPackUp, tvToDay);
    }
    // For example, if rl_head were missing, id holds R.id.rl_head, the nested bind is never
    // called, and the message names rl_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
