/*
 * Gives callers typed fields for the question-item layout's edit box, inner item layout, list and
 * title, so they need no repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each child by id and calls the private constructor, which
 * stores them. bind can also be called alone on a view already inflated from the same layout. If a
 * required child is absent, binding fails with a NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DisAllowInterceptEditText;

public final class CloseAccountParentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DisAllowInterceptEditText otherReasonEdit;

  @NonNull
  public final LinearLayout questionItemLayout;

  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final AppTextView questionName;

  private CloseAccountParentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull DisAllowInterceptEditText etOtherReason, @NonNull LinearLayout llItemQuestion,
      @NonNull RecyclerView rvQuestion, @NonNull AppTextView tvQuestionName) {
    this.root = rootView;
    this.otherReasonEdit = etOtherReason;
    this.questionItemLayout = llItemQuestion;
    this.questionList = rvQuestion;
    this.questionName = tvQuestionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseAccountParentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from the root's layout_
    // attributes, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAccountParentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout params; the view is added below
    // only on request. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_close_account_parent_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseAccountParentQuestionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A break leaves this block before the constructor runs. For example, if rv_question is
    // absent, the two earlier finds are discarded and the error names rv_question.
    missingId: {
      id = R.id.et_other_reason;
      DisAllowInterceptEditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.ll_item_question;
      LinearLayout llItemQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llItemQuestion == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_name;
      AppTextView tvQuestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with a ClassCastException
      // instead of the missing-view error.
      return new CloseAccountParentQuestionBinding((LinearLayout) rootView, etOtherReason,
          llItemQuestion, rvQuestion, tvQuestionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
