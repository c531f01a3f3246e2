/*
 * Wraps a layout whose root is a TintLinearLayout, exposing two LinearLayout children and three
 * TextViews. inflate hands the inflated tree to bind, which finds all five children by ID and only
 * then constructs the binding. The first missing ID produces a NullPointerException carrying that
 * resource's name.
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

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class UserSettingLayoutPickimgBinding implements ViewBinding {
  /**
   * Typed as TintLinearLayout, and getRoot returns that type. The layout's root must therefore be
   * that class, or the cast in bind fails.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llTake;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvTake;

  /**
   * Only bind calls this, with every view already checked to be non-null.
   */
  private UserSettingLayoutPickimgBinding(@NonNull TintLinearLayout rootView,
      @NonNull LinearLayout llChoose, @NonNull LinearLayout llTake, @NonNull TextView tvCancle,
      @NonNull TextView tvChoose, @NonNull TextView tvTake) {
    this.rootView = rootView;
    this.llChoose = llChoose;
    this.llTake = llTake;
    this.tvCancle = tvCancle;
    this.tvChoose = tvChoose;
    this.tvTake = tvTake;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSettingLayoutPickimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSettingLayoutPickimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching, if requested, is done by addView, so
    // bind receives the inflated root; attachToParent true needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.user_setting_layout_pickimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSettingLayoutPickimgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The five lookups run in field order. The first null skips the return and leaves id on that
    // view's ID for the message.
    missingId: {
      id = R.id.ll_choose;
      LinearLayout llChoose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_take;
      LinearLayout llTake = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTake == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_take;
      TextView tvTake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      // The TintLinearLayout cast applies to whatever view was passed to bind. Binding a view
      // whose root is of another type throws ClassCastException.
      return new UserSettingLayoutPickimgBinding((TintLinearLayout) rootView, llChoose, llTake,
          tvCancle, tvChoose, tvTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
