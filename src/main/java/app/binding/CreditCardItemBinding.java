/*
 * Binds the views of the profile_item_credit_card layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up six required children in a fixed order and builds the object only when every one
 * is found. The root must be a LinearLayout, and all fields refer to that single view tree.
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

public final class CreditCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImgUploadView cardBack;

  @NonNull
  public final ImgUploadView cardFront;

  @NonNull
  public final Space center;

  @NonNull
  public final ImageView ivBackDel;

  @NonNull
  public final ImageView ivFrontDel;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under the same root.
   */
  private CreditCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImgUploadView cardBack,
      @NonNull ImgUploadView cardFront, @NonNull Space center, @NonNull ImageView ivBackDel,
      @NonNull ImageView ivFrontDel, @NonNull LinearLayout llTip) {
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
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root ignores its own layout_ attributes until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params, while the
    // returned view stays the layout root. Passing true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.profile_item_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block and skips the return, so id still
    // holds the first missing view's id.
    missingId: {
      id = R.id.card_back;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
      ImgUploadView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      ImgUploadView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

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

      return new CreditCardItemBinding((LinearLayout) rootView, cardBack, cardFront, center,
          ivBackDel, ivFrontDel, llTip);
    }
    // For example, if card_back is found but card_front is absent, the message ends with
    // card_front's full resource name. The later lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
