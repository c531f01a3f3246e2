/*
 * Gives typed access to the views of the act_answerquestion layout, so callers do not need
 * repeated lookups. A caller either calls inflate, which builds the layout and then binds it, or
 * calls bind on a tree that is already inflated. Both paths end in the private constructor, which
 * stores the root and ten children. bind checks the required children in a fixed order and throws
 * on the first one it cannot find. A returned binding therefore never holds a null field, and the
 * final fields keep the same views for the binding's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ListViewForScrollView;

public final class ActAnswerQuestionBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButton nextQuestionButton;

  @NonNull
  public final ImageView cacheImage;

  @NonNull
  public final LinearLayout explaineLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ListViewForScrollView optionList;

  @NonNull
  public final ProgressBar answerProgressBar;

  @NonNull
  public final TextView answerProgressText;

  @NonNull
  public final TextView explaineText;

  @NonNull
  public final TextView questionText;

  private ActAnswerQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButton btnNextQuestion, @NonNull ImageView imgCache,
      @NonNull LinearLayout lineExplaine, @NonNull LinearLayout lineProgress,
      @NonNull LinearLayout lineRoot, @NonNull ListViewForScrollView lvOption,
      @NonNull ProgressBar prAnswer, @NonNull TextView textAnswerprogress,
      @NonNull TextView textExplaine, @NonNull TextView textQuestion) {
    this.rootView = rootView;
    this.nextQuestionButton = btnNextQuestion;
    this.cacheImage = imgCache;
    this.explaineLayout = lineExplaine;
    this.progressLayout = lineProgress;
    this.rootLayout = lineRoot;
    this.optionList = lvOption;
    this.answerProgressBar = prAnswer;
    this.answerProgressText = textAnswerprogress;
    this.explaineText = textExplaine;
    this.questionText = textQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's own root rather than the parent. The
    // parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_answerquestion, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAnswerQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the view that was missing. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btn_next_question;
      AppButton btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.img_cache;
      ImageView imgCache = ViewBindings.findChildViewById(rootView, id);
      if (imgCache == null) {
        break missingId;
      }

      id = R.id.line_explaine;
      LinearLayout lineExplaine = ViewBindings.findChildViewById(rootView, id);
      if (lineExplaine == null) {
        break missingId;
      }

      id = R.id.line_progress;
      LinearLayout lineProgress = ViewBindings.findChildViewById(rootView, id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.line_root;
      LinearLayout lineRoot = ViewBindings.findChildViewById(rootView, id);
      if (lineRoot == null) {
        break missingId;
      }

      id = R.id.lv_option;
      ListViewForScrollView lvOption = ViewBindings.findChildViewById(rootView, id);
      if (lvOption == null) {
        break missingId;
      }

      id = R.id.pr_answer;
      ProgressBar prAnswer = ViewBindings.findChildViewById(rootView, id);
      if (prAnswer == null) {
        break missingId;
      }

      id = R.id.text_answerprogress;
      TextView textAnswerprogress = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerprogress == null) {
        break missingId;
      }

      id = R.id.text_explaine;
      TextView textExplaine = ViewBindings.findChildViewById(rootView, id);
      if (textExplaine == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout. Any other root type throws ClassCastException
      // here, and only after all ten children were found.
      return new ActAnswerQuestionBinding((RelativeLayout) rootView, btnNextQuestion, imgCache,
          lineExplaine, lineProgress, lineRoot, lvOption, prAnswer, textAnswerprogress,
          textExplaine, textQuestion);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // btn_next_question is found but img_cache is not, the message names img_cache, and later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
