/*
 * Binds the seventeen required views of the scrolling detail content to typed final fields.
 * inflate creates the tree from the layout and passes it to bind. bind looks the views up one by
 * one in a fixed order and, only when all are found, builds the binding around the root cast to
 * NestedScrollView. If any view is missing, it stops at that one and throws a NullPointerException
 * naming it, so a binding is either complete or never made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.xtrendlite.view.MyRatingBar;
import com.rynatsa.xtrendlite.R;

/**
 * Binding for dialog_product_economic_detail_content, the scrolling part of the economic event
 * detail: the event, its published, forecast and previous values, its text, and the calendar list.
 * The root is the NestedScrollView (root_view) that the pull-to-refresh wrapper scrolls.
 */
public final class DialogProductEconomicDetailContentBinding implements ViewBinding {
  /**
   * The NestedScrollView returned by getRoot; the cast in bind needs the layout's top element to
   * be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A custom rating view type; the id must belong to a MyRatingBar, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvForecastValue;

  @NonNull
  public final TextView tvPrevValue;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvPubTime;

  @NonNull
  public final TextView tvPubValue;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, which passes each view after checking that it is not null.
   */
  private DialogProductEconomicDetailContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivFlag, @NonNull ImageView ivInfo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llValues,
      @NonNull ProgressBar loadingView, @NonNull MyRatingBar ratingBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvContent,
      @NonNull TextView tvForecastValue, @NonNull TextView tvPrevValue,
      @NonNull TextView tvProductCode, @NonNull TextView tvPubTime, @NonNull TextView tvPubValue,
      @NonNull TextView tvReminder, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivInfo = ivInfo;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.llValues = llValues;
    this.loadingView = loadingView;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvForecastValue = tvForecastValue;
    this.tvPrevValue = tvPrevValue;
    this.tvProductCode = tvProductCode;
    this.tvPubTime = tvPubTime;
    this.tvPubValue = tvPubValue;
    this.tvReminder = tvReminder;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductEconomicDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductEconomicDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the content root rather than the parent, which bind
    // relies on for its lookups and its cast; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_product_economic_detail_content, parent, false);
    // Attaching is done by hand here, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductEconomicDetailContentBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so a break leaves it at the missing view's id; when several
    // are missing, only the first in lookup order is reported, e.g. if both tv_title and view_line
    // are absent, tv_title is named.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the remaining lookups.
    missingId: {
      id = R.id.iv_flag;
      // findChildViewById looks among rootView's children and their descendants, so the root's own
      // id is never matched.
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_values;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_forecast_value;
      TextView tvForecastValue = ViewBindings.findChildViewById(rootView, id);
      if (tvForecastValue == null) {
        break missingId;
      }

      id = R.id.tv_prev_value;
      TextView tvPrevValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevValue == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_pub_time;
      TextView tvPubTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPubTime == null) {
        break missingId;
      }

      id = R.id.tv_pub_value;
      TextView tvPubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPubValue == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the many same-typed TextViews are
      // passed by position, so their order must match the constructor's parameters exactly.
      return new DialogProductEconomicDetailContentBinding((NestedScrollView) rootView, ivFlag,
          ivInfo, llContent, llEmpty, llValues, loadingView, ratingBar, recyclerView, tvContent,
          tvForecastValue, tvPrevValue, tvProductCode, tvPubTime, tvPubValue, tvReminder, tvTitle,
          viewLine);
    }
    // Only the break path gets here; getResourceName gives the id's full package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
