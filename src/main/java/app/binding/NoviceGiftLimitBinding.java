/*
 * Holds the two text views of the novice_gift_limit layout under a LinearLayout root. inflate
 * creates the tree and passes its root to bind, which looks up tv_limit_content and then
 * tv_limit_title. If either is absent it throws a NullPointerException naming that id; otherwise
 * it wraps both with the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoviceGiftLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLimitContent;

  @NonNull
  public final TextView tvLimitTitle;

  private NoviceGiftLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLimitContent, @NonNull TextView tvLimitTitle) {
    this.rootView = rootView;
    this.tvLimitContent = tvLimitContent;
    this.tvLimitTitle = tvLimitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGiftLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGiftLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned, not parent. parent supplies layout params and, when
    // attachToParent is true, receives addView, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.novice_gift_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGiftLimitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Content is checked before title, so a layout missing both reports tv_limit_content.
    missingId: {
      id = R.id.tv_limit_content;
      TextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new NoviceGiftLimitBinding((LinearLayout) rootView, tvLimitContent, tvLimitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
