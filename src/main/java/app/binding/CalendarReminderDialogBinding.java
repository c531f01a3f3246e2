/*
 * Inflates the dialog_calendar_reminder layout, or takes a view that is already inflated, and
 * holds ten of its child views plus the RelativeLayout root in final fields. Both inflate
 * overloads end in bind. bind looks up each child by id and passes them all to the private
 * constructor, so a returned instance never has a null field. When a required child is absent,
 * bind throws a NullPointerException naming that id instead of returning. getRoot hands back the
 * root so the caller can attach or show it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.MyRatingBar;
import com.brilaria.xtrendlite.view.picker.wheelPicker.widget.WheelView;

public final class CalendarReminderDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivNationalIcon;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final TextView tvEconomicsTime;

  @NonNull
  public final TextView tvEconomicsTitle;

  @NonNull
  public final TextView tvNationalName;

  @NonNull
  public final TextView tvReminderMsg;

  @NonNull
  public final WheelView wvTime;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked non-null there.
   */
  private CalendarReminderDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnSubmit, @NonNull ImageView imgClose,
      @NonNull ImageView ivNationalIcon, @NonNull MyRatingBar ratingBar,
      @NonNull TextView tvEconomicsTime, @NonNull TextView tvEconomicsTitle,
      @NonNull TextView tvNationalName, @NonNull TextView tvReminderMsg,
      @NonNull WheelView wvTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.imgClose = imgClose;
    this.ivNationalIcon = ivNationalIcon;
    this.ratingBar = ratingBar;
    this.tvEconomicsTime = tvEconomicsTime;
    this.tvEconomicsTitle = tvEconomicsTitle;
    this.tvNationalName = tvNationalName;
    this.tvReminderMsg = tvReminderMsg;
    this.wvTime = wvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarReminderDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that failed. The
    // break skips the return and lands on the throw below. The order decides what is reported: if
    // both btn_submit and wv_time are absent, only btn_submit is named.
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_national_icon;
      ImageView ivNationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalIcon == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The result is typed as the custom rating bar class. If the layout puts a different class
      // under rating_bar, this assignment throws ClassCastException instead of the missing-view
      // error.
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_economics_time;
      TextView tvEconomicsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomicsTime == null) {
        break missingId;
      }

      id = R.id.tv_economics_title;
      TextView tvEconomicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomicsTitle == null) {
        break missingId;
      }

      id = R.id.tv_national_name;
      TextView tvNationalName = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalName == null) {
        break missingId;
      }

      id = R.id.tv_reminder_msg;
      TextView tvReminderMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderMsg == null) {
        break missingId;
      }

      id = R.id.wv_time;
      WheelView wvTime = ViewBindings.findChildViewById(rootView, id);
      if (wvTime == null) {
        break missingId;
      }

      return new CalendarReminderDialogBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
          imgClose, ivNationalIcon, ratingBar, tvEconomicsTime, tvEconomicsTitle, tvNationalName,
          tvReminderMsg, wvTime);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
