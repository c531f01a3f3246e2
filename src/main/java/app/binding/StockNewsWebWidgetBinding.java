/*
 * Binds one stock_news_web_widget layout: a LinearLayout root holding a TintLinearLayout, a
 * RiseNumberTextView and three AppTextView views from shared library widgets. Both inflate
 * overloads finish in bind, which looks up the five ids in order and throws naming the first one
 * missing. Otherwise bind builds the binding through the private constructor. Each field's
 * declared type must match the view class in the layout, because each lookup result is assigned to
 * that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;

public final class StockNewsWebWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintLinearLayout llTopPrice;

  @NonNull
  public final RiseNumberTextView tvWebLatest;

  @NonNull
  public final AppTextView tvWebMargin;

  @NonNull
  public final AppTextView tvWebName;

  @NonNull
  public final AppTextView tvWebRate;

  private StockNewsWebWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TintLinearLayout llTopPrice, @NonNull RiseNumberTextView tvWebLatest,
      @NonNull AppTextView tvWebMargin, @NonNull AppTextView tvWebName,
      @NonNull AppTextView tvWebRate) {
    this.rootView = rootView;
    this.llTopPrice = llTopPrice;
    this.tvWebLatest = tvWebLatest;
    this.tvWebMargin = tvWebMargin;
    this.tvWebName = tvWebName;
    this.tvWebRate = tvWebRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockNewsWebWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockNewsWebWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself; parent, when given, supplies its layout params,
    // and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.stock_news_web_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockNewsWebWidgetBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.ll_top_price;
      TintLinearLayout llTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTopPrice == null) {
        break missingId;
      }

      id = R.id.tv_web_latest;
      // findChildViewById is generic, so this assignment casts the found view to
      // RiseNumberTextView and throws ClassCastException if the layout uses another class under
      // this id.
      RiseNumberTextView tvWebLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvWebLatest == null) {
        break missingId;
      }

      id = R.id.tv_web_margin;
      AppTextView tvWebMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvWebMargin == null) {
        break missingId;
      }

      id = R.id.tv_web_name;
      AppTextView tvWebName = ViewBindings.findChildViewById(rootView, id);
      if (tvWebName == null) {
        break missingId;
      }

      id = R.id.tv_web_rate;
      AppTextView tvWebRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWebRate == null) {
        break missingId;
      }

      // Reached only after all five views are found; the root is then cast to LinearLayout.
      return new StockNewsWebWidgetBinding((LinearLayout) rootView, llTopPrice, tvWebLatest,
          tvWebMargin, tvWebName, tvWebRate);
    }
    // The name is resolved only on failure, from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
