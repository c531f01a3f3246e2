/*
 * Binds the dialog_virtual_gold_trade layout to a holder exposing its RelativeLayout root, one
 * RCRelativeLayout container and four text views, two of them AppTextView. inflate builds the tree
 * and passes its root to bind, which finds the five views by id in order and fails on the first
 * one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class VirtualGoldTradeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCRelativeLayout rltCon;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final TextView tvContentHint;

  @NonNull
  public final AppTextView tvContinue;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Private, so only bind can build an instance, and then only with every view found.
   */
  private VirtualGoldTradeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RCRelativeLayout rltCon, @NonNull AppTextView tvCancel,
      @NonNull TextView tvContentHint, @NonNull AppTextView tvContinue,
      @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.rltCon = rltCon;
    this.tvCancel = tvCancel;
    this.tvContentHint = tvContentHint;
    this.tvContinue = tvContinue;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualGoldTradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualGoldTradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still lets a non-null parent supply the root's layout params; addView
    // then attaches the same root that bind receives.
    View root = inflater.inflate(R.layout.dialog_virtual_gold_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualGoldTradeDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each lookup sets id first, and a null result breaks out with id naming that view, skipping
    // the rest. If rlt_con and tv_cancel are found but tv_content_hint is missing, id is
    // R.id.tv_content_hint and the exception names it.
    missingId: {
      id = R.id.rlt_con;
      RCRelativeLayout rltCon = ViewBindings.findChildViewById(rootView, id);
      if (rltCon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_hint;
      TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentHint == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_title_hint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast expects the layout root to be a
      // RelativeLayout.
      return new VirtualGoldTradeDialogBinding((RelativeLayout) rootView, rltCon, tvCancel,
          tvContentHint, tvContinue, tvTitleHint);
    }
    // getResourceName yields the package:type/entry form of the failed id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
