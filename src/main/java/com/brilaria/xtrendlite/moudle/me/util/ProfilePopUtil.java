/*
 * Builds and shows a paged popup on the trade page that the back key and outside taps cannot
 * dismiss. Its first page is a profile prompt, and a tappable ad image is the second page when the
 * page data carries an advert. showProfilePop assembles the page views. showDialog sizes a
 * ViewPager from the screen width, adds one indicator dot per page and wires the pager and close
 * controls. It also gives every page a way to reach its Dialog so each click handler can dismiss
 * it. Showing waits for the host activity's window-attach callback when the context is a
 * BaseActivity. Static fields hold a cached popup, a flag that stops caching, and a dialog
 * reference.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.outterapp.entity.WebShareObj;
import com.brilaria.xtrendlite.moudle.share.PageType;
import com.brilaria.xtrendlite.moudle.trade.entity.ActivityInfo;
import com.brilaria.xtrendlite.moudle.trade.entity.TradePageData;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.FormViewUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.PageScaleTransformer;
import com.brilaria.xtrendlite.view.DialogImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfilePopUtil {
    private static final String TAG = "ProfilePopUtil";
    /**
     * Last popup handed to cachePopup. It stays null until one is cached and keeps its value when
     * later calls pass null or arrive while blocked.
     */
    public static TradePageData.PopupContent pendingPopup = null;

    public static void cachePopup(Context context, TradePageData.PopupContent pop) {
        // Null popups are ignored, and while blocked is true nothing is cached, so an earlier
        // pendingPopup is kept.
        if (pop != null && !blocked) {
            pendingPopup = pop;
        }
    }

    /**
     * When true, cachePopup stops replacing pendingPopup.
     */
    public static boolean blocked = false;
    public static WeakReference<Dialog> dialogRef;

    /**
     * Requires tradePageData.getProfilePop() to be non-null, since createPopView reads its title,
     * content and button fields directly. The advert is optional.
     */
    public static void showProfilePop(Context context, TradePageData tradePageData) {
        List<View> dialogViews = new ArrayList<>();
        ActivityInfo activityInfo = tradePageData.getAdvert();
        if(activityInfo!=null){
            ImageView ivAd = new DialogImageView(context);
            // Glide fills the image view asynchronously with animation turned off, so the page can
            // appear before the image arrives.
            Glide.with(context).load(activityInfo.getImageUrl()).dontAnimate().into(ivAd);
            ivAd.setOnClickListener(v -> {
                onAdClick(context, activityInfo, v);
            });
            dialogViews.add(ivAd);
        }
        // The prompt is inserted at index 0 after the ad was appended, so it is always page 0 and
        // the ad, if present, is page 1. The page-1 analytics event in showDialog depends on this
        // order.
        dialogViews.add(0, createPopView(context, tradePageData.getProfilePop()));
        showDialogNoCancel(context, dialogViews, tradePageData);
    }

    /**
     * Inflates the prompt layout without a parent and fills it from the popup. The close and
     * button handlers read the Dialog from the view's tag, which showDialog sets before the dialog
     * is shown.
     */
    private static View createPopView(Context context, TradePageData.PopupContent pop) {
        View popView = LayoutInflater.from(context).inflate(R.layout.home_dlg_profile_pop, null);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        TextView tvContent = popView.findViewById(R.id.tv_content);
        TextView tvBtn = popView.findViewById(R.id.btn);
        tvTitle.setText(pop.title);
        tvContent.setText(pop.content);
        tvBtn.setText(pop.btnContent);
        tvBtn.setOnClickListener(v -> {
            onProtocolClick(pop, popView, v);
        });
        popView.findViewById(R.id.tv_dialog_close).setOnClickListener(v -> {
            onDialogCloseClick(popView, v);
        });
        return popView;
    }

    private static void onDialogCloseClick(View popView, View v) {
        // Relies on showDialog having stored the Dialog as this view's tag before any click can
        // happen.
        Dialog dialog = (Dialog) popView.getTag();
        dialog.dismiss();
    }

    private static Dialog showDialogWithCancel(Context context, List<View> views, TradePageData tradePageData, int heightRatio, int widthRatio) {
        return showDialog(context, views, tradePageData, heightRatio, widthRatio, true);
    }

    /**
     * The variant without a top close button uses a 6:4 height-to-width ratio and 24dp side
     * padding on the pager.
     */
    private static void showDialogNoCancel(Context context, List<View> views, TradePageData tradePageData) {
        showDialog(context, views, tradePageData, 6, 4, false);
    }

    /**
     * Returns the created dialog at once, even when showing waits until the activity window
     * attaches.
     */
    private static Dialog showDialog(Context context, List<View> views, TradePageData tradePageData, int heightRatio, int widthRatio, boolean canCancel) {
        Dialog dialog = new Dialog(context, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_profile_pop_pager);
        Window dialogWindow = dialog.getWindow();
        // Sets the window type to an application panel and asks for full width and height in its
        // layout attributes.
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        ViewPager viewPager = dialog.findViewById(R.id.vp);
        // Pager height follows the screen width minus side margins, scaled by the height/width ratio
        if (!canCancel) {
            viewPager.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_24dp),
                    0, context.getResources().getDimensionPixelOffset(R.dimen.margin_24dp), 0);
            ViewGroup.LayoutParams l = viewPager.getLayoutParams();
            // Example: with a 1080 px screen and margin_24dp resolving to 72 px, the height is
            // (1080 - 144) * 6 / 4 = 1404 px. Multiplying before dividing keeps integer precision.
            // The screen width comes from the top activity, not from context.
            l.height = (ListUtils.getScreenWidth(BaseActivity.getTopActivity())
                    - context.getResources().getDimensionPixelOffset(R.dimen.margin_24dp) * 2)
                    * heightRatio / widthRatio;
        } else {
            // In the cancelable layout the wider 60dp margins enter the height formula, and the
            // pager gets no padding.
            ViewGroup.LayoutParams l = viewPager.getLayoutParams();
            l.height = (ListUtils.getScreenWidth(BaseActivity.getTopActivity())
                    - context.getResources().getDimensionPixelOffset(R.dimen.margin_60dp) * 2)
                    * heightRatio / widthRatio;
        }
        LinearLayout llDots = dialog.findViewById(R.id.ll_dots);
        int dotSize = context.getResources().getDimensionPixelOffset(R.dimen.margin_9dp);
        int dotMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp);
        for (int i = 0; i < views.size(); i++) {
            View dotView = new View(context);
            dotView.setBackgroundResource(R.drawable.home_profile_pop_dot);
            // Only the first dot starts selected, matching the pager's initial page 0.
            dotView.setSelected(i == 0);
            LinearLayout.LayoutParams lp_dot = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp_dot.leftMargin = dotMargin;
            lp_dot.rightMargin = dotMargin;
            llDots.addView(dotView, lp_dot);
        }
        // With a single page the indicator row is hidden.
        llDots.setVisibility(views.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.margin_15dp));
        viewPager.setPageTransformer(true, new PageScaleTransformer(viewPager));
        // Keeps every page alive offscreen, so the prebuilt views are not repeatedly removed and
        // re-added while swiping.
        viewPager.setOffscreenPageLimit(views.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are the caller's prebuilt views, added directly rather than inflated here,
                // so isViewFromObject can compare by identity.
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the ad page when an advert exists, so reaching it logs the slide
                // event.
                if (position == 1) {
                    AnalyticsTracker.logEvent2(context, "slide_non_deposit_fully_home");
                }
                // Moves the selected state so only the dot at the new position is highlighted.
                for (int i = 0; i < llDots.getChildCount(); i++) {
                    View dot = llDots.getChildAt(i);
                    dot.setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (canCancel) {
            dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
                onCloseClick(dialog, v);
            });
        } else {
            // Without the top close button, the user leaves the dialog through the prompt's own
            // close or action button or an ad tap.
            dialog.findViewById(R.id.iv_close).setVisibility(View.GONE);
        }
        // Ad images keep the dialog in their own field. Other pages store it as the view tag,
        // which the prompt's click handlers read back.
        for (View view : views) {
            if (view instanceof DialogImageView) {
                ((DialogImageView) view).setDialog(dialog);
            } else {
                view.setTag(dialog);
            }
        }
        // Back presses and outside taps do not dismiss the dialog in either variant.
        dialog.setCancelable(false);
        // Show once the activity window is attached, or right away outside a BaseActivity
        BaseActivity.OnAttachListener attachListener = new BaseActivity.OnAttachListener() {
            @Override
            public void onAttachedToWindow() {
                dialog.show();
            }
        };
        if (context instanceof BaseActivity) {
            FormViewUtils.findBaseActivity(context).addAttachListener(attachListener);
        } else {
            attachListener.onAttachedToWindow();
        }
        return dialog;
    }

    private static void onCloseClick(Dialog dialog, View v) {
        AnalyticsTracker.logEvent2(v.getContext(), "close_non_deposit_fully_home");
        dialog.dismiss();
    }

    /**
     * Logs the trade event and routes the popup's btnProtocol scheme. It then dismisses the dialog
     * only if the tag actually holds one.
     */
    private static void onProtocolClick(TradePageData.PopupContent pop, View popView, View v) {
        AnalyticsTracker.logEvent2(v.getContext(), "trade_non_deposit_fully_home");
        SchemeRouter.handleScheme(v.getContext(), pop.btnProtocol, null);
        if (popView.getTag() instanceof Dialog) {
            Dialog dialog = (Dialog) popView.getTag();
            dialog.dismiss();
        }
    }

    /**
     * Logs a member or visitor event depending on whether a stored user exists, then opens the ad
     * URL with share data built from the advert. Last, it dismisses the hosting dialog when the
     * tapped view carries one.
     */
    private static void onAdClick(Context context, ActivityInfo activityInfo, View v) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        if(userInfoDao.hasUser()){
            AnalyticsTracker.logEvent2(context, "new_coupon_button_ad");
        }else {
            AnalyticsTracker.logEvent2(context, "tourists_button_ad");
        }
        SchemeRouter.openShareUrl(context, activityInfo.getUrl(), null, WebShareObj.getObjFromAdvertObj(activityInfo, PageType.AD.getType()));
        if (v instanceof DialogImageView) {
            DialogImageView dialogImageView = (DialogImageView) v;
            if (dialogImageView.getDialog() != null) {
                dialogImageView.getDialog().dismiss();
            }
        }
    }

    public static String lastShowNewUserCouponTimeKey = "lastShowNewUserCouponTime";

}
