/*
 * Binds a layout whose root is a LinearLayout to typed fields: two ImgUploadView views, a Space,
 * two ImageViews and a nested LinearLayout. inflate builds the tree and delegates to bind. bind
 * requires each child in order and throws naming the first missing ID. Only when all six are found
 * does the private constructor store them, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadView;

public final class ProfileCreditCardVerticalBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgUploadView cardBack;

  @NonNull
  public final ImgUploadView cardFront;

  /**
   * Required like every other field, so a layout without this Space fails bind even though a Space
   * draws nothing.
   */
  @NonNull
  public final Space center;

  @NonNull
  public final ImageView ivBackDel;

  @NonNull
  public final ImageView ivFrontDel;

  @NonNull
  public final LinearLayout llTip;

  private ProfileCreditCardVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImgUploadView cardBack, @NonNull ImgUploadView cardFront, @NonNull Space center,
      @NonNull ImageView ivBackDel, @NonNull ImageView ivFrontDel, @NonNull LinearLayout llTip) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.center = center;
    this.ivBackDel = ivBackDel;
    this.ivFrontDel = ivFrontDel;
    this.llTip = llTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCreditCardVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCreditCardVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching happens below only when
    // requested.
    View root = inflater.inflate(R.layout.profile_item_credit_card_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCreditCardVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ImgUploadView lookups come first. If the back view is missing, its ID is reported
      // before any other check runs.
      id = R.id.card_back;
      ImgUploadView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      ImgUploadView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      // This ID comes from a library's R class, not the app's. The Space in the layout must carry
      // that exact ID for the lookup to find it.
      id = com.facebook.R.id.center;
      Space center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.iv_back_del;
      ImageView ivBackDel = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDel == null) {
        break missingId;
      }

      id = R.id.iv_front_del;
      ImageView ivFrontDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontDel == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so a wrong root type surfaces only after all six
      // children are found.
      return new ProfileCreditCardVerticalBinding((LinearLayout) rootView, cardBack, cardFront,
          center, ivBackDel, ivFrontDel, llTip);
    }
    // Resolves the failing integer id to its resource name, which becomes the tail of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
