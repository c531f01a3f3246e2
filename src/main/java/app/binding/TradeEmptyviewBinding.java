/*
 * Binds the trade_emptyview layout, exposing the root, an image, an AppTextView and a tips
 * TextView. inflate builds the tree and hands it to bind. bind uses the root itself as emptyLayout
 * and looks up the other three ids in order. A binding is returned only when all three are found;
 * otherwise a NullPointerException names the first missing one.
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

public final class TradeEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final AppTextView textButton;

  @NonNull
  public final TextView emptyTipsText;

  /**
   * The parameter emptyView is stored in the field emptyLayout, img_emptysource in emptyImage and
   * text_emptytips in emptyTipsText.
   */
  private TradeEmptyviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ImageView imgEmptysource, @NonNull AppTextView textButton,
      @NonNull TextView textEmptytips) {
    this.rootView = rootView;
    this.emptyLayout = emptyView;
    this.emptyImage = imgEmptysource;
    this.textButton = textButton;
    this.emptyTipsText = textEmptytips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeEmptyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeEmptyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_emptyview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeEmptyviewBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so this step can fail only by
      // ClassCastException when the root is not a LinearLayout. id is not set here.
      LinearLayout emptyLayout = (LinearLayout) rootView;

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

      // rootView and emptyLayout are the same LinearLayout, which the constructor stores in two
      // fields.
      return new TradeEmptyviewBinding((LinearLayout) rootView, emptyLayout, imgEmptysource,
          textButton, textEmptytips);
    }
    // id is always assigned here, because every break comes after id is set to one of the three
    // child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
