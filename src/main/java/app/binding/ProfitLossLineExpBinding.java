/*
 * Turns the profit and loss line explanation dialog layout into typed views. These are a close
 * icon, two example blocks that each have an icon, a layout and a text, and a title and subtitle.
 * inflate produces the view tree and passes its root to bind, which looks up the nine children in
 * a fixed order. The first child not found ends the search with a NullPointerException naming its
 * resource id; otherwise the private constructor stores them all.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root LinearLayout is reachable only through getRoot; no public field points to it.
 */
public final class ProfitLossLineExpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView dlgCloseIcon;

  @NonNull
  public final ImageView exampleOneIcon;

  @NonNull
  public final ImageView exampleTwoIcon;

  @NonNull
  public final LinearLayout exampleOneLayout;

  @NonNull
  public final LinearLayout exampleTwoLayout;

  @NonNull
  public final TextView exampleContentOneText;

  @NonNull
  public final TextView exampleContentTwoText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores what bind found. Several parameters share a type, so their order must match bind's
   * final call exactly, or views would be swapped with no error.
   */
  private ProfitLossLineExpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDlgClose,
      @NonNull ImageView ivExampleOne, @NonNull ImageView ivExampleTwo,
      @NonNull LinearLayout layoutExampleOne, @NonNull LinearLayout layoutExampleTwo,
      @NonNull TextView tvExampleContentOne, @NonNull TextView tvExampleContentTwo,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.dlgCloseIcon = ivDlgClose;
    this.exampleOneIcon = ivExampleOne;
    this.exampleTwoIcon = ivExampleTwo;
    this.exampleOneLayout = layoutExampleOne;
    this.exampleTwoLayout = layoutExampleTwo;
    this.exampleContentOneText = tvExampleContentOne;
    this.exampleContentTwoText = tvExampleContentTwo;
    this.subTitleText = tvSubTitle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfitLossLineExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfitLossLineExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is created unattached and added by hand when asked, so that bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dlg_profit_loss_line_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfitLossLineExpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_dlg_close;
      ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDlgClose == null) {
        break missingId;
      }

      id = R.id.iv_example_one;
      ImageView ivExampleOne = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleOne == null) {
        break missingId;
      }

      id = R.id.iv_example_two;
      ImageView ivExampleTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleTwo == null) {
        break missingId;
      }

      id = R.id.layout_example_one;
      LinearLayout layoutExampleOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleOne == null) {
        break missingId;
      }

      id = R.id.layout_example_two;
      LinearLayout layoutExampleTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleTwo == null) {
        break missingId;
      }

      id = R.id.tv_example_content_one;
      TextView tvExampleContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleContentOne == null) {
        break missingId;
      }

      id = R.id.tv_example_content_two;
      TextView tvExampleContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleContentTwo == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This id comes from another module's R class instead of this module's R. The layout must
      // use that same id on its title text, or this lookup fails and the error names it.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a wrong root
      // type shows up as ClassCastException only once all lookups pass.
      return new ProfitLossLineExpBinding((LinearLayout) rootView, ivDlgClose, ivExampleOne,
          ivExampleTwo, layoutExampleOne, layoutExampleTwo, tvExampleContentOne,
          tvExampleContentTwo, tvSubTitle, tvTitle);
    }
    // id is the one from the failed check. If tv_sub_title is absent, the message names
    // tv_sub_title's resource, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
