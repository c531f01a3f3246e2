/*
 * Binds frag_trade_product_info_layout, whose root is a ScrollableNestedScrollView, to forty final
 * view fields: a frame container, five icons, row layouts, nineteen text labels and a spacer. Both
 * inflate overloads build the tree and pass it to bind. bind casts the root first, then resolves
 * thirty-eight child ids one after another in alphabetical order of their names. The private
 * constructor runs only when every lookup returns a view; otherwise the first id that yields null
 * is kept in i and reported through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.ScrollableNestedScrollView;

public final class ProductInfoBinding implements ViewBinding {
    /**
     * Found under ll_buy_shell. Because lookups follow id-name order, it is passed to the
     * constructor after volumeLayout and before zeroPointLayout, not next to the other
     * RelativeLayout rows.
     */
    @NonNull
    public final RelativeLayout buyShellLayout;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final ImageView buyIcon;
    /**
     * Holds the same object as root, because bind hands rootView to both constructor slots.
     * infoScrollView and getRoot() both refer to the inflated layout itself, not a child found by
     * id.
     */
    @NonNull
    public final ScrollableNestedScrollView infoScrollView;
    /**
     * Set from the FrameLayout at fl_jk_con, the first id bind searches. A layout without it fails
     * before any icon is looked up, and the exception names fl_jk_con.
     */
    @NonNull
    public final FrameLayout jkContainer;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView lowCommissionText;
    @NonNull
    public final RelativeLayout lowCommissionLayout;
    /**
     * Found under layout_trade_fancy and cast to LinearLayout, unlike the six RelativeLayout
     * layout_ rows searched before it.
     */
    @NonNull
    public final LinearLayout tradeFancyLayout;
    @NonNull
    public final TextView holdNumText;
    @NonNull
    public final RelativeLayout holdNumLayout;
    @NonNull
    private final ScrollableNestedScrollView root;
    @NonNull
    public final RelativeLayout maxSpecLayout;
    @NonNull
    public final TextView marginFormulaText;
    @NonNull
    public final TextView tradeLotsText;
    /**
     * Found under tv_next_trade_time. nextTradeTimeTitleText below comes from
     * tv_next_trade_time_title and is looked up right after it.
     */
    @NonNull
    public final TextView nextTradeTimeText;
    @NonNull
    public final TextView nextTradeTimeTitleText;
    @NonNull
    public final TextView productSourceText;
    @NonNull
    public final RelativeLayout nightCollectTimeLayout;
    @NonNull
    public final TextView nightCollectTimeText;
    @NonNull
    public final TextView nightCollectTimeTitleText;
    /**
     * nightCommissionBuyIcon comes from iv_night_commission_buy, and nightCommissionIcon, two
     * fields further down, comes from iv_night_commission. The shorter id is searched first.
     */
    @NonNull
    public final ImageView nightCommissionBuyIcon;
    @NonNull
    public final TextView nightCommissionBuyText;
    @NonNull
    public final ImageView nightCommissionIcon;
    @NonNull
    public final TextView nightCommissionShellText;
    /**
     * Found under layout_night_commission_buy, while nightCommissionShellLayout below comes from
     * layout_night_commission_shell. Both are RelativeLayouts and are searched back to back.
     */
    @NonNull
    public final RelativeLayout nightCommissionBuyLayout;
    @NonNull
    public final RelativeLayout nightCommissionShellLayout;
    /**
     * Found under tv_night_fee, which is looked up after both night commission labels.
     */
    @NonNull
    public final TextView nightFeeText;
    @NonNull
    public final TextView pointDiffText;
    /**
     * Found under vs_product_short_des, the last id bind resolves, so any other missing view is
     * reported before this one.
     */
    @NonNull
    public final LinearLayout productShortDesLayout;
    @NonNull
    public final LinearLayout tradeInfoLayout;
    @NonNull
    public final TextView shellText;
    @NonNull
    public final ImageView shellIcon;
    /**
     * Declared as a plain View, so bind applies no cast to the v_short_space lookup and any view
     * type under that id passes.
     */
    @NonNull
    public final View shortSpaceView;
    @NonNull
    public final TextView tradeTimeText;
    @NonNull
    public final TextView tradeTimeTitleText;
    /**
     * Found under layout_volume through this app's R class, whereas volumeText takes its id value
     * from a different R class.
     */
    @NonNull
    public final RelativeLayout volumeLayout;
    /**
     * Filled from textView19, the last TextView bind finds. In the constructor it sits between
     * tradeTimeTitleText and shortSpaceView.
     */
    @NonNull
    public final TextView volumeText;
    /**
     * Found under ll_get_zero_point as a LinearLayout and passed right after buyShellLayout, the
     * other ll_ id.
     */
    @NonNull
    public final LinearLayout zeroPointLayout;

    /**
     * After the two scroll-view slots, parameters follow the order in which bind resolves ids,
     * which is alphabetical by id name and unrelated to the field order above. Adding a view means
     * inserting it at the same position here and in the constructor call in bind.
     */
    private ProductInfoBinding(@NonNull ScrollableNestedScrollView rootView, @NonNull ScrollableNestedScrollView infoScrollView, @NonNull FrameLayout frameLayout, @NonNull ImageView buyIcon, @NonNull ImageView levelIcon, @NonNull ImageView nightCommissionIcon, @NonNull ImageView nightCommissionBuyIcon, @NonNull ImageView shellIcon, @NonNull RelativeLayout holdNumLayout, @NonNull RelativeLayout lowCommissionLayout, @NonNull RelativeLayout maxSpecLayout, @NonNull RelativeLayout nightCollectTimeLayout, @NonNull RelativeLayout nightCommissionBuyLayout, @NonNull RelativeLayout nightCommissionShellLayout, @NonNull LinearLayout tradeFancyLayout, @NonNull LinearLayout tradeInfoLayout, @NonNull RelativeLayout volumeLayout, @NonNull RelativeLayout buyShellLayout, @NonNull LinearLayout zeroPointLayout, @NonNull TextView buyText, @NonNull TextView holdNumText, @NonNull TextView levelText, @NonNull TextView lowCommissionText, @NonNull TextView marginFormulaText, @NonNull TextView nextTradeTimeText, @NonNull TextView nextTradeTimeTitleText, @NonNull TextView nightCollectTimeText, @NonNull TextView nightCollectTimeTitleText, @NonNull TextView nightCommissionBuyText, @NonNull TextView nightCommissionShellText, @NonNull TextView nightFeeText, @NonNull TextView pointDiffText, @NonNull TextView productSourceText, @NonNull TextView shellText, @NonNull TextView tradeLotsText, @NonNull TextView tradeTimeText, @NonNull TextView tradeTimeTitleText, @NonNull TextView volumeText, @NonNull View shortSpaceView, @NonNull LinearLayout productShortDesLayout) {
        this.root = rootView;
        // Receives the same object as root, so both fields point at one view.
        this.infoScrollView = infoScrollView;
        // The only field whose parameter has a different name: frameLayout is the view found at
        // fl_jk_con.
        this.jkContainer = frameLayout;
        this.buyIcon = buyIcon;
        this.levelIcon = levelIcon;
        this.nightCommissionIcon = nightCommissionIcon;
        this.nightCommissionBuyIcon = nightCommissionBuyIcon;
        this.shellIcon = shellIcon;
        this.holdNumLayout = holdNumLayout;
        this.lowCommissionLayout = lowCommissionLayout;
        this.maxSpecLayout = maxSpecLayout;
        this.nightCollectTimeLayout = nightCollectTimeLayout;
        this.nightCommissionBuyLayout = nightCommissionBuyLayout;
        this.nightCommissionShellLayout = nightCommissionShellLayout;
        this.tradeFancyLayout = tradeFancyLayout;
        this.tradeInfoLayout = tradeInfoLayout;
        this.volumeLayout = volumeLayout;
        this.buyShellLayout = buyShellLayout;
        this.zeroPointLayout = zeroPointLayout;
        this.buyText = buyText;
        this.holdNumText = holdNumText;
        this.levelText = levelText;
        this.lowCommissionText = lowCommissionText;
        this.marginFormulaText = marginFormulaText;
        this.nextTradeTimeText = nextTradeTimeText;
        this.nextTradeTimeTitleText = nextTradeTimeTitleText;
        this.nightCollectTimeText = nightCollectTimeText;
        this.nightCollectTimeTitleText = nightCollectTimeTitleText;
        this.nightCommissionBuyText = nightCommissionBuyText;
        this.nightCommissionShellText = nightCommissionShellText;
        this.nightFeeText = nightFeeText;
        this.pointDiffText = pointDiffText;
        this.productSourceText = productSourceText;
        this.shellText = shellText;
        this.tradeLotsText = tradeLotsText;
        this.tradeTimeText = tradeTimeText;
        this.tradeTimeTitleText = tradeTimeTitleText;
        this.volumeText = volumeText;
        this.shortSpaceView = shortSpaceView;
        this.productShortDesLayout = productShortDesLayout;
    }

    /**
     * Returns the root typed as ScrollableNestedScrollView, narrowing ViewBinding's View return
     * type, so callers can use scroll-view methods without a cast. It is the same object as
     * infoScrollView.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollableNestedScrollView getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent. The result is detached, so the caller adds getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to derive layout params from. The
        // root's own layout_ attributes are therefore not turned into LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    /**
     * Every field of the returned binding is filled, since bind either returns a complete binding
     * or throws.
     */
    @NonNull
    public static ProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's root rather than parent, and
        // attaching is done by hand below. With attachToParent true and parent null, addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.frag_trade_product_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the scroll view whether or not it was attached, because root is the
        // inflate result, not parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException for a missing child, and ClassCastException if the root or any
     * child has a different type from its cast.
     */
    @NonNull
    public static ProductInfoBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a layout with a different root type throws
        // ClassCastException immediately. The other bindings here cast the root last.
        ScrollableNestedScrollView infoScrollView = (ScrollableNestedScrollView) rootView;
        // i is reassigned to each id just before its lookup and read only at the throw. For
        // example, if fl_jk_con and iv_buy exist but iv_level does not, control falls out with i
        // equal to R.id.iv_level.
        int i = R.id.fl_jk_con;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (frameLayout != null) {
            i = R.id.iv_buy;
            // imageView to imageView5 become, in order, buyIcon, levelIcon, nightCommissionIcon,
            // nightCommissionBuyIcon and shellIcon.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.iv_level;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.iv_night_commission;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView3 != null) {
                        i = R.id.iv_night_commission_buy;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView4 != null) {
                            i = R.id.iv_shell;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView5 != null) {
                                i = R.id.layout_hold_num;
                                // relativeLayout to relativeLayout6 become holdNumLayout,
                                // lowCommissionLayout, maxSpecLayout, nightCollectTimeLayout,
                                // nightCommissionBuyLayout and nightCommissionShellLayout. These
                                // match the six layout_ ids before layout_trade_fancy.
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relativeLayout != null) {
                                    i = R.id.layout_low_commission;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relativeLayout2 != null) {
                                        i = R.id.layout_max_spec;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout3 != null) {
                                            i = R.id.layout_night_collect_time;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout4 != null) {
                                                i = R.id.layout_night_commission_buy;
                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (relativeLayout5 != null) {
                                                    i = R.id.layout_night_commission_shell;
                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                    if (relativeLayout6 != null) {
                                                        i = R.id.layout_trade_fancy;
                                                        // linearLayout and linearLayout2 become
                                                        // tradeFancyLayout and tradeInfoLayout. The layout_
                                                        // ids mix LinearLayout and RelativeLayout casts, so
                                                        // each view's type in the layout resource must match
                                                        // the cast used here. Otherwise a ClassCastException
                                                        // is thrown instead of the missing-view error.
                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (linearLayout != null) {
                                                            i = R.id.layout_trade_info;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.layout_volume;
                                                                // relativeLayout7 becomes volumeLayout, the last of
                                                                // the layout_ ids.
                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (relativeLayout7 != null) {
                                                                    i = R.id.ll_buy_shell;
                                                                    // relativeLayout8 becomes buyShellLayout. This ll_
                                                                    // id is cast to RelativeLayout, while the next ll_
                                                                    // id is cast to LinearLayout.
                                                                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (relativeLayout8 != null) {
                                                                        i = R.id.ll_get_zero_point;
                                                                        // linearLayout3 becomes zeroPointLayout.
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (linearLayout3 != null) {
                                                                            i = R.id.tv_buy;
                                                                            // The TextView lookups run from tv_buy to
                                                                            // tv_trade_time_title, then tv_volume. textView to
                                                                            // textView9 become buyText, holdNumText, levelText,
                                                                            // lowCommissionText, marginFormulaText,
                                                                            // nextTradeTimeText, nextTradeTimeTitleText,
                                                                            // nightCollectTimeText and
                                                                            // nightCollectTimeTitleText.
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView != null) {
                                                                                i = R.id.tv_hold_num;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.tv_level;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView3 != null) {
                                                                                        i = R.id.tv_low_commission;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView4 != null) {
                                                                                            i = R.id.tv_margin_formula;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView5 != null) {
                                                                                                i = R.id.tv_next_trade_time;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView6 != null) {
                                                                                                    i = R.id.tv_next_trade_time_title;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView7 != null) {
                                                                                                        i = R.id.tv_night_collect_time;
                                                                                                        // tv_night_collect_time comes before
                                                                                                        // tv_night_collect_time_title; each title field is
                                                                                                        // searched right after its value field.
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView8 != null) {
                                                                                                            i = R.id.tv_night_collect_time_title;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (textView9 != null) {
                                                                                                                i = R.id.tv_night_commission_buy;
                                                                                                                // textView10 to textView18 become
                                                                                                                // nightCommissionBuyText, nightCommissionShellText,
                                                                                                                // nightFeeText, pointDiffText, productSourceText,
                                                                                                                // shellText, tradeLotsText, tradeTimeText and
                                                                                                                // tradeTimeTitleText.
                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (textView10 != null) {
                                                                                                                    i = R.id.tv_night_commission_shell;
                                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (textView11 != null) {
                                                                                                                        i = R.id.tv_night_fee;
                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (textView12 != null) {
                                                                                                                            i = R.id.tv_point_diff;
                                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (textView13 != null) {
                                                                                                                                i = R.id.tv_product_source;
                                                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    i = R.id.tv_shell;
                                                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (textView15 != null) {
                                                                                                                                        i = R.id.tv_trade_lots;
                                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            i = R.id.tv_trade_time;
                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (textView17 != null) {
                                                                                                                                                i = R.id.tv_trade_time_title;
                                                                                                                                                // tv_trade_time_title sorts just before tv_volume,
                                                                                                                                                // so the next lookup keeps its alphabetical slot
                                                                                                                                                // even though its id value comes from a different R
                                                                                                                                                // class.
                                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (textView18 != null) {
                                                                                                                                                    // this id comes from the uikit library's resources
                                                                                                                                                    i = com.netease.nim.uikit.R.id.tv_volume;
                                                                                                                                                    // textView19 becomes volumeText.
                                                                                                                                                    TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                        i = R.id.v_short_space;
                                                                                                                                                        // No cast here: shortSpaceView stays a plain View,
                                                                                                                                                        // so this step can fail only if the view is absent.
                                                                                                                                                        View shortSpaceView = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                        if (shortSpaceView != null) {
                                                                                                                                                            i = R.id.vs_product_short_des;
                                                                                                                                                            // This is the last lookup. linearLayout4 becomes
                                                                                                                                                            // productShortDesLayout and must be a LinearLayout
                                                                                                                                                            // in the inflated tree when bind runs.
                                                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                                                // rootView fills both of the first two slots, once
                                                                                                                                                                // as infoScrollView and once cast again, so root and
                                                                                                                                                                // infoScrollView are one object. The remaining
                                                                                                                                                                // thirty-eight arguments follow the lookup order
                                                                                                                                                                // above.
                                                                                                                                                                return new ProductInfoBinding(infoScrollView, (ScrollableNestedScrollView) rootView, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, linearLayout, linearLayout2, relativeLayout7, relativeLayout8, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, shortSpaceView, linearLayout4);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id left in i into
        // its full package:type/entry name, so the message names the missing view rather than an
        // integer.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
