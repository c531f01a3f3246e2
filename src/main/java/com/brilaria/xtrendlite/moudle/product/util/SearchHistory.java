/*
 * Keeps a per-user recent-search list in preferences as a single comma-joined string. Saving moves
 * the new entry to the front, removes earlier copies of it and keeps at most eleven entries;
 * loading splits the string back into a list.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.content.Context;

import app.prefs.SpUtils;

import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchHistory {
    /**
     * The user ID is appended to this key, so each user has a separate history.
     */
    public static String searchHistoryKey = "optional_search_history_key";

    /**
     * 保存历史记录
     *
     * @param history 历史记录
     */
    public static void saveSearchHistory(Context context, String history, String userID) {
        if (StringUtils2.isEmpty(history)) {
            return;
        }

        String searchHistoryKey2 = SpUtils.getString(context, searchHistoryKey + userID);
        if (StringUtils2.isEmpty(searchHistoryKey2)) {
            // The first entry is stored bare, without the trailing comma that later saves add.
            SpUtils.putString(context, searchHistoryKey + userID, history);
        } else {
            // Rebuilds the list and removes any existing copy, for example saving "b" over
            // "a,b,c," gives [b, a, c] and the stored value "b,a,c,".
            List<String> list = new ArrayList<>(Arrays.asList(searchHistoryKey2.split(",")));
            for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
                String value = it.next();
                if (value.equals(history)) {
                    it.remove();
                }
            }
            list.add(0, history);
            // Entries past the eleventh are dropped, so the oldest ones fall off.
            int length = 11;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i < length) {
                    sb.append(list.get(i) + ",");
                }
            }
            SpUtils.putString(context, searchHistoryKey + userID, sb.toString());
        }
    }

    /**
     * 加载搜索历史数据
     */
    public static List<String> loadSearchHistory(Context context, String userID) {
        String searchKey = SpUtils.getString(context, searchHistoryKey + userID);
        List<String> list;
        if (StringUtils2.isEmpty(searchKey)) {
            list = new ArrayList<>();
        } else {
            // String.split drops the trailing empty piece, so "b,a,c," loads as three entries.
            String[] searchArr = searchKey.split(",");
            list = new ArrayList<>(searchArr.length);
            Collections.addAll(list, searchArr);
        }
        return list;
    }

}
