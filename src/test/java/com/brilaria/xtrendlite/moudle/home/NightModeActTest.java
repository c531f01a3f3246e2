package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.rynatsa.xtrendlite.R;

import app.theme.NightModeHelper;

import com.brilaria.xtrendlite.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The skin page: each choice stores the night mode that it names. */
public class NightModeActTest extends AppTestBase {

    @Test
    public void eachSkinChoiceStoresItsMode() throws Exception {
        // A change of mode recreates the screen (AppCompat), so each step reads the screen in front from its controller.
        org.robolectric.android.controller.ActivityController<NightModeAct> screen = Robolectric.buildActivity(NightModeAct.class).setup();
        NightModeAct act = screen.get();
        android.widget.CompoundButton followSystem = act.findViewById(R.id.switch_follow_system);
        assertTrue("the default follows the system", followSystem.isChecked());

        // Leaving the system's mode with no manual choice saved picks the dark skin.
        tap(followSystem);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, NightModeHelper.getNightMode(act));

        tap(screen.get().findViewById(R.id.ll_white_skin));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, NightModeHelper.getNightMode(act));
        act = screen.get();
        assertTrue(act.findViewById(R.id.iv_white_check).isSelected());

        tap(screen.get().findViewById(R.id.ll_dark_skin));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, NightModeHelper.getNightMode(act));
        act = screen.get();
        assertTrue(act.findViewById(R.id.iv_dark_check).isSelected());

        tap(screen.get().findViewById(R.id.switch_follow_system));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, NightModeHelper.getNightMode(act));
    }
}
