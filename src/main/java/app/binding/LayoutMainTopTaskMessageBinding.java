/*
 * Gives typed access to the ten child views of the layout_main_top_task_message layout, under a
 * RelativeLayout root. Either inflate overload produces the tree and then calls bind. bind looks
 * up every child in field order and constructs the holder only when all are found. Otherwise it
 * stops at the first absent id and throws a NullPointerException carrying that id's resource name.
 * The references are final, so the binding must be rebuilt whenever a new tree is inflated.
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

public final class LayoutMainTopTaskMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id like the other views, although it is typed as a container (RelativeLayout) rather
   * than a button class; the layout must declare btn_msg_center as a RelativeLayout or subclass.
   */
  @NonNull
  public final RelativeLayout btnMsgCenter;

  @NonNull
  public final ImageView imgMsgCenter;

  @NonNull
  public final ImageView imgNewcomer;

  @NonNull
  public final ImageView imgTaskCenter;

  @NonNull
  public final RelativeLayout layoutNewcomer;

  @NonNull
  public final RelativeLayout layoutTaskCenter;

  @NonNull
  public final ImageView rdMainToprightMsgcenter;

  /**
   * Typed as the library's AppTextView, so the view with tv_red_new must be that class or a
   * subclass. A plain TextView here causes ClassCastException in bind, not a missing-view error.
   */
  @NonNull
  public final AppTextView tvRedNew;

  @NonNull
  public final AppTextView tvRedNewcomer;

  @NonNull
  public final TextView tvTopTitle;

  private LayoutMainTopTaskMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnMsgCenter, @NonNull ImageView imgMsgCenter,
      @NonNull ImageView imgNewcomer, @NonNull ImageView imgTaskCenter,
      @NonNull RelativeLayout layoutNewcomer, @NonNull RelativeLayout layoutTaskCenter,
      @NonNull ImageView rdMainToprightMsgcenter, @NonNull AppTextView tvRedNew,
      @NonNull AppTextView tvRedNewcomer, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnMsgCenter = btnMsgCenter;
    this.imgMsgCenter = imgMsgCenter;
    this.imgNewcomer = imgNewcomer;
    this.imgTaskCenter = imgTaskCenter;
    this.layoutNewcomer = layoutNewcomer;
    this.layoutTaskCenter = layoutTaskCenter;
    this.rdMainToprightMsgcenter = rdMainToprightMsgcenter;
    this.tvRedNew = tvRedNew;
    this.tvRedNewcomer = tvRedNewcomer;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopTaskMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no container layout params, so whoever
    // adds the root later must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopTaskMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root and not the parent. That lets
    // bind cast the result to RelativeLayout even when a parent is given.
    View root = inflater.inflate(R.layout.layout_main_top_task_message, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopTaskMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_msg_center;
      // Each lookup searches the children of the root and then their subtrees, never the root
      // itself. A root that is not a ViewGroup makes this first lookup null, so bind reports
      // btn_msg_center as missing.
      RelativeLayout btnMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgCenter == null) {
        break missingId;
      }

      id = R.id.img_msg_center;
      ImageView imgMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgCenter == null) {
        break missingId;
      }

      id = R.id.img_newcomer;
      ImageView imgNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (imgNewcomer == null) {
        break missingId;
      }

      id = R.id.img_task_center;
      ImageView imgTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskCenter == null) {
        break missingId;
      }

      id = R.id.layout_newcomer;
      RelativeLayout layoutNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewcomer == null) {
        break missingId;
      }

      id = R.id.layout_task_center;
      RelativeLayout layoutTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskCenter == null) {
        break missingId;
      }

      id = R.id.rd_main_topright_msgcenter;
      ImageView rdMainToprightMsgcenter = ViewBindings.findChildViewById(rootView, id);
      if (rdMainToprightMsgcenter == null) {
        break missingId;
      }

      id = R.id.tv_red_new;
      // The generic result is checked against AppTextView on assignment, so a type mismatch here
      // fails before the null check runs.
      AppTextView tvRedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNew == null) {
        break missingId;
      }

      id = R.id.tv_red_newcomer;
      AppTextView tvRedNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNewcomer == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only once all ten lookups have returned views; the root cast is the last check and
      // fails with ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutMainTopTaskMessageBinding((RelativeLayout) rootView, btnMsgCenter,
          imgMsgCenter, imgNewcomer, imgTaskCenter, layoutNewcomer, layoutTaskCenter,
          rdMainToprightMsgcenter, tvRedNew, tvRedNewcomer, tvTopTitle);
    }
    // Because id was overwritten before each lookup, it names the failed one. If img_task_center
    // is absent, the message ends in ":id/img_task_center" and the six lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
