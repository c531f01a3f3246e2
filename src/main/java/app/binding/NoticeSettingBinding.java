/*
 * Binds the notice-setting screen, whose LinearLayout root holds a push-switch row and list, a
 * scroll view, a system-notification-setting row and an included empty-state layout. bind resolves
 * six children in order. The emptyview child is first turned into its own EmptyViewBinding, so
 * emptyView is a nested binding rather than a plain View. Either inflate overload creates the tree
 * and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class NoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds a nested binding, so the included layout's inner views are reached as fields of
   * emptyView rather than as fields of this class.
   */
  @NonNull
  public final EmptyViewBinding emptyView;

  @NonNull
  public final LinearLayout pushSwitchLayout;

  @NonNull
  public final NestedScrollView noticeSettingScroll;

  @NonNull
  public final RelativeLayout goSysSettingNotifyLayout;

  @NonNull
  public final RecyclerView pushSwitchList;

  @NonNull
  public final AppTextView pushSwitchText;

  private NoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull EmptyViewBinding emptyView,
      @NonNull LinearLayout pushSwitchLayout, @NonNull NestedScrollView noticeSettingScroll,
      @NonNull RelativeLayout goSysSettingNotifyLayout, @NonNull RecyclerView pushSwitchList,
      @NonNull AppTextView pushSwitchText) {
    this.root = rootView;
    this.emptyView = emptyView;
    this.pushSwitchLayout = pushSwitchLayout;
    this.noticeSettingScroll = noticeSettingScroll;
    this.goSysSettingNotifyLayout = goSysSettingNotifyLayout;
    this.pushSwitchList = pushSwitchList;
    this.pushSwitchText = pushSwitchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The included view is found as a plain View because only its id is known here; its typed
      // children come from EmptyViewBinding.bind below.
      View emptyview;
      emptyview = ViewBindings.findChildViewById(rootView, R.id.emptyview);
      if (emptyview == null) {
        id = R.id.emptyview;
        break missingId;
      }
      // If EmptyViewBinding.bind throws, that exception propagates before the remaining five ids
      // of this layout are checked.
      EmptyViewBinding binding_emptyView = EmptyViewBinding.bind(emptyview);

      LinearLayout pushSwitchLayout = ViewBindings.findChildViewById(rootView, R.id.ll_push_switch);
      if (pushSwitchLayout == null) {
        id = R.id.ll_push_switch;
        break missingId;
      }

      // The scroll view is looked up like any other child; the binding's root is still the
      // LinearLayout, not this scroll view.
      NestedScrollView noticeSettingScroll = ViewBindings.findChildViewById(rootView, R.id.nsv_notice_setting);
      if (noticeSettingScroll == null) {
        id = R.id.nsv_notice_setting;
        break missingId;
      }

      RelativeLayout goSysSettingNotifyLayout = ViewBindings.findChildViewById(rootView, R.id.rl_go_sys_setting_notify);
      if (goSysSettingNotifyLayout == null) {
        id = R.id.rl_go_sys_setting_notify;
        break missingId;
      }

      RecyclerView pushSwitchList = ViewBindings.findChildViewById(rootView, R.id.rv_push_switch);
      if (pushSwitchList == null) {
        id = R.id.rv_push_switch;
        break missingId;
      }

      AppTextView pushSwitchText = ViewBindings.findChildViewById(rootView, R.id.tv_push_switch);
      if (pushSwitchText == null) {
        id = R.id.tv_push_switch;
        break missingId;
      }

      return new NoticeSettingBinding((LinearLayout) rootView, binding_emptyView, pushSwitchLayout,
          noticeSettingScroll, goSysSettingNotifyLayout, pushSwitchList, pushSwitchText);
    }
    // id holds whichever lookup broke out first. For example, it is rv_push_switch when emptyview
    // through rl_go_sys_setting_notify were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_notice_setting, parent, false);
    // attachToParent true needs a non-null parent, which receives the root only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
