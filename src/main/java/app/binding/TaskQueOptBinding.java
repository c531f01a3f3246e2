/*
 * Binds the item_task_que_opt layout, a LinearLayout root, to the ImageView found by img_answer
 * and the TextView found by text_answer. A third field, lineAnswer, refers to the root itself.
 * inflate builds the tree and passes the root to bind, which fills all fields or throws an
 * exception naming the first absent id.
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

public final class TaskQueOptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAnswer;

  /**
   * This is the same object as rootView, because bind fills both fields from the root. Changes
   * made through it affect the whole item.
   */
  @NonNull
  public final LinearLayout lineAnswer;

  @NonNull
  public final TextView textAnswer;

  private TaskQueOptBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAnswer,
      @NonNull LinearLayout lineAnswer, @NonNull TextView textAnswer) {
    this.rootView = rootView;
    this.imgAnswer = imgAnswer;
    this.lineAnswer = lineAnswer;
    this.textAnswer = textAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskQueOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskQueOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root. A true attachToParent needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_task_que_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskQueOptBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_answer;
      ImageView imgAnswer = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswer == null) {
        break missingId;
      }

      // There is no lookup here: ViewBindings.findChildViewById never matches rootView itself, so
      // the root is cast and reused. id keeps its previous value because this step cannot report a
      // missing view.
      LinearLayout lineAnswer = (LinearLayout) rootView;

      id = R.id.text_answer;
      TextView textAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAnswer == null) {
        break missingId;
      }

      // rootView is cast twice, once here and once for lineAnswer above. A root that is not a
      // LinearLayout throws a ClassCastException at that earlier cast, before text_answer is
      // checked.
      return new TaskQueOptBinding((LinearLayout) rootView, imgAnswer, lineAnswer, textAnswer);
    }
    // Example: with img_answer present and text_answer absent, the message ends with the resource
    // name of text_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
