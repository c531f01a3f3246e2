/*
 * Declares the three interfaces the message box screen is split into: a view side that shows the
 * unread count, list adapter, loading and empty states and handles the options menu; a presenter
 * side for live data, clearing unread counts, test data and error clicks; and a model holding one
 * unread count.
 */
package com.landaria.echatsdk.ui.box;

import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;

public interface BoxContract {

    interface BoxViewContract {

        void setUnreadCount(int count);

        void openChat(String echatTag);

        BoxAdapter getAdapter();

        boolean optionsItemSelected(MenuItem item);

        boolean prepareOptionsMenu(Menu menu);

        boolean createOptionsMenu(Menu menu);

        void refresh();

        void showEmpty();

        boolean isEmpty();

        void showLoading();

        void hideLoading();

        void reconnect();

        void release();

        void onConfigurationChanged(Configuration newConfig);
    }

    interface BoxPresenterContract {

        void updateLiveDataObserver();

        void clearAllUnreadCount();

        void testDeleteAllChats();

        void insertTestData();

        void errorClickHandle();
    }

    /**
     * Keeps a single integer; callers read it back with getCount after setCount.
     */
    interface UnreadCountModel {

        void setCount(int count);

        int getCount();
    }
}
