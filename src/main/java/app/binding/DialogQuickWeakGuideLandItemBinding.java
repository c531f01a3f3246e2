/*
 * Binds the dialog_quick_weak_guide_land_item layout, a RelativeLayout root with six named
 * children, to public final fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also bind a view inflated elsewhere. bind finds each child by ID in field order
 * and stops at the first one missing with an exception naming it, so every field of a returned
 * binding is set. The root's own type is checked only by the final cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class DialogQuickWeakGuideLandItemBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotlayout;

  @NonNull
  public final ImageView iv;

  /**
   * Typed as ImageView, so the view with this ID must be an ImageView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView rl;

  @NonNull
  public final RCRelativeLayout rltExperienceNow;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvBottom;

  /**
   * Receives the six children in the order bind resolved them, each already checked for null.
   */
  private DialogQuickWeakGuideLandItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotlayout, @NonNull ImageView iv, @NonNull ImageView rl,
      @NonNull RCRelativeLayout rltExperienceNow, @NonNull TextView textViewTitle,
      @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.dotlayout = dotlayout;
    this.iv = iv;
    this.rl = rl;
    this.rltExperienceNow = rltExperienceNow;
    this.textViewTitle = textViewTitle;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickWeakGuideLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickWeakGuideLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; addView below attaches
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_weak_guide_land_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickWeakGuideLandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // Each break jumps past the return with id still naming the missing view, and the code after
    // the block throws.
    missingId: {
      id = R.id.dotlayout;
      LinearLayout dotlayout = ViewBindings.findChildViewById(rootView, id);
      if (dotlayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // findChildViewById takes its type from the variable, so this result is used as an
      // ImageView.
      id = R.id.rl;
      ImageView rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlt_experience_now;
      RCRelativeLayout rltExperienceNow = ViewBindings.findChildViewById(rootView, id);
      if (rltExperienceNow == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root of another type throws
      // ClassCastException here.
      return new DialogQuickWeakGuideLandItemBinding((RelativeLayout) rootView, dotlayout, iv, rl,
          rltExperienceNow, textViewTitle, tvBottom);
    }
    // getResourceName gives the package:type/entry name so the message identifies which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
