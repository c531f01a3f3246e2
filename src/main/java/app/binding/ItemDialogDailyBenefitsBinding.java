/*
 * Binds the R.layout.item_dialog_daily_benefits tree, a LinearLayout with an image view and two
 * text views. bind finds the three children by id and throws, naming the first one that is absent.
 * The inflate methods inflate the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDialogDailyBenefitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivActImg;

  @NonNull
  public final TextView tvActDesc;

  @NonNull
  public final TextView tvActTitle;

  private ItemDialogDailyBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivActImg, @NonNull TextView tvActDesc,
      @NonNull TextView tvActTitle) {
    this.rootView = rootView;
    this.ivActImg = ivActImg;
    this.tvActDesc = tvActDesc;
    this.tvActTitle = tvActTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemDialogDailyBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, description, title. With both text views absent, the message
    // reports tv_act_desc, because the first null breaks out.
    missingId: {
      AppCompatImageView ivActImg = ViewBindings.findChildViewById(rootView, R.id.iv_act_img);
      if (ivActImg == null) {
        id = R.id.iv_act_img;
        break missingId;
      }
      TextView tvActDesc = ViewBindings.findChildViewById(rootView, R.id.tv_act_desc);
      if (tvActDesc == null) {
        id = R.id.tv_act_desc;
        break missingId;
      }
      TextView tvActTitle = ViewBindings.findChildViewById(rootView, R.id.tv_act_title);
      if (tvActTitle == null) {
        id = R.id.tv_act_title;
        break missingId;
      }
      // Reached only when all three views were found. The LinearLayout cast is the last check on
      // the passed root.
      return new ItemDialogDailyBenefitsBinding((LinearLayout) rootView, ivActImg, tvActDesc,
          tvActTitle);
    }
    // Only reached through a break. It resolves the recorded id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDialogDailyBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDailyBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. It is attached below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_daily_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
