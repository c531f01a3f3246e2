package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.rynatsa.xtrendlite.R;

import app.theme.NightModeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skin page: each choice stores the night mode that it names. */
@RunWith(RobolectricTestRunner.class)
public class NightModeActTest {

    @Test
    public void eachSkinChoiceStoresItsMode() {
        NightModeAct act = Robolectric.buildActivity(NightModeAct.class).setup().get();
        android.widget.CompoundButton followSystem = act.findViewById(R.id.switch_follow_system);
        assertTrue("the default follows the system", followSystem.isChecked());

        // Leaving the system's mode with no manual choice saved picks the dark skin.
        followSystem.setChecked(false);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, NightModeHelper.getNightMode(act));

        act.findViewById(R.id.ll_white_skin).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, NightModeHelper.getNightMode(act));
        assertTrue(act.findViewById(R.id.iv_white_check).isSelected());

        act.findViewById(R.id.ll_dark_skin).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, NightModeHelper.getNightMode(act));
        assertTrue(act.findViewById(R.id.iv_dark_check).isSelected());

        followSystem.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, NightModeHelper.getNightMode(act));
    }
}
