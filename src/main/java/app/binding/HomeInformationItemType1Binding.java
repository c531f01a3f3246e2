/*
 * Turns the home_information_item_type_1_v1 layout into eighteen typed view references plus its
 * root. inflate creates the tree and hands the root to bind. bind looks up each child in the order
 * the fields are declared and stops at the first id that is not found, throwing with that id's
 * resource name; otherwise it passes every view to the private constructor. The root is cast to
 * TintLinearLayout, so the layout's top element must be that class. Field names follow the layout
 * ids in camel case, for example text_homeinformation_watchcount becomes
 * textHomeinformationWatchcount.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintView;
import com.rynatsa.xtrendlite.R;

public final class HomeInformationItemType1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with its TintLinearLayout type, so callers get the
   * root without casting.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView imgDaymissionReadtradestatement;

  @NonNull
  public final AppCompatImageView imgTradingsentimentSubscribe;

  /**
   * Unlike the other image fields this one is a LottieAnimationView, so bind requires the view
   * with id iv_group_like to be of that class.
   */
  @NonNull
  public final LottieAnimationView ivGroupLike;

  @NonNull
  public final TintImageView ivPraise;

  @NonNull
  public final LinearLayout lineHomeinformationSubscribe;

  @NonNull
  public final LinearLayout llHomeinformationTitle;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final LinearLayout llWatch;

  @NonNull
  public final AppTextView textHomeinformationWatchcount;

  @NonNull
  public final AppTextView tvHomeinformationAbstract;

  @NonNull
  public final AppTextView tvHomeinformationContent;

  @NonNull
  public final AppTextView tvHomeinformationProduct;

  @NonNull
  public final AppTextView tvHomeinformationSubscribe;

  @NonNull
  public final AppTextView tvHomeinformationTime;

  @NonNull
  public final AppTextView tvHomeinformationTitle;

  @NonNull
  public final AppTextView tvPraise;

  @NonNull
  public final TintView viewLine;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind passes
   * only views it has checked are non-null.
   */
  private HomeInformationItemType1Binding(@NonNull TintLinearLayout rootView,
      @NonNull ImageView imgDaymissionReadtradestatement,
      @NonNull AppCompatImageView imgTradingsentimentSubscribe,
      @NonNull LottieAnimationView ivGroupLike, @NonNull TintImageView ivPraise,
      @NonNull LinearLayout lineHomeinformationSubscribe, @NonNull LinearLayout llHomeinformationTitle,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llProduct, @NonNull LinearLayout llWatch,
      @NonNull AppTextView textHomeinformationWatchcount,
      @NonNull AppTextView tvHomeinformationAbstract,
      @NonNull AppTextView tvHomeinformationContent,
      @NonNull AppTextView tvHomeinformationProduct,
      @NonNull AppTextView tvHomeinformationSubscribe, @NonNull AppTextView tvHomeinformationTime,
      @NonNull AppTextView tvHomeinformationTitle, @NonNull AppTextView tvPraise,
      @NonNull TintView viewLine) {
    this.rootView = rootView;
    this.imgDaymissionReadtradestatement = imgDaymissionReadtradestatement;
    this.imgTradingsentimentSubscribe = imgTradingsentimentSubscribe;
    this.ivGroupLike = ivGroupLike;
    this.ivPraise = ivPraise;
    this.lineHomeinformationSubscribe = lineHomeinformationSubscribe;
    this.llHomeinformationTitle = llHomeinformationTitle;
    this.llPraise = llPraise;
    this.llProduct = llProduct;
    this.llWatch = llWatch;
    this.textHomeinformationWatchcount = textHomeinformationWatchcount;
    this.tvHomeinformationAbstract = tvHomeinformationAbstract;
    this.tvHomeinformationContent = tvHomeinformationContent;
    this.tvHomeinformationProduct = tvHomeinformationProduct;
    this.tvHomeinformationSubscribe = tvHomeinformationSubscribe;
    this.tvHomeinformationTime = tvHomeinformationTime;
    this.tvHomeinformationTitle = tvHomeinformationTitle;
    this.tvPraise = tvPraise;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeInformationItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so layout
    // attributes set on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInformationItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than parent, and
    // parent only provides layout params. When attachToParent is true the root is added here,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.home_information_item_type_1_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInformationItemType1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step writes id before its lookup; without that write, a failure would report the
    // previous view's id.
    missingId: {
      id = R.id.img_daymission_readtradestatement;
      // findChildViewById is generic, so the declared variable type fixes the cast. A view with
      // this id but an unrelated class fails with ClassCastException rather than the missing-view
      // exception.
      ImageView imgDaymissionReadtradestatement = ViewBindings.findChildViewById(rootView, id);
      if (imgDaymissionReadtradestatement == null) {
        break missingId;
      }

      id = R.id.img_tradingsentiment_subscribe;
      AppCompatImageView imgTradingsentimentSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imgTradingsentimentSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_group_like;
      LottieAnimationView ivGroupLike = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLike == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      TintImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.line_homeinformation_subscribe;
      LinearLayout lineHomeinformationSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (lineHomeinformationSubscribe == null) {
        break missingId;
      }

      id = R.id.ll_homeinformation_title;
      LinearLayout llHomeinformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (llHomeinformationTitle == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_product;
      LinearLayout llProduct = ViewBindings.findChildViewById(rootView, id);
      if (llProduct == null) {
        break missingId;
      }

      id = R.id.ll_watch;
      LinearLayout llWatch = ViewBindings.findChildViewById(rootView, id);
      if (llWatch == null) {
        break missingId;
      }

      // The lookup order matches the field order, so this id is checked between ll_watch and
      // tv_homeinformation_abstract. Reordering these blocks changes which id is reported when
      // several views are missing.
      id = R.id.text_homeinformation_watchcount;
      AppTextView textHomeinformationWatchcount = ViewBindings.findChildViewById(rootView, id);
      if (textHomeinformationWatchcount == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_abstract;
      AppTextView tvHomeinformationAbstract = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationAbstract == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_content;
      AppTextView tvHomeinformationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationContent == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_product;
      AppTextView tvHomeinformationProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationProduct == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_subscribe;
      AppTextView tvHomeinformationSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_time;
      AppTextView tvHomeinformationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationTime == null) {
        break missingId;
      }

      id = R.id.tv_homeinformation_title;
      AppTextView tvHomeinformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeinformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      AppTextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      // view_line is the last id checked. If only it is absent, all seventeen earlier lookups
      // succeed and the exception still names view_line.
      id = R.id.view_line;
      TintView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the root is a TintLinearLayout. Any other root class fails here with
      // ClassCastException even though all children were found.
      return new HomeInformationItemType1Binding((TintLinearLayout) rootView,
          imgDaymissionReadtradestatement, imgTradingsentimentSubscribe, ivGroupLike, ivPraise,
          lineHomeinformationSubscribe, llHomeinformationTitle, llPraise, llProduct, llWatch,
          textHomeinformationWatchcount, tvHomeinformationAbstract, tvHomeinformationContent,
          tvHomeinformationProduct, tvHomeinformationSubscribe, tvHomeinformationTime,
          tvHomeinformationTitle, tvPraise, viewLine);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing ll_praise
    // yields a message ending in id/ll_praise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
