/*
 * Binds a guide item layout rooted in a RelativeLayout with four child views: an ImageView, an
 * RCRelativeLayout and two TextViews. inflate creates the tree and calls bind, which fetches each
 * child by id and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class QuickWeakGuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The id name rl is bound here as an ImageView, while the trade-close binding binds the same
   * name as a TintRelativeLayout; each layout decides the view's type.
   */
  @NonNull
  public final ImageView rl;

  @NonNull
  public final RCRelativeLayout rltExperienceNow;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvBottom;

  private QuickWeakGuideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rl,
      @NonNull RCRelativeLayout rltExperienceNow, @NonNull TextView textViewTitle,
      @NonNull TextView tvBottom) {
    this.rootView = rootView;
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
  public static QuickWeakGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickWeakGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching happens separately so the
    // returned view is the item's own root.
    View root = inflater.inflate(R.layout.dialog_quick_weak_guide_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickWeakGuideItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Checks run rl, rlt_experience_now, text_view_title, tv_bottom; if text_view_title is
    // missing, id still holds its value when the block is exited, so the error names it.
    missingId: {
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new QuickWeakGuideItemBinding((RelativeLayout) rootView, rl, rltExperienceNow,
          textViewTitle, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
