/*
 * Wraps a guide-step layout with a RelativeLayout root, giving typed access to three guide images,
 * a close icon and nine plain View children. inflate builds the view tree and always hands it to
 * bind. bind checks every child by ID in a fixed order and builds the instance only after all are
 * found. A missing child aborts with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OptiontradeGuideStep6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgOptiontradeGuideBreath;

  @NonNull
  public final ImageView imgOptiontradeGuideBreath1;

  @NonNull
  public final ImageView imgOptiontradeGuideTriangle;

  @NonNull
  public final ImageView ivQuickClose;

  /**
   * This and the following View fields are held only as View, so bind does no cast for them and
   * accepts any widget class under these IDs.
   */
  @NonNull
  public final View vRightMenu;

  @NonNull
  public final View vSpaceAmount;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View viewList;

  /**
   * Private, so values come only from bind, after each lookup has succeeded.
   */
  private OptiontradeGuideStep6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgOptiontradeGuideBreath, @NonNull ImageView imgOptiontradeGuideBreath1,
      @NonNull ImageView imgOptiontradeGuideTriangle, @NonNull ImageView ivQuickClose,
      @NonNull View vRightMenu, @NonNull View vSpaceAmount, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View viewList) {
    this.rootView = rootView;
    this.imgOptiontradeGuideBreath = imgOptiontradeGuideBreath;
    this.imgOptiontradeGuideBreath1 = imgOptiontradeGuideBreath1;
    this.imgOptiontradeGuideTriangle = imgOptiontradeGuideTriangle;
    this.ivQuickClose = ivQuickClose;
    this.vRightMenu = vRightMenu;
    this.vSpaceAmount = vSpaceAmount;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static OptiontradeGuideStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the returned root has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptiontradeGuideStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that container.
    // Because attachToRoot stays false, the call returns the layout's own root, which is what bind
    // expects.
    @NonNull View root = inflater.inflate(R.layout.optiontrade_guide_step6, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptiontradeGuideStep6Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores the ID first and then looks it up among the root's children. A null result
    // jumps past the return to the exception, so only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.img_optiontrade_guide_breath;
      // The cast throws ClassCastException if a view with this ID exists but is not an ImageView.
      ImageView imgOptiontradeGuideBreath = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptiontradeGuideBreath == null) {
        break missingId;
      }

      id = R.id.img_optiontrade_guide_breath_1;
      ImageView imgOptiontradeGuideBreath1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptiontradeGuideBreath1 == null) {
        break missingId;
      }

      id = R.id.img_optiontrade_guide_triangle;
      ImageView imgOptiontradeGuideTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOptiontradeGuideTriangle == null) {
        break missingId;
      }

      id = R.id.iv_quick_close;
      ImageView ivQuickClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      id = R.id.v_right_menu;
      // From here on, results are kept as View, so only their presence is checked.
      View vRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (vRightMenu == null) {
        break missingId;
      }

      id = R.id.v_space_amount;
      View vSpaceAmount = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceAmount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_list;
      View viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new OptiontradeGuideStep6Binding((RelativeLayout) rootView, imgOptiontradeGuideBreath,
          imgOptiontradeGuideBreath1, imgOptiontradeGuideTriangle, ivQuickClose, vRightMenu,
          vSpaceAmount, view, view1, view2, view3, view4, view5, viewList);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
