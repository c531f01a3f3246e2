/*
 * Wraps the root LinearLayout of the signals_data_layout layout and ten AppCompatTextView views
 * inside it, so callers can reach them as fields instead of looking them up by ID. Both inflate
 * methods build the view tree and pass its root to bind. bind finds every required view in a fixed
 * order and then either builds the holder or throws a NullPointerException naming the first absent
 * ID. The holder keeps only final references, so it shows the views as they were found at bind
 * time and does no work after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * Binding class for {@link View} that uses {@code signals_data_layout} layout file.
 */
public final class SignalsDataBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; getRoot returns it so the caller
   * can add or show the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID {@code tv_signal_back_strategy}.
   */
  @NonNull
  public final AppCompatTextView backStrategy;

  /**
   * The view with ID {@code tv_signal_comments}.
   */
  @NonNull
  public final AppCompatTextView comments;

  /**
   * The view with ID {@code tv_signal_edit_inver}.
   */
  @NonNull
  public final AppCompatTextView editInver;

  /**
   * The view with ID {@code tv_signal_edit_price}.
   */
  @NonNull
  public final AppCompatTextView editPrice;

  /**
   * The view with ID {@code tv_signal_edit_time}.
   */
  @NonNull
  public final AppCompatTextView editTime;

  /**
   * The view with ID {@code tv_signal_pdf_url}.
   */
  @NonNull
  public final AppCompatTextView pdfUrl;

  /**
   * The view with ID {@code tv_signal_person}.
   */
  @NonNull
  public final AppCompatTextView person;

  /**
   * The view with ID {@code tv_signal_pivot}.
   */
  @NonNull
  public final AppCompatTextView pivot;

  /**
   * The view with ID {@code tv_signal_support_and_resistances}.
   */
  @NonNull
  public final AppCompatTextView supportAndResistances;

  /**
   * The view with ID {@code tv_signal_trade_strategy}.
   */
  @NonNull
  public final AppCompatTextView tradeStrategy;

  /**
   * Private, so instances come only from bind, which calls it only after all ten lookups have
   * returned non-null views; each parameter is stored unchanged in the field for the same ID.
   */
  private SignalsDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvSignalBackStrategy, @NonNull AppCompatTextView tvSignalComments,
      @NonNull AppCompatTextView tvSignalEditInver, @NonNull AppCompatTextView tvSignalEditPrice,
      @NonNull AppCompatTextView tvSignalEditTime, @NonNull AppCompatTextView tvSignalPdfUrl,
      @NonNull AppCompatTextView tvSignalPerson, @NonNull AppCompatTextView tvSignalPivot,
      @NonNull AppCompatTextView tvSignalSupportAndResistances,
      @NonNull AppCompatTextView tvSignalTradeStrategy) {
    this.rootView = rootView;
    this.backStrategy = tvSignalBackStrategy;
    this.comments = tvSignalComments;
    this.editInver = tvSignalEditInver;
    this.editPrice = tvSignalEditPrice;
    this.editTime = tvSignalEditTime;
    this.pdfUrl = tvSignalPdfUrl;
    this.person = tvSignalPerson;
    this.pivot = tvSignalPivot;
    this.supportAndResistances = tvSignalSupportAndResistances;
    this.tradeStrategy = tvSignalTradeStrategy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root is inflated with no parent to resolve
   * its layout parameters against and is left detached.
   */
  @NonNull
  public static SignalsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the layout's root, and bind would then search the wrong view; attaching is done
    // separately by addView below.
    View root = inflater.inflate(R.layout.signals_data_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalsDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it on the failing view; for example,
      // if only tv_signal_comments is absent, the first lookup succeeds, the second returns null,
      // and the thrown message names tv_signal_comments.
      id = R.id.tv_signal_back_strategy;
      AppCompatTextView tvSignalBackStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalBackStrategy == null) {
        break missingId;
      }

      id = R.id.tv_signal_comments;
      AppCompatTextView tvSignalComments = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalComments == null) {
        break missingId;
      }

      id = R.id.tv_signal_edit_inver;
      AppCompatTextView tvSignalEditInver = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalEditInver == null) {
        break missingId;
      }

      id = R.id.tv_signal_edit_price;
      AppCompatTextView tvSignalEditPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalEditPrice == null) {
        break missingId;
      }

      id = R.id.tv_signal_edit_time;
      AppCompatTextView tvSignalEditTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalEditTime == null) {
        break missingId;
      }

      id = R.id.tv_signal_pdf_url;
      AppCompatTextView tvSignalPdfUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalPdfUrl == null) {
        break missingId;
      }

      id = R.id.tv_signal_person;
      AppCompatTextView tvSignalPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalPerson == null) {
        break missingId;
      }

      id = R.id.tv_signal_pivot;
      AppCompatTextView tvSignalPivot = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalPivot == null) {
        break missingId;
      }

      id = R.id.tv_signal_support_and_resistances;
      AppCompatTextView tvSignalSupportAndResistances = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalSupportAndResistances == null) {
        break missingId;
      }

      id = R.id.tv_signal_trade_strategy;
      AppCompatTextView tvSignalTradeStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTradeStrategy == null) {
        break missingId;
      }

      // The root is cast only once all ten views are found, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view exception.
      return new SignalsDataBinding((LinearLayout) rootView, tvSignalBackStrategy, tvSignalComments,
          tvSignalEditInver, tvSignalEditPrice, tvSignalEditTime, tvSignalPdfUrl, tvSignalPerson,
          tvSignalPivot, tvSignalSupportAndResistances, tvSignalTradeStrategy);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
