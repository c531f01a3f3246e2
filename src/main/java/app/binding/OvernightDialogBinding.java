/*
 * Holds typed references to the fifteen named views of the overnight dialog layout, whose
 * FrameLayout root is itself one of them. Either inflate method inflates the layout and hands the
 * result to bind, which looks the views up one by one and builds the only instance. Lookups run in
 * a fixed order and stop at the first absent view, which is then reported by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OvernightDialogBinding implements ViewBinding {
  /**
   * rootView and flDialogRoot hold the same FrameLayout object, because bind passes the root for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final Switch imgDeferredSwitch;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final ImageView ivNightDesc;

  @NonNull
  public final RelativeLayout layoutNightDay;

  @NonNull
  public final LinearLayout layoutNightTitle;

  @NonNull
  public final LinearLayout lineOvernight;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final TextView tvDeferDesc;

  @NonNull
  public final TextView tvDeferTip;

  @NonNull
  public final TextView tvNightTitle;

  @NonNull
  public final TextView tvOvernight;

  /**
   * Parameter order must match the argument order in bind; several neighbours share a type, so a
   * swap would compile and bind views to the wrong fields.
   */
  private OvernightDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull TextView btnSubmit,
      @NonNull FrameLayout flDialogRoot, @NonNull Switch imgDeferredSwitch,
      @NonNull ImageView ivCloseDismiss, @NonNull ImageView ivNightDesc,
      @NonNull RelativeLayout layoutNightDay, @NonNull LinearLayout layoutNightTitle,
      @NonNull LinearLayout lineOvernight, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDialogContent, @NonNull TextView tvDeferDesc,
      @NonNull TextView tvDeferTip, @NonNull TextView tvNightTitle, @NonNull TextView tvOvernight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.flDialogRoot = flDialogRoot;
    this.imgDeferredSwitch = imgDeferredSwitch;
    this.ivCloseDismiss = ivCloseDismiss;
    this.ivNightDesc = ivNightDesc;
    this.layoutNightDay = layoutNightDay;
    this.layoutNightTitle = layoutNightTitle;
    this.lineOvernight = lineOvernight;
    this.llBottom = llBottom;
    this.llDialogContent = llDialogContent;
    this.tvDeferDesc = tvDeferDesc;
    this.tvDeferTip = tvDeferTip;
    this.tvNightTitle = tvNightTitle;
    this.tvOvernight = tvOvernight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvernightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OvernightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the inflated view is returned
    // unattached so bind receives the dialog root rather than the parent.
    View root = inflater.inflate(R.layout.trade_dialog_overnight_cv2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvernightDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // that was missing and the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is not looked up among the children and has no missing-view check; it is taken by
      // cast, which throws ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.imgDeferredSwitch;
      // The lookup result is cast to the variable's declared type on assignment, so a view with
      // this id but another class, for example a plain TextView, fails with ClassCastException
      // rather than the missing-view exception.
      Switch imgDeferredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgDeferredSwitch == null) {
        break missingId;
      }

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.iv_night_desc;
      ImageView ivNightDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivNightDesc == null) {
        break missingId;
      }

      id = R.id.layout_night_day;
      RelativeLayout layoutNightDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightDay == null) {
        break missingId;
      }

      id = R.id.layout_night_title;
      LinearLayout layoutNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightTitle == null) {
        break missingId;
      }

      id = R.id.line_overnight;
      LinearLayout lineOvernight = ViewBindings.findChildViewById(rootView, id);
      if (lineOvernight == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_defer_desc;
      TextView tvDeferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferDesc == null) {
        break missingId;
      }

      id = R.id.tv_defer_tip;
      TextView tvDeferTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeferTip == null) {
        break missingId;
      }

      id = R.id.tv_night_title;
      TextView tvNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightTitle == null) {
        break missingId;
      }

      id = R.id.tv_overnight;
      TextView tvOvernight = ViewBindings.findChildViewById(rootView, id);
      if (tvOvernight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flDialogRoot, so getRoot and the
      // flDialogRoot field return the same object.
      return new OvernightDialogBinding((FrameLayout) rootView, btnCancel, btnSubmit, flDialogRoot,
          imgDeferredSwitch, ivCloseDismiss, ivNightDesc, layoutNightDay, layoutNightTitle,
          lineOvernight, llBottom, llDialogContent, tvDeferDesc, tvDeferTip, tvNightTitle,
          tvOvernight);
    }
    // getResourceName gives the package-qualified name of the last id tried; the exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
