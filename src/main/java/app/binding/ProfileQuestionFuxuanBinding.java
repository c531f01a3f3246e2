/*
 * Binds an option row whose LinearLayout root holds an ImageView under cb_option and a TextView
 * under text_option. bind looks up both in that order and throws with the first missing id's
 * resource name. Both inflate overloads feed the inflated root into bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProfileQuestionFuxuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the layout entry for cb_option must be an ImageView or a subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView cbOption;

  @NonNull
  public final TextView textOption;

  private ProfileQuestionFuxuanBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbOption,
      @NonNull TextView textOption) {
    this.rootView = rootView;
    this.cbOption = cbOption;
    this.textOption = textOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuestionFuxuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuestionFuxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only; attachment is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_question_fuxuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ProfileQuestionFuxuanBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out of the block.
    missingId: {
      id = R.id.cb_option;
      ImageView cbOption = ViewBindings.findChildViewById(rootView, id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.text_option;
      TextView textOption = ViewBindings.findChildViewById(rootView, id);
      if (textOption == null) {
        break missingId;
      }

      // The root is cast only after both views are found.
      return new ProfileQuestionFuxuanBinding((LinearLayout) rootView, cbOption, textOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
