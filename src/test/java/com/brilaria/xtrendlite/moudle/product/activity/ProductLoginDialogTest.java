package com.brilaria.xtrendlite.moudle.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.tools.dialog.DialogWrapper;
import com.rynatsa.xtrendlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The product page asks a user with no login to log in before adding a favourite. */
@RunWith(RobolectricTestRunner.class)
public class ProductLoginDialogTest {

    @Test
    public void favouriteWithNoLoginAsksToLogInAndEachButtonRunsItsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();
        ProductActivity.start(app, "XAUUSD");
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The close icon only closes the dialog.
        Dialog dialog = openDialog(page);
        dialog.findViewById(R.id.dilog_img_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The button opens the login screen and closes the dialog.
        dialog = openDialog(page);
        TextView login = dialog.findViewById(R.id.btn_right);
        assertEquals(page.getString(R.string.s1_1), login.getText().toString());
        login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static Dialog openDialog(ProductActivity page) {
        page.findViewById(R.id.iv_variety_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogWrapper && dialog.isShowing());
        ViewGroup content = dialog.findViewById(R.id.dialog_content_layout);
        assertEquals(page.getString(R.string.s42_113), ((TextView) content.getChildAt(0)).getText().toString());
        return dialog;
    }
}
