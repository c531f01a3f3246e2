/*
 * Binds the item_option_task_center layout, one task row, to twelve typed child views. The inflate
 * overloads create the view tree and delegate to bind, which is also the entry point for an
 * already inflated row. bind checks the ids one after another in a fixed order. Only when every id
 * resolves does it build the binding, with the LinearLayout root held privately and returned by
 * getRoot. Otherwise it throws a NullPointerException naming the first id that was missing.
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

public final class ItemOptionTaskCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Held as an AppTextView bound from btn_go_mission, not as a Button, so it only accepts
   * TextView-level calls.
   */
  @NonNull
  public final AppTextView goMissionButton;

  @NonNull
  public final ImageView missionIcon;

  @NonNull
  public final ImageView receivedIcon;

  @NonNull
  public final ImageView typeTipsIcon;

  /**
   * Declared as a FrameLayout although its id is ll_mission_btn. The layout's view under that id
   * must really be a FrameLayout, or the typed assignment in bind fails.
   */
  @NonNull
  public final FrameLayout missionButtonLayout;

  @NonNull
  public final LinearLayout taskMiddleLayout;

  /**
   * A custom MissionProgressBar bound from pr_mission_answer. Its API lives in that class, not in
   * ProgressBar.
   */
  @NonNull
  public final MissionProgressBar answerProgress;

  /**
   * completeText and creditText are plain TextView, while the other text fields here are
   * AppTextView.
   */
  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView creditText;

  @NonNull
  public final AppTextView descText;

  @NonNull
  public final AppTextView labelText;

  @NonNull
  public final AppTextView nameText;

  private ItemOptionTaskCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView btnGoMission, @NonNull ImageView imgMissionIcon,
      @NonNull ImageView imgReceived, @NonNull ImageView imgTypeMissionTips,
      @NonNull FrameLayout llMissionBtn, @NonNull LinearLayout llTaskMiddle,
      @NonNull MissionProgressBar prMissionAnswer, @NonNull TextView tvMissionComplete,
      @NonNull TextView tvMissionCredit, @NonNull AppTextView tvMissionDesc,
      @NonNull AppTextView tvMissionLabel, @NonNull AppTextView tvMissionName) {
    // Stores each found view once. The fields are final, so a binding always refers to the views
    // of the tree it was built from.
    this.root = rootView;
    this.goMissionButton = btnGoMission;
    this.missionIcon = imgMissionIcon;
    this.receivedIcon = imgReceived;
    this.typeTipsIcon = imgTypeMissionTips;
    this.missionButtonLayout = llMissionBtn;
    this.taskMiddleLayout = llTaskMiddle;
    this.answerProgress = prMissionAnswer;
    this.completeText = tvMissionComplete;
    this.creditText = tvMissionCredit;
    this.descText = tvMissionDesc;
    this.labelText = tvMissionLabel;
    this.nameText = tvMissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOptionTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false keeps the return value the row root,
    // which bind needs.
    View root = inflater.inflate(R.layout.item_option_task_center, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order of the constructor's parameters. A break at any step skips the
    // remaining checks.
    missingId: {
      id = R.id.btn_go_mission;
      // Each typed local casts the found view. A class mismatch throws ClassCastException rather
      // than the missing-view error below.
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
      // The lookup is generic, so the found view is cast straight to the custom progress bar type.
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

      // Runs only after all twelve views were found, and it casts the root to LinearLayout.
      return new ItemOptionTaskCenterBinding((LinearLayout) rootView, btnGoMission, imgMissionIcon,
          imgReceived, imgTypeMissionTips, llMissionBtn, llTaskMiddle, prMissionAnswer,
          tvMissionComplete, tvMissionCredit, tvMissionDesc, tvMissionLabel, tvMissionName);
    }
    // If the first eleven lookups succeed and only tv_mission_name is absent, id is
    // R.id.tv_mission_name here and the message names it. With two views missing, only the earlier
    // one in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
