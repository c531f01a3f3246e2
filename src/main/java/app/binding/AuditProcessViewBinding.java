/*
 * Holds typed references to the views of the layout_audit_process_view_v2 layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate that layout and pass the new root to bind.
 * bind looks up four DashViews, four ImageViews, two inner LinearLayouts and thirteen TextViews in
 * a fixed order, then passes them to the private constructor. If any of the 23 views is absent,
 * bind throws instead of returning a partial binding. Every field is final and set once, so a
 * binding stays tied to one view tree, and a new tree needs a new inflate or bind call.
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
import com.brilaria.xtrendlite.view.DashView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class AuditProcessViewBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the prefix of their ids: dashFour is found by dv_four, imageOne by iv_one and
   * firstOne by tv_first_one, so search the layout by the id that bind uses, not by the field
   * name.
   */
  @NonNull
  public final DashView dashFour;

  @NonNull
  public final DashView dashOne;

  @NonNull
  public final DashView dashThree;

  @NonNull
  public final DashView dashTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  /**
   * Found by ll_audit_step_four; the sibling field stepThree is found by ll_step_three.
   */
  @NonNull
  public final LinearLayout auditStepFour;

  @NonNull
  public final LinearLayout stepThree;

  @NonNull
  public final TextView firstOne;

  @NonNull
  public final TextView firstTwo;

  @NonNull
  public final TextView fourOne;

  @NonNull
  public final TextView fourThree;

  @NonNull
  public final TextView fourTwo;

  @NonNull
  public final TextView secondOne;

  @NonNull
  public final TextView secondThree;

  @NonNull
  public final TextView secondTwo;

  @NonNull
  public final TextView thirdFour;

  @NonNull
  public final TextView thirdOne;

  @NonNull
  public final TextView thirdThree;

  @NonNull
  public final TextView thirdTwo;

  /**
   * Found by tv_translate_remark; like every other field here, bind requires this view to exist.
   */
  @NonNull
  public final TextView translateRemark;

  /**
   * Arguments arrive in the order bind finds them, which is alphabetical by id (dv_four, dv_one,
   * dv_three, dv_two, then the iv_, ll_ and tv_ ids), not the order the fields are declared.
   * Swapping two arguments of the same type would still compile but would attach a view to the
   * wrong field.
   */
  private AuditProcessViewBinding(@NonNull LinearLayout rootView, @NonNull DashView dvFour,
      @NonNull DashView dvOne, @NonNull DashView dvThree, @NonNull DashView dvTwo,
      @NonNull ImageView ivFour, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull LinearLayout llAuditStepFour,
      @NonNull LinearLayout llStepThree, @NonNull TextView tvFirstOne, @NonNull TextView tvFirstTwo,
      @NonNull TextView tvFourOne, @NonNull TextView tvFourThree, @NonNull TextView tvFourTwo,
      @NonNull TextView tvSecondOne, @NonNull TextView tvSecondThree, @NonNull TextView tvSecondTwo,
      @NonNull TextView tvThirdFour, @NonNull TextView tvThirdOne, @NonNull TextView tvThirdThree,
      @NonNull TextView tvThirdTwo, @NonNull TextView tvTranslateRemark) {
    this.rootView = rootView;
    this.dashFour = dvFour;
    this.dashOne = dvOne;
    this.dashThree = dvThree;
    this.dashTwo = dvTwo;
    this.imageFour = ivFour;
    this.imageOne = ivOne;
    this.imageThree = ivThree;
    this.imageTwo = ivTwo;
    this.auditStepFour = llAuditStepFour;
    this.stepThree = llStepThree;
    this.firstOne = tvFirstOne;
    this.firstTwo = tvFirstTwo;
    this.fourOne = tvFourOne;
    this.fourThree = tvFourThree;
    this.fourTwo = tvFourTwo;
    this.secondOne = tvSecondOne;
    this.secondThree = tvSecondThree;
    this.secondTwo = tvSecondTwo;
    this.thirdFour = tvThirdFour;
    this.thirdOne = tvThirdOne;
    this.thirdThree = tvThirdThree;
    this.thirdTwo = tvThirdTwo;
    this.translateRemark = tvTranslateRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static AuditProcessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the root's layout params are resolved against it.
   * Attaching is done afterwards with addView, so inflate returns the new root rather than the
   * parent, and bind receives the right view. A true attachToParent needs a non-null parent, or
   * addView fails with a NullPointerException.
   */
  @NonNull
  public static AuditProcessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audit_process_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the 23 ids in order. The first lookup that returns null breaks out of the labelled block
   * while id still holds that id, and the code after the block turns it into an exception. Views
   * found before the failure are dropped. A root that is not a LinearLayout passes every lookup
   * but then fails the cast with a ClassCastException.
   */
  @NonNull
  public static AuditProcessViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // break missingId skips the return at the end of this block, so reaching the lines after the
    // block always means a lookup failed.
    missingId: {
      id = R.id.dv_four;
      DashView dvFour = ViewBindings.findChildViewById(rootView, id);
      if (dvFour == null) {
        break missingId;
      }

      id = R.id.dv_one;
      DashView dvOne = ViewBindings.findChildViewById(rootView, id);
      if (dvOne == null) {
        break missingId;
      }

      id = R.id.dv_three;
      DashView dvThree = ViewBindings.findChildViewById(rootView, id);
      if (dvThree == null) {
        break missingId;
      }

      id = R.id.dv_two;
      DashView dvTwo = ViewBindings.findChildViewById(rootView, id);
      if (dvTwo == null) {
        break missingId;
      }

      id = R.id.iv_four;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_audit_step_four;
      LinearLayout llAuditStepFour = ViewBindings.findChildViewById(rootView, id);
      if (llAuditStepFour == null) {
        break missingId;
      }

      id = R.id.ll_step_three;
      LinearLayout llStepThree = ViewBindings.findChildViewById(rootView, id);
      if (llStepThree == null) {
        break missingId;
      }

      id = R.id.tv_first_one;
      TextView tvFirstOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOne == null) {
        break missingId;
      }

      id = R.id.tv_first_two;
      TextView tvFirstTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTwo == null) {
        break missingId;
      }

      id = R.id.tv_four_one;
      TextView tvFourOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFourOne == null) {
        break missingId;
      }

      id = R.id.tv_four_three;
      TextView tvFourThree = ViewBindings.findChildViewById(rootView, id);
      if (tvFourThree == null) {
        break missingId;
      }

      id = R.id.tv_four_two;
      TextView tvFourTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFourTwo == null) {
        break missingId;
      }

      id = R.id.tv_second_one;
      TextView tvSecondOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOne == null) {
        break missingId;
      }

      id = R.id.tv_second_three;
      TextView tvSecondThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondThree == null) {
        break missingId;
      }

      id = R.id.tv_second_two;
      TextView tvSecondTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTwo == null) {
        break missingId;
      }

      id = R.id.tv_third_four;
      TextView tvThirdFour = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdFour == null) {
        break missingId;
      }

      id = R.id.tv_third_one;
      TextView tvThirdOne = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdOne == null) {
        break missingId;
      }

      id = R.id.tv_third_three;
      TextView tvThirdThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdThree == null) {
        break missingId;
      }

      id = R.id.tv_third_two;
      TextView tvThirdTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTwo == null) {
        break missingId;
      }

      id = R.id.tv_translate_remark;
      TextView tvTranslateRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateRemark == null) {
        break missingId;
      }

      // The cast and the constructor run only after all 23 lookups have succeeded.
      return new AuditProcessViewBinding((LinearLayout) rootView, dvFour, dvOne, dvThree, dvTwo,
          ivFour, ivOne, ivThree, ivTwo, llAuditStepFour, llStepThree, tvFirstOne, tvFirstTwo,
          tvFourOne, tvFourThree, tvFourTwo, tvSecondOne, tvSecondThree, tvSecondTwo, tvThirdFour,
          tvThirdOne, tvThirdThree, tvThirdTwo, tvTranslateRemark);
    }
    // Example: if every view except tv_third_two is present, id still holds that id here, and the
    // message ends with its full resource name in the form package:id/tv_third_two.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with null fields, which
    // keeps the @NonNull field annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
