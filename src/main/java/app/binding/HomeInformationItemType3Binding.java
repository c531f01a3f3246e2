/*
 * Holds typed references to sixteen children of an inflated LinearLayout: two AppButtons, a nested
 * LinearLayout, eleven TextViews, two AppTextViews and one untyped View. Both inflate methods end
 * in bind, which is also the entry point for views inflated elsewhere. bind resolves the children
 * one by one in a fixed order, stops at the first missing one, and calls the private constructor
 * only after all sixteen are found. The constructor's parameter order must match that call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class HomeInformationItemType3Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppButton, so the view under btn_homeinformation_green must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppButton btnHomeinformationGreen;

  /**
   * Same type rule as the green button, applied to btn_homeinformation_red.
   */
  @NonNull
  public final AppButton btnHomeinformationRed;

  /**
   * A container rather than a text view; bind checks only that it exists, not what it holds.
   */
  @NonNull
  public final LinearLayout llReadMore;

  @NonNull
  public final TextView textHomeinformationGreen;

  @NonNull
  public final TextView textHomeinformationRed;

  @NonNull
  public final TextView tvHomeinformationAbstract;

  @NonNull
  public final TextView tvHomeinformationContent;

  @NonNull
  public final TextView tvHomeinformationFen;

  @NonNull
  public final TextView tvHomeinformationGreenhold;

  /**
   * Declared as AppTextView rather than TextView, so the layout must use that class under this id
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final AppTextView tvHomeinformationGreenholdPercent;

  @NonNull
  public final TextView tvHomeinformationRedhold;

  /**
   * Same AppTextView requirement as the green percent field.
   */
  @NonNull
  public final AppTextView tvHomeinformationRedholdPercent;

  @NonNull
  public final TextView tvHomeinformationRi;

  @NonNull
  public final TextView tvHomeinformationShi;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so any view class under view_devider is accepted without a cast failure.
   */
  @NonNull
  public final View viewDevider;

  /**
   * Reached only from bind. Many neighbouring parameters share the TextView type, so two swapped
   * arguments in the call would still compile and would silently bind the wrong views.
   */
  private HomeInformationItemType3Binding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnHomeinformationGreen, @NonNull AppButton btnHomeinformationRed,
      @NonNull LinearLayout llReadMore, @NonNull TextView textHomeinformationGreen,
      @NonNull TextView textHomeinformationRed, @NonNull TextView tvHomeinformationAbstract,
      @NonNull TextView tvHomeinformationContent, @NonNull TextView tvHomeinformationFen,
      @NonNull TextView tvHomeinformationGreenhold,
      @NonNull AppTextView tvHomeinformationGreenholdPercent,
      @NonNull TextView tvHomeinformationRedhold,
      @NonNull AppTextView tvHomeinformationRedholdPercent, @NonNull TextView tvHomeinformationRi,
      @NonNull TextView tvHomeinformationShi, @NonNull TextView tvTime,
      @NonNull View viewDevider) {
    this.rootView = rootView;
    this.btnHomeinformationGreen = btnHomeinformationGreen;
    this.btnHomeinformationRed = btnHomeinformationRed;
    this.llReadMore = llReadMore;
    this.textHomeinformationGreen = textHomeinformationGreen;
    this.textHomeinformationRed = textHomeinformationRed;
    this.tvHomeinformationAbstract = tvHomeinformationAbstract;
    this.tvHomeinformationContent = tvHomeinformationContent;
    this.tvHomeinformationFen = tvHomeinformationFen;
    this.tvHomeinformationGreenhold = tvHomeinformationGreenhold;
    this.tvHomeinformationGreenholdPercent = tvHomeinformationGreenholdPercent;
    this.tvHomeinformationRedhold = tvHomeinformationRedhold;
    this.tvHomeinformationRedholdPercent = tvHomeinformationRedholdPercent;
    this.tvHomeinformationRi = tvHomeinformationRi;
    this.tvHomeinformationShi = tvHomeinformationShi;
    this.tvTime = tvTime;
    this.viewDevider = viewDevider;
  }

  /**
   * Returns the same root every time; the binding never replaces it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInformationItemType3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so the root's own layout attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInformationItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_information_item_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInformationItemType3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, starting with the green
      // button.
      id = R.id.btn_homeinformation_green;
      AppButton btnHomeinformationGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeinformationGreen == null) {
        break missingId;
      }

      id = R.id.btn_homeinformation_red;
      AppButton btnHomeinformationRed = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeinformationRed == null) {
        break missingId;
      }

      id = R.id.ll_read_more;
      LinearLayout llReadMore = ViewBindings.findChildViewById(rootView, id);
      if (llReadMore == null) {
        break missingId;
      }

      // The text_ ids are checked separately from the btn_ ids; a layout with the buttons but not
      // these texts fails here.
      id = R.id.text_homeinformation_green;
      TextView textHomeinformationGreen = ViewBindings.findChildViewById(rootView, id);
      if (textHomeinformationGreen == null) {
        break missingId;
      }

      id = R.id.text_homeinformation_red;
      TextView textHomeinformationRed = ViewBindings.findChildViewById(rootView, id);
      if (textHomeinformationRed == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_abstract;
      TextView tvHomeinformationAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationAbstract == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_content;
      TextView tvHomeinformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationContent == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_fen;
      TextView tvHomeinformationFen = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationFen == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_greenhold;
      TextView tvHomeinformationGreenhold = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationGreenhold == null) {
        break missingId;
      }

      // The first of two lookups whose target type is AppTextView; a wrong class here throws
      // ClassCastException instead of reaching the missing-id report.
      id = R.id.tv_homeinformation_greenhold_percent;
      AppTextView tvHomeinformationGreenholdPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationGreenholdPercent == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_redhold;
      TextView tvHomeinformationRedhold = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationRedhold == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_redhold_percent;
      AppTextView tvHomeinformationRedholdPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationRedholdPercent == null) {
        break missingId;
      }

      // tv_homeinformation_ri and tv_homeinformation_shi are checked back to back; a layout
      // missing both reports only the first.
      id = R.id.tv_homeinformation_ri;
      TextView tvHomeinformationRi = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationRi == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_shi;
      TextView tvHomeinformationShi = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationShi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call means all sixteen children were
      // found.
      id = R.id.view_devider;
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the argument order must match the constructor
      // exactly.
      return new HomeInformationItemType3Binding((LinearLayout) rootView, btnHomeinformationGreen,
          btnHomeinformationRed, llReadMore, textHomeinformationGreen, textHomeinformationRed,
          tvHomeinformationAbstract, tvHomeinformationContent, tvHomeinformationFen,
          tvHomeinformationGreenhold, tvHomeinformationGreenholdPercent, tvHomeinformationRedhold,
          tvHomeinformationRedholdPercent, tvHomeinformationRi, tvHomeinformationShi, tvTime,
          viewDevider);
    }
    // id still holds the failed lookup. For example, if tv_time is absent, fourteen lookups pass
    // and the message names tv_time, while view_devider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
