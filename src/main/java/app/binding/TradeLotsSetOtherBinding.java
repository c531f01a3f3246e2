/*
 * Binds layout_trade_lots_set_other, a LinearLayoutCompat root holding an edit text, an error
 * text, a close image, a button, a unit label and two title texts, to typed fields. bind looks the
 * children up in a fixed order, uses the root itself as container, and throws naming the first
 * absent id; both inflate overloads end there. A returned binding has every field non-null, and
 * container and getRoot give back the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/** View binding for the layout_trade_lots_set_other layout. */
public final class TradeLotsSetOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText edCopyLots;

  /**
   * The field is an AppCompatTextView, so it displays text and is not an edit field like
   * edCopyLots.
   */
  @NonNull
  public final AppCompatTextView edCopyLotsError;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Typed AppButton, although its layout id is tv_dlg_btn_first.
   */
  @NonNull
  public final AppButton dlgBtnFirst;

  @NonNull
  public final AppCompatTextView rightUnit;

  @NonNull
  public final AppTextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameter names keep the tv prefix of the layout ids while several fields drop it; bind passes
   * arguments by position, so order matters.
   */
  private TradeLotsSetOtherBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText edCopyLots, @NonNull AppCompatTextView edCopyLotsError,
      @NonNull ImageView ivGuideClose, @NonNull LinearLayoutCompat container,
      @NonNull AppButton tvDlgBtnFirst, @NonNull AppCompatTextView tvRightUnit,
      @NonNull AppTextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edCopyLots = edCopyLots;
    this.edCopyLotsError = edCopyLotsError;
    this.ivGuideClose = ivGuideClose;
    this.container = container;
    this.dlgBtnFirst = tvDlgBtnFirst;
    this.rightUnit = tvRightUnit;
    this.subTitle = tvSubTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLotsSetOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLotsSetOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned; attaching it with a null
    // parent would throw in addView.
    View root = inflater.inflate(R.layout.layout_trade_lots_set_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLotsSetOtherBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first one missing, id names it.
    int id;
    // Lookup order is ed_copy_lots, ed_copy_lots_error, iv_guide_close, then the rest, so when
    // several are absent the message names the earliest.
    missingId: {
      id = R.id.ed_copy_lots;
      AppCompatEditText edCopyLots = ViewBindings.findChildViewById(rootView, id);
      if (edCopyLots == null) {
        break missingId;
      }

      id = R.id.ed_copy_lots_error;
      AppCompatTextView edCopyLotsError = ViewBindings.findChildViewById(rootView, id);
      if (edCopyLotsError == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      // The root is cast partway through, so a root of another type throws ClassCastException
      // after the first three lookups succeed and before tv_dlg_btn_first is searched.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.tv_dlg_btn_first;
      AppButton dlgBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (dlgBtnFirst == null) {
        break missingId;
      }

      id = R.id.tv_right_unit;
      AppCompatTextView rightUnit = ViewBindings.findChildViewById(rootView, id);
      if (rightUnit == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      AppTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // This id constant is read from a library package's R class rather than the app's R, so the
      // lookup relies on that id name being present in the merged resources.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new TradeLotsSetOtherBinding((LinearLayoutCompat) rootView, edCopyLots,
          edCopyLotsError, ivGuideClose, container, dlgBtnFirst, rightUnit, subTitle, title);
    }
    // The message carries the full package:type/entry name; for example, a missing title view
    // yields a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
