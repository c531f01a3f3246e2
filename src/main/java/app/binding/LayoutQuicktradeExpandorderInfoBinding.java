/*
 * Collects seventeen typed child views plus the LinearLayout root from
 * R.layout.layout_quicktrade_expandorder_info. inflate creates the view tree and passes its root
 * to bind. bind resolves each child by id in a fixed order and fails on the first one absent; the
 * private constructor only stores what bind found. Every field is final and assigned once, so the
 * binding never changes after creation, while the views it points to stay mutable for callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class LayoutQuicktradeExpandorderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seventeen child fields are assigned only from bind's successful lookups, so none is null
   * for the binding's lifetime.
   */
  @NonNull
  public final FrameLayout flPackup;

  @NonNull
  public final FrameLayout flPackupLeft;

  @NonNull
  public final FrameLayout flUnfold;

  @NonNull
  public final HorizontalScrollView hsvSpreadOrder;

  @NonNull
  public final ImageView imgOrdertype;

  @NonNull
  public final LinearLayout llPackupOrder;

  @NonNull
  public final LinearLayout llTopCreateTime;

  @NonNull
  public final RelativeLayout rlExternalOrder;

  @NonNull
  public final TextView textCreateprice;

  @NonNull
  public final TextView textCreatetime;

  @NonNull
  public final TextView textExtrainfo;

  @NonNull
  public final TextView textOrderSp;

  @NonNull
  public final TextView textOrderSpprice;

  @NonNull
  public final TextView textOrderamount;

  @NonNull
  public final TextView tvAllExtOrder;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final AppTextView tvOptClose;

  /**
   * Takes the children in the same order bind resolves them. Many parameters share a type, so
   * swapping two arguments of the same type would still compile and mismatch the fields.
   */
  private LayoutQuicktradeExpandorderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPackup, @NonNull FrameLayout flPackupLeft,
      @NonNull FrameLayout flUnfold, @NonNull HorizontalScrollView hsvSpreadOrder,
      @NonNull ImageView imgOrdertype, @NonNull LinearLayout llPackupOrder,
      @NonNull LinearLayout llTopCreateTime, @NonNull RelativeLayout rlExternalOrder,
      @NonNull TextView textCreateprice, @NonNull TextView textCreatetime,
      @NonNull TextView textExtrainfo, @NonNull TextView textOrderSp,
      @NonNull TextView textOrderSpprice, @NonNull TextView textOrderamount,
      @NonNull TextView tvAllExtOrder, @NonNull TextView tvAllOrder,
      @NonNull AppTextView tvOptClose) {
    this.rootView = rootView;
    this.flPackup = flPackup;
    this.flPackupLeft = flPackupLeft;
    this.flUnfold = flUnfold;
    this.hsvSpreadOrder = hsvSpreadOrder;
    this.imgOrdertype = imgOrdertype;
    this.llPackupOrder = llPackupOrder;
    this.llTopCreateTime = llTopCreateTime;
    this.rlExternalOrder = rlExternalOrder;
    this.textCreateprice = textCreateprice;
    this.textCreatetime = textCreatetime;
    this.textExtrainfo = textExtrainfo;
    this.textOrderSp = textOrderSp;
    this.textOrderSpprice = textOrderSpprice;
    this.textOrderamount = textOrderamount;
    this.tvAllExtOrder = tvAllExtOrder;
    this.tvAllOrder = tvAllOrder;
    this.tvOptClose = tvOptClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuicktradeExpandorderInfoBinding bind(@NonNull View rootView) {
    // id tracks the lookup underway; a break leaves it at the failing identifier for the message
    // below.
    int id;
    missingId: {
      // Lookups run in the order written, and the first absent view ends the search. A layout
      // missing both fl_unfold and tv_all_order reports only fl_unfold.
      id = R.id.fl_packup;
      FrameLayout flPackup = ViewBindings.findChildViewById(rootView, id);
      if (flPackup == null) {
        break missingId;
      }

      id = R.id.fl_packup_left;
      FrameLayout flPackupLeft = ViewBindings.findChildViewById(rootView, id);
      if (flPackupLeft == null) {
        break missingId;
      }

      id = R.id.fl_unfold;
      FrameLayout flUnfold = ViewBindings.findChildViewById(rootView, id);
      if (flUnfold == null) {
        break missingId;
      }

      id = R.id.hsv_spread_order;
      HorizontalScrollView hsvSpreadOrder = ViewBindings.findChildViewById(rootView, id);
      if (hsvSpreadOrder == null) {
        break missingId;
      }

      id = R.id.img_ordertype;
      ImageView imgOrdertype = ViewBindings.findChildViewById(rootView, id);
      if (imgOrdertype == null) {
        break missingId;
      }

      id = R.id.ll_packup_order;
      LinearLayout llPackupOrder = ViewBindings.findChildViewById(rootView, id);
      if (llPackupOrder == null) {
        break missingId;
      }

      id = R.id.ll_top_create_time;
      LinearLayout llTopCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llTopCreateTime == null) {
        break missingId;
      }

      id = R.id.rl_external_order;
      RelativeLayout rlExternalOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlExternalOrder == null) {
        break missingId;
      }

      id = R.id.text_createprice;
      TextView textCreateprice = ViewBindings.findChildViewById(rootView, id);
      if (textCreateprice == null) {
        break missingId;
      }

      id = R.id.text_createtime;
      TextView textCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (textCreatetime == null) {
        break missingId;
      }

      id = R.id.text_extrainfo;
      TextView textExtrainfo = ViewBindings.findChildViewById(rootView, id);
      if (textExtrainfo == null) {
        break missingId;
      }

      id = R.id.text_order_sp;
      TextView textOrderSp = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSp == null) {
        break missingId;
      }

      id = R.id.text_order_spprice;
      TextView textOrderSpprice = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSpprice == null) {
        break missingId;
      }

      id = R.id.text_orderamount;
      TextView textOrderamount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderamount == null) {
        break missingId;
      }

      id = R.id.tv_all_ext_order;
      TextView tvAllExtOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllExtOrder == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_opt_close;
      // The view with id tv_opt_close must be an AppTextView, or assigning the result of the
      // generic lookup fails with a ClassCastException.
      AppTextView tvOptClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOptClose == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view. The root cast assumes the
      // layout's top element is a LinearLayout.
      return new LayoutQuicktradeExpandorderInfoBinding((LinearLayout) rootView, flPackup,
          flPackupLeft, flUnfold, hsvSpreadOrder, imgOrdertype, llPackupOrder, llTopCreateTime,
          rlExternalOrder, textCreateprice, textCreatetime, textExtrainfo, textOrderSp,
          textOrderSpprice, textOrderamount, tvAllExtOrder, tvAllOrder, tvOptClose);
    }
    // Runs solely after a break. getResourceName converts the stored integer id to its resource
    // name, so the message is the fixed prefix followed by, for example, the name for
    // text_createtime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutQuicktradeExpandorderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuicktradeExpandorderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params that match that
    // parent. The addView below then attaches it; it dereferences parent, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quicktrade_expandorder_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached. If a child is missing it throws after
    // the root may already have been added to parent.
    return bind(root);
  }
}
