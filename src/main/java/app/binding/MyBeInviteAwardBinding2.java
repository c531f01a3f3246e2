/*
 * Exposes the nine children of one inflated layout, whose root is an RCRelativeLayout, through
 * public final fields. There are four AppCompatTextViews, three TextViews and two plain Views.
 * Callers can obtain an instance by inflating with either inflate overload, or by calling bind on
 * a view they inflated themselves. In every case bind resolves each child by id and builds the
 * object only when all nine are found. The public fields and getRoot stay fixed for the instance's
 * lifetime, so holders can cache it alongside the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class MyBeInviteAwardBinding2 implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final AppCompatTextView awardHintText;

  @NonNull
  public final AppCompatTextView awardText;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final TextView getDateText;

  @NonNull
  public final AppCompatTextView taskHintText;

  @NonNull
  public final TextView taskTitleText;

  @NonNull
  public final AppCompatTextView toCompleteText;

  /**
   * lineView and marginView are bound as bare View, so only their presence and base View API are
   * available through this binding.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View marginView;

  private MyBeInviteAwardBinding2(@NonNull RCRelativeLayout rootView,
      @NonNull AppCompatTextView tvAwardHint, @NonNull AppCompatTextView tvAwardText,
      @NonNull TextView tvExpireDate, @NonNull TextView tvGetDate,
      @NonNull AppCompatTextView tvTaskHint, @NonNull TextView tvTaskTitle,
      @NonNull AppCompatTextView tvToComplete, @NonNull View viewLine, @NonNull View viewMargin) {
    this.root = rootView;
    this.awardHintText = tvAwardHint;
    this.awardText = tvAwardText;
    this.expireDateText = tvExpireDate;
    this.getDateText = tvGetDate;
    this.taskHintText = tvTaskHint;
    this.taskTitleText = tvTaskTitle;
    this.toCompleteText = tvToComplete;
    this.lineView = viewLine;
    this.marginView = viewMargin;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyBeInviteAwardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the result is unattached and needs LayoutParams from
    // whatever container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBeInviteAwardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false; the optional parent only provides layout params. The explicit
    // addView below runs solely when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_my_be_invite_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBeInviteAwardBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The nine finds run in field order. For instance, if tv_task_hint is missing, the four views
    // already found are dropped and the exception names tv_task_hint. Later ids are never checked.
    missingId: {
      id = R.id.tv_award_hint;
      AppCompatTextView tvAwardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardHint == null) {
        break missingId;
      }

      id = R.id.tv_award_text;
      AppCompatTextView tvAwardText = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_get_date;
      TextView tvGetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDate == null) {
        break missingId;
      }

      id = R.id.tv_task_hint;
      AppCompatTextView tvTaskHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskHint == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_complete;
      AppCompatTextView tvToComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvToComplete == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Construction is reached only after all nine lookups succeed. The root must be an
      // RCRelativeLayout, or this cast throws ClassCastException.
      return new MyBeInviteAwardBinding2((RCRelativeLayout) rootView, tvAwardHint, tvAwardText,
          tvExpireDate, tvGetDate, tvTaskHint, tvTaskTitle, tvToComplete, viewLine, viewMargin);
    }
    // id still holds the failed lookup's value, and getResourceName renders it as a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
