/*
 * Binds the dlg_recharge_red_packet layout into a holder of eleven views plus the FrameLayout
 * root. inflate builds the tree and passes it to bind, which walks the required ids in a fixed
 * order. If one is missing, bind throws a NullPointerException naming the first absent id. The
 * root is exposed twice, through getRoot() and through flDialogRoot, and both hold the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DlgRechargeRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout flDialogBody;

  /**
   * Same instance as rootView. It is not looked up by id, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView imgEmptysource;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final LinearLayout layoutRedPacket;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView textEmptytips;

  @NonNull
  public final TextView tvDigTitle;

  @NonNull
  public final TextView tvValidPack;

  private DlgRechargeRedPacketBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull LinearLayout emptyView, @NonNull LinearLayout flDialogBody,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView imgEmptysource,
      @NonNull ImageView ivCloseDismiss, @NonNull LinearLayout layoutRedPacket,
      @NonNull RecyclerView rvList, @NonNull TextView textEmptytips, @NonNull TextView tvDigTitle,
      @NonNull TextView tvValidPack) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.emptyView = emptyView;
    this.flDialogBody = flDialogBody;
    this.flDialogRoot = flDialogRoot;
    this.imgEmptysource = imgEmptysource;
    this.ivCloseDismiss = ivCloseDismiss;
    this.layoutRedPacket = layoutRedPacket;
    this.rvList = rvList;
    this.textEmptytips = textEmptytips;
    this.tvDigTitle = tvDigTitle;
    this.tvValidPack = tvValidPack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRechargeRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRechargeRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation. A true attachToParent with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dlg_recharge_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRechargeRedPacketBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing child. For
    // example, with btn_submit present and emptyView absent, the second check breaks and emptyView
    // is reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_dialog_body;
      LinearLayout flDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (flDialogBody == null) {
        break missingId;
      }

      // This field is taken from the root with a cast instead of a lookup. It does not touch id,
      // so a failure in a later lookup still reports the correct child. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.img_emptysource;
      ImageView imgEmptysource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptysource == null) {
        break missingId;
      }

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.layout_red_packet;
      LinearLayout layoutRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPacket == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.text_emptytips;
      TextView textEmptytips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptytips == null) {
        break missingId;
      }

      id = R.id.tv_dig_title;
      TextView tvDigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_pack;
      TextView tvValidPack = ViewBindings.findChildViewById(rootView, id);
      if (tvValidPack == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Any type mismatch would already have failed
      // at the earlier flDialogRoot cast.
      return new DlgRechargeRedPacketBinding((FrameLayout) rootView, btnSubmit, emptyView,
          flDialogBody, flDialogRoot, imgEmptysource, ivCloseDismiss, layoutRedPacket, rvList,
          textEmptytips, tvDigTitle, tvValidPack);
    }
    // Converts the failing int id into its package:id/name form so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
