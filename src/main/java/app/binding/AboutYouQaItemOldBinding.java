/*
 * Binds the about_you_qa_item_old layout to typed fields so callers reach its views without
 * looking them up. Both inflate methods inflate the layout and pass the root to bind, and bind
 * also accepts a view inflated elsewhere. bind looks up four children by ID in a fixed order and
 * throws on the first one that is absent, so a returned binding never holds a null field. The root
 * view doubles as the click layout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.InterceptFrameLayout;

public final class AboutYouQaItemOldBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; iflQaClickLayout refers to this same object.
   */
  @NonNull
  private final InterceptFrameLayout rootView;

  @NonNull
  public final TextInputEditText etQaMsg;

  /**
   * Not a separate child: bind casts the root into this field, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final InterceptFrameLayout iflQaClickLayout;

  @NonNull
  public final ImageView ivQaMsg;

  @NonNull
  public final TextInputLayout tilQaLayout;

  @NonNull
  public final View vQuestionError;

  private AboutYouQaItemOldBinding(@NonNull InterceptFrameLayout rootView,
      @NonNull TextInputEditText etQaMsg, @NonNull InterceptFrameLayout iflQaClickLayout,
      @NonNull ImageView ivQaMsg, @NonNull TextInputLayout tilQaLayout,
      @NonNull View vQuestionError) {
    this.rootView = rootView;
    this.etQaMsg = etQaMsg;
    this.iflQaClickLayout = iflQaClickLayout;
    this.ivQaMsg = ivQaMsg;
    this.tilQaLayout = tilQaLayout;
    this.vQuestionError = vQuestionError;
  }

  @Override
  @NonNull
  public InterceptFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent, so the root gets no container layout
   * params and is not attached anywhere.
   */
  @NonNull
  public static AboutYouQaItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYouQaItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without attaching; the
    // addView below then attaches only when the caller asked for it.
    View root = inflater.inflate(R.layout.about_you_qa_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYouQaItemOldBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing ID, which skips
    // the return and falls through to the throw.
    missingId: {
      id = R.id.et_qa_msg;
      TextInputEditText etQaMsg = ViewBindings.findChildViewById(rootView, id);
      if (etQaMsg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not an InterceptFrameLayout
      // fails here with ClassCastException instead of the missing-view error.
      InterceptFrameLayout iflQaClickLayout = (InterceptFrameLayout) rootView;

      id = R.id.iv_qa_msg;
      ImageView ivQaMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivQaMsg == null) {
        break missingId;
      }

      id = R.id.til_qa_layout;
      TextInputLayout tilQaLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilQaLayout == null) {
        break missingId;
      }

      id = R.id.v_question_error;
      View vQuestionError = ViewBindings.findChildViewById(rootView, id);
      if (vQuestionError == null) {
        break missingId;
      }

      return new AboutYouQaItemOldBinding((InterceptFrameLayout) rootView, etQaMsg,
          iflQaClickLayout, ivQaMsg, tilQaLayout, vQuestionError);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
