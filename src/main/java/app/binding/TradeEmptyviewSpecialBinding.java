/*
 * Inflates trade_emptyview_special and binds an ImageView, an AppTextView and a TextView inside a
 * LinearLayout root. The root itself is also exposed as emptyView. Both inflate overloads delegate
 * to bind, which checks the three child ids in order and throws naming the first one missing.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeEmptyviewSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgEmptySource;

  @NonNull
  public final AppTextView textButton;

  @NonNull
  public final TextView textEmptyTips;

  private TradeEmptyviewSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ImageView imgEmptysource,
      @NonNull AppTextView textButton, @NonNull TextView textEmptytips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    // The field names re-case the parameters: imgEmptysource is stored as imgEmptySource and
    // textEmptytips as textEmptyTips.
    this.imgEmptySource = imgEmptysource;
    this.textButton = textButton;
    this.textEmptyTips = textEmptytips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeEmptyviewSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeEmptyviewSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_emptyview_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeEmptyviewSpecialBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // No lookup happens, so emptyView can never be the id named in the error; a root that is not
      // a LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout emptyView = (LinearLayout) rootView;

      // If img_emptysource and text_button are both absent, the error names img_emptysource,
      // because it is checked first.
      id = R.id.img_emptysource;
      ImageView imgEmptysource = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEmptysource == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppTextView textButton = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_emptytips;
      TextView textEmptytips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmptytips == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside emptyView, so both fields hold the same
      // object.
      return new TradeEmptyviewSpecialBinding((LinearLayout) rootView, emptyView, imgEmptysource,
          textButton, textEmptytips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
