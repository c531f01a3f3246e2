/*
 * Builds one custom tab per cash-out type and keeps each tab's label style in step with selection.
 * bindTabs clears the layout, inflates a tab view for each non-null entry, gives the first list
 * entry the active style and the rest the inactive one, and shows a side label only for some type
 * codes. activateTab and deactivateTab both find the label through tabTextId and set its color and
 * fake-bold flag. setTabListener then calls those same two methods whenever the selection changes.
 */
package com.brilaria.xtrendlite.moudle.cashout.act;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutType;
import com.brilaria.xtrendlite.moudle.cashout.view.InterceptTouchTabLayout;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import java.util.List;

/**
 * 绑定取币TAB
 */
public class CashOutTabHelper {

    /**
     * Shared by bindTabs, activateTab and deactivateTab to find the label, so it must match a view
     * id inside view_cashout_custom_tablayout.
     */
    public int tabTextId = R.id.tv_text_tab;
    private CashOutAct activity;

    public CashOutTabHelper(CashOutAct act) {
        activity = act;
    }

    public void bindTabs(InterceptTouchTabLayout tabLayout, List<CashOutType> cashOutTypeObj) {
        if (tabLayout == null) {
            return;
        }

        // Clearing first makes a repeated call rebuild the tabs instead of appending to them.
        tabLayout.removeAllTabs();
        for (int i = 0; i < cashOutTypeObj.size(); i++) {
            CashOutType item = cashOutTypeObj.get(i);

            // Null entries get no tab, but the index still counts them, so if entry 0 is null no
            // tab gets the active style here.
            if (item != null) {
                TabLayout.Tab tab = tabLayout.newTab();
                // A null root gives each tab its own detached view, which becomes the tab's custom
                // view.
                View tabView = View.inflate(activity, R.layout.view_cashout_custom_tablayout, null);
                tab.setCustomView(tabView);
                TextView textTab = (TextView) (tabView.findViewById(tabTextId));
                AppCompatTextView rightTabTextView = tabView.findViewById(R.id.iv_swift_cash_out);
                textTab.setText(StringUtils2.nullToEmpty(item.getName()));
                if (i == 0) {
                    activateTab(tab);
                } else {
                    deactivateTab(tab);
                }
                // Types 15 through 19 show the side label. INVISIBLE hides it for other types but
                // keeps its space, so labels keep the same layout in every tab.
                if (item.getType() == 15 || item.getType() == 16 || item.getType() == 17 || item.getType() == 18 || item.getType() == 19){
                    rightTabTextView.setVisibility(View.VISIBLE);
                } else {
                    rightTabTextView.setVisibility(View.INVISIBLE);
                }
                tabLayout.addTab(tab);
            }
        }
    }

    /**
     * 激活TAB
     *
     * @param tab
     */
    public void activateTab(TabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View tabView = tab.getCustomView();
        TextView textView = (TextView) (tabView.findViewById(tabTextId));
        // Active style is a highlight color plus fake bold; deactivateTab sets the other color and
        // turns bold off, so calling them in turn toggles cleanly.
        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_3D56FF_or_327FFF));
        Paint paint = textView.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
    }

    /**
     * 取消激活TAB
     *
     * @param tab
     */
    public void deactivateTab(TabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        View tabView = tab.getCustomView();
        TextView textView = (TextView) (tabView.findViewById(tabTextId));

        textView.setTextColor(ContextCompat.getColor(activity, R.color.color_252C58_or_BDC1C7));
        Paint paint = textView.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(false);
        }
    }

    /**
     * Reselecting a tab leaves its style as it is, because it is already active.
     */
    public void setTabListener(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                activateTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                deactivateTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
