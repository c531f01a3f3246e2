package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.view.View;
import android.widget.CompoundButton;

import com.brilaria.xtrendlite.base.BaseActivity;

/**
 * The help of the quick trade screen, opened from its help tab: the two pages of the quick mode
 * guide (what it is, how to trade). The help tab only opens this, so closing the help checks the
 * tab that was current before again.
 */
public class OptionTradeQaDialog {

    private final BaseActivity activity;
    private final boolean isLandscape;
    private final int sourceType;
    private QuickWeakGuideDialog guideDialog;

    /**
     * @param sourceType QuickWeakGuideDialog.SOURCE_HOME or SOURCE_TRADE
     */
    public OptionTradeQaDialog(BaseActivity activity, boolean isLandscape, int sourceType) {
        this.activity = activity;
        this.isLandscape = isLandscape;
        this.sourceType = sourceType;
    }

    /**
     * Shows the help; returnTabId is the tab button checked again when it closes (0 for none).
     */
    public void show(final int returnTabId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        guideDialog = new QuickWeakGuideDialog(activity, isLandscape, sourceType, false,
                new QuickWeakGuideDialog.GuideCallback() {
                    @Override
                    public void onExperience() {
                        dismiss();
                        restoreTab(returnTabId);
                    }

                    @Override
                    public void onClose() {
                        restoreTab(returnTabId);
                    }
                });
    }

    public void dismiss() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
    }

    private void restoreTab(int tabId) {
        if (tabId == 0 || activity.isFinishing()) {
            return;
        }
        View tab = activity.findViewById(tabId);
        if (tab instanceof CompoundButton) {
            ((CompoundButton) tab).setChecked(true);
        }
    }
}
