/*
 * Wraps a LinearLayout root with four text views from R.layout.layout_pickimg_and_pdf. Callers get
 * a binding from one of the inflate overloads or from bind on a view they already hold. In each
 * case bind does the lookups, and the private constructor only stores the results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LayoutPickimgAndPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvTake;

  private LayoutPickimgAndPdfBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvChoose, @NonNull TextView tvPdf, @NonNull TextView tvTake) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvChoose = tvChoose;
    this.tvPdf = tvPdf;
    this.tvTake = tvTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickimgAndPdfBinding bind(@NonNull View rootView) {
    // The lookups run in the order tv_cancle, tv_choose, tv_pdf, tv_take, and id is reassigned
    // before each one.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_pdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
        break missingId;
      }

      id = R.id.tv_take;
      // For example, a tree that holds the first three views but no tv_take passes three checks
      // and breaks here, so the error names tv_take.
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      return new LayoutPickimgAndPdfBinding((LinearLayout) rootView, tvCancle, tvChoose, tvPdf,
          tvTake);
    }
    // Runs only after a break. getResourceName turns the failing integer id into its readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPickimgAndPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickimgAndPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pickimg_and_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
