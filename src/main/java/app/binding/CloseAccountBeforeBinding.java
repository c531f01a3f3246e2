/*
 * Binds the close-account layout, whose root is a LinearLayout, to typed fields for two buttons, a
 * scroll view and eight text views. Both inflate overloads end in bind, and callers can also call
 * bind on a view they inflated themselves. bind looks up all eleven children by id in a fixed
 * order and builds the binding only once every one is found. The fields are final and set once in
 * the private constructor, so each binding refers only to the views under the root it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class CloseAccountBeforeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView closeBefore1Text;

  @NonNull
  public final AppTextView closeBefore2Text;

  @NonNull
  public final AppTextView closeBefore3Text;

  @NonNull
  public final AppTextView closeBefore4Text;

  @NonNull
  public final AppTextView closeBefore5Text;

  @NonNull
  public final AppTextView closeBefore6Text;

  @NonNull
  public final AppTextView closeBefore7Text;

  @NonNull
  public final AppTextView currentUserText;

  private CloseAccountBeforeBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnSubmit, @NonNull ScrollView scrollView,
      @NonNull AppTextView tvCloseBefore1, @NonNull AppTextView tvCloseBefore2,
      @NonNull AppTextView tvCloseBefore3, @NonNull AppTextView tvCloseBefore4,
      @NonNull AppTextView tvCloseBefore5, @NonNull AppTextView tvCloseBefore6,
      @NonNull AppTextView tvCloseBefore7, @NonNull AppTextView tvCurrentUser) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.submitButton = btnSubmit;
    this.scrollView = scrollView;
    this.closeBefore1Text = tvCloseBefore1;
    this.closeBefore2Text = tvCloseBefore2;
    this.closeBefore3Text = tvCloseBefore3;
    this.closeBefore4Text = tvCloseBefore4;
    this.closeBefore5Text = tvCloseBefore5;
    this.closeBefore6Text = tvCloseBefore6;
    this.closeBefore7Text = tvCloseBefore7;
    this.currentUserText = tvCurrentUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches under rootView for each child with ViewBindings.findChildViewById and throws rather
   * than returning a partly filled binding; a found view of the wrong type fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static CloseAccountBeforeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_close_before_1;
      AppTextView tvCloseBefore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore1 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_2;
      AppTextView tvCloseBefore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore2 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_3;
      AppTextView tvCloseBefore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore3 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_4;
      AppTextView tvCloseBefore4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore4 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_5;
      AppTextView tvCloseBefore5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore5 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_6;
      AppTextView tvCloseBefore6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore6 == null) {
        break missingId;
      }

      id = R.id.tv_close_before_7;
      AppTextView tvCloseBefore7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBefore7 == null) {
        break missingId;
      }

      id = R.id.tv_current_user;
      AppTextView tvCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentUser == null) {
        break missingId;
      }

      // The cast works only when rootView is a LinearLayout, and it runs only after all lookups
      // have passed.
      return new CloseAccountBeforeBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          scrollView, tvCloseBefore1, tvCloseBefore2, tvCloseBefore3, tvCloseBefore4, tvCloseBefore5,
          tvCloseBefore6, tvCloseBefore7, tvCurrentUser);
    }
    // Example: if btn_cancel and btn_submit are found but scroll_view is not, id still holds
    // R.id.scroll_view, so the message ends with id/scroll_view in the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CloseAccountBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAccountBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent's
    // type without adding the view; adding it by hand below means bind always receives the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.act_close_account_beforel, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
