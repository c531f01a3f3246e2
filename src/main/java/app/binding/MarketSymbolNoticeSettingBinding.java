/*
 * Binds the act_market_symbol_notice_setting layout: a switch, a tab bar, two text views and a
 * pager are found once and kept as typed fields. The inflate overloads build the layout and
 * delegate to bind. bind checks the five children in declaration order and throws on the first one
 * absent. The root must be a LinearLayout, otherwise the cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;

public final class MarketSymbolNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final TabLayout tabNotice;

  @NonNull
  public final TextView tvSymbolAllTitle;

  @NonNull
  public final TextView tvSymbolSubTitle;

  /**
   * Declared as the classic androidx ViewPager, so the element with this id must be that class or
   * a subclass.
   */
  @NonNull
  public final ViewPager vp2List;

  /**
   * Only reachable through bind, which guarantees none of these references is null.
   */
  private MarketSymbolNoticeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchPush, @NonNull TabLayout tabNotice, @NonNull TextView tvSymbolAllTitle,
      @NonNull TextView tvSymbolSubTitle, @NonNull ViewPager vp2List) {
    this.rootView = rootView;
    this.switchPush = switchPush;
    this.tabNotice = tabNotice;
    this.tvSymbolAllTitle = tvSymbolAllTitle;
    this.tvSymbolSubTitle = tvSymbolSubTitle;
    this.vp2List = vp2List;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSymbolNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSymbolNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.act_market_symbol_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSymbolNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw, and id then names that view.
    missingId: {
      id = R.id.switch_push;
      Switch switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tab_notice;
      TabLayout tabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tabNotice == null) {
        break missingId;
      }

      id = R.id.tv_symbol_all_title;
      TextView tvSymbolAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolAllTitle == null) {
        break missingId;
      }

      id = R.id.tv_symbol_sub_title;
      TextView tvSymbolSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolSubTitle == null) {
        break missingId;
      }

      id = R.id.vp2_list;
      // Assignment from the generic lookup casts implicitly, so a view of the wrong class under
      // this id throws ClassCastException rather than breaking out.
      ViewPager vp2List = ViewBindings.findChildViewById(rootView, id);
      if (vp2List == null) {
        break missingId;
      }

      // Reached only once all five lookups succeeded.
      return new MarketSymbolNoticeSettingBinding((LinearLayout) rootView, switchPush, tabNotice,
          tvSymbolAllTitle, tvSymbolSubTitle, vp2List);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
