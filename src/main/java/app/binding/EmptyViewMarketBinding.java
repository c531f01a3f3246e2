/*
 * Binds the market empty-state layout to typed fields: a RelativeLayout root holding a button, an
 * image and a tips text. inflate builds the tree and delegates to bind, which checks the three
 * children in order. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppButton emptyButton;

  @NonNull
  public final RelativeLayout emptyRootLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final AppTextView emptyTipsText;

  /**
   * Private, so that only bind can build an instance, and only after its null checks.
   */
  private EmptyViewMarketBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnEmpty,
      @NonNull RelativeLayout emptyRootView, @NonNull ImageView imgEmptySource,
      @NonNull AppTextView textEmptyTips) {
    this.root = rootView;
    this.emptyButton = btnEmpty;
    this.emptyRootLayout = emptyRootView;
    this.emptyImage = imgEmptySource;
    this.emptyTipsText = textEmptyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyViewMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below because inflating with attachment would return the
    // parent rather than this layout's root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.empty_view_market_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewMarketBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_empty;
      AppButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      // emptyRootLayout is the root itself, cast rather than looked up, so it and getRoot return
      // the same RelativeLayout. A root of another type throws ClassCastException here, before the
      // image and text are checked.
      RelativeLayout emptyRootView = (RelativeLayout) rootView;

      id = R.id.img_empty_source;
      ImageView imgEmptySource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptySource == null) {
        break missingId;
      }

      id = R.id.text_empty_tips;
      AppTextView textEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyTips == null) {
        break missingId;
      }

      return new EmptyViewMarketBinding((RelativeLayout) rootView, btnEmpty, emptyRootView,
          imgEmptySource, textEmptyTips);
    }
    // Reached only through a break, with id holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
