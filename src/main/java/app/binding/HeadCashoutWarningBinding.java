/*
 * Binds the head_cashout_warning layout. inflate builds the tree unattached, adds it to a parent
 * only when asked, then calls bind. bind finds six children by id in a fixed order; once all are
 * present, it casts the root to LinearLayout and stores everything in final fields. The first
 * child not found ends the lookup with a NullPointerException naming that child's resource.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class HeadCashoutWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseNotice;

  @NonNull
  public final LinearLayout lineSplitOrderPrompt;

  @NonNull
  public final LinearLayout llNoticePercentHint;

  /**
   * The lookup result is assigned to this type, so a view of another class under
   * rel_notice_percent fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final RCRelativeLayout relNoticePercent;

  @NonNull
  public final TextView textShowRate;

  @NonNull
  public final TextView textTitle;

  private HeadCashoutWarningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseNotice, @NonNull LinearLayout lineSplitOrderPrompt,
      @NonNull LinearLayout llNoticePercentHint, @NonNull RCRelativeLayout relNoticePercent,
      @NonNull TextView textShowRate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgCloseNotice = imgCloseNotice;
    this.lineSplitOrderPrompt = lineSplitOrderPrompt;
    this.llNoticePercentHint = llNoticePercentHint;
    this.relNoticePercent = relNoticePercent;
    this.textShowRate = textShowRate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCashoutWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCashoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false, and attachment happens through addView, so bind always
    // sees the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.head_cashout_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCashoutWarningBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_close_notice;
      ImageView imgCloseNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseNotice == null) {
        break missingId;
      }

      id = R.id.line_split_order_prompt;
      LinearLayout lineSplitOrderPrompt = ViewBindings.findChildViewById(rootView, id);
      if (lineSplitOrderPrompt == null) {
        break missingId;
      }

      id = R.id.ll_notice_percent_hint;
      LinearLayout llNoticePercentHint = ViewBindings.findChildViewById(rootView, id);
      if (llNoticePercentHint == null) {
        break missingId;
      }

      id = R.id.rel_notice_percent;
      RCRelativeLayout relNoticePercent = ViewBindings.findChildViewById(rootView, id);
      if (relNoticePercent == null) {
        break missingId;
      }

      id = R.id.text_show_rate;
      TextView textShowRate = ViewBindings.findChildViewById(rootView, id);
      if (textShowRate == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point, because each lookup above either succeeded or broke
      // out.
      return new HeadCashoutWarningBinding((LinearLayout) rootView, imgCloseNotice,
          lineSplitOrderPrompt, llNoticePercentHint, relNoticePercent, textShowRate, textTitle);
    }
    // If img_close_notice and line_split_order_prompt exist but ll_notice_percent_hint does not,
    // id still holds that third id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
