/*
 * Binds the activity_economic_read layout, whose root must be a LinearLayout, to typed fields.
 * inflate builds the view tree and passes it to bind, which looks up each required view under the
 * root in order and throws on the first missing id. Unlike the other children, the backLayout id
 * refers to an included layout. bind wraps that view in AppLayoutCommonTitle4Binding and stores
 * the nested binding instead of the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.home.view.EconomicReadNestedScrollView;

public final class ActivityEconomicReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final AppLayoutCommonTitle4Binding backLayout;

  @NonNull
  public final AppButton btnLoad;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final EconomicReadNestedScrollView economicScrollview;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final View vBottomDivider;

  private ActivityEconomicReadBinding(@NonNull LinearLayout rootView,
      @NonNull AppLayoutCommonTitle4Binding backLayout, @NonNull AppButton btnLoad,
      @NonNull AppButton btnSubmit, @NonNull EconomicReadNestedScrollView economicScrollview,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llEmptyView,
      @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnLoad = btnLoad;
    this.btnSubmit = btnSubmit;
    this.economicScrollview = economicScrollview;
    this.llBottom = llBottom;
    this.llEmptyView = llEmptyView;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEconomicReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the single-argument overload, bind does the lookups; parent, when given, only supplies
   * layout params, and addView runs only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityEconomicReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_economic_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEconomicReadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.backLayout;
      // Looked up as plain View, since only its presence is checked here; any narrower typing is
      // left to AppLayoutCommonTitle4Binding.bind.
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The nested binding is built before the next id is tried, so anything it throws surfaces
      // ahead of the checks on btn_load and the later views.
      AppLayoutCommonTitle4Binding binding_backLayout = AppLayoutCommonTitle4Binding.bind(backLayout);

      id = R.id.btn_load;
      AppButton btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.economic_scrollview;
      EconomicReadNestedScrollView economicScrollview = ViewBindings.findChildViewById(rootView, id);
      if (economicScrollview == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEconomicReadBinding((LinearLayout) rootView, binding_backLayout, btnLoad,
          btnSubmit, economicScrollview, llBottom, llEmptyView, vBottomDivider);
    }
    // id still holds the resource that failed, for example R.id.ll_empty_view if only that view is
    // absent, and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
