/*
 * Binds the product search screen. It either inflates act_product_search or wraps an existing
 * root, looks up twenty child views by id, and exposes them as public final fields next to the
 * RelativeLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so a returned binding never holds a null view field. Field names differ
 * from the layout ids; for example, productSearch holds et_product_search and hotScroll holds
 * hsv_hot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.MyBarIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActProductSearchBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * bind casts the found view to MyBarIndicator, so the layout element must be that class or a
   * subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final MyBarIndicator barIndicator;

  @NonNull
  public final AppEditText productSearch;

  @NonNull
  public final HorizontalScrollView hotScroll;

  @NonNull
  public final ImageView historySearchDel;

  /**
   * Typed as TintImageView, unlike historySearchDel, which is a plain ImageView; the casts in bind
   * enforce each of these types.
   */
  @NonNull
  public final TintImageView searchDel;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final LinearLayout historySearchLayout;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final LinearLayout notSearchedLayout;

  @NonNull
  public final LinearLayout searchedLayout;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final RecyclerView classificationList;

  @NonNull
  public final RecyclerView historySearchList;

  @NonNull
  public final RecyclerView hotCurrencyList;

  @NonNull
  public final RecyclerView hotStockList;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView searchCancelText;

  /**
   * Typed as a plain View: bind applies no cast for view_top, so any view type in the layout
   * satisfies it, and only its presence is checked.
   */
  @NonNull
  public final View topView;

  /**
   * Each argument is stored in its matching field. Many parameters share a type, such as six
   * LinearLayouts and five RecyclerViews, so swapping two of the same type in the call from bind
   * would compile yet wire fields to the wrong views.
   */
  private ActProductSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull MyBarIndicator barIndicator,
      @NonNull AppEditText etProductSearch, @NonNull HorizontalScrollView hsvHot,
      @NonNull ImageView ivHistorySearchDel, @NonNull TintImageView ivSearchDel,
      @NonNull LinearLayout llCurrency, @NonNull LinearLayout llHistorySearch,
      @NonNull LinearLayout llHot, @NonNull LinearLayout llNotSearched,
      @NonNull LinearLayout llSearched, @NonNull LinearLayout llStock,
      @NonNull RecyclerView rvClassification, @NonNull RecyclerView rvHistorySearch,
      @NonNull RecyclerView rvHotCurrency, @NonNull RecyclerView rvHotStock,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvEmpty,
      @NonNull TextView tvSearchCancel, @NonNull View viewTop) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.barIndicator = barIndicator;
    this.productSearch = etProductSearch;
    this.hotScroll = hsvHot;
    this.historySearchDel = ivHistorySearchDel;
    this.searchDel = ivSearchDel;
    this.currencyLayout = llCurrency;
    this.historySearchLayout = llHistorySearch;
    this.hotLayout = llHot;
    this.notSearchedLayout = llNotSearched;
    this.searchedLayout = llSearched;
    this.stockLayout = llStock;
    this.classificationList = rvClassification;
    this.historySearchList = rvHistorySearch;
    this.hotCurrencyList = rvHotCurrency;
    this.hotStockList = rvHotStock;
    this.searchResultList = rvSearchResult;
    this.emptyText = tvEmpty;
    this.searchCancelText = tvSearchCancel;
    this.topView = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching is done by addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absent id. For example, if both ll_hot
      // and tv_empty are missing, id still holds R.id.ll_hot when the block is left, so only that
      // name reaches the exception.
      id = R.id.backLayout;
      LinearLayout backLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bar_indicator;
      MyBarIndicator barIndicator = (MyBarIndicator) ViewBindings.findChildViewById(rootView, id);
      if (barIndicator == null) {
        break missingId;
      }

      id = R.id.et_product_search;
      AppEditText etProductSearch = (AppEditText) ViewBindings.findChildViewById(rootView, id);
      if (etProductSearch == null) {
        break missingId;
      }

      id = R.id.hsv_hot;
      HorizontalScrollView hsvHot = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvHot == null) {
        break missingId;
      }

      id = R.id.iv_history_search_del;
      ImageView ivHistorySearchDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHistorySearchDel == null) {
        break missingId;
      }

      id = R.id.iv_search_del;
      TintImageView ivSearchDel = (TintImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDel == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.ll_history_search;
      LinearLayout llHistorySearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHistorySearch == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_not_searched;
      LinearLayout llNotSearched = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNotSearched == null) {
        break missingId;
      }

      id = R.id.ll_searched;
      LinearLayout llSearched = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearched == null) {
        break missingId;
      }

      id = R.id.ll_stock;
      LinearLayout llStock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStock == null) {
        break missingId;
      }

      id = R.id.rv_classification;
      RecyclerView rvClassification = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvClassification == null) {
        break missingId;
      }

      id = R.id.rv_history_search;
      RecyclerView rvHistorySearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistorySearch == null) {
        break missingId;
      }

      id = R.id.rv_hot_currency;
      RecyclerView rvHotCurrency = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotCurrency == null) {
        break missingId;
      }

      id = R.id.rv_hot_stock;
      RecyclerView rvHotStock = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHotStock == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.view_top;
      // No cast here, because the field is typed View; a missing view_top is still reported like
      // the others.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast then requires the root to be a
      // RelativeLayout.
      return new ActProductSearchBinding((RelativeLayout) rootView, backLayout, barIndicator,
          etProductSearch, hsvHot, ivHistorySearchDel, ivSearchDel, llCurrency, llHistorySearch,
          llHot, llNotSearched, llSearched, llStock, rvClassification, rvHistorySearch,
          rvHotCurrency, rvHotStock, rvSearchResult, tvEmpty, tvSearchCancel, viewTop);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind fails loudly instead of returning null, so callers relying on the @NonNull result never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
