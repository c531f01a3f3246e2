/*
 * Binds the guide dialog layout, whose root is a ConstraintLayout holding a gotrade button, a
 * close image, a top image and a message text. The private constructor means instances come only
 * from bind, which runs after either inflate overload or on a view the caller has already
 * inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class GuideToNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppButton gotradeButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView messageText;

  private GuideToNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButton gotradeButton, @NonNull ImageView closeImage,
      @NonNull ImageView topImage, @NonNull TextView messageText) {
    this.root = rootView;
    this.gotradeButton = gotradeButton;
    this.closeImage = closeImage;
    this.topImage = topImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideToNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stores its id and breaks out of the block,
      // so later views are not searched at all.
      AppButton gotradeButton = ViewBindings.findChildViewById(rootView, R.id.btn_gotrade);
      if (gotradeButton == null) {
        id = R.id.btn_gotrade;
        break missingId;
      }

      ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (closeImage == null) {
        id = R.id.img_close;
        break missingId;
      }

      ImageView topImage = ViewBindings.findChildViewById(rootView, R.id.img_top);
      if (topImage == null) {
        id = R.id.img_top;
        break missingId;
      }

      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.text_msg);
      if (messageText == null) {
        id = R.id.text_msg;
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element differs fails here
      // with ClassCastException, and only after all four children were found.
      return new GuideToNormalBinding((ConstraintLayout) rootView, gotradeButton, closeImage,
          topImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams.
   */
  @NonNull
  public static GuideToNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideToNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_optiontrade_fk_guidetonormal, parent, false);
    // Adding the view after inflation, instead of letting the inflater attach it, keeps the
    // returned view as the layout root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
