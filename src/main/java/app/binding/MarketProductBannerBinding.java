/*
 * Gives typed field access to the views of the fragment_home_market_product_banner layout: a
 * LinearLayout root plus descendants looked up by id. Callers use inflate, which builds the layout
 * and can add it to a parent, or call bind directly on an existing view. Both paths end in bind,
 * which resolves each id in a fixed order and passes the results to the private constructor. Every
 * field is final and set once, so nothing changes after construction, and a layout missing any
 * bound id fails inside bind rather than later when a field is read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot(); the constructor is
 * private, so instances come only from bind.
 */
public final class MarketProductBannerBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each field's type must match the class the layout declares for that id, because bind assigns
   * each lookup to a local of this type. A view of an unrelated class throws ClassCastException
   * inside bind.
   */
  @NonNull
  public final AppTextView btnFridayShow;

  @NonNull
  public final Button btnGuide2tradeHow;

  @NonNull
  public final AppTextView btnThursdayShow;

  @NonNull
  public final AppCompatImageView imgCopyClose;

  @NonNull
  public final AppCompatImageView imgFridayClose;

  @NonNull
  public final AppCompatImageView imgGuide2Close;

  @NonNull
  public final AppCompatImageView imgGuide4Close;

  @NonNull
  public final AppCompatImageView imgThursdayClose;

  @NonNull
  public final AppCompatImageView imgTradeGuideClose;

  @NonNull
  public final AppCompatImageView imgTuesdayClose;

  @NonNull
  public final AppCompatImageView imgTuesdayRight;

  @NonNull
  public final AppCompatImageView imgWednesdayClose;

  @NonNull
  public final AppCompatImageView imgWednesdayRight;

  /**
   * Declared as plain ImageView, so bind accepts any ImageView subclass here; the
   * AppCompatImageView fields accept only that class and its subclasses.
   */
  @NonNull
  public final ImageView ivAdvertImg;

  @NonNull
  public final ImageView ivMondayIcClose;

  @NonNull
  public final ImageView ivMondayOptional;

  @NonNull
  public final RelativeLayout lineGuide2trade;

  @NonNull
  public final RelativeLayout llCopyBanner;

  @NonNull
  public final LinearLayout llMondayContent;

  @NonNull
  public final RelativeLayout llTradeGuide;

  @NonNull
  public final LinearLayout llTuesdayShow;

  @NonNull
  public final LinearLayout llWednesdayShow;

  /**
   * The day-named containers mix TintLinearLayout and TintRelativeLayout. Changing one of them in
   * the layout needs the matching field, constructor parameter and bind local changed too.
   */
  @NonNull
  public final TintLinearLayout rlFridayBanner;

  @NonNull
  public final TintRelativeLayout rlMondayBanner;

  @NonNull
  public final TintLinearLayout rlThursdayBanner;

  @NonNull
  public final TintRelativeLayout rlTuesdayBanner;

  @NonNull
  public final TintRelativeLayout rlWednesdayBanner;

  /**
   * Typed as RCRelativeLayout, so the rlt_trade_advert view in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RCRelativeLayout rltTradeAdvert;

  /**
   * Duplicates root as a public field; both always point at the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed AppCompatTextView rather than AppTextView, like the Friday and Thursday guide texts, so
   * each text field's type must match its own layout entry.
   */
  @NonNull
  public final AppCompatTextView textGuide2tradeAvailable;

  @NonNull
  public final TextView tvAdvertDesc;

  @NonNull
  public final AppTextView tvCopyOrderContent;

  @NonNull
  public final AppTextView tvCopyOrderTitle;

  @NonNull
  public final AppCompatTextView tvFridayTradeGuide;

  @NonNull
  public final AppTextView tvMondayShow;

  @NonNull
  public final AppTextView tvMondayTradeGuide;

  @NonNull
  public final AppCompatTextView tvThursdayTradeGuide;

  @NonNull
  public final AppTextView tvTradeGuide;

  @NonNull
  public final AppTextView tvTradeGuideButton;

  @NonNull
  public final AppTextView tvTuesdayBtn;

  @NonNull
  public final AppTextView tvTuesdayShow;

  @NonNull
  public final AppTextView tvTuesdayTradeGuide;

  @NonNull
  public final AppTextView tvWednesdayShow;

  @NonNull
  public final AppTextView tvWednesdayTradeGuide;

  private MarketProductBannerBinding(@NonNull LinearLayout root, @NonNull AppTextView btnFridayShow,
      @NonNull Button btnGuide2tradeHow, @NonNull AppTextView btnThursdayShow,
      @NonNull AppCompatImageView imgCopyClose, @NonNull AppCompatImageView imgFridayClose,
      @NonNull AppCompatImageView imgGuide2Close, @NonNull AppCompatImageView imgGuide4Close,
      @NonNull AppCompatImageView imgThursdayClose, @NonNull AppCompatImageView imgTradeGuideClose,
      @NonNull AppCompatImageView imgTuesdayClose, @NonNull AppCompatImageView imgTuesdayRight,
      @NonNull AppCompatImageView imgWednesdayClose, @NonNull AppCompatImageView imgWednesdayRight,
      @NonNull ImageView ivAdvertImg, @NonNull ImageView ivMondayIcClose,
      @NonNull ImageView ivMondayOptional, @NonNull RelativeLayout lineGuide2trade,
      @NonNull RelativeLayout llCopyBanner, @NonNull LinearLayout llMondayContent,
      @NonNull RelativeLayout llTradeGuide, @NonNull LinearLayout llTuesdayShow,
      @NonNull LinearLayout llWednesdayShow, @NonNull TintLinearLayout rlFridayBanner,
      @NonNull TintRelativeLayout rlMondayBanner, @NonNull TintLinearLayout rlThursdayBanner,
      @NonNull TintRelativeLayout rlTuesdayBanner, @NonNull TintRelativeLayout rlWednesdayBanner,
      @NonNull RCRelativeLayout rltTradeAdvert, @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textGuide2tradeAvailable, @NonNull TextView tvAdvertDesc,
      @NonNull AppTextView tvCopyOrderContent, @NonNull AppTextView tvCopyOrderTitle,
      @NonNull AppCompatTextView tvFridayTradeGuide, @NonNull AppTextView tvMondayShow,
      @NonNull AppTextView tvMondayTradeGuide, @NonNull AppCompatTextView tvThursdayTradeGuide,
      @NonNull AppTextView tvTradeGuide, @NonNull AppTextView tvTradeGuideButton,
      @NonNull AppTextView tvTuesdayBtn, @NonNull AppTextView tvTuesdayShow,
      @NonNull AppTextView tvTuesdayTradeGuide, @NonNull AppTextView tvWednesdayShow,
      @NonNull AppTextView tvWednesdayTradeGuide) {
    this.root = root;
    this.btnFridayShow = btnFridayShow;
    this.btnGuide2tradeHow = btnGuide2tradeHow;
    this.btnThursdayShow = btnThursdayShow;
    this.imgCopyClose = imgCopyClose;
    this.imgFridayClose = imgFridayClose;
    this.imgGuide2Close = imgGuide2Close;
    this.imgGuide4Close = imgGuide4Close;
    this.imgThursdayClose = imgThursdayClose;
    this.imgTradeGuideClose = imgTradeGuideClose;
    this.imgTuesdayClose = imgTuesdayClose;
    this.imgTuesdayRight = imgTuesdayRight;
    this.imgWednesdayClose = imgWednesdayClose;
    this.imgWednesdayRight = imgWednesdayRight;
    this.ivAdvertImg = ivAdvertImg;
    this.ivMondayIcClose = ivMondayIcClose;
    this.ivMondayOptional = ivMondayOptional;
    this.lineGuide2trade = lineGuide2trade;
    this.llCopyBanner = llCopyBanner;
    this.llMondayContent = llMondayContent;
    this.llTradeGuide = llTradeGuide;
    this.llTuesdayShow = llTuesdayShow;
    this.llWednesdayShow = llWednesdayShow;
    this.rlFridayBanner = rlFridayBanner;
    this.rlMondayBanner = rlMondayBanner;
    this.rlThursdayBanner = rlThursdayBanner;
    this.rlTuesdayBanner = rlTuesdayBanner;
    this.rlWednesdayBanner = rlWednesdayBanner;
    this.rltTradeAdvert = rltTradeAdvert;
    this.rootView = rootView;
    this.textGuide2tradeAvailable = textGuide2tradeAvailable;
    this.tvAdvertDesc = tvAdvertDesc;
    this.tvCopyOrderContent = tvCopyOrderContent;
    this.tvCopyOrderTitle = tvCopyOrderTitle;
    this.tvFridayTradeGuide = tvFridayTradeGuide;
    this.tvMondayShow = tvMondayShow;
    this.tvMondayTradeGuide = tvMondayTradeGuide;
    this.tvThursdayTradeGuide = tvThursdayTradeGuide;
    this.tvTradeGuide = tvTradeGuide;
    this.tvTradeGuideButton = tvTradeGuideButton;
    this.tvTuesdayBtn = tvTuesdayBtn;
    this.tvTuesdayShow = tvTuesdayShow;
    this.tvTuesdayTradeGuide = tvTuesdayTradeGuide;
    this.tvWednesdayShow = tvWednesdayShow;
    this.tvWednesdayTradeGuide = tvWednesdayTradeGuide;
  }

  /**
   * Returns the same LinearLayout that the rootView field holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static MarketProductBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketProductBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home_market_product_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a missing view is reported the same way whether the
    // layout was just inflated or supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static MarketProductBannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // The labeled block is a shared failure exit: any null lookup breaks to the code after the
    // block, and only a full set of views reaches the return inside it.
    missingId: {
      id = R.id.btn_friday_show;
      // findChildViewById searches under rootView and returns null when no view has the id. The
      // result is cast to the local's declared type, so a view of the wrong class throws
      // ClassCastException and never reaches the break.
      AppTextView btnFridayShow = ViewBindings.findChildViewById(rootView, id);
      if (btnFridayShow == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the first one
      // reached is reported. For example, if img_guide2_close and tv_advert_desc were both absent,
      // the message would name img_guide2_close.
      id = R.id.btn_guide2trade_how;
      Button btnGuide2tradeHow = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide2tradeHow == null) {
        break missingId;
      }

      id = R.id.btn_thursday_show;
      AppTextView btnThursdayShow = ViewBindings.findChildViewById(rootView, id);
      if (btnThursdayShow == null) {
        break missingId;
      }

      id = R.id.img_copy_close;
      AppCompatImageView imgCopyClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyClose == null) {
        break missingId;
      }

      id = R.id.img_friday_close;
      AppCompatImageView imgFridayClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFridayClose == null) {
        break missingId;
      }

      id = R.id.img_guide2_close;
      AppCompatImageView imgGuide2Close = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide2Close == null) {
        break missingId;
      }

      id = R.id.img_guide4_close;
      AppCompatImageView imgGuide4Close = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide4Close == null) {
        break missingId;
      }

      id = R.id.img_thursday_close;
      AppCompatImageView imgThursdayClose = ViewBindings.findChildViewById(rootView, id);
      if (imgThursdayClose == null) {
        break missingId;
      }

      id = R.id.img_trade_guide_close;
      AppCompatImageView imgTradeGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (imgTradeGuideClose == null) {
        break missingId;
      }

      id = R.id.img_tuesday_close;
      AppCompatImageView imgTuesdayClose = ViewBindings.findChildViewById(rootView, id);
      if (imgTuesdayClose == null) {
        break missingId;
      }

      id = R.id.img_tuesday_right;
      AppCompatImageView imgTuesdayRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTuesdayRight == null) {
        break missingId;
      }

      id = R.id.img_wednesday_close;
      AppCompatImageView imgWednesdayClose = ViewBindings.findChildViewById(rootView, id);
      if (imgWednesdayClose == null) {
        break missingId;
      }

      id = R.id.img_wednesday_right;
      AppCompatImageView imgWednesdayRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWednesdayRight == null) {
        break missingId;
      }

      id = R.id.iv_advert_img;
      ImageView ivAdvertImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertImg == null) {
        break missingId;
      }

      id = R.id.iv_monday_ic_close;
      ImageView ivMondayIcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMondayIcClose == null) {
        break missingId;
      }

      id = R.id.iv_monday_optional;
      ImageView ivMondayOptional = ViewBindings.findChildViewById(rootView, id);
      if (ivMondayOptional == null) {
        break missingId;
      }

      id = R.id.line_guide2trade;
      RelativeLayout lineGuide2trade = ViewBindings.findChildViewById(rootView, id);
      if (lineGuide2trade == null) {
        break missingId;
      }

      id = R.id.ll_copy_banner;
      RelativeLayout llCopyBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCopyBanner == null) {
        break missingId;
      }

      id = R.id.ll_monday_content;
      LinearLayout llMondayContent = ViewBindings.findChildViewById(rootView, id);
      if (llMondayContent == null) {
        break missingId;
      }

      id = R.id.ll_trade_guide;
      RelativeLayout llTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (llTradeGuide == null) {
        break missingId;
      }

      id = R.id.ll_tuesday_show;
      LinearLayout llTuesdayShow = ViewBindings.findChildViewById(rootView, id);
      if (llTuesdayShow == null) {
        break missingId;
      }

      id = R.id.ll_wednesday_show;
      LinearLayout llWednesdayShow = ViewBindings.findChildViewById(rootView, id);
      if (llWednesdayShow == null) {
        break missingId;
      }

      // The containers from here to rlt_trade_advert use custom layout classes, so their casts
      // fail if the layout declares a different class for these ids.
      id = R.id.rl_friday_banner;
      TintLinearLayout rlFridayBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlFridayBanner == null) {
        break missingId;
      }

      id = R.id.rl_monday_banner;
      TintRelativeLayout rlMondayBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlMondayBanner == null) {
        break missingId;
      }

      id = R.id.rl_thursday_banner;
      TintLinearLayout rlThursdayBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlThursdayBanner == null) {
        break missingId;
      }

      id = R.id.rl_tuesday_banner;
      TintRelativeLayout rlTuesdayBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlTuesdayBanner == null) {
        break missingId;
      }

      id = R.id.rl_wednesday_banner;
      TintRelativeLayout rlWednesdayBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlWednesdayBanner == null) {
        break missingId;
      }

      id = R.id.rlt_trade_advert;
      RCRelativeLayout rltTradeAdvert = ViewBindings.findChildViewById(rootView, id);
      if (rltTradeAdvert == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout gets past the
      // earlier checks and throws ClassCastException at this point, before the remaining ids are
      // tried.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Lookups resume after the cast, and an absent id still breaks to the same exit even though
      // the root has already been checked.
      id = R.id.text_guide2trade_available;
      AppCompatTextView textGuide2tradeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textGuide2tradeAvailable == null) {
        break missingId;
      }

      id = R.id.tv_advert_desc;
      TextView tvAdvertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertDesc == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_content;
      AppTextView tvCopyOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_title;
      AppTextView tvCopyOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_friday_trade_guide;
      AppCompatTextView tvFridayTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvFridayTradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_monday_show;
      AppTextView tvMondayShow = ViewBindings.findChildViewById(rootView, id);
      if (tvMondayShow == null) {
        break missingId;
      }

      id = R.id.tv_monday_trade_guide;
      AppTextView tvMondayTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvMondayTradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_thursday_trade_guide;
      AppCompatTextView tvThursdayTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvThursdayTradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_trade_guide;
      AppTextView tvTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_trade_guide_button;
      AppTextView tvTradeGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeGuideButton == null) {
        break missingId;
      }

      id = R.id.tv_tuesday_btn;
      AppTextView tvTuesdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesdayBtn == null) {
        break missingId;
      }

      id = R.id.tv_tuesday_show;
      AppTextView tvTuesdayShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesdayShow == null) {
        break missingId;
      }

      id = R.id.tv_tuesday_trade_guide;
      AppTextView tvTuesdayTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesdayTradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_wednesday_show;
      AppTextView tvWednesdayShow = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesdayShow == null) {
        break missingId;
      }

      id = R.id.tv_wednesday_trade_guide;
      AppTextView tvWednesdayTradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesdayTradeGuide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the root argument,
      // and rootView1 fills the rootView argument, so the two fields share one object.
      return new MarketProductBannerBinding((LinearLayout) rootView, btnFridayShow,
          btnGuide2tradeHow, btnThursdayShow, imgCopyClose, imgFridayClose, imgGuide2Close,
          imgGuide4Close, imgThursdayClose, imgTradeGuideClose, imgTuesdayClose, imgTuesdayRight,
          imgWednesdayClose, imgWednesdayRight, ivAdvertImg, ivMondayIcClose, ivMondayOptional,
          lineGuide2trade, llCopyBanner, llMondayContent, llTradeGuide, llTuesdayShow,
          llWednesdayShow, rlFridayBanner, rlMondayBanner, rlThursdayBanner, rlTuesdayBanner,
          rlWednesdayBanner, rltTradeAdvert, rootView1, textGuide2tradeAvailable, tvAdvertDesc,
          tvCopyOrderContent, tvCopyOrderTitle, tvFridayTradeGuide, tvMondayShow,
          tvMondayTradeGuide, tvThursdayTradeGuide, tvTradeGuide, tvTradeGuideButton,
          tvTuesdayBtn, tvTuesdayShow, tvTuesdayTradeGuide, tvWednesdayShow, tvWednesdayTradeGuide);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing
    // btn_friday_show is therefore reported with a name ending in id/btn_friday_show rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try/catch, and it passes out through
    // both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
