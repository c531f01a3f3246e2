/*
 * Checks the login prompt that the product screen raises when a user who is not logged in taps the
 * add-favourite icon. The test clears the saved user and any kept favourites, then starts
 * ProductActivity for one symbol. It waits for the signal's prices so the page has loaded before
 * anything is tapped. openDialog then raises a fresh prompt for each button: the close icon must
 * dismiss it and start nothing, and the s1_1 button must dismiss it and start LoginActivityV3.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper;
import com.rynatsa.xtrendlite.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The product page asks a user with no login to log in before adding a favourite. */
public class ProductLoginDialogTest extends AppTestBase {

    @Test
    public void favouriteWithNoLoginAsksToLogInAndEachButtonRunsItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the stored user is what makes the page treat the tap as coming from someone not
        // logged in.
        new UserInfoDao(app).clear();
        // nor any favourite kept on the device (an earlier user's watchlist)
        new com.brilaria.xtrendlite.dao.OptionalDao(app).clearAll();
        ProductActivity.start(app, "XAUUSD");
        List<android.content.Intent> started = startedActivities(app);
        ProductActivity page = (ProductActivity) show(started.get(started.size() - 1), "product-login-dialog");
        // Called only to discard the intents started so far, so the empty check after the close
        // icon sees only what the dialog starts.
        startedActivities(app);
        assertTrue("the signal's prices show", runUntil(() -> ((TextView) page.findViewById(R.id.tv_signals_point_up)).length() > 0));

        // The close icon only closes the dialog.
        Dialog dialog = openDialog(page);
        tap(dialog.findViewById(R.id.dilog_img_close));
        runFor(100);
        assertFalse(dialog.isShowing());
        assertTrue(startedActivities(app).isEmpty());

        // The button opens the login screen and closes the dialog.
        dialog = openDialog(page);
        TextView login = dialog.findViewById(R.id.btn_right);
        assertEquals(page.getString(R.string.s1_1), login.getText().toString());
        tap(login);
        runFor(100);
        assertFalse(dialog.isShowing());
        started = startedActivities(app);
        assertEquals(LoginActivityV3.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    /**
     * Each call taps the add icon again and takes the newest dialog, so after an earlier prompt
     * was dismissed it returns the new one. It fails unless that dialog is a showing DialogWrapper
     * whose first content child reads s42_113.
     */
    private static Dialog openDialog(ProductActivity page) throws Exception {
        tap(page.findViewById(R.id.iv_variety_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogWrapper && dialog.isShowing());
        ViewGroup content = dialog.findViewById(R.id.dialog_content_layout);
        assertEquals(page.getString(R.string.s42_113), ((TextView) content.getChildAt(0)).getText().toString());
        return dialog;
    }
}
