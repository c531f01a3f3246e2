/*
 * Binds the country-selection profile layout: a LinearLayout row and two TextViews beneath a
 * RelativeLayout root. inflate creates the layout and passes the root to bind. bind checks the
 * three children in order and either builds the binding or throws naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProfileSelectCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineSelectCountry;

  @NonNull
  public final TextView textQuestionTitle;

  @NonNull
  public final TextView textSelectCountry;

  /**
   * Private, so instances exist only after bind has verified every child. Values map to fields by
   * position, and the two TextView parameters could be swapped without a compile error.
   */
  private ProfileSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineSelectcountry, @NonNull TextView textQuestionTitle,
      @NonNull TextView textSelectcountry) {
    this.rootView = rootView;
    this.lineSelectCountry = lineSelectcountry;
    this.textQuestionTitle = textQuestionTitle;
    this.textSelectCountry = textSelectcountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the XML root's layout params are dropped; whoever adds getRoot() to a
   * container supplies them.
   */
  @NonNull
  public static ProfileSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_selectcountry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSelectCountryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is assigned before each lookup, so a break leaves the missing view's id in it.
    // line_selectcountry is checked first, so it is the one reported if it and a later view are
    // both absent.
    missingId: {
      id = R.id.line_selectcountry;
      LinearLayout lineSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectCountry == null) {
        break missingId;
      }

      id = R.id.text_question_title;
      TextView textQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionTitle == null) {
        break missingId;
      }

      id = R.id.text_selectcountry;
      TextView textSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCountry == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException even when
      // all three children were found.
      return new ProfileSelectCountryBinding((RelativeLayout) rootView, lineSelectCountry,
          textQuestionTitle, textSelectCountry);
    }
    // Converts the numeric id into its package:type/entry name so the message shows the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
