/*
 * Binds the layout product_manager_lastest, whose root is a RelativeLayout, to twenty-two public
 * view fields. inflate inflates the layout and calls bind. bind walks twenty-one child ids in a
 * fixed order, stopping at the first one not found and throwing a NullPointerException that names
 * it. The remaining field, rootView, is not looked up: bind fills it with the root itself, so root
 * and rootView reference the same RelativeLayout. Every field is non-null in any instance bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class ProductManagerBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as the public rootView field below.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppEditText etProductSearch;

  @NonNull
  public final TintImageView etProductSearchDel;

  @NonNull
  public final FrameLayout flBottomLayout;

  @NonNull
  public final GridView gvResultProduct;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llContentEmpty;

  @NonNull
  public final LinearLayout llProductSearch;

  @NonNull
  public final FrameLayout llSearchResult;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView moreCategoryText;

  @NonNull
  public final LinearLayout moreChooseProduct;

  @NonNull
  public final GridView otherGridView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Public alias of the root. bind passes the cast root view here as well as to root, so this is
   * never a separate child view and has no id lookup of its own.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchViewEmpty;

  @NonNull
  public final LinearLayout subscribeMainLayout;

  @NonNull
  public final LinearLayout svProductContent;

  @NonNull
  public final AppCompatTextView tvDlgBtnFirst;

  @NonNull
  public final AppCompatTextView tvSearchCancel;

  /**
   * vDivider and vTabDivider are plain View fields, so bind accepts whatever view class carries
   * their ids.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vTabDivider;

  @NonNull
  public final LinearLayout viewEmpty;

  private ProductManagerBinding2(@NonNull RelativeLayout root, @NonNull AppEditText etProductSearch,
      @NonNull TintImageView etProductSearchDel, @NonNull FrameLayout flBottomLayout,
      @NonNull GridView gvResultProduct, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llContentEmpty, @NonNull LinearLayout llProductSearch,
      @NonNull FrameLayout llSearchResult, @NonNull LinearLayout llTips,
      @NonNull TextView moreCategoryText, @NonNull LinearLayout moreChooseProduct,
      @NonNull GridView otherGridView, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout searchViewEmpty,
      @NonNull LinearLayout subscribeMainLayout, @NonNull LinearLayout svProductContent,
      @NonNull AppCompatTextView tvDlgBtnFirst, @NonNull AppCompatTextView tvSearchCancel,
      @NonNull View vDivider, @NonNull View vTabDivider, @NonNull LinearLayout viewEmpty) {
    // Plain assignment of views bind has already verified. The constructor is private, so bind is
    // the only way to create an instance, which is what keeps the non-null guarantee on every
    // field.
    this.root = root;
    this.etProductSearch = etProductSearch;
    this.etProductSearchDel = etProductSearchDel;
    this.flBottomLayout = flBottomLayout;
    this.gvResultProduct = gvResultProduct;
    this.ivSelect = ivSelect;
    this.llContentEmpty = llContentEmpty;
    this.llProductSearch = llProductSearch;
    this.llSearchResult = llSearchResult;
    this.llTips = llTips;
    this.moreCategoryText = moreCategoryText;
    this.moreChooseProduct = moreChooseProduct;
    this.otherGridView = otherGridView;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.searchViewEmpty = searchViewEmpty;
    this.subscribeMainLayout = subscribeMainLayout;
    this.svProductContent = svProductContent;
    this.tvDlgBtnFirst = tvDlgBtnFirst;
    this.tvSearchCancel = tvSearchCancel;
    this.vDivider = vDivider;
    this.vTabDivider = vTabDivider;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductManagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent-derived layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductManagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing attachToRoot false lets the inflater create layout params for
    // parent without adding the view. The next lines attach only on request, and need a non-null
    // parent then.
    View root = inflater.inflate(R.layout.product_manager_lastest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductManagerBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Lookups run in the order below and stop at the first null via break. id is reassigned before
    // each lookup, so the message after the block names exactly the one that failed. For example,
    // if tv_dlg_btn_first and view_empty are both absent, only tv_dlg_btn_first is reported.
    missingId: {
      id = R.id.et_product_search;
      AppEditText etProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (etProductSearch == null) {
        break missingId;
      }

      id = R.id.et_product_search_del;
      TintImageView etProductSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (etProductSearchDel == null) {
        break missingId;
      }

      id = R.id.fl_bottom_layout;
      FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLayout == null) {
        break missingId;
      }

      id = R.id.gv_result_product;
      GridView gvResultProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvResultProduct == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_content_empty;
      LinearLayout llContentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llContentEmpty == null) {
        break missingId;
      }

      id = R.id.ll_product_search;
      LinearLayout llProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (llProductSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      FrameLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.more_category_text;
      TextView moreCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (moreCategoryText == null) {
        break missingId;
      }

      id = R.id.more_choose_product;
      LinearLayout moreChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (moreChooseProduct == null) {
        break missingId;
      }

      // otherGridView and recycleView are the two camelCase resource names in this list; the R
      // field names must be spelled exactly so for this to compile.
      id = R.id.otherGridView;
      GridView otherGridView = ViewBindings.findChildViewById(rootView, id);
      if (otherGridView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is cast once here, between the recycleView and search_view_empty lookups, to fill
      // the rootView field. A root that is not a RelativeLayout throws ClassCastException at this
      // point, after the first thirteen lookups have already succeeded.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.search_view_empty;
      LinearLayout searchViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEmpty == null) {
        break missingId;
      }

      id = R.id.subscribe_main_layout;
      LinearLayout subscribeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMainLayout == null) {
        break missingId;
      }

      id = R.id.sv_product_content;
      LinearLayout svProductContent = ViewBindings.findChildViewById(rootView, id);
      if (svProductContent == null) {
        break missingId;
      }

      id = R.id.tv_dlg_btn_first;
      AppCompatTextView tvDlgBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgBtnFirst == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      AppCompatTextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_tab_divider;
      View vTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTabDivider == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root and rootView1 are the same object cast twice, so both root and the public
      // rootView field end up pointing at the inflated RelativeLayout.
      return new ProductManagerBinding2((RelativeLayout) rootView, etProductSearch,
          etProductSearchDel, flBottomLayout, gvResultProduct, ivSelect, llContentEmpty,
          llProductSearch, llSearchResult, llTips, moreCategoryText, moreChooseProduct, otherGridView,
          recycleView, rootView1, searchViewEmpty, subscribeMainLayout, svProductContent,
          tvDlgBtnFirst, tvSearchCancel, vDivider, vTabDivider, viewEmpty);
    }
    // Reached only by a break; getResourceName maps the stored id back to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
