/*
 * Wraps the empty_mission_record layout: a LinearLayout root holding an image, an AppTextView and
 * a tips text. inflate creates the tree, optionally adds it to a parent, and passes it to bind,
 * which checks three children in order and throws on the first one missing.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class EmptyMissionRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind uses the root itself for this field.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgEmptysource;

  @NonNull
  public final AppTextView textButton;

  @NonNull
  public final TextView textEmptytips;

  private EmptyMissionRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ImageView imgEmptysource,
      @NonNull AppTextView textButton, @NonNull TextView textEmptytips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgEmptysource = imgEmptysource;
    this.textButton = textButton;
    this.textEmptytips = textEmptytips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached. The root is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_mission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMissionRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with the image present but text_button absent, the break comes with id equal to
    // R.id.text_button and text_emptytips is never searched.
    missingId: {
      // Taken from the root rather than looked up, so this field can never cause the missing-view
      // error. The cast fails if the root is not a LinearLayout.
      LinearLayout emptyView = (LinearLayout) rootView;

      id = R.id.img_emptysource;
      ImageView imgEmptysource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptysource == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_emptytips;
      TextView textEmptytips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptytips == null) {
        break missingId;
      }

      return new EmptyMissionRecordBinding((LinearLayout) rootView, emptyView, imgEmptysource,
          textButton, textEmptytips);
    }
    // Builds a readable resource name from id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
