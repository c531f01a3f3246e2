/*
 * Binds one task-center item, rooted in a LinearLayout, to twelve typed children: an action
 * AppTextView, three images, two layouts, a MissionProgressBar, two TextViews and three more
 * AppTextViews. Both inflate overloads build the item and delegate to bind. bind checks the twelve
 * ids in a fixed order and constructs the binding only when all are found. A failed lookup ends
 * the search at once and throws a NullPointerException whose message carries that id's resource
 * name. The binding keeps no state beyond the final view references set in its private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.mission.view.MissionProgressBar;

public final class TaskCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with this id exists but is not an AppTextView, the assignment in bind fails with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AppTextView btnGoMission;

  @NonNull
  public final ImageView imgMissionIcon;

  @NonNull
  public final ImageView imgReceived;

  @NonNull
  public final ImageView imgTypeMissionTips;

  @NonNull
  public final FrameLayout llMissionBtn;

  @NonNull
  public final LinearLayout llTaskMiddle;

  @NonNull
  public final MissionProgressBar prMissionAnswer;

  @NonNull
  public final TextView tvMissionComplete;

  @NonNull
  public final TextView tvMissionCredit;

  @NonNull
  public final AppTextView tvMissionDesc;

  @NonNull
  public final AppTextView tvMissionLabel;

  @NonNull
  public final AppTextView tvMissionName;

  /**
   * Private, with bind as its only caller. Arguments come in the same order bind resolves them,
   * each already checked for null.
   */
  private TaskCenterItemBinding(@NonNull LinearLayout rootView, @NonNull AppTextView btnGoMission,
      @NonNull ImageView imgMissionIcon, @NonNull ImageView imgReceived,
      @NonNull ImageView imgTypeMissionTips, @NonNull FrameLayout llMissionBtn,
      @NonNull LinearLayout llTaskMiddle, @NonNull MissionProgressBar prMissionAnswer,
      @NonNull TextView tvMissionComplete, @NonNull TextView tvMissionCredit,
      @NonNull AppTextView tvMissionDesc, @NonNull AppTextView tvMissionLabel,
      @NonNull AppTextView tvMissionName) {
    this.rootView = rootView;
    this.btnGoMission = btnGoMission;
    this.imgMissionIcon = imgMissionIcon;
    this.imgReceived = imgReceived;
    this.imgTypeMissionTips = imgTypeMissionTips;
    this.llMissionBtn = llMissionBtn;
    this.llTaskMiddle = llTaskMiddle;
    this.prMissionAnswer = prMissionAnswer;
    this.tvMissionComplete = tvMissionComplete;
    this.tvMissionCredit = tvMissionCredit;
    this.tvMissionDesc = tvMissionDesc;
    this.tvMissionLabel = tvMissionLabel;
    this.tvMissionName = tvMissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View the item root. Attaching is done below with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run from btn_go_mission to tv_mission_name. For example, if the first eleven are
    // found but tv_mission_name is not, id ends at tv_mission_name and the exception names it. If
    // an earlier view is missing, the later ones are never looked up.
    missingId: {
      id = R.id.btn_go_mission;
      AppTextView btnGoMission = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMission == null) {
        break missingId;
      }

      id = R.id.img_mission_icon;
      ImageView imgMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMissionIcon == null) {
        break missingId;
      }

      id = R.id.img_received;
      ImageView imgReceived = ViewBindings.findChildViewById(rootView, id);
      if (imgReceived == null) {
        break missingId;
      }

      id = R.id.img_type_mission_tips;
      ImageView imgTypeMissionTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeMissionTips == null) {
        break missingId;
      }

      id = R.id.ll_mission_btn;
      FrameLayout llMissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llMissionBtn == null) {
        break missingId;
      }

      id = R.id.ll_task_middle;
      LinearLayout llTaskMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llTaskMiddle == null) {
        break missingId;
      }

      id = R.id.pr_mission_answer;
      MissionProgressBar prMissionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (prMissionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_mission_complete;
      TextView tvMissionComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionComplete == null) {
        break missingId;
      }

      id = R.id.tv_mission_credit;
      TextView tvMissionCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionCredit == null) {
        break missingId;
      }

      id = R.id.tv_mission_desc;
      AppTextView tvMissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_mission_label;
      AppTextView tvMissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionLabel == null) {
        break missingId;
      }

      id = R.id.tv_mission_name;
      AppTextView tvMissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the rootView field and getRoot.
      return new TaskCenterItemBinding((LinearLayout) rootView, btnGoMission, imgMissionIcon,
          imgReceived, imgTypeMissionTips, llMissionBtn, llTaskMiddle, prMissionAnswer,
          tvMissionComplete, tvMissionCredit, tvMissionDesc, tvMissionLabel, tvMissionName);
    }
    // getResourceName maps the numeric id back to its package:type/name form, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
