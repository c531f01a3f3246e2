/*
 * Binds the recharge pay-method dialog layout. inflate builds it from the layout resource, and
 * bind pulls the continue button, close image, list and title out of it by id. The root
 * LinearLayout is exposed twice, through getRoot and as contentLayout, both pointing at the same
 * object. A missing id stops bind with a NullPointerException naming it.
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
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgRechargeChoosePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton continueButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView payTitleView;

  /**
   * The parameter called rootView is stored as contentLayout, while rootView_ becomes the root;
   * bind passes the same view for both.
   */
  private DlgRechargeChoosePayBinding(@NonNull LinearLayout rootView_,
      @NonNull AppButton btnContinue, @NonNull ImageView ivClose, @NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvPayTitle) {
    this.rootView = rootView_;
    this.continueButton = btnContinue;
    this.closeImage = ivClose;
    this.contentLayout = rootView;
    this.listView = rvList;
    this.payTitleView = tvPayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRechargeChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so the view is added to the parent at most once. When
   * attachToParent is true, parent must not be null.
   */
  @NonNull
  public static DlgRechargeChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_recharge_choosepay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRechargeChoosePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      AppButton btnContinue = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // This id is taken from another library's resource class rather than the app's own, but it
      // must still resolve to a view inside this layout.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // contentLayout is not looked up, because findChildViewById skips the root; the root is
      // reused instead. This cast fails before the remaining lookups if the root is not a
      // LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      return new DlgRechargeChoosePayBinding((LinearLayout) rootView, btnContinue, ivClose,
          rootView_, rvList, tvPayTitle);
    }
    // id holds whichever lookup broke out, for instance tv_pay_title when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
