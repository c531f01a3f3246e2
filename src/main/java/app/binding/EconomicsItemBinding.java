/*
 * Holds direct references to the child views of one economics list item, so callers can fill the
 * item without repeated lookups. The inflate overloads build the view tree from the item layout
 * and pass its root to bind. bind resolves twenty required children by ID in a fixed order, then
 * passes them, with the root cast to RelativeLayout, to the private constructor. Every reference
 * is final and set once, so a binding stays tied to the one view tree it was built from. A missing
 * child stops binding with a NullPointerException that names the first absent ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.MyRatingBar;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

public final class EconomicsItemBinding implements ViewBinding {
    /**
     * Root of the inflated item. It is kept private and reached only through getRoot, which types
     * it as RelativeLayout because bind casts it to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView calendarReminders;

    @NonNull
    public final MsgTipBubbleLayout cardBubble;

    @NonNull
    public final MsgTipBubbleLayout cardBubbleOne;

    @NonNull
    public final LinearLayout dotlayout;

    /**
     * Bound from iv_national_icon. The field name differs from the layout ID, so search for the ID
     * when tracing this view in the layout.
     */
    @NonNull
    public final ImageView nationalIcon;

    /**
     * Typed AppCompatTextView rather than TextView, and the lookup in bind requests that type. The
     * view with label_before_value must therefore be an AppCompatTextView or a subclass.
     */
    @NonNull
    public final AppCompatTextView labelBeforeValue;

    @NonNull
    public final TextView labelForecastValue;

    @NonNull
    public final TextView labelTodayValue;

    /**
     * Bound from ll_content, not from an ID named like the field.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout llContentLabel;

    @NonNull
    public final LinearLayout llContentValue;

    @NonNull
    public final MyRatingBar ratingBar;

    /**
     * Bound from recy_banner.
     */
    @NonNull
    public final RecyclerView bannerList;

    /**
     * This field and the five text fields after it are bound from IDs with the tv_ prefix. For
     * example, beforeValueText comes from tv_before_value and economicsTitle from
     * tv_economics_title.
     */
    @NonNull
    public final TextView beforeValueText;

    @NonNull
    public final TextView economicsTitle;

    @NonNull
    public final TextView forecastValueText;

    @NonNull
    public final TextView nationalNameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView todayValueText;

    /**
     * Bound from vp2_product.
     */
    @NonNull
    public final ViewPager2 productPager;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
     * parameters follow the lookup order in bind and keep the layout-ID names, which several field
     * names do not match.
     */
    private EconomicsItemBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView calendarReminders, @NonNull MsgTipBubbleLayout cardBubble,
                                 @NonNull MsgTipBubbleLayout cardBubbleOne, @NonNull LinearLayout dotlayout,
                                 @NonNull ImageView ivNationalIcon, @NonNull AppCompatTextView labelBeforeValue,
                                 @NonNull TextView labelForecastValue, @NonNull TextView labelTodayValue,
                                 @NonNull LinearLayout llContent, @NonNull LinearLayout llContentLabel,
                                 @NonNull LinearLayout llContentValue, @NonNull MyRatingBar ratingBar,
                                 @NonNull RecyclerView recyBanner, @NonNull TextView tvBeforeValue,
                                 @NonNull TextView tvEconomicsTitle, @NonNull TextView tvForecastValue,
                                 @NonNull TextView tvNationalName, @NonNull TextView tvTime,
                                 @NonNull TextView tvTodayValue, @NonNull ViewPager2 vp2Product) {
        this.rootView = rootView;
        this.calendarReminders = calendarReminders;
        this.cardBubble = cardBubble;
        this.cardBubbleOne = cardBubbleOne;
        this.dotlayout = dotlayout;
        this.nationalIcon = ivNationalIcon;
        this.labelBeforeValue = labelBeforeValue;
        this.labelForecastValue = labelForecastValue;
        this.labelTodayValue = labelTodayValue;
        this.contentLayout = llContent;
        this.llContentLabel = llContentLabel;
        this.llContentValue = llContentValue;
        this.ratingBar = ratingBar;
        this.bannerList = recyBanner;
        this.beforeValueText = tvBeforeValue;
        this.economicsTitle = tvEconomicsTitle;
        this.forecastValueText = tvForecastValue;
        this.nationalNameText = tvNationalName;
        this.timeText = tvTime;
        this.todayValueText = tvTodayValue;
        this.productPager = vp2Product;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EconomicsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicsItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always deferred and done by hand below, so bind runs on the same root
        // either way.
        View root = inflater.inflate(R.layout.forum_item_economics, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Any break in this labeled block skips the return and falls through to the throw below,
        // with id still holding the ID that failed. For example, if card_bubble resolves but
        // card_bubble_one does not, the message names card_bubble_one and no later ID is checked.
        missingId: {
            id = R.id.calendar_reminders;
            // findChildViewById searches the views under rootView and yields null when none has
            // this ID. Its result type is inferred from the variable, so a view of an unrelated
            // type fails with ClassCastException instead of returning null.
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

            id = R.id.label_before_value;
            AppCompatTextView labelBeforeValue = ViewBindings.findChildViewById(rootView, id);
            if (labelBeforeValue == null) {
                break missingId;
            }

            id = R.id.label_forecast_value;
            TextView labelForecastValue = ViewBindings.findChildViewById(rootView, id);
            if (labelForecastValue == null) {
                break missingId;
            }

            id = R.id.label_today_value;
            TextView labelTodayValue = ViewBindings.findChildViewById(rootView, id);
            if (labelTodayValue == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_content_label;
            LinearLayout llContentLabel = ViewBindings.findChildViewById(rootView, id);
            if (llContentLabel == null) {
                break missingId;
            }

            id = R.id.ll_content_value;
            LinearLayout llContentValue = ViewBindings.findChildViewById(rootView, id);
            if (llContentValue == null) {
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

            id = R.id.tv_before_value;
            TextView tvBeforeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeValue == null) {
                break missingId;
            }

            id = R.id.tv_economics_title;
            TextView tvEconomicsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEconomicsTitle == null) {
                break missingId;
            }

            id = R.id.tv_forecast_value;
            TextView tvForecastValue = ViewBindings.findChildViewById(rootView, id);
            if (tvForecastValue == null) {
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

            id = R.id.tv_today_value;
            TextView tvTodayValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayValue == null) {
                break missingId;
            }

            id = R.id.vp2_product;
            ViewPager2 vp2Product = ViewBindings.findChildViewById(rootView, id);
            if (vp2Product == null) {
                break missingId;
            }

            // The root cast happens only after all twenty lookups succeed. A missing child is
            // therefore reported before a root of the wrong type would raise ClassCastException.
            return new EconomicsItemBinding((RelativeLayout) rootView, calendarReminders, cardBubble,
                    cardBubbleOne, dotlayout, ivNationalIcon, labelBeforeValue, labelForecastValue,
                    labelTodayValue, llContent, llContentLabel, llContentValue, ratingBar, recyBanner,
                    tvBeforeValue, tvEconomicsTitle, tvForecastValue, tvNationalName, tvTime,
                    tvTodayValue, vp2Product);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message. The local variable can share the label's name because
        // Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
