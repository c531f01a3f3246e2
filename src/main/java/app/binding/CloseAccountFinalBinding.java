/*
 * Holds typed references to the views of the act_close_account_final layout: a LinearLayout root,
 * two AppButtons, a ScrollView and an AppTextView. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated holder or throws, naming the first id it could not find. The constructor is
 * private and every field is final, so instances come only from inflate or bind and never change
 * afterwards.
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

public final class CloseAccountFinalBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout, and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvThanksDay;

  private CloseAccountFinalBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnSubmit, @NonNull ScrollView scrollView,
      @NonNull AppTextView tvThanksDay) {
    this.root = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.scrollView = scrollView;
    this.tvThanksDay = tvThanksDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseAccountFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAccountFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, so bind always receives the expected tree; the parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.act_close_account_final, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseAccountFinalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to reach the throw below, while success
    // returns from inside the block. This way the last id stored in id is always the one that was
    // missing.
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

      id = R.id.tv_thanks_day;
      AppTextView tvThanksDay = ViewBindings.findChildViewById(rootView, id);
      if (tvThanksDay == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CloseAccountFinalBinding((LinearLayout) rootView, btnCancel, btnSubmit, scrollView,
          tvThanksDay);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    // Example: if btn_submit is absent, the message ends with the name for R.id.btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
