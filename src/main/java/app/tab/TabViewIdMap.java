/*
 * A static lookup from ConfigHolder keys to view ids, filled once by the static initializer when
 * the class loads: one main-tab key and five quote-detail keys each map to a view id.
 */
package app.tab;

import com.rynatsa.xtrendlite.R;

import java.util.HashMap;

import app.redpoint.ConfigHolder;

public class TabViewIdMap {
    /**
     * The map is public and mutable, and if two getters return the same key, the later put
     * overwrites the earlier view id and the map holds fewer than six entries.
     */
    public static HashMap<Integer, Integer> tabViewIds = new HashMap<>();
    static {
        // 底tab
        tabViewIds.put(ConfigHolder.Companion.getMainTabOptionalKey(), R.id.rd_maintab_optional);

        //行情详情 右上角
        tabViewIds.put(ConfigHolder.Companion.getProDetailTopRightKey(),R.id.rd_prodetail_topright);
        //行情详情 全屏按钮
        tabViewIds.put(ConfigHolder.Companion.getProDetailEnlargeKey(), R.id.rd_prodetail_enlarge);
        //行情详情 设置提醒
        tabViewIds.put(ConfigHolder.Companion.getProDetailSetNoticeKey(), R.id.rd_prodetail_setnotice);
        //行情详情 设置主题
        tabViewIds.put(ConfigHolder.Companion.getProDetailSetThemeKey(), R.id.rd_prodetail_settheme);
        //行情详情 品种介绍
        tabViewIds.put(ConfigHolder.Companion.getProDetailIntroductionKey(), R.id.rd_prodetail_introduction);
    }
}
