/*
 * Binds the country search layout, exposing its search button, text field, icon and result list as
 * final fields. bind looks the four children up in a fixed order and stops at the first one
 * missing, turning its id into a resource name for the exception; the inflate overloads only
 * create the tree and defer to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintEditText;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ShapeTextView;

public final class CountrySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ShapeTextView searchButton;

  @NonNull
  public final TintEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView resultList;

  private CountrySearchBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView searchButton,
      @NonNull TintEditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull RecyclerView resultList) {
    this.root = rootView;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountrySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup record its id and jump straight to the throw, so
    // reaching the return means all four were found. If btn_search and rv are both absent, only
    // btn_search is reported, because it is checked first.
    missingId: {
      ShapeTextView searchButton = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (searchButton == null) {
        id = R.id.btn_search;
        break missingId;
      }

      TintEditText searchEdit = ViewBindings.findChildViewById(rootView, R.id.et);
      if (searchEdit == null) {
        id = R.id.et;
        break missingId;
      }

      ImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (searchIcon == null) {
        id = R.id.iv_search;
        break missingId;
      }

      RecyclerView resultList = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (resultList == null) {
        id = R.id.rv;
        break missingId;
      }

      return new CountrySearchBinding((LinearLayout) rootView, searchButton, searchEdit, searchIcon,
          resultList);
    }
    // getResourceName yields the full package:type/entry form, so a missing et view gives a
    // message ending in that qualified name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_search_country_cashout, parent, false);
    // attachToParent true needs a non-null parent, because parent is dereferenced here even though
    // it is marked nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
