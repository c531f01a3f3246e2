/*
 * Wraps the dlg_option_trade_first layout, whose root is a FrameLayout, and exposes its seven
 * required child views as typed fields. inflate builds the tree detached, attaches it to the
 * parent only on request, and delegates to bind. bind searches for each child in a fixed order and
 * throws naming the first one not found. All fields are set once in the private constructor and
 * never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DlgOptionTradeFirstBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView ivDlgClose;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTitle;

  @NonNull
  public final TextView tvSubContent;

  private DlgOptionTradeFirstBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull ImageView ivDlgClose, @NonNull LinearLayout layoutHead,
      @NonNull LinearLayout layoutReward, @NonNull TextView tvContent,
      @NonNull TextView tvCreateTitle, @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivDlgClose = ivDlgClose;
    this.layoutHead = layoutHead;
    this.layoutReward = layoutReward;
    this.tvContent = tvContent;
    this.tvCreateTitle = tvCreateTitle;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgOptionTradeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOptionTradeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and adding happens separately below. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dlg_option_trade_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOptionTradeFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If layout_head is absent, id is R.id.layout_head at the break and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      // This id comes from another library's generated R class rather than the app's own, so the
      // layout must declare a view with that shared id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_create_title;
      TextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new DlgOptionTradeFirstBinding((FrameLayout) rootView, btnSubmit, ivDlgClose,
          layoutHead, layoutReward, tvContent, tvCreateTitle, tvSubContent);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
