/*
 * Wraps the views of the frag_quick_trade_product layout in one object so callers reach its
 * sixteen child views and the root through typed fields instead of separate id lookups. Both
 * inflate methods build the view tree and pass its root to bind, which looks up every required
 * child by id and fails fast if any is absent. Once bind returns, every field holds a view from
 * that one tree, so the binding stays valid only as long as that tree is in use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class QuickTradeProductBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the inflated layout; getRoot returns it, and rlAll holds
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppButton btnNextStep3;

  @NonNull
  public final ConstraintLayout ctlGuide;

  @NonNull
  public final View dlgTopSpace;

  @NonNull
  public final LinearLayout guideArea;

  @NonNull
  public final MsgTipBubbleLayout guideBubble3;

  @NonNull
  public final View guideClickLeft;

  @NonNull
  public final View guideClickRight;

  @NonNull
  public final FrameLayout guideClickView3;

  @NonNull
  public final View guideLightShade;

  @NonNull
  public final ImageView ivQuickProductsClose;

  @NonNull
  public final ImageView ivSignGuide;

  @NonNull
  public final LinearLayout layoutTitleHead;

  @NonNull
  public final LinearLayout llProductList;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * Not a separate child lookup: bind casts the root view itself, so rlAll and getRoot() are the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout rlAll;

  /**
   * Private so that instances come only from bind, which supplies every argument non-null after
   * checking each lookup.
   */
  private QuickTradeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppButton btnNextStep3,
      @NonNull ConstraintLayout ctlGuide, @NonNull View dlgTopSpace,
      @NonNull LinearLayout guideArea, @NonNull MsgTipBubbleLayout guideBubble3,
      @NonNull View guideClickLeft, @NonNull View guideClickRight,
      @NonNull FrameLayout guideClickView3, @NonNull View guideLightShade,
      @NonNull ImageView ivQuickProductsClose, @NonNull ImageView ivSignGuide,
      @NonNull LinearLayout layoutTitleHead, @NonNull LinearLayout llProductList,
      @NonNull RecyclerView recyclerViewProduct, @NonNull ConstraintLayout rlAll) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnNextStep3 = btnNextStep3;
    this.ctlGuide = ctlGuide;
    this.dlgTopSpace = dlgTopSpace;
    this.guideArea = guideArea;
    this.guideBubble3 = guideBubble3;
    this.guideClickLeft = guideClickLeft;
    this.guideClickRight = guideClickRight;
    this.guideClickView3 = guideClickView3;
    this.guideLightShade = guideLightShade;
    this.ivQuickProductsClose = ivQuickProductsClose;
    this.ivSignGuide = ivSignGuide;
    this.layoutTitleHead = layoutTitleHead;
    this.llProductList = llProductList;
    this.recyclerViewProduct = recyclerViewProduct;
    this.rlAll = rlAll;
  }

  /**
   * Returns the root that inflate or bind was given, which is the view a fragment or dialog would
   * attach or return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until someone adds it.
   */
  @NonNull
  public static QuickTradeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static QuickTradeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params here and the attach step below stays explicit.
    View root = inflater.inflate(R.layout.frag_quick_trade_product, parent, false);
    // Adding the root after inflating has the same effect as letting the inflater attach, but it
    // keeps the returned value as the root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout, otherwise the casts near the end throw
   * ClassCastException.
   */
  @NonNull
  public static QuickTradeProductBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that was just tried,
    // so the code after the block knows which view was absent.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_next_step_3;
      AppButton btnNextStep3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep3 == null) {
        break missingId;
      }

      id = R.id.ctl_guide;
      ConstraintLayout ctlGuide = ViewBindings.findChildViewById(rootView, id);
      if (ctlGuide == null) {
        break missingId;
      }

      id = R.id.dlg_top_space;
      View dlgTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (dlgTopSpace == null) {
        break missingId;
      }

      id = R.id.guide_area;
      LinearLayout guideArea = ViewBindings.findChildViewById(rootView, id);
      if (guideArea == null) {
        break missingId;
      }

      id = R.id.guide_bubble_3;
      MsgTipBubbleLayout guideBubble3 = ViewBindings.findChildViewById(rootView, id);
      if (guideBubble3 == null) {
        break missingId;
      }

      id = R.id.guide_click_left;
      View guideClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideClickLeft == null) {
        break missingId;
      }

      id = R.id.guide_click_right;
      View guideClickRight = ViewBindings.findChildViewById(rootView, id);
      if (guideClickRight == null) {
        break missingId;
      }

      id = R.id.guide_click_view_3;
      FrameLayout guideClickView3 = ViewBindings.findChildViewById(rootView, id);
      if (guideClickView3 == null) {
        break missingId;
      }

      id = R.id.guide_light_shade;
      View guideLightShade = ViewBindings.findChildViewById(rootView, id);
      if (guideLightShade == null) {
        break missingId;
      }

      id = R.id.iv_quick_products_close;
      ImageView ivQuickProductsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickProductsClose == null) {
        break missingId;
      }

      id = R.id.iv_sign_guide;
      ImageView ivSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGuide == null) {
        break missingId;
      }

      id = R.id.layout_title_head;
      LinearLayout layoutTitleHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleHead == null) {
        break missingId;
      }

      id = R.id.ll_product_list;
      LinearLayout llProductList = ViewBindings.findChildViewById(rootView, id);
      if (llProductList == null) {
        break missingId;
      }

      id = R.id.recycler_view_product;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      // No null check is needed, since rootView is annotated non-null and already used for every
      // lookup above.
      ConstraintLayout rlAll = (ConstraintLayout) rootView;

      // Reached only after all fifteen lookups found a view, so every argument is non-null.
      return new QuickTradeProductBinding((ConstraintLayout) rootView, animationView,
          btnNextStep3, ctlGuide, dlgTopSpace, guideArea, guideBubble3, guideClickLeft,
          guideClickRight, guideClickView3, guideLightShade, ivQuickProductsClose, ivSignGuide,
          layoutTitleHead, llProductList, recyclerViewProduct, rlAll);
    }
    // Turns the numeric id into its full resource name, for example a name ending in id/ctl_guide,
    // so the message says which view the layout lacks; lookups stop at the first miss, so only one
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is fatal rather than leaving a null field, which keeps every public
    // field safe to use without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
