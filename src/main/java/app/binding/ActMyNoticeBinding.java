/*
 * Binds the notice screen layout: inflate or bind finds the add button, the tab strip and the
 * pager under the root and passes them to the private constructor, or throws a
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppButton;
import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;

public final class ActMyNoticeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppButton addNoticeButton;

  @NonNull
  public final TabLayout noticeTabs;

  @NonNull
  public final ViewPager noticePager;

  /**
   * Only bind calls this, after all three lookups succeed, so every field is non-null.
   */
  private ActMyNoticeBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnAddNotice,
      @NonNull TabLayout tabNotice, @NonNull ViewPager vp2List) {
    this.rootLayout = rootView;
    this.addNoticeButton = btnAddNotice;
    this.noticeTabs = tabNotice;
    this.noticePager = vp2List;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActMyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater fit the root's layout
    // parameters to that parent; the manual addView below keeps the returned view as the layout
    // root.
    View root = inflater.inflate(R.layout.act_my_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order button, tabs, pager, and the message names the first one missing;
      // with tab_notice absent, id still holds R.id.tab_notice when the block is left.
      id = R.id.btn_add_notice;
      AppButton btnAddNotice = (AppButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotice == null) {
        break missingId;
      }

      id = R.id.tab_notice;
      TabLayout tabNotice = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabNotice == null) {
        break missingId;
      }

      id = R.id.vp2_list;
      ViewPager vp2List = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vp2List == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActMyNoticeBinding((RelativeLayout) rootView, btnAddNotice, tabNotice, vp2List);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
