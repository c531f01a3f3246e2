/*
 * Binds the dialog_quick_close_v2 layout, a TintLinearLayout root holding buttons, a list, a tab
 * strip, a QuickPendingView and two text views. It also holds an included group that gets its own
 * QuickCloseGroupBinding. inflate creates the tree and hands it to bind, which resolves the ten
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * its id. On success every child and the nested binding go to the private constructor, so each
 * public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.moudle.trade.view.QuickPendingView;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogQuickCloseV2Binding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final AppButton btnCancle;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llOrderHold;

  @NonNull
  public final QuickPendingView qpvPending;

  @NonNull
  public final TabLayout tlQuickTab;

  /**
   * Unlike the other fields, this is not a view but a nested binding over the included
   * layout_top_view subtree, made by bind.
   */
  @NonNull
  public final QuickCloseGroupBinding topView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOptFullName;

  private DialogQuickCloseV2Binding(@NonNull TintLinearLayout rootView,
      @NonNull AppButton btnCancle, @NonNull AppButton btnSubmit, @NonNull ImageView gobackView,
      @NonNull RecyclerView listView, @NonNull LinearLayout llOrderHold,
      @NonNull QuickPendingView qpvPending, @NonNull TabLayout tlQuickTab,
      @NonNull QuickCloseGroupBinding topView, @NonNull TextView tvName,
      @NonNull TextView tvOptFullName) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSubmit = btnSubmit;
    this.gobackView = gobackView;
    this.listView = listView;
    this.llOrderHold = llOrderHold;
    this.qpvPending = qpvPending;
    this.tlQuickTab = tlQuickTab;
    this.topView = topView;
    this.tvName = tvName;
    this.tvOptFullName = tvOptFullName;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickCloseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickCloseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written out with the app's package because the unqualified R in this file
    // is the imported library R class. attachToRoot is false, and attaching is left to the addView
    // below.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_quick_close_v2, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickCloseV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Unqualified R here resolves to the imported library R class, so btn_cancle is read from
      // it; every other id below names the app's R in full.
      id = R.id.btn_cancle;
      AppButton btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.layout_top_view;
      // The include is first found as a plain View, so a missing include is reported here with its
      // own id before QuickCloseGroupBinding.bind is asked to resolve the views inside it.
      View layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence, so any failure it raises comes before
      // listView and the later views are checked.
      QuickCloseGroupBinding topView = QuickCloseGroupBinding.bind(layoutTopView);

      id = com.rynatsa.xtrendlite.R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_order_hold;
      LinearLayout llOrderHold = ViewBindings.findChildViewById(rootView, id);
      if (llOrderHold == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.qpv_pending;
      QuickPendingView qpvPending = ViewBindings.findChildViewById(rootView, id);
      if (qpvPending == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tl_quick_tab;
      TabLayout tlQuickTab = ViewBindings.findChildViewById(rootView, id);
      if (tlQuickTab == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_opt_full_name;
      TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptFullName == null) {
        break missingId;
      }

      // The cast requires a TintLinearLayout root, matching the type getRoot returns.
      return new DialogQuickCloseV2Binding((TintLinearLayout) rootView, btnCancle, btnSubmit,
          gobackView, listView, llOrderHold, qpvPending, tlQuickTab, topView, tvName, tvOptFullName);
    }
    // id holds the last lookup tried. It is never set for views inside the include, so a failure
    // there is not reported by this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
