/*
 * Binds the product statement screen, a LinearLayout root holding one FrameLayout found by the
 * frame_statement id. The inflate overloads hand the inflated root to bind, which needs only that
 * single lookup to succeed before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout frameStatement;

  /**
   * Refers to the root view itself, so layoutRoot and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private ProductStatementBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameStatement, @NonNull LinearLayout layoutRoot) {
    this.root = rootView;
    this.frameStatement = frameStatement;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_product_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStatementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.frame_statement;
      FrameLayout frameStatement = ViewBindings.findChildViewById(rootView, id);
      if (frameStatement == null) {
        break missingId;
      }

      // The root is cast only after frame_statement is found, so a missing frame is reported
      // before a wrong root type. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ProductStatementBinding((LinearLayout) rootView, frameStatement, layoutRoot);
    }
    // Only frame_statement can be missing at this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
