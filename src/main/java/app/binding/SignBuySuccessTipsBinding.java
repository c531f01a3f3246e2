/*
 * Binds the sign-buy success tips dialog, exposing two label views and three value texts, all
 * AppCompatTextView, under a LinearLayout root. bind checks the five ids in declaration order and
 * throws NullPointerException carrying the first missing id's resource name; the inflate overloads
 * only inflate and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SignBuySuccessTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The label fields come from label_credit and label_juan, which are distinct from the tv_ ids
   * that fill creditText and juanText, so the two pairs must not be swapped when the layout is
   * edited.
   */
  @NonNull
  public final AppCompatTextView creditLabel;

  @NonNull
  public final AppCompatTextView juanLabel;

  @NonNull
  public final AppCompatTextView creditText;

  @NonNull
  public final AppCompatTextView goingTimeText;

  @NonNull
  public final AppCompatTextView juanText;

  private SignBuySuccessTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView creditLabel, @NonNull AppCompatTextView juanLabel,
      @NonNull AppCompatTextView creditText, @NonNull AppCompatTextView goingTimeText,
      @NonNull AppCompatTextView juanText) {
    this.root = rootView;
    this.creditLabel = creditLabel;
    this.juanLabel = juanLabel;
    this.creditText = creditText;
    this.goingTimeText = goingTimeText;
    this.juanText = juanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignBuySuccessTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById is generic, so a view with this id that isn't an AppCompatTextView fails
      // with ClassCastException at this assignment, not with the missing-view error.
      AppCompatTextView creditLabel = ViewBindings.findChildViewById(rootView, R.id.label_credit);
      if (creditLabel == null) {
        id = R.id.label_credit;
        break missingId;
      }

      AppCompatTextView juanLabel = ViewBindings.findChildViewById(rootView, R.id.label_juan);
      if (juanLabel == null) {
        id = R.id.label_juan;
        break missingId;
      }

      AppCompatTextView creditText = ViewBindings.findChildViewById(rootView, R.id.tv_credit);
      if (creditText == null) {
        id = R.id.tv_credit;
        break missingId;
      }

      AppCompatTextView goingTimeText = ViewBindings.findChildViewById(rootView, R.id.tv_going_time);
      if (goingTimeText == null) {
        id = R.id.tv_going_time;
        break missingId;
      }

      AppCompatTextView juanText = ViewBindings.findChildViewById(rootView, R.id.tv_juan);
      if (juanText == null) {
        id = R.id.tv_juan;
        break missingId;
      }

      return new SignBuySuccessTipsBinding((LinearLayout) rootView, creditLabel, juanLabel,
          creditText, goingTimeText, juanText);
    }
    // For a missing tv_going_time, the message is the prefix followed by that id's fully qualified
    // resource name. concat never gets null here, because getResourceName throws NotFoundException
    // for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SignBuySuccessTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBuySuccessTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the inflater returns the layout root, and bind then
    // searches below that root.
    View root = inflater.inflate(R.layout.dialog_sign_buy_success_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
