/*
 * Gives the economic event detail dialog typed access to its eight required views, among them a
 * ProductEconomicDetailScrollView and two AppButtons. inflate builds the view tree from the layout
 * and hands it to bind. bind finds the views in a fixed order and either returns a binding with
 * all of them or throws with the id of the first one it could not find. The fields are final and
 * set once, so a binding never changes after it is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.xtrendlite.moudle.product.view.ProductEconomicDetailScrollView;
import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * Binding for dialog_product_economic_detail, the economic event detail dialog: the close and
 * reminder icons, the pull-to-refresh content (scrollView, whose own binding holds the event
 * views), the error layout with its retry button and the bottom layout with the trade button.
 */
public final class DialogProductEconomicDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnRetry;

  @NonNull
  public final AppButton btnTrade;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReminder;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * Declared as the custom scroll view type, so the lookup result is assigned without a further
   * cast; a different view class under this id would fail that assignment with a
   * ClassCastException.
   */
  @NonNull
  public final ProductEconomicDetailScrollView scrollView;

  private DialogProductEconomicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnRetry, @NonNull AppButton btnTrade, @NonNull ImageView ivClose,
      @NonNull ImageView ivReminder, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutError,
      @NonNull ProductEconomicDetailScrollView scrollView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnTrade = btnTrade;
    this.ivClose = ivClose;
    this.ivReminder = ivReminder;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductEconomicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates the layout detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductEconomicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the caller asked, so the result is the layout's
    // own root, which bind expects, rather than the parent; attaching follows by hand when asked.
    View root = inflater.inflate(R.layout.dialog_product_economic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductEconomicDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first missing view, since
    // later lookups never run.
    int id;
    // Each successful lookup falls through to the next; the only exits are the return at the end
    // and a break to the error below.
    missingId: {
      id = R.id.btn_retry;
      AppButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_trade;
      AppButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reminder;
      ImageView ivReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ProductEconomicDetailScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogProductEconomicDetailBinding((LinearLayout) rootView, btnRetry, btnTrade,
          ivClose, ivReminder, layoutBottom, layoutContent, layoutError, scrollView);
    }
    // Resolves the numeric id to its resource name so the exception message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
