/*
 * Holds typed references to a question item layout whose root is an InterceptFrameLayout
 * containing one CofferTextInputLayout. Callers either inflate the layout, which then calls bind,
 * or call bind on a view they already have. bind looks up the single child by id and throws a
 * NullPointerException naming the id if it is absent. The root is also stored as the click layout
 * field, so getRoot and iflQaClickLayout return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CofferTextInputLayout;
import com.brilaria.xtrendlite.view.InterceptFrameLayout;

public final class AboutYouQaItemBinding implements ViewBinding {
  @NonNull
  private final InterceptFrameLayout rootView;

  @NonNull
  public final CofferTextInputLayout etQaMsg;

  @NonNull
  public final InterceptFrameLayout iflQaClickLayout;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private AboutYouQaItemBinding(@NonNull InterceptFrameLayout rootView,
      @NonNull CofferTextInputLayout etQaMsg,
      @NonNull InterceptFrameLayout iflQaClickLayout) {
    this.rootView = rootView;
    this.etQaMsg = etQaMsg;
    this.iflQaClickLayout = iflQaClickLayout;
  }

  @Override
  @NonNull
  public InterceptFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutYouQaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutYouQaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and the
    // returned view is the layout's own root; attaching is done by hand below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.about_you_qa_item_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutYouQaItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_qa_msg;
      CofferTextInputLayout etQaMsg = ViewBindings.findChildViewById(rootView, id);
      if (etQaMsg == null) {
        break missingId;
      }

      // The root view itself is the click layout.
      InterceptFrameLayout iflQaClickLayout = (InterceptFrameLayout) rootView;

      return new AboutYouQaItemBinding((InterceptFrameLayout) rootView, etQaMsg,
          iflQaClickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
