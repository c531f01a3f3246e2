/*
 * Binds the dialog_option_guide_item layout into a holder of ten required child views and its
 * RelativeLayout root. inflate builds the tree and calls bind, which looks up each id in field
 * order. bind throws a NullPointerException naming the first id that is missing. Three text fields
 * are declared as AppTextView and two as TextView; each lookup result must match its declared
 * type, or the assignment fails with ClassCastException.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class OptionGuideItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Found by the relative_layout id, which is a different id from rl and from the root. The three
   * RelativeLayout references therefore need not be the same view.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RCRelativeLayout rltExperienceNow;

  @NonNull
  public final AppTextView text1;

  @NonNull
  public final AppTextView text2;

  @NonNull
  public final AppTextView text3;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView tvBottom;

  /**
   * Declared only as View, so a widget of any class carrying the view id satisfies bind.
   */
  @NonNull
  public final View view;

  private OptionGuideItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rl,
      @NonNull RCRelativeLayout rltExperienceNow, @NonNull AppTextView text1,
      @NonNull AppTextView text2, @NonNull AppTextView text3, @NonNull TextView textViewTitle,
      @NonNull TextView tvBottom, @NonNull View view) {
    this.rootView = rootView;
    this.iv = iv;
    this.relativeLayout = relativeLayout;
    this.rl = rl;
    this.rltExperienceNow = rltExperienceNow;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textViewTitle = textViewTitle;
    this.tvBottom = tvBottom;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params but never attached by the inflater. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_option_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionGuideItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, with iv, relative_layout and rl present but
    // rlt_experience_now absent, the fourth check breaks and rlt_experience_now is named.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlt_experience_now;
      RCRelativeLayout rltExperienceNow = ViewBindings.findChildViewById(rootView, id);
      if (rltExperienceNow == null) {
        break missingId;
      }

      id = R.id.text1;
      AppTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This id is resolved through another library's R class. The layout must still contain a
      // descendant with that id, or bind stops here.
      id = com.facebook.R.id.text2;
      AppTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all ten lookups succeed. A root of another
      // type throws ClassCastException here.
      return new OptionGuideItemBinding((RelativeLayout) rootView, iv, relativeLayout, rl,
          rltExperienceNow, text1, text2, text3, textViewTitle, tvBottom, view);
    }
    // Converts the failing id to its package:id/name form, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
