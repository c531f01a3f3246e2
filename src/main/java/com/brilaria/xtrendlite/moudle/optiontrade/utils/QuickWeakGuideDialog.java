/*
 * Shows a two-page swipeable guide in a full-screen, non-cancelable dialog as soon as the
 * constructor runs, using portrait or landscape layouts. setupPager wires a ViewPager to
 * GuidePagerAdapter, hooks up the close icon and page-change analytics, and schedules a move to
 * page two after 5.5 seconds unless the user has already reached it. The caller learns the outcome
 * through GuideCallback: onClose from the close icon and onExperience from the button on page two.
 * dismiss closes the dialog from outside without calling either.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.click.DebouncedClickListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;

/**
 * 弱引导
 */

public class QuickWeakGuideDialog {
    Dialog dialog;
    GuideCallback callback;
    BaseActivity activity;
    private ViewPager pager;
    /**
     * Set whenever page 1 becomes selected, including by the automatic move, and read by the
     * delayed auto-advance.
     */
    private boolean userSwiped;
    private int pageIndex;
    public static final int SOURCE_HOME = 0;
    public static final int SOURCE_TRADE = 1;
    private boolean isLandscape;
    private int sourceType;
    private ImageView closeButton;
    private boolean newGuide;

    public QuickWeakGuideDialog(BaseActivity activity, boolean isLandscape, int sourceType, boolean newGuide, GuideCallback callback) {
        this.activity = activity;
        this.isLandscape = isLandscape;
        this.sourceType = sourceType;
        this.newGuide = newGuide;
        this.callback = callback;
        // The dialog is shown within the constructor, so constructing an instance is enough to
        // display it.
        dialog = new Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
        View contentView;
        if (isLandscape) {
            contentView = View.inflate(activity, R.layout.dialog_quick_weak_land_guide, null);
        } else {
            contentView = View.inflate(activity, R.layout.dialog_quick_weak_guide, null);
        }

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (isLandscape) {
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // The pager gets its adapter and listeners before the dialog is shown.
        setupPager(dialog);
        dialog.setCancelable(false);
        // The landscape path calls the WindowUtils helpers in this order, beforeShow first and the
        // other two after show.
        if (isLandscape) {
            WindowUtils.beforeShow(dialog.getWindow());
            dialog.show();
            WindowUtils.applyAfterShow(dialog.getWindow());
            WindowUtils.restoreAfterShow(dialog.getWindow());
        } else {
            dialog.show();
        }
    }

    private void setupPager(Dialog dialog) {
        pager = dialog.findViewById(R.id.view_pager);
        closeButton = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
        if (!isLandscape) {
            // Portrait only: side padding of 10% of the width, for example 108 px each side on a
            // 1080 px screen. With clipToPadding off, the edges of the next page show beside the
            // current one.
            int padding = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.1);
            pager.setPadding(padding, 0, padding, 0);
            pager.setClipToPadding(false);
        }
        GuidePagerAdapter guidePager = new GuidePagerAdapter();
        pager.setAdapter(guidePager);
        // With only two pages, a limit of 2 keeps both created together. As a result, the show
        // events in instantiateItem fire when a page is built, not when it is viewed.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(0);

        // The callback runs before the dismiss. The analytics event then depends on which page was
        // current.
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
                dialog.dismiss();
                if(pager.getCurrentItem() == 0){
                    AnalyticsUtils.logEvent2(activity,  "close_p1intro_help_guest_qucik");
                }else if(pager.getCurrentItem() == 1){
                    AnalyticsUtils.logEvent2(activity,  "close_p2how_help_guest_qucik");
                }

            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    AnalyticsUtils.logEvent2(activity,  "show_p1intro_help_guest_qucik");
                }else if(position == 1){
                    // Page 1 marks the user as having reached it, so the pending auto-advance does
                    // nothing.
                    userSwiped = true;
                    AnalyticsUtils.logEvent2(activity,  "show_p2how_help_guest_qucik");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // move to the second page automatically if the user has not reached it yet
        pager.postDelayed(() -> {
            // Fires once, 5500 ms after setup. It does nothing if the dialog has closed, page 1 is
            // already current, or page 1 was reached earlier.
            if (dialog.isShowing() && pager.getCurrentItem() == 0 && !userSwiped) {
                pager.setCurrentItem(1);
            }
        }, 5500);
    }

    /**
     * Closes the guide without firing onClose or onExperience.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in instantiateItem.
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            // Each page's object is its inflated root view.
            return view == obj;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds one page in the layout for the current orientation. Page 0 shows the first
            // background and, in landscape, the dot layout. Page 1 shows the second background and
            // the experience button. The root is inflated without a parent and then added to the
            // container.
            ViewGroup root;
            if (isLandscape) {
                root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_quick_weak_guide_land_item, null);
            } else {
                root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_quick_weak_guide_item, null);
            }
            TextView textViewTitle = root.findViewById(R.id.text_view_title);
            TextView tv_bottom = root.findViewById(R.id.tv_bottom);
            View rlt_experience_now = root.findViewById(R.id.rlt_experience_now);
            View rl = root.findViewById(R.id.rl);


            rlt_experience_now.setVisibility(View.GONE);
            // With getCount of 2, position % 2 equals position.
            switch (position % 2) {
                case 0:
                    textViewTitle.setText(activity.getString(R.string.s6_735));
                    tv_bottom.setText(activity.getString(R.string.s6_736));
                    if (isLandscape) {
                        rl.setBackgroundResource(R.drawable.quick_land_weak_guide_1);
                        root.findViewById(R.id.dotlayout).setVisibility(View.VISIBLE);
                    } else {
                        rl.setBackgroundResource(R.drawable.quick_weak_guide_1);
                    }
                    AnalyticsUtils.logEvent2(activity,  "new_quiw_page1_show");
                    break;
                case 1:
                    textViewTitle.setText(activity.getString(R.string.s6_737));
                    tv_bottom.setText(activity.getString(R.string.s6_738));


                        if(isLandscape){
                            rl.setBackgroundResource(R.drawable.quick_land_weak_guide_2);
                            root.findViewById(R.id.dotlayout).setVisibility(View.GONE);
                        }else {
                            rl.setBackgroundResource(R.drawable.quick_weak_guide_2);
                        }
                        rlt_experience_now.setVisibility(View.VISIBLE);

                    // The experience button closes the dialog first, then calls onExperience.
                    rlt_experience_now.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            AnalyticsUtils.logEvent2(activity,  "new_quiw_page2_button_click");


                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (callback != null) {
                                    callback.onExperience();
                                }

                        }
                    });
                    AnalyticsUtils.logEvent2(activity,  "new_quiw_page2_show");

                    break;


            }

            container.addView(root);
            root.setTag(position);
            return root;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the root view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild both pages, which
            // logs their show events again.
            return POSITION_NONE;
        }
    }

    /**
     * Implemented by the caller: onExperience comes from the page-two button and onClose from the
     * close icon.
     */
    public interface GuideCallback {
        void onExperience();

        void onClose();
    }

}
