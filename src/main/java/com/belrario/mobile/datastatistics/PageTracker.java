package com.belrario.mobile.datastatistics;

import android.app.Activity;

import com.belrario.mobile.datastatistics.entity.PageInfo;

/**
 * Which page (activity) is in front, since when, and which page came before it. A page's visit is
 * reported when it leaves the front.
 */
public class PageTracker {

    private static String currentPageId = "";
    private static long currentStart;
    private static String previousPageId = "";

    public static synchronized String getCurrentPageId() {
        return currentPageId;
    }

    static String pageIdOf(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** Makes this activity the current page; a page already in front keeps its start time. */
    public static synchronized void onPageStart(Activity activity) {
        String pageId = pageIdOf(activity);
        if (pageId.equals(currentPageId)) {
            return;
        }
        if (!currentPageId.isEmpty()) {
            previousPageId = currentPageId;
        }
        currentPageId = pageId;
        currentStart = System.currentTimeMillis();
    }

    /**
     * Ends the visit of this activity if it is the current page and returns it, with the page
     * before it as referrer; null when the activity was not in front.
     */
    public static synchronized PageVisit onPageEnd(Activity activity) {
        String pageId = pageIdOf(activity);
        if (!pageId.equals(currentPageId)) {
            return null;
        }
        PageInfo info = new PageInfo();
        info.pageId = pageId;
        info.startTime = String.valueOf(currentStart);
        info.endTime = String.valueOf(System.currentTimeMillis());
        PageVisit visit = new PageVisit(info, previousPageId);
        previousPageId = currentPageId;
        currentPageId = "";
        return visit;
    }

    public static class PageVisit {
        public final PageInfo pageInfo;
        public final String referrer;

        PageVisit(PageInfo pageInfo, String referrer) {
            this.pageInfo = pageInfo;
            this.referrer = referrer;
        }
    }
}
