/*
 * Holds typed references to a screen with a submit button, a free-text field, a question list, a
 * scroll container and three text labels under a LinearLayout root. inflate builds the screen from
 * its layout and delegates to bind, which resolves the seven children one after another in field
 * order. The first absent id aborts the whole bind with a NullPointerException naming that id, so
 * a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DisAllowInterceptEditText;

public final class CloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final DisAllowInterceptEditText etOtherAdvise;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvCurrentUser;

  @NonNull
  public final AppTextView tvOtherAdvise;

  @NonNull
  public final AppTextView tvRetainWords;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private CloseAccountBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull DisAllowInterceptEditText etOtherAdvise, @NonNull RecyclerView rvQuestion,
      @NonNull ScrollView scrollView, @NonNull AppTextView tvCurrentUser,
      @NonNull AppTextView tvOtherAdvise, @NonNull AppTextView tvRetainWords) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etOtherAdvise = etOtherAdvise;
    this.rvQuestion = rvQuestion;
    this.scrollView = scrollView;
    this.tvCurrentUser = tvCurrentUser;
    this.tvOtherAdvise = tvOtherAdvise;
    this.tvRetainWords = tvRetainWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // below performs the attach and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseAccountBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported by name.
    int id;
    // Lookups run in the order below and stop at the first miss; with btn_submit present but
    // et_other_advise absent, id holds the et_other_advise id when the block is left and the later
    // five ids are never checked.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the root's children and returns the first match in child order;
      // the result is cast to the declared type, so a view of another class under this id fails
      // with ClassCastException instead of taking the missing-id path.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_other_advise;
      DisAllowInterceptEditText etOtherAdvise = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAdvise == null) {
        break missingId;
      }

      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_current_user;
      AppTextView tvCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUser == null) {
        break missingId;
      }

      id = R.id.tv_other_advise;
      AppTextView tvOtherAdvise = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAdvise == null) {
        break missingId;
      }

      id = R.id.tv_retain_words;
      AppTextView tvRetainWords = ViewBindings.findChildViewById(rootView, id);
      if (tvRetainWords == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is cast to LinearLayout,
      // matching the type getRoot returns.
      return new CloseAccountBinding((LinearLayout) rootView, btnSubmit, etOtherAdvise, rvQuestion,
          scrollView, tvCurrentUser, tvOtherAdvise, tvRetainWords);
    }
    // Turns the failed id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
