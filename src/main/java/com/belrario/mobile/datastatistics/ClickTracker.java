package com.belrario.mobile.datastatistics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.entity.EventInfo;
import com.belrario.mobile.datastatistics.entity.ReconnectInfo;
import com.belrario.mobile.datastatistics.entity.StatisticsEntity;
import com.belrario.mobile.datastatistics.utils.LogUtils2;
import com.belrario.mobile.datastatistics.utils.StatisticsUtils;
import com.brilaria.xtrendlite.config.UserConfig;

import java.util.HashMap;
import java.util.Map;

import app.tracking.ClickReport;
import app.tracking.ProductReport;
import app.tracking.ReferrerReport;
import app.tracking.Report;
import app.tracking.ReportUploader;

/**
 * Entry point of the statistics library. Clicks are kept in the local store
 * (DataStatisticsManager); page visits, product views, push and connection events and, at level
 * 3, clicks are uploaded as reports. Nothing is recorded before init.
 */
public class ClickTracker {

    private static final String CONFIG_PAGE = "page";
    private static final String CONFIG_PRODUCT = "product";
    private static final String EVENT_PRODUCT = "product_view";

    private static volatile TrackerConfig config;
    private static volatile TrackerOptions options = new TrackerOptions();

    public static void init(TrackerConfig trackerConfig) {
        config = trackerConfig;
        AppExecutorProvider.context = trackerConfig.getContext();
        StatisticsUtils.resetCommonInfo();
    }

    public static void setOptions(TrackerOptions trackerOptions) {
        options = trackerOptions;
        LogUtils2.setEnabled(trackerOptions.isDebug());
        StatisticsUtils.resetCommonInfo();
    }

    public static TrackerConfig getConfig() {
        return config;
    }

    public static TrackerOptions getOptions() {
        return options;
    }

    /** A user signed in or registered: later reports carry the new user's data. */
    public static void onUserLogin(Context context) {
        if (AppExecutorProvider.context == null && context != null) {
            AppExecutorProvider.context = context.getApplicationContext();
        }
        if (AppExecutorProvider.context != null) {
            options.setUserToken(UserConfig.getInstance(AppExecutorProvider.context).getToken());
        }
        StatisticsUtils.resetCommonInfo();
    }

    /** Makes this (main) activity the current page before its tabs report clicks, unless another page is in front. */
    public static void bindContext(Activity activity) {
        if (config == null || activity == null || !PageTracker.getCurrentPageId().isEmpty()) {
            return;
        }
        PageTracker.onPageStart(activity);
    }

    public static void onResume(Activity activity) {
        if (config == null || activity == null) {
            return;
        }
        PageTracker.onPageStart(activity);
    }

    public static void onPause(Activity activity) {
        if (config == null || activity == null) {
            return;
        }
        PageTracker.PageVisit visit = PageTracker.onPageEnd(activity);
        if (visit != null && config.getLevel() >= TrackerConfig.LEVEL_PAGES) {
            ReportUploader.upload(new ReferrerReport(visit.pageInfo, visit.referrer, CONFIG_PAGE));
        }
    }

    public static void trackClick(View view) {
        if (config == null || view == null) {
            return;
        }
        recordClick(view, "");
    }

    public static void trackItemClick(AdapterView<?> parent, View view, int position) {
        if (config == null) {
            return;
        }
        View clicked = view != null ? view : parent;
        if (clicked != null) {
            recordClick(clicked, String.valueOf(position));
        }
    }

    private static void recordClick(View view, String index) {
        final EventInfo info = new EventInfo();
        info.eId = eventId(view);
        info.page = PageTracker.getCurrentPageId();
        info.title = titleOf(view);
        info.path = info.page + "/" + info.eId;
        info.index = index;
        final StatisticsEntity entity = new StatisticsEntity(info.eId, info.page, info.title, System.currentTimeMillis());
        final Context context = AppExecutorProvider.context;
        AppExecutorProvider.execute(new Runnable() {
            @Override
            public void run() {
                DataStatisticsManager.getInstance().saveEvent(context, entity);
            }
        });
        if (config.getLevel() >= TrackerConfig.LEVEL_CLICKS) {
            ReportUploader.upload(new ClickReport(info));
        }
    }

    /** The view's id name, or its class name when it has none. */
    private static String eventId(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // an id made at runtime has no name
            }
        }
        return view.getClass().getSimpleName();
    }

    private static String titleOf(View view) {
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        return text == null ? "" : text.toString();
    }

    /** The user opened the detail page of this product. */
    public static void trackProduct(String code) {
        if (config == null || config.getLevel() < TrackerConfig.LEVEL_PAGES) {
            return;
        }
        EventInfo info = new EventInfo();
        info.eId = EVENT_PRODUCT;
        info.obj = code;
        info.page = PageTracker.getCurrentPageId();
        ReportUploader.upload(new ProductReport(info, PageTracker.getCurrentPageId(), CONFIG_PRODUCT));
    }

    /** A push message was received or opened (see PushTracker). */
    public static void trackPush(Map<String, String> pushStat) {
        uploadEvent(pushStat);
    }

    /** The market connection dropped, switched or recovered. */
    public static void track(ReconnectInfo reconnectInfo) {
        if (reconnectInfo != null) {
            uploadEvent(reconnectInfo.toMap());
        }
    }

    private static void uploadEvent(final Map<String, String> event) {
        if (config == null || config.getLevel() < TrackerConfig.LEVEL_PAGES || event == null) {
            return;
        }
        ReportUploader.upload(new Report() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>(toMap());
                params.putAll(event);
                return params;
            }

            @Override
            public String getUrl() {
                return StatisticsUtils.buildGifUrl(StatisticsUtils.getGifBaseUrl() + "4.gif", getParams());
            }
        });
    }

    /** The common report data (device and user) as request parameters. */
    public static Map<String, String> toMap() {
        return StatisticsUtils.getCommonInfo().toMap();
    }
}
