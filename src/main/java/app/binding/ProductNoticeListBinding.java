/*
 * Exposes the views of layout_productnotice_list, a LinearLayout containing two buttons, an image,
 * an inner LinearLayout, a SwipeListView and a text view, as typed fields. inflate creates the
 * tree and calls bind, and bind also works on a view inflated elsewhere. bind resolves the six
 * children by id in a fixed order and throws on the first one missing, so callers get either a
 * fully bound object or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swpilistview.SwipeListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddPn;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final LinearLayout linePnEmpty;

  @NonNull
  public final SwipeListView listPn;

  @NonNull
  public final AppCompatButton textPnRight;

  @NonNull
  public final TextView textPnTitle;

  private ProductNoticeListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAddPn,
      @NonNull ImageView gobackView, @NonNull LinearLayout linePnEmpty,
      @NonNull SwipeListView listPn, @NonNull AppCompatButton textPnRight,
      @NonNull TextView textPnTitle) {
    this.rootView = rootView;
    this.btnAddPn = btnAddPn;
    this.gobackView = gobackView;
    this.linePnEmpty = linePnEmpty;
    this.listPn = listPn;
    this.textPnRight = textPnRight;
    this.textPnTitle = textPnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects; the
    // parent lends layout params only, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.layout_productnotice_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductNoticeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_pn;
      AppCompatButton btnAddPn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPn == null) {
        break missingId;
      }

      id = R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.line_pn_empty;
      LinearLayout linePnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linePnEmpty == null) {
        break missingId;
      }

      id = R.id.list_pn;
      // The lookup goes by id only, so a view with id list_pn whose type is not SwipeListView
      // fails here with a ClassCastException, not as a missing view.
      SwipeListView listPn = ViewBindings.findChildViewById(rootView, id);
      if (listPn == null) {
        break missingId;
      }

      id = R.id.text_pn_right;
      AppCompatButton textPnRight = ViewBindings.findChildViewById(rootView, id);
      if (textPnRight == null) {
        break missingId;
      }

      id = R.id.text_pn_title;
      TextView textPnTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPnTitle == null) {
        break missingId;
      }

      return new ProductNoticeListBinding((LinearLayout) rootView, btnAddPn, gobackView,
          linePnEmpty, listPn, textPnRight, textPnTitle);
    }
    // The message names the first missing id in lookup order; for example, it names line_pn_empty
    // when both line_pn_empty and list_pn are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
