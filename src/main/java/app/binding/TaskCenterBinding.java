/*
 * Binds the task center screen: a RelativeLayout root holding a tab layout, a ViewPager2, a
 * divider, sign-task tip views and an included title section. The title is not kept as a raw view.
 * Instead, bind finds its container by the backLayout id and wraps it in its own
 * AppLayoutCommonTitle4Binding, which becomes the backLayout field. The remaining seven children
 * are found by id in order, and the binding is built only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class TaskCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A nested binding, not a view; reach the title's views through its fields.
   */
  @NonNull
  public final AppLayoutCommonTitle4Binding backLayout;

  /**
   * Typed as AppCompatTextView; the view under iv_close_tips_sign must be of that type, or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView ivCloseTipsSign;

  @NonNull
  public final ImageView ivSignTaskTips;

  @NonNull
  public final TintLinearLayout llSignNowTipsContent;

  @NonNull
  public final LinearLayout llSignTaskTips;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ViewPager2 viewPager2;

  private TaskCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppLayoutCommonTitle4Binding backLayout,
      @NonNull AppCompatTextView ivCloseTipsSign, @NonNull ImageView ivSignTaskTips,
      @NonNull TintLinearLayout llSignNowTipsContent, @NonNull LinearLayout llSignTaskTips,
      @NonNull TabLayout tabLayout, @NonNull View viewDivider, @NonNull ViewPager2 viewPager2) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.ivCloseTipsSign = ivCloseTipsSign;
    this.ivSignTaskTips = ivSignTaskTips;
    this.llSignNowTipsContent = llSignNowTipsContent;
    this.llSignTaskTips = llSignTaskTips;
    this.tabLayout = tabLayout;
    this.viewDivider = viewDivider;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens through addView when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.act_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each search, so the message below names the first absent view, for example
    // R.id.tab_layout if everything before it exists. A missing backLayout is reported before the
    // nested bind is attempted.
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the container is found, so anything it throws surfaces
      // before iv_close_tips_sign and the later ids are checked. The raw backLayout View is not
      // stored.
      AppLayoutCommonTitle4Binding binding_backLayout = AppLayoutCommonTitle4Binding.bind(backLayout);

      id = R.id.iv_close_tips_sign;
      AppCompatTextView ivCloseTipsSign = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTipsSign == null) {
        break missingId;
      }

      id = R.id.iv_sign_task_tips;
      ImageView ivSignTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSignTaskTips == null) {
        break missingId;
      }

      id = R.id.ll_sign_now_tips_content;
      TintLinearLayout llSignNowTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (llSignNowTipsContent == null) {
        break missingId;
      }

      id = R.id.ll_sign_task_tips;
      LinearLayout llSignTaskTips = ViewBindings.findChildViewById(rootView, id);
      if (llSignTaskTips == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens last, so a non-RelativeLayout root throws ClassCastException only
      // after all eight lookups succeed.
      return new TaskCenterBinding((RelativeLayout) rootView, binding_backLayout, ivCloseTipsSign,
          ivSignTaskTips, llSignNowTipsContent, llSignTaskTips, tabLayout, viewDivider, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
