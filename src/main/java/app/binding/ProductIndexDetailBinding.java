/*
 * Binds the product_index_detail_fragment layout, a LinearLayout root whose single required child
 * is a SimpleWebView from the app's webview package. inflate creates the tree and delegates to
 * bind, which either finds the web view and returns the binding or throws NullPointerException
 * naming web_index.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.webview.SimpleWebView;

public final class ProductIndexDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleWebView webView;

  private ProductIndexDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleWebView webIndex) {
    this.rootView = rootView;
    this.webView = webIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductIndexDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductIndexDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately below, so the
    // returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.product_index_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductIndexDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_index;
      SimpleWebView webIndex = ViewBindings.findChildViewById(rootView, id);
      if (webIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException instead of the
      // missing-id error.
      return new ProductIndexDetailBinding((LinearLayout) rootView, webIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
