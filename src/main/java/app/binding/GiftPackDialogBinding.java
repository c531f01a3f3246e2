/*
 * Wraps one inflated dialog layout, R.layout.dlg_recharge_gift_pack, in an object that holds a
 * typed, final reference to each ID'd view the layout must contain. Control enters through either
 * inflate overload, which inflates the layout and hands its root to bind, or through bind directly
 * when the caller already has the inflated root. bind looks up every required ID beneath that root
 * in a fixed order and stops at the first one it cannot find, turning that ID into its resource
 * name for a NullPointerException. When all lookups succeed it casts the root to RelativeLayout
 * and passes each view to the private constructor, which only stores them. getRoot then returns
 * that same root, and the binding keeps no other state and does no work after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;
import com.brilaria.xtrendlite.view.widget.TriangleView;

/**
 * Instances come only from bind, because the constructor is private, and the class is final, so
 * the set of views it exposes is fixed by the fields below together with the lookups in bind.
 */
public final class GiftPackDialogBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out by getRoot; bind casts the root it
   * receives to this type only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.frame_multi_gift_style_1. Like every public view field below, it is final and
   * set once in the constructor, and bind never builds an instance with a null view, so callers
   * can use these fields without null checks.
   */
  @NonNull
  public final FrameLayout frameMultiGiftStyle1;

  /**
   * Each frame field is typed FrameLayout, and bind assigns findChildViewById's result into a
   * FrameLayout local, so a view of another class at this ID throws ClassCastException during bind
   * rather than when the field is used.
   */
  @NonNull
  public final FrameLayout frameSingleGiftStyle12;

  @NonNull
  public final FrameLayout frameSingleGiftStyle3;

  @NonNull
  public final FrameLayout frameSingleGiftStyle4;

  @NonNull
  public final FrameLayout frameSingleGiftStyle5;

  @NonNull
  public final FrameLayout frameSingleGiftStyle6;

  /**
   * These fields hold the views found in the inflated tree themselves, so any change made through
   * them, such as setting an image, shows up in the layout under rootView.
   */
  @NonNull
  public final ImageView ivGift12Cash;

  @NonNull
  public final ImageView ivGift12Credit;

  @NonNull
  public final ImageView ivMultiStyle11AddCash;

  @NonNull
  public final ImageView ivMultiStyle12AddCash;

  @NonNull
  public final ImageView ivMultiStyle1Close;

  /**
   * Declared as a TextView although its neighbours are ImageViews; bind looks
   * R.id.iv_multi_style_1_title up into a TextView local, so the layout's view at that ID must be
   * a TextView or a subclass, and code using this field must treat it as one.
   */
  @NonNull
  public final TextView ivMultiStyle1Title;

  @NonNull
  public final ImageView ivSingleStyle12Close;

  @NonNull
  public final ImageView ivSingleStyle3Close;

  @NonNull
  public final ImageView ivSingleStyle3Q;

  @NonNull
  public final ImageView ivSingleStyle4Close;

  @NonNull
  public final ImageView ivSingleStyle5Close;

  /**
   * Also a TextView, matching the TextView local that bind fills for R.id.iv_single_style_5_rate.
   */
  @NonNull
  public final TextView ivSingleStyle5Rate;

  @NonNull
  public final ImageView ivSingleStyle6Close;

  @NonNull
  public final ImageView ivSingleStyle6Head;

  @NonNull
  public final ImageView ivStyle3Down;

  @NonNull
  public final ImageView ivStyle3Head;

  @NonNull
  public final ImageView ivStyle3QClose;

  /**
   * Also a TextView, filled from R.id.iv_style_3_q_desc into a TextView local.
   */
  @NonNull
  public final TextView ivStyle3QDesc;

  /**
   * LinearLayout containers; their children are reachable through this binding only where they
   * have fields of their own, because bind looks up just the IDs listed in it.
   */
  @NonNull
  public final LinearLayout layoutMultiStyle11Cash;

  @NonNull
  public final LinearLayout layoutMultiStyle11Credit;

  @NonNull
  public final LinearLayout layoutMultiStyle12Cash;

  @NonNull
  public final LinearLayout layoutMultiStyle12Credit;

  /**
   * A RelativeLayout, unlike the LinearLayout fields around it; the element at
   * R.id.layout_multi_style_1_more must match that class for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutMultiStyle1More;

  @NonNull
  public final LinearLayout layoutMultiStyle1Pack1;

  @NonNull
  public final LinearLayout layoutMultiStyle1Pack2;

  @NonNull
  public final LinearLayout layoutSingleStyle12Action;

  @NonNull
  public final RelativeLayout layoutSingleStyle12Cash;

  @NonNull
  public final RelativeLayout layoutSingleStyle12Credit;

  @NonNull
  public final RelativeLayout layoutSingleStyle12Extra;

  /**
   * An androidx ConstraintLayout, unlike its RelativeLayout siblings; the layout file's element at
   * R.id.layout_single_style_12_reward must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout layoutSingleStyle12Reward;

  @NonNull
  public final RelativeLayout layoutSingleStyle12RewardDetails;

  @NonNull
  public final LinearLayout layoutSingleStyle3Q;

  /**
   * Typed as the app's RotateTextView widget, so the element at R.id.layout_single_style_4_fire
   * must be that class or a subclass, even though the field name starts with layout.
   */
  @NonNull
  public final RotateTextView layoutSingleStyle4Fire;

  @NonNull
  public final LinearLayout layoutSingleStyle6Cash;

  @NonNull
  public final LinearLayout layoutSingleStyle6Credit;

  @NonNull
  public final ConstraintLayout layoutSingleStyle6Head;

  @NonNull
  public final RelativeLayout layoutSingleStyle6More;

  @NonNull
  public final RelativeLayout layoutSingleStyle6Reward;

  @NonNull
  public final LinearLayout layoutStyle5RewardLeft;

  /**
   * Typed as the app's TriangleView widget and filled from R.id.tri_style_3 by the matching
   * TriangleView local in bind.
   */
  @NonNull
  public final TriangleView triStyle3;

  /**
   * A TextView filled from R.id.tv_give_desc; as with every field here, there is no null case to
   * handle once bind has returned.
   */
  @NonNull
  public final TextView tvGiveDesc;

  @NonNull
  public final TextView tvMultiStyle11Cash;

  @NonNull
  public final TextView tvMultiStyle11Credit;

  /**
   * A Button rather than a TextView, as are the other fields whose names end in GiftRecharge; bind
   * declares Button locals for all of them.
   */
  @NonNull
  public final Button tvMultiStyle11GiftRecharge;

  @NonNull
  public final TextView tvMultiStyle12Cash;

  @NonNull
  public final TextView tvMultiStyle12Credit;

  @NonNull
  public final Button tvMultiStyle12GiftRecharge;

  @NonNull
  public final TextView tvMultiStyle1Downtime;

  @NonNull
  public final TextView tvSingleStyle12Cash;

  @NonNull
  public final TextView tvSingleStyle12CashDesc;

  @NonNull
  public final TextView tvSingleStyle12Credit;

  @NonNull
  public final TextView tvSingleStyle12CreditDesc;

  @NonNull
  public final TextView tvSingleStyle12DepositAmount;

  @NonNull
  public final TextView tvSingleStyle12DepositAmountDesc;

  @NonNull
  public final TextView tvSingleStyle12GiftDesc;

  @NonNull
  public final TextView tvSingleStyle12GiftDowntime;

  @NonNull
  public final Button tvSingleStyle12GiftRecharge;

  @NonNull
  public final TextView tvSingleStyle12NumberDesc;

  @NonNull
  public final TextView tvSingleStyle3ArrivalScale;

  @NonNull
  public final TextView tvSingleStyle3DepositAmount;

  @NonNull
  public final TextView tvSingleStyle3ExtraTitle;

  @NonNull
  public final TextView tvSingleStyle3GiftDowntime;

  @NonNull
  public final Button tvSingleStyle3GiftRecharge;

  @NonNull
  public final TextView tvSingleStyle3NumberDesc;

  @NonNull
  public final TextView tvSingleStyle3RechargeArrival;

  /**
   * A LinearLayout despite the tv prefix; bind fills it from R.id.tv_single_style_3_reward into a
   * LinearLayout local, so the layout element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout tvSingleStyle3Reward;

  @NonNull
  public final TextView tvSingleStyle3Title;

  @NonNull
  public final TextView tvSingleStyle4ArrivalAmount;

  @NonNull
  public final TextView tvSingleStyle4ArrivalDesc;

  @NonNull
  public final TextView tvSingleStyle4DepositAmount;

  @NonNull
  public final TextView tvSingleStyle4GiftDowntime;

  @NonNull
  public final Button tvSingleStyle4GiftRecharge;

  @NonNull
  public final TextView tvSingleStyle4Title;

  @NonNull
  public final TextView tvSingleStyle5Arrival;

  @NonNull
  public final TextView tvSingleStyle5DepositAmount;

  @NonNull
  public final TextView tvSingleStyle5GiftDowntime;

  @NonNull
  public final Button tvSingleStyle5GiftRecharge;

  @NonNull
  public final TextView tvSingleStyle6Cash;

  @NonNull
  public final TextView tvSingleStyle6Credit;

  @NonNull
  public final TextView tvSingleStyle6GiftDowntime;

  @NonNull
  public final Button tvSingleStyle6GiftRecharge;

  @NonNull
  public final TextView tvSingleStyle6NumberDesc;

  private GiftPackDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameMultiGiftStyle1, @NonNull FrameLayout frameSingleGiftStyle12,
      @NonNull FrameLayout frameSingleGiftStyle3, @NonNull FrameLayout frameSingleGiftStyle4,
      @NonNull FrameLayout frameSingleGiftStyle5, @NonNull FrameLayout frameSingleGiftStyle6,
      @NonNull ImageView ivGift12Cash, @NonNull ImageView ivGift12Credit,
      @NonNull ImageView ivMultiStyle11AddCash, @NonNull ImageView ivMultiStyle12AddCash,
      @NonNull ImageView ivMultiStyle1Close, @NonNull TextView ivMultiStyle1Title,
      @NonNull ImageView ivSingleStyle12Close, @NonNull ImageView ivSingleStyle3Close,
      @NonNull ImageView ivSingleStyle3Q, @NonNull ImageView ivSingleStyle4Close,
      @NonNull ImageView ivSingleStyle5Close, @NonNull TextView ivSingleStyle5Rate,
      @NonNull ImageView ivSingleStyle6Close, @NonNull ImageView ivSingleStyle6Head,
      @NonNull ImageView ivStyle3Down, @NonNull ImageView ivStyle3Head,
      @NonNull ImageView ivStyle3QClose, @NonNull TextView ivStyle3QDesc,
      @NonNull LinearLayout layoutMultiStyle11Cash, @NonNull LinearLayout layoutMultiStyle11Credit,
      @NonNull LinearLayout layoutMultiStyle12Cash, @NonNull LinearLayout layoutMultiStyle12Credit,
      @NonNull RelativeLayout layoutMultiStyle1More, @NonNull LinearLayout layoutMultiStyle1Pack1,
      @NonNull LinearLayout layoutMultiStyle1Pack2,
      @NonNull LinearLayout layoutSingleStyle12Action,
      @NonNull RelativeLayout layoutSingleStyle12Cash,
      @NonNull RelativeLayout layoutSingleStyle12Credit,
      @NonNull RelativeLayout layoutSingleStyle12Extra,
      @NonNull ConstraintLayout layoutSingleStyle12Reward,
      @NonNull RelativeLayout layoutSingleStyle12RewardDetails,
      @NonNull LinearLayout layoutSingleStyle3Q, @NonNull RotateTextView layoutSingleStyle4Fire,
      @NonNull LinearLayout layoutSingleStyle6Cash, @NonNull LinearLayout layoutSingleStyle6Credit,
      @NonNull ConstraintLayout layoutSingleStyle6Head,
      @NonNull RelativeLayout layoutSingleStyle6More,
      @NonNull RelativeLayout layoutSingleStyle6Reward,
      @NonNull LinearLayout layoutStyle5RewardLeft, @NonNull TriangleView triStyle3,
      @NonNull TextView tvGiveDesc, @NonNull TextView tvMultiStyle11Cash,
      @NonNull TextView tvMultiStyle11Credit, @NonNull Button tvMultiStyle11GiftRecharge,
      @NonNull TextView tvMultiStyle12Cash, @NonNull TextView tvMultiStyle12Credit,
      @NonNull Button tvMultiStyle12GiftRecharge, @NonNull TextView tvMultiStyle1Downtime,
      @NonNull TextView tvSingleStyle12Cash, @NonNull TextView tvSingleStyle12CashDesc,
      @NonNull TextView tvSingleStyle12Credit, @NonNull TextView tvSingleStyle12CreditDesc,
      @NonNull TextView tvSingleStyle12DepositAmount,
      @NonNull TextView tvSingleStyle12DepositAmountDesc, @NonNull TextView tvSingleStyle12GiftDesc,
      @NonNull TextView tvSingleStyle12GiftDowntime, @NonNull Button tvSingleStyle12GiftRecharge,
      @NonNull TextView tvSingleStyle12NumberDesc, @NonNull TextView tvSingleStyle3ArrivalScale,
      @NonNull TextView tvSingleStyle3DepositAmount, @NonNull TextView tvSingleStyle3ExtraTitle,
      @NonNull TextView tvSingleStyle3GiftDowntime, @NonNull Button tvSingleStyle3GiftRecharge,
      @NonNull TextView tvSingleStyle3NumberDesc, @NonNull TextView tvSingleStyle3RechargeArrival,
      @NonNull LinearLayout tvSingleStyle3Reward, @NonNull TextView tvSingleStyle3Title,
      @NonNull TextView tvSingleStyle4ArrivalAmount, @NonNull TextView tvSingleStyle4ArrivalDesc,
      @NonNull TextView tvSingleStyle4DepositAmount, @NonNull TextView tvSingleStyle4GiftDowntime,
      @NonNull Button tvSingleStyle4GiftRecharge, @NonNull TextView tvSingleStyle4Title,
      @NonNull TextView tvSingleStyle5Arrival, @NonNull TextView tvSingleStyle5DepositAmount,
      @NonNull TextView tvSingleStyle5GiftDowntime, @NonNull Button tvSingleStyle5GiftRecharge,
      @NonNull TextView tvSingleStyle6Cash, @NonNull TextView tvSingleStyle6Credit,
      @NonNull TextView tvSingleStyle6GiftDowntime, @NonNull Button tvSingleStyle6GiftRecharge,
      @NonNull TextView tvSingleStyle6NumberDesc) {
    // Plain assignments only: the constructor does no lookups, checks or listener setup, so any
    // further view setup has to happen on the returned binding.
    this.rootView = rootView;
    this.frameMultiGiftStyle1 = frameMultiGiftStyle1;
    this.frameSingleGiftStyle12 = frameSingleGiftStyle12;
    this.frameSingleGiftStyle3 = frameSingleGiftStyle3;
    this.frameSingleGiftStyle4 = frameSingleGiftStyle4;
    this.frameSingleGiftStyle5 = frameSingleGiftStyle5;
    this.frameSingleGiftStyle6 = frameSingleGiftStyle6;
    this.ivGift12Cash = ivGift12Cash;
    this.ivGift12Credit = ivGift12Credit;
    this.ivMultiStyle11AddCash = ivMultiStyle11AddCash;
    this.ivMultiStyle12AddCash = ivMultiStyle12AddCash;
    this.ivMultiStyle1Close = ivMultiStyle1Close;
    this.ivMultiStyle1Title = ivMultiStyle1Title;
    this.ivSingleStyle12Close = ivSingleStyle12Close;
    this.ivSingleStyle3Close = ivSingleStyle3Close;
    this.ivSingleStyle3Q = ivSingleStyle3Q;
    this.ivSingleStyle4Close = ivSingleStyle4Close;
    this.ivSingleStyle5Close = ivSingleStyle5Close;
    this.ivSingleStyle5Rate = ivSingleStyle5Rate;
    this.ivSingleStyle6Close = ivSingleStyle6Close;
    this.ivSingleStyle6Head = ivSingleStyle6Head;
    this.ivStyle3Down = ivStyle3Down;
    this.ivStyle3Head = ivStyle3Head;
    this.ivStyle3QClose = ivStyle3QClose;
    this.ivStyle3QDesc = ivStyle3QDesc;
    this.layoutMultiStyle11Cash = layoutMultiStyle11Cash;
    this.layoutMultiStyle11Credit = layoutMultiStyle11Credit;
    this.layoutMultiStyle12Cash = layoutMultiStyle12Cash;
    this.layoutMultiStyle12Credit = layoutMultiStyle12Credit;
    this.layoutMultiStyle1More = layoutMultiStyle1More;
    this.layoutMultiStyle1Pack1 = layoutMultiStyle1Pack1;
    this.layoutMultiStyle1Pack2 = layoutMultiStyle1Pack2;
    this.layoutSingleStyle12Action = layoutSingleStyle12Action;
    this.layoutSingleStyle12Cash = layoutSingleStyle12Cash;
    this.layoutSingleStyle12Credit = layoutSingleStyle12Credit;
    this.layoutSingleStyle12Extra = layoutSingleStyle12Extra;
    this.layoutSingleStyle12Reward = layoutSingleStyle12Reward;
    this.layoutSingleStyle12RewardDetails = layoutSingleStyle12RewardDetails;
    this.layoutSingleStyle3Q = layoutSingleStyle3Q;
    this.layoutSingleStyle4Fire = layoutSingleStyle4Fire;
    this.layoutSingleStyle6Cash = layoutSingleStyle6Cash;
    this.layoutSingleStyle6Credit = layoutSingleStyle6Credit;
    this.layoutSingleStyle6Head = layoutSingleStyle6Head;
    this.layoutSingleStyle6More = layoutSingleStyle6More;
    this.layoutSingleStyle6Reward = layoutSingleStyle6Reward;
    this.layoutStyle5RewardLeft = layoutStyle5RewardLeft;
    this.triStyle3 = triStyle3;
    this.tvGiveDesc = tvGiveDesc;
    this.tvMultiStyle11Cash = tvMultiStyle11Cash;
    this.tvMultiStyle11Credit = tvMultiStyle11Credit;
    this.tvMultiStyle11GiftRecharge = tvMultiStyle11GiftRecharge;
    this.tvMultiStyle12Cash = tvMultiStyle12Cash;
    this.tvMultiStyle12Credit = tvMultiStyle12Credit;
    this.tvMultiStyle12GiftRecharge = tvMultiStyle12GiftRecharge;
    this.tvMultiStyle1Downtime = tvMultiStyle1Downtime;
    this.tvSingleStyle12Cash = tvSingleStyle12Cash;
    this.tvSingleStyle12CashDesc = tvSingleStyle12CashDesc;
    this.tvSingleStyle12Credit = tvSingleStyle12Credit;
    this.tvSingleStyle12CreditDesc = tvSingleStyle12CreditDesc;
    this.tvSingleStyle12DepositAmount = tvSingleStyle12DepositAmount;
    this.tvSingleStyle12DepositAmountDesc = tvSingleStyle12DepositAmountDesc;
    this.tvSingleStyle12GiftDesc = tvSingleStyle12GiftDesc;
    this.tvSingleStyle12GiftDowntime = tvSingleStyle12GiftDowntime;
    this.tvSingleStyle12GiftRecharge = tvSingleStyle12GiftRecharge;
    this.tvSingleStyle12NumberDesc = tvSingleStyle12NumberDesc;
    this.tvSingleStyle3ArrivalScale = tvSingleStyle3ArrivalScale;
    this.tvSingleStyle3DepositAmount = tvSingleStyle3DepositAmount;
    this.tvSingleStyle3ExtraTitle = tvSingleStyle3ExtraTitle;
    this.tvSingleStyle3GiftDowntime = tvSingleStyle3GiftDowntime;
    this.tvSingleStyle3GiftRecharge = tvSingleStyle3GiftRecharge;
    this.tvSingleStyle3NumberDesc = tvSingleStyle3NumberDesc;
    this.tvSingleStyle3RechargeArrival = tvSingleStyle3RechargeArrival;
    this.tvSingleStyle3Reward = tvSingleStyle3Reward;
    this.tvSingleStyle3Title = tvSingleStyle3Title;
    this.tvSingleStyle4ArrivalAmount = tvSingleStyle4ArrivalAmount;
    this.tvSingleStyle4ArrivalDesc = tvSingleStyle4ArrivalDesc;
    this.tvSingleStyle4DepositAmount = tvSingleStyle4DepositAmount;
    this.tvSingleStyle4GiftDowntime = tvSingleStyle4GiftDowntime;
    this.tvSingleStyle4GiftRecharge = tvSingleStyle4GiftRecharge;
    this.tvSingleStyle4Title = tvSingleStyle4Title;
    this.tvSingleStyle5Arrival = tvSingleStyle5Arrival;
    this.tvSingleStyle5DepositAmount = tvSingleStyle5DepositAmount;
    this.tvSingleStyle5GiftDowntime = tvSingleStyle5GiftDowntime;
    this.tvSingleStyle5GiftRecharge = tvSingleStyle5GiftRecharge;
    this.tvSingleStyle6Cash = tvSingleStyle6Cash;
    this.tvSingleStyle6Credit = tvSingleStyle6Credit;
    this.tvSingleStyle6GiftDowntime = tvSingleStyle6GiftDowntime;
    this.tvSingleStyle6GiftRecharge = tvSingleStyle6GiftRecharge;
    this.tvSingleStyle6NumberDesc = tvSingleStyle6NumberDesc;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's layout
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object on every call: the view that inflate produced or the one passed
    // to bind.
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated detached and is not added to any ViewGroup.
   */
  @NonNull
  public static GiftPackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout attributes from the XML are not applied as layout params until someone adds the root
    // to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. attachToParent true needs a non-null parent, because the
   * addView call below runs on parent directly; with false, parent may be null.
   */
  @NonNull
  public static GiftPackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still passing parent lets the inflater use the parent to create the
    // root's LayoutParams without adding it. With true the inflater would return the parent
    // instead of the inflated root, so the attach is done by hand below, and bind always receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.dlg_recharge_gift_pack, parent, false);
    // With attachToParent false the caller gets a detached root and decides where, or whether, to
    // add it.
    if (attachToParent) {
      // Adds the root as the last child of parent, carrying the layout params created during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attach and searches only beneath root, so attaching or not makes no
    // difference to which views it finds.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root. Every ID below is required and none is
   * optional, so a root from a layout lacking any one of them fails. Throws NullPointerException
   * naming the first missing ID, or ClassCastException if a view has the wrong class or rootView
   * itself is not a RelativeLayout.
   */
  @NonNull
  public static GiftPackDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is reassigned before each lookup, so that when a break
    // leaves the block it still names the view that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the error path after
    // the block, while the success path returns from inside it, so the code after the block runs
    // only on failure.
    missingId: {
      // Lookups run in a fixed order; if several IDs are missing, only the first in this order is
      // reported.
      id = R.id.frame_multi_gift_style_1;
      // findChildViewById searches beneath rootView and returns null when no view there has the
      // ID; its generic result is cast to the declared local type on assignment, which is where a
      // class mismatch would throw.
      FrameLayout frameMultiGiftStyle1 = ViewBindings.findChildViewById(rootView, id);
      // A null here sends control to the error path with id still holding
      // R.id.frame_multi_gift_style_1. For example, if only this frame is missing, bind makes no
      // further lookups and the exception message ends with this ID's resource name.
      if (frameMultiGiftStyle1 == null) {
        break missingId;
      }

      // Each step repeats the same pattern: set id, look up, break on null. Adding a view means
      // adding a step here, a field, a constructor parameter and an assignment, and keeping their
      // orders aligned.
      id = R.id.frame_single_gift_style_12;
      FrameLayout frameSingleGiftStyle12 = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleGiftStyle12 == null) {
        break missingId;
      }

      id = R.id.frame_single_gift_style_3;
      FrameLayout frameSingleGiftStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleGiftStyle3 == null) {
        break missingId;
      }

      id = R.id.frame_single_gift_style_4;
      FrameLayout frameSingleGiftStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleGiftStyle4 == null) {
        break missingId;
      }

      id = R.id.frame_single_gift_style_5;
      FrameLayout frameSingleGiftStyle5 = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleGiftStyle5 == null) {
        break missingId;
      }

      id = R.id.frame_single_gift_style_6;
      FrameLayout frameSingleGiftStyle6 = ViewBindings.findChildViewById(rootView, id);
      if (frameSingleGiftStyle6 == null) {
        break missingId;
      }

      id = R.id.iv_gift_12_cash;
      ImageView ivGift12Cash = ViewBindings.findChildViewById(rootView, id);
      if (ivGift12Cash == null) {
        break missingId;
      }

      id = R.id.iv_gift_12_credit;
      ImageView ivGift12Credit = ViewBindings.findChildViewById(rootView, id);
      if (ivGift12Credit == null) {
        break missingId;
      }

      id = R.id.iv_multi_style_1_1_add_cash;
      ImageView ivMultiStyle11AddCash = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStyle11AddCash == null) {
        break missingId;
      }

      id = R.id.iv_multi_style_1_2_add_cash;
      ImageView ivMultiStyle12AddCash = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStyle12AddCash == null) {
        break missingId;
      }

      id = R.id.iv_multi_style_1_close;
      ImageView ivMultiStyle1Close = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStyle1Close == null) {
        break missingId;
      }

      id = R.id.iv_multi_style_1_title;
      // This lookup assigns into a TextView to match the field type; an ImageView at this ID would
      // throw ClassCastException here rather than NullPointerException.
      TextView ivMultiStyle1Title = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiStyle1Title == null) {
        break missingId;
      }

      id = R.id.iv_single_style_12_close;
      ImageView ivSingleStyle12Close = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle12Close == null) {
        break missingId;
      }

      id = R.id.iv_single_style_3_close;
      ImageView ivSingleStyle3Close = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle3Close == null) {
        break missingId;
      }

      id = R.id.iv_single_style_3_q;
      ImageView ivSingleStyle3Q = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle3Q == null) {
        break missingId;
      }

      id = R.id.iv_single_style_4_close;
      ImageView ivSingleStyle4Close = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle4Close == null) {
        break missingId;
      }

      id = R.id.iv_single_style_5_close;
      ImageView ivSingleStyle5Close = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle5Close == null) {
        break missingId;
      }

      id = R.id.iv_single_style_5_rate;
      TextView ivSingleStyle5Rate = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle5Rate == null) {
        break missingId;
      }

      id = R.id.iv_single_style_6_close;
      ImageView ivSingleStyle6Close = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle6Close == null) {
        break missingId;
      }

      id = R.id.iv_single_style_6_head;
      ImageView ivSingleStyle6Head = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleStyle6Head == null) {
        break missingId;
      }

      id = R.id.iv_style_3_down;
      ImageView ivStyle3Down = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3Down == null) {
        break missingId;
      }

      id = R.id.iv_style_3_head;
      ImageView ivStyle3Head = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3Head == null) {
        break missingId;
      }

      id = R.id.iv_style_3_q_close;
      ImageView ivStyle3QClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3QClose == null) {
        break missingId;
      }

      id = R.id.iv_style_3_q_desc;
      TextView ivStyle3QDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3QDesc == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_1_cash;
      LinearLayout layoutMultiStyle11Cash = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle11Cash == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_1_credit;
      LinearLayout layoutMultiStyle11Credit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle11Credit == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_2_cash;
      LinearLayout layoutMultiStyle12Cash = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle12Cash == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_2_credit;
      LinearLayout layoutMultiStyle12Credit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle12Credit == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_more;
      RelativeLayout layoutMultiStyle1More = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle1More == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_pack_1;
      LinearLayout layoutMultiStyle1Pack1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle1Pack1 == null) {
        break missingId;
      }

      id = R.id.layout_multi_style_1_pack_2;
      LinearLayout layoutMultiStyle1Pack2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiStyle1Pack2 == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_action;
      LinearLayout layoutSingleStyle12Action = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12Action == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_cash;
      RelativeLayout layoutSingleStyle12Cash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12Cash == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_credit;
      RelativeLayout layoutSingleStyle12Credit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12Credit == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_extra;
      RelativeLayout layoutSingleStyle12Extra = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12Extra == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_reward;
      // ConstraintLayout local: the view at R.id.layout_single_style_12_reward must be a
      // ConstraintLayout, or bind fails at this assignment.
      ConstraintLayout layoutSingleStyle12Reward = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12Reward == null) {
        break missingId;
      }

      id = R.id.layout_single_style_12_reward_details;
      RelativeLayout layoutSingleStyle12RewardDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle12RewardDetails == null) {
        break missingId;
      }

      id = R.id.layout_single_style_3_q;
      LinearLayout layoutSingleStyle3Q = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle3Q == null) {
        break missingId;
      }

      id = R.id.layout_single_style_4_fire;
      // RotateTextView local: the inflated element must be this widget class or a subclass.
      RotateTextView layoutSingleStyle4Fire = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle4Fire == null) {
        break missingId;
      }

      id = R.id.layout_single_style_6_cash;
      LinearLayout layoutSingleStyle6Cash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle6Cash == null) {
        break missingId;
      }

      id = R.id.layout_single_style_6_credit;
      LinearLayout layoutSingleStyle6Credit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle6Credit == null) {
        break missingId;
      }

      id = R.id.layout_single_style_6_head;
      ConstraintLayout layoutSingleStyle6Head = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle6Head == null) {
        break missingId;
      }

      id = R.id.layout_single_style_6_more;
      RelativeLayout layoutSingleStyle6More = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle6More == null) {
        break missingId;
      }

      id = R.id.layout_single_style_6_reward;
      RelativeLayout layoutSingleStyle6Reward = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleStyle6Reward == null) {
        break missingId;
      }

      id = R.id.layout_style_5_reward_left;
      LinearLayout layoutStyle5RewardLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyle5RewardLeft == null) {
        break missingId;
      }

      id = R.id.tri_style_3;
      // TriangleView local, with the same rule about the element's class.
      TriangleView triStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (triStyle3 == null) {
        break missingId;
      }

      id = R.id.tv_give_desc;
      // A TextView local; from here to the end the lookups mostly fill TextView and Button fields,
      // each required in the same way as the ones above.
      TextView tvGiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveDesc == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_1_cash;
      TextView tvMultiStyle11Cash = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle11Cash == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_1_credit;
      TextView tvMultiStyle11Credit = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle11Credit == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_1_gift_recharge;
      Button tvMultiStyle11GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle11GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_2_cash;
      TextView tvMultiStyle12Cash = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle12Cash == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_2_credit;
      TextView tvMultiStyle12Credit = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle12Credit == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_2_gift_recharge;
      Button tvMultiStyle12GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle12GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_multi_style_1_downtime;
      TextView tvMultiStyle1Downtime = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiStyle1Downtime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_cash;
      TextView tvSingleStyle12Cash = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12Cash == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_cash_desc;
      TextView tvSingleStyle12CashDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12CashDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_credit;
      TextView tvSingleStyle12Credit = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12Credit == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_credit_desc;
      TextView tvSingleStyle12CreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12CreditDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_deposit_amount;
      TextView tvSingleStyle12DepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12DepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_deposit_amount_desc;
      TextView tvSingleStyle12DepositAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12DepositAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_gift_desc;
      TextView tvSingleStyle12GiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12GiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_gift_downtime;
      TextView tvSingleStyle12GiftDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12GiftDowntime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_gift_recharge;
      // Button local, as with the other GiftRecharge lookups; a plain TextView at this ID would
      // fail the cast.
      Button tvSingleStyle12GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_single_style_12_number_desc;
      TextView tvSingleStyle12NumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle12NumberDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_arrival_scale;
      TextView tvSingleStyle3ArrivalScale = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3ArrivalScale == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_deposit_amount;
      TextView tvSingleStyle3DepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3DepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_extra_title;
      TextView tvSingleStyle3ExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3ExtraTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_gift_downtime;
      TextView tvSingleStyle3GiftDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3GiftDowntime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_gift_recharge;
      Button tvSingleStyle3GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_number_desc;
      TextView tvSingleStyle3NumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3NumberDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_recharge_arrival;
      TextView tvSingleStyle3RechargeArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3RechargeArrival == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_reward;
      // The local is a LinearLayout, so the view at R.id.tv_single_style_3_reward must be one,
      // whatever its ID suggests.
      LinearLayout tvSingleStyle3Reward = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3Reward == null) {
        break missingId;
      }

      id = R.id.tv_single_style_3_title;
      TextView tvSingleStyle3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle3Title == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_arrival_amount;
      TextView tvSingleStyle4ArrivalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4ArrivalAmount == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_arrival_desc;
      TextView tvSingleStyle4ArrivalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4ArrivalDesc == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_deposit_amount;
      TextView tvSingleStyle4DepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4DepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_gift_downtime;
      TextView tvSingleStyle4GiftDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4GiftDowntime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_gift_recharge;
      Button tvSingleStyle4GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_single_style_4_title;
      TextView tvSingleStyle4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle4Title == null) {
        break missingId;
      }

      id = R.id.tv_single_style_5_arrival;
      TextView tvSingleStyle5Arrival = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle5Arrival == null) {
        break missingId;
      }

      id = R.id.tv_single_style_5_deposit_amount;
      TextView tvSingleStyle5DepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle5DepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_single_style_5_gift_downtime;
      TextView tvSingleStyle5GiftDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle5GiftDowntime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_5_gift_recharge;
      Button tvSingleStyle5GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle5GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_single_style_6_cash;
      TextView tvSingleStyle6Cash = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle6Cash == null) {
        break missingId;
      }

      id = R.id.tv_single_style_6_credit;
      TextView tvSingleStyle6Credit = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle6Credit == null) {
        break missingId;
      }

      id = R.id.tv_single_style_6_gift_downtime;
      TextView tvSingleStyle6GiftDowntime = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle6GiftDowntime == null) {
        break missingId;
      }

      id = R.id.tv_single_style_6_gift_recharge;
      Button tvSingleStyle6GiftRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle6GiftRecharge == null) {
        break missingId;
      }

      id = R.id.tv_single_style_6_number_desc;
      // Last lookup; once it succeeds, every required view has been found and none of the locals
      // passed to the constructor is null.
      TextView tvSingleStyle6NumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleStyle6NumberDesc == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only now, after all child lookups. A root of another type
      // passes every lookup above and then throws ClassCastException here. The arguments follow
      // the constructor's parameter order one to one.
      return new GiftPackDialogBinding((RelativeLayout) rootView, frameMultiGiftStyle1,
          frameSingleGiftStyle12, frameSingleGiftStyle3, frameSingleGiftStyle4,
          frameSingleGiftStyle5, frameSingleGiftStyle6, ivGift12Cash, ivGift12Credit,
          ivMultiStyle11AddCash, ivMultiStyle12AddCash, ivMultiStyle1Close, ivMultiStyle1Title,
          ivSingleStyle12Close, ivSingleStyle3Close, ivSingleStyle3Q, ivSingleStyle4Close,
          ivSingleStyle5Close, ivSingleStyle5Rate, ivSingleStyle6Close, ivSingleStyle6Head,
          ivStyle3Down, ivStyle3Head, ivStyle3QClose, ivStyle3QDesc, layoutMultiStyle11Cash,
          layoutMultiStyle11Credit, layoutMultiStyle12Cash, layoutMultiStyle12Credit,
          layoutMultiStyle1More, layoutMultiStyle1Pack1, layoutMultiStyle1Pack2,
          layoutSingleStyle12Action, layoutSingleStyle12Cash, layoutSingleStyle12Credit,
          layoutSingleStyle12Extra, layoutSingleStyle12Reward, layoutSingleStyle12RewardDetails,
          layoutSingleStyle3Q, layoutSingleStyle4Fire, layoutSingleStyle6Cash,
          layoutSingleStyle6Credit, layoutSingleStyle6Head, layoutSingleStyle6More,
          layoutSingleStyle6Reward, layoutStyle5RewardLeft, triStyle3, tvGiveDesc, tvMultiStyle11Cash,
          tvMultiStyle11Credit, tvMultiStyle11GiftRecharge, tvMultiStyle12Cash,
          tvMultiStyle12Credit, tvMultiStyle12GiftRecharge, tvMultiStyle1Downtime,
          tvSingleStyle12Cash, tvSingleStyle12CashDesc, tvSingleStyle12Credit,
          tvSingleStyle12CreditDesc, tvSingleStyle12DepositAmount, tvSingleStyle12DepositAmountDesc,
          tvSingleStyle12GiftDesc, tvSingleStyle12GiftDowntime, tvSingleStyle12GiftRecharge,
          tvSingleStyle12NumberDesc, tvSingleStyle3ArrivalScale, tvSingleStyle3DepositAmount,
          tvSingleStyle3ExtraTitle, tvSingleStyle3GiftDowntime, tvSingleStyle3GiftRecharge,
          tvSingleStyle3NumberDesc, tvSingleStyle3RechargeArrival, tvSingleStyle3Reward,
          tvSingleStyle3Title, tvSingleStyle4ArrivalAmount, tvSingleStyle4ArrivalDesc,
          tvSingleStyle4DepositAmount, tvSingleStyle4GiftDowntime, tvSingleStyle4GiftRecharge,
          tvSingleStyle4Title, tvSingleStyle5Arrival, tvSingleStyle5DepositAmount,
          tvSingleStyle5GiftDowntime, tvSingleStyle5GiftRecharge, tvSingleStyle6Cash,
          tvSingleStyle6Credit, tvSingleStyle6GiftDowntime, tvSingleStyle6GiftRecharge,
          tvSingleStyle6NumberDesc);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    // getResourceName turns it into its full resource name, and would itself throw
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name. For example, a missing R.id.tv_give_desc gives a
    // message ending in id/tv_give_desc, which points straight at the layout element to restore or
    // rename.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
