/*
 * Binds the dlg_economic_read layout, whose top view is a LinearLayout, to typed view fields. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up each child by ID
 * in order and throws a NullPointerException naming the first one that is absent. Unlike the other
 * fields, llDlgRoot is not looked up: bind takes it from the root itself, so it and the private
 * rootView refer to the same object.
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

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.home.view.EconomicReadNestedScrollView;

/**
 * View binding for the dlg_economic_read layout.
 */
public final class DlgEconomicReadBinding implements ViewBinding {
  /**
   * Same object as llDlgRoot; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnLoad;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final EconomicReadNestedScrollView economicScrollview;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivDlgClose;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Not a child view: it holds the root LinearLayout, which bind takes directly because a child
   * lookup never matches the root itself.
   */
  @NonNull
  public final LinearLayout llDlgRoot;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final TextView tvDlgTitle;

  @NonNull
  public final View vBottomDivider;

  /**
   * Private; only bind calls it, after every looked-up view has been found.
   */
  private DlgEconomicReadBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnLoad,
      @NonNull AppButton btnSubmit, @NonNull EconomicReadNestedScrollView economicScrollview,
      @NonNull ImageView ivAction, @NonNull ImageView ivDlgClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDlgRoot, @NonNull LinearLayout llEmptyView,
      @NonNull TextView tvDlgTitle, @NonNull View vBottomDivider) {
    this.rootView = rootView;
    this.btnLoad = btnLoad;
    this.btnSubmit = btnSubmit;
    this.economicScrollview = economicScrollview;
    this.ivAction = ivAction;
    this.ivDlgClose = ivDlgClose;
    this.llBottom = llBottom;
    this.llDlgRoot = llDlgRoot;
    this.llEmptyView = llEmptyView;
    this.tvDlgTitle = tvDlgTitle;
    this.vBottomDivider = vBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgEconomicReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEconomicReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.dlg_economic_read, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEconomicReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Cast with no lookup or null check; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      LinearLayout llDlgRoot = (LinearLayout) rootView;

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_divider;
      View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivider == null) {
        break missingId;
      }

      return new DlgEconomicReadBinding((LinearLayout) rootView, btnLoad, btnSubmit,
          economicScrollview, ivAction, ivDlgClose, llBottom, llDlgRoot, llEmptyView, tvDlgTitle,
          vBottomDivider);
    }
    // id is the ID of the lookup that returned null; the llDlgRoot step never sets it, since that
    // view cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
