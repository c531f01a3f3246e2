/*
 * Binds the views of the forum_item_economics_no_middle layout to typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up twelve child views by id in a fixed order, then either builds the binding or
 * throws with the name of the first id it could not find. The root must be a RelativeLayout, and
 * each field is final and set once in the private constructor, so a binding refers to exactly one
 * inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.MyRatingBar;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class EconomicsNoMiddleItemBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, which returns it typed as
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView calendarReminders;

  @NonNull
  public final MsgTipBubbleLayout cardBubble;

  @NonNull
  public final MsgTipBubbleLayout cardBubbleOne;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ImageView nationalIcon;

  @NonNull
  public final LinearLayout noMiddleValueLayout;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final TextView economicsTitle;

  @NonNull
  public final TextView nationalName;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ViewPager2 productPager;

  /**
   * Only bind calls this, after every lookup has returned non-null. Parameters carry the layout id
   * names, for example ivNationalIcon for iv_national_icon, but are stored under differently named
   * fields, so trace a view by both names.
   */
  private EconomicsNoMiddleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendarReminders, @NonNull MsgTipBubbleLayout cardBubble,
      @NonNull MsgTipBubbleLayout cardBubbleOne, @NonNull LinearLayout dotlayout,
      @NonNull ImageView ivNationalIcon, @NonNull LinearLayout llNoMiddleValue,
      @NonNull MyRatingBar ratingBar, @NonNull RecyclerView recyBanner,
      @NonNull TextView tvEconomicsTitle, @NonNull TextView tvNationalName,
      @NonNull TextView tvTime, @NonNull ViewPager2 vp2Product) {
    this.root = rootView;
    this.calendarReminders = calendarReminders;
    this.cardBubble = cardBubble;
    this.cardBubbleOne = cardBubbleOne;
    this.dotLayout = dotlayout;
    this.nationalIcon = ivNationalIcon;
    this.noMiddleValueLayout = llNoMiddleValue;
    this.ratingBar = ratingBar;
    this.bannerList = recyBanner;
    this.economicsTitle = tvEconomicsTitle;
    this.nationalName = tvNationalName;
    this.timeText = tvTime;
    this.productPager = vp2Product;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EconomicsNoMiddleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicsNoMiddleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so the returned View is
    // the layout root, which bind needs, rather than the parent; a non-null parent still supplies
    // matching layout params. When attachToParent is true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.forum_item_economics_no_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicsNoMiddleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so when two views are missing the error names the
    // earlier one, for example calendar_reminders rather than tv_time.
    missingId: {
      id = R.id.calendar_reminders;
      ImageView calendarReminders = ViewBindings.findChildViewById(rootView, id);
      if (calendarReminders == null) {
        break missingId;
      }

      id = R.id.card_bubble;
      MsgTipBubbleLayout cardBubble = ViewBindings.findChildViewById(rootView, id);
      if (cardBubble == null) {
        break missingId;
      }

      id = R.id.card_bubble_one;
      MsgTipBubbleLayout cardBubbleOne = ViewBindings.findChildViewById(rootView, id);
      if (cardBubbleOne == null) {
        break missingId;
      }

      id = R.id.dotlayout;
      LinearLayout dotlayout = ViewBindings.findChildViewById(rootView, id);
      if (dotlayout == null) {
        break missingId;
      }

      id = R.id.iv_national_icon;
      ImageView ivNationalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_middle_value;
      LinearLayout llNoMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (llNoMiddleValue == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MyRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recy_banner;
      RecyclerView recyBanner = ViewBindings.findChildViewById(rootView, id);
      if (recyBanner == null) {
        break missingId;
      }

      id = R.id.tv_economics_title;
      TextView tvEconomicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEconomicsTitle == null) {
        break missingId;
      }

      id = R.id.tv_national_name;
      TextView tvNationalName = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vp2_product;
      ViewPager2 vp2Product = ViewBindings.findChildViewById(rootView, id);
      if (vp2Product == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when every id was found.
      return new EconomicsNoMiddleItemBinding((RelativeLayout) rootView, calendarReminders,
          cardBubble, cardBubbleOne, dotlayout, ivNationalIcon, llNoMiddleValue, ratingBar,
          recyBanner, tvEconomicsTitle, tvNationalName, tvTime, vp2Product);
    }
    // Only a break reaches this line, and id then holds the failing lookup's id; its resource name
    // in package:type/entry form makes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
