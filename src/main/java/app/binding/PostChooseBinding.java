/*
 * Binds the dialog_post_choose layout and exposes its close icon and its article, discuss and
 * share-order texts. The inflate overloads hand the inflated root to bind, which checks each child
 * in turn and throws with the resource name of the first one absent. The root must be a
 * LinearLayout.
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

import com.landaria.echatsdk.R;

public final class PostChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView articleText;

  @NonNull
  public final TextView discussText;

  @NonNull
  public final TextView shareOrderText;

  private PostChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvArticle, @NonNull TextView tvDiscuss,
      @NonNull TextView tvShareOrder) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.articleText = tvArticle;
    this.discussText = tvDiscuss;
    this.shareOrderText = tvShareOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R because the imported R belongs to
    // another package. A non-null parent only contributes layout params here.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_post_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostChooseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      // The close icon id is read from the imported R class, while the three text ids come from
      // the app's R.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_article;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_discuss;
      TextView discussText = ViewBindings.findChildViewById(rootView, id);
      if (discussText == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_share_order;
      TextView shareOrderText = ViewBindings.findChildViewById(rootView, id);
      if (shareOrderText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new PostChooseBinding((LinearLayout) rootView, closeIcon, articleText, discussText,
          shareOrderText);
    }
    // If only the share-order text were missing, id would hold tv_share_order and the message
    // would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
