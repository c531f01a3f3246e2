/*
 * Gives typed access to the views of the product "more" layout. The layout has a RelativeLayout
 * root holding row containers, icons, marker images and labels. The inflate overloads create the
 * view tree and pass it to bind. bind looks up every child by id, in the same order as the fields.
 * bind stops at the first absent one and throws a NullPointerException with its resource name. On
 * success, the references are passed to the private constructor, so every public field of a
 * returned instance is non-null. Callers read the fields directly, and the binding keeps no other
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProductMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idRightArrowDown;

  @NonNull
  public final ImageView imgProductSchool;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final ImageView ivProductNotice;

  @NonNull
  public final RelativeLayout lineIndexManage;

  @NonNull
  public final RelativeLayout lineKlineTool;

  /**
   * This row is a ConstraintLayout, unlike the other row containers. A layout change to its
   * element type must be matched here, or the lookup's cast will fail.
   */
  @NonNull
  public final ConstraintLayout lineOneTrade;

  @NonNull
  public final RelativeLayout lineProductLine;

  @NonNull
  public final LinearLayout lineProductSchool;

  @NonNull
  public final RelativeLayout lineProductnotice;

  @NonNull
  public final LinearLayout lineProductqa;

  @NonNull
  public final RelativeLayout lineTheme;

  @NonNull
  public final LinearLayout llTradeBugSell;

  @NonNull
  public final ImageView rdProdetailSetnotice;

  @NonNull
  public final ImageView rdProdetailSettheme;

  @NonNull
  public final ImageView redOneTrade;

  /**
   * AppTextView is a TextView subclass from the shared common library. The labels typed with it
   * must use that class in the layout.
   */
  @NonNull
  public final AppTextView textProductSchool;

  @NonNull
  public final AppTextView tvGuidesSetting;

  @NonNull
  public final AppTextView tvIndexManage;

  @NonNull
  public final AppTextView tvKlineTool;

  /**
   * This label is an AppCompatTextView rather than an AppTextView. The lookup's cast needs this
   * exact type or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvOneTrade;

  @NonNull
  public final AppTextView tvProductNotice;

  /**
   * The constructor is private, so bind is the only path that creates instances. Its arguments are
   * positional, so the order at the call in bind must match this parameter list exactly.
   */
  private ProductMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idRightArrowDown,
      @NonNull ImageView imgProductSchool, @NonNull ImageView imgTheme,
      @NonNull ImageView ivProductNotice, @NonNull RelativeLayout lineIndexManage,
      @NonNull RelativeLayout lineKlineTool, @NonNull ConstraintLayout lineOneTrade,
      @NonNull RelativeLayout lineProductLine, @NonNull LinearLayout lineProductSchool,
      @NonNull RelativeLayout lineProductnotice, @NonNull LinearLayout lineProductqa,
      @NonNull RelativeLayout lineTheme, @NonNull LinearLayout llTradeBugSell,
      @NonNull ImageView rdProdetailSetnotice, @NonNull ImageView rdProdetailSettheme,
      @NonNull ImageView redOneTrade, @NonNull AppTextView textProductSchool,
      @NonNull AppTextView tvGuidesSetting, @NonNull AppTextView tvIndexManage,
      @NonNull AppTextView tvKlineTool, @NonNull AppCompatTextView tvOneTrade,
      @NonNull AppTextView tvProductNotice) {
    this.rootView = rootView;
    this.idRightArrowDown = idRightArrowDown;
    this.imgProductSchool = imgProductSchool;
    this.imgTheme = imgTheme;
    this.ivProductNotice = ivProductNotice;
    this.lineIndexManage = lineIndexManage;
    this.lineKlineTool = lineKlineTool;
    this.lineOneTrade = lineOneTrade;
    this.lineProductLine = lineProductLine;
    this.lineProductSchool = lineProductSchool;
    this.lineProductnotice = lineProductnotice;
    this.lineProductqa = lineProductqa;
    this.lineTheme = lineTheme;
    this.llTradeBugSell = llTradeBugSell;
    this.rdProdetailSetnotice = rdProdetailSetnotice;
    this.rdProdetailSettheme = rdProdetailSettheme;
    this.redOneTrade = redOneTrade;
    this.textProductSchool = textProductSchool;
    this.tvGuidesSetting = tvGuidesSetting;
    this.tvIndexManage = tvIndexManage;
    this.tvKlineTool = tvKlineTool;
    this.tvOneTrade = tvOneTrade;
    this.tvProductNotice = tvProductNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The returned root is the RelativeLayout that bind cast. Callers add it to a window or
    // container when they inflate without attaching.
    return rootView;
  }

  @NonNull
  public static ProductMoreBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The lookups run in field order. Only the first missing id is reported, and the rest are
    // never attempted after a break.
    missingId: {
      id = R.id.id_right_arrow_down;
      // The search covers the root's descendants. The assignment performs the type cast, so a
      // class mismatch throws a ClassCastException here instead of breaking out.
      ImageView idRightArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (idRightArrowDown == null) {
        break missingId;
      }

      id = R.id.img_product_school;
      ImageView imgProductSchool = ViewBindings.findChildViewById(rootView, id);
      if (imgProductSchool == null) {
        break missingId;
      }

      id = R.id.img_theme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.iv_product_notice;
      ImageView ivProductNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivProductNotice == null) {
        break missingId;
      }

      id = R.id.line_index_manage;
      RelativeLayout lineIndexManage = ViewBindings.findChildViewById(rootView, id);
      if (lineIndexManage == null) {
        break missingId;
      }

      id = R.id.line_kline_tool;
      RelativeLayout lineKlineTool = ViewBindings.findChildViewById(rootView, id);
      if (lineKlineTool == null) {
        break missingId;
      }

      id = R.id.line_one_trade;
      // A layout that declares a different class under line_one_trade passes the null check but
      // fails at this cast.
      ConstraintLayout lineOneTrade = ViewBindings.findChildViewById(rootView, id);
      if (lineOneTrade == null) {
        break missingId;
      }

      id = R.id.line_product_line;
      RelativeLayout lineProductLine = ViewBindings.findChildViewById(rootView, id);
      if (lineProductLine == null) {
        break missingId;
      }

      id = R.id.line_product_school;
      LinearLayout lineProductSchool = ViewBindings.findChildViewById(rootView, id);
      if (lineProductSchool == null) {
        break missingId;
      }

      id = R.id.line_productnotice;
      RelativeLayout lineProductnotice = ViewBindings.findChildViewById(rootView, id);
      if (lineProductnotice == null) {
        break missingId;
      }

      id = R.id.line_productqa;
      LinearLayout lineProductqa = ViewBindings.findChildViewById(rootView, id);
      if (lineProductqa == null) {
        break missingId;
      }

      id = R.id.line_theme;
      RelativeLayout lineTheme = ViewBindings.findChildViewById(rootView, id);
      if (lineTheme == null) {
        break missingId;
      }

      id = R.id.ll_trade_bug_sell;
      LinearLayout llTradeBugSell = ViewBindings.findChildViewById(rootView, id);
      if (llTradeBugSell == null) {
        break missingId;
      }

      id = R.id.rd_prodetail_setnotice;
      ImageView rdProdetailSetnotice = ViewBindings.findChildViewById(rootView, id);
      if (rdProdetailSetnotice == null) {
        break missingId;
      }

      id = R.id.rd_prodetail_settheme;
      ImageView rdProdetailSettheme = ViewBindings.findChildViewById(rootView, id);
      if (rdProdetailSettheme == null) {
        break missingId;
      }

      id = R.id.red_one_trade;
      ImageView redOneTrade = ViewBindings.findChildViewById(rootView, id);
      if (redOneTrade == null) {
        break missingId;
      }

      id = R.id.text_product_school;
      // Each AppTextView lookup requires the layout element to be that class or a subclass. A
      // plain TextView with the same id would throw a ClassCastException.
      AppTextView textProductSchool = ViewBindings.findChildViewById(rootView, id);
      if (textProductSchool == null) {
        break missingId;
      }

      id = R.id.tv_guides_setting;
      AppTextView tvGuidesSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidesSetting == null) {
        break missingId;
      }

      id = R.id.tv_index_manage;
      AppTextView tvIndexManage = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexManage == null) {
        break missingId;
      }

      id = R.id.tv_kline_tool;
      AppTextView tvKlineTool = ViewBindings.findChildViewById(rootView, id);
      if (tvKlineTool == null) {
        break missingId;
      }

      id = R.id.tv_one_trade;
      // This lookup differs in type from the neighbouring labels. Swapping it to AppTextView would
      // require the layout element to change too.
      AppCompatTextView tvOneTrade = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTrade == null) {
        break missingId;
      }

      id = R.id.tv_product_notice;
      AppTextView tvProductNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNotice == null) {
        break missingId;
      }

      // This line is reached only after every lookup succeeded. The cast to RelativeLayout then
      // requires the layout's root element to be a RelativeLayout, and other root types throw.
      return new ProductMoreBinding((RelativeLayout) rootView, idRightArrowDown, imgProductSchool,
          imgTheme, ivProductNotice, lineIndexManage, lineKlineTool, lineOneTrade, lineProductLine,
          lineProductSchool, lineProductnotice, lineProductqa, lineTheme, llTradeBugSell,
          rdProdetailSetnotice, rdProdetailSettheme, redOneTrade, textProductSchool, tvGuidesSetting,
          tvIndexManage, tvKlineTool, tvOneTrade, tvProductNotice);
    }
    // For example, if line_theme is absent, every lookup up to line_productqa succeeded and id
    // holds R.id.line_theme. That id's full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProductMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater create layout params for the root. The root itself is
    // always inflated unattached.
    View root = inflater.inflate(R.layout.layout_productmore, parent, false);
    if (attachToParent) {
      // Attachment happens only through this explicit call. A true flag with a null parent would
      // fail here, after inflation but before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no parent layout params. The caller is
    // responsible for adding the returned root to a container.
    return inflate(inflater, null, false);
  }
}
