/*
 * Wraps the landscape product chart layout: a FrameLayout root holding a child container, a chart
 * tool and settings images, a cycle RecyclerView, a line drawing view, a magnifier bottom layout,
 * and the draw tip texts. Either inflate overload creates the tree and passes it to bind. bind
 * looks up twelve children in a fixed order. A binding is built only when all twelve are found;
 * otherwise a NullPointerException names the first id that is absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.view.LineDrawUtilView;
import com.brilaria.xtrendlite.kchart.view.MagnifierBottomLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductChartLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id lookup, unlike the root. It is a different field from rootView even though both
   * are FrameLayouts.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivKlineTool;

  @NonNull
  public final ImageView ivLandSetting;

  @NonNull
  public final RecyclerView landRecycleViewCycle;

  @NonNull
  public final LinearLayout layoutBottomLand;

  @NonNull
  public final LineDrawUtilView lduvLineDrawUtil;

  @NonNull
  public final TintLinearLayout llDrawTopTips;

  @NonNull
  public final LinearLayout llLandEditAndSetting;

  @NonNull
  public final LinearLayout llLandQuit;

  @NonNull
  public final MagnifierBottomLayout magnifierBottomLayout;

  @NonNull
  public final TextView tvDrawTopContent;

  @NonNull
  public final TextView tvDrawTopTitle;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with every view
   * found.
   */
  private ProductChartLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivKlineTool,
      @NonNull ImageView ivLandSetting, @NonNull RecyclerView landRecycleViewCycle,
      @NonNull LinearLayout layoutBottomLand, @NonNull LineDrawUtilView lduvLineDrawUtil,
      @NonNull TintLinearLayout llDrawTopTips, @NonNull LinearLayout llLandEditAndSetting,
      @NonNull LinearLayout llLandQuit, @NonNull MagnifierBottomLayout magnifierBottomLayout,
      @NonNull TextView tvDrawTopContent, @NonNull TextView tvDrawTopTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivKlineTool = ivKlineTool;
    this.ivLandSetting = ivLandSetting;
    this.landRecycleViewCycle = landRecycleViewCycle;
    this.layoutBottomLand = layoutBottomLand;
    this.lduvLineDrawUtil = lduvLineDrawUtil;
    this.llDrawTopTips = llDrawTopTips;
    this.llLandEditAndSetting = llLandEditAndSetting;
    this.llLandQuit = llLandQuit;
    this.magnifierBottomLayout = magnifierBottomLayout;
    this.tvDrawTopContent = tvDrawTopContent;
    this.tvDrawTopTitle = tvDrawTopTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root stays detached and gets no parent-based layout params.
   */
  @NonNull
  public static ProductChartLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductChartLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent still lets the inflater
    // create layout params for the root.
    View root = inflater.inflate(R.layout.product_chart_fragment_landscape, parent, false);
    // Attaching by hand requires a non-null parent. With a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null. With several views missing, only
   * the earliest in this sequence is reported.
   */
  @NonNull
  public static ProductChartLandscapeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each find call returns null for an absent id, and the null check then breaks out of the
      // labeled block with id left set.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_kline_tool;
      ImageView ivKlineTool = ViewBindings.findChildViewById(rootView, id);
      if (ivKlineTool == null) {
        break missingId;
      }

      id = R.id.iv_land_setting;
      ImageView ivLandSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLandSetting == null) {
        break missingId;
      }

      // The id names mix styles (landRecycleViewCycle, layoutBottom_land) but still map to
      // camel-case fields. For example, layoutBottom_land becomes layoutBottomLand.
      id = R.id.landRecycleViewCycle;
      RecyclerView landRecycleViewCycle = ViewBindings.findChildViewById(rootView, id);
      if (landRecycleViewCycle == null) {
        break missingId;
      }

      id = R.id.layoutBottom_land;
      LinearLayout layoutBottomLand = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomLand == null) {
        break missingId;
      }

      id = R.id.lduv_line_draw_util;
      LineDrawUtilView lduvLineDrawUtil = ViewBindings.findChildViewById(rootView, id);
      if (lduvLineDrawUtil == null) {
        break missingId;
      }

      id = R.id.ll_draw_top_tips;
      TintLinearLayout llDrawTopTips = ViewBindings.findChildViewById(rootView, id);
      if (llDrawTopTips == null) {
        break missingId;
      }

      id = R.id.ll_land_edit_and_setting;
      LinearLayout llLandEditAndSetting = ViewBindings.findChildViewById(rootView, id);
      if (llLandEditAndSetting == null) {
        break missingId;
      }

      id = R.id.ll_land_quit;
      LinearLayout llLandQuit = ViewBindings.findChildViewById(rootView, id);
      if (llLandQuit == null) {
        break missingId;
      }

      // MagnifierBottomLayout and LineDrawUtilView come from outside the Android framework. The
      // find call still returns them typed by assignment, so a view with this id but another class
      // would fail when assigned.
      id = R.id.magnifier_bottom_layout;
      MagnifierBottomLayout magnifierBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (magnifierBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_draw_top_content;
      TextView tvDrawTopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawTopContent == null) {
        break missingId;
      }

      id = R.id.tv_draw_top_title;
      TextView tvDrawTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawTopTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A different root type throws a ClassCastException instead
      // of the missing-view exception.
      return new ProductChartLandscapeBinding((FrameLayout) rootView, fragmentContainer, ivKlineTool,
          ivLandSetting, landRecycleViewCycle, layoutBottomLand, lduvLineDrawUtil, llDrawTopTips,
          llLandEditAndSetting, llLandQuit, magnifierBottomLayout, tvDrawTopContent,
          tvDrawTopTitle);
    }
    // Reached only through a break. For example, if ll_land_quit is absent but all earlier ids are
    // found, the name ends in id/ll_land_quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
