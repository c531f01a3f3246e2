/*
 * Hosts the list of all welfare activities. A WelfareData object and flags are packed into the
 * Intent by one of the two start methods. onCreate reads them back, wires the help icon to that
 * data's help URL, optionally hides the back button, and puts a WelfareFragment built from the
 * same data into R.id.fl. Every onResume posts a WelfareRefreshEvent on the default EventBus.
 */
package com.brilaria.xtrendlite.moudle.welfare.activity;

import app.click.DebouncedClickListener;
import welfare.WelfareData;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.welfare.events.WelfareRefreshEvent;
import com.brilaria.xtrendlite.moudle.welfare.fragment.WelfareFragment;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DrawableUtils;

import de.greenrobot.event.EventBus;

public class AllWelfareAct extends BaseActivity {

    /**
     * Does not set noBackBtn, so onCreate reads false and the back button stays visible.
     */
    public static void start(Context context, WelfareData data, boolean isFromRecommendWelfare) {
        Intent intent = new Intent(context, AllWelfareAct.class);
        intent.putExtra("data", data);
        intent.putExtra("isFromRecommendWelfare", isFromRecommendWelfare);
        context.startActivity(intent);
    }

    /**
     * The extra keys here must match the names that onCreate reads: data, isFromRecommendWelfare
     * and noBackBtn.
     */
    public static void startWithoutBackBtn(Context context, WelfareData data, boolean isFromRecommendWelfare, boolean isNoBackBtn) {
        Intent intent = new Intent(context, AllWelfareAct.class);
        intent.putExtra("data", data);
        intent.putExtra("isFromRecommendWelfare", isFromRecommendWelfare);
        intent.putExtra("noBackBtn", isNoBackBtn);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.activity_all_welfare, true);
        setTitleText(getString(R.string.s38_203));
        // Read back as a Serializable extra and cast, and it may be null if the extra was missing.
        WelfareData data = (WelfareData) getIntent().getSerializableExtra("data");
        setRightIconDrawable(DrawableUtils.getTintedDrawable(this, R.drawable.icon_welfare_question_mark, com.netease.nim.uikit.R.color.color_252C58_or_9498A3), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // When data is null, a tap on the help icon opens nothing and logs no event.
                if (null != data) {
                    WebActivity.startWithUrl(AllWelfareAct.this, "", data.getHelpUrl());
                    AnalyticsTracker.trackEvent(AllWelfareAct.this, "guide_all_activities");
                }
            }
        });
        boolean isFromRecommendWelfare = getIntent().getBooleanExtra("isFromRecommendWelfare", false);
        boolean isNoBackBtn = getIntent().getBooleanExtra("noBackBtn", false);
        if (isNoBackBtn) {
            // INVISIBLE hides the button but keeps its space in the title bar, unlike GONE.
            setGobackVisibility(View.INVISIBLE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl, WelfareFragment.newInstance(data, isFromRecommendWelfare));
        // This commit still goes through if the activity state has already been saved, and the
        // transaction may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, and each time
        // it posts a refresh request with the flag set to true.
        EventBus.getDefault().post(new WelfareRefreshEvent(true));
    }
}
