/*
 * Covers two share flows, each reached through a deep link from the main screen. The first opens
 * the invite page and taps its invite entry to make a poster. It then decodes the poster file's QR
 * code with ZXing, expecting the invite link that carries the account's user id. Next it registers
 * an activity that takes image shares, so the share channel list can hand the poster to an
 * ACTION_SEND chooser. The second links an invitee to the account, opens the treasure share
 * screen, waits for the invite count, and checks the share image screen's link and controls.
 */
package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesFragment;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesMainAct;
import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct;
import com.brilaria.xtrendlite.moudle.share.activity.SharingImgAct;
import com.brilaria.xtrendlite.moudle.share.activity.SharingMeActivities;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;

/** The invite poster, made with its QR code, goes to the system share sheet; the treasure share makes its image with the invite link. */
public class PosterShareJobsTest extends AppTestBase {

    @Test
    public void theInvitePosterWithItsQrCodeGoesToTheSystemShareSheet() throws Exception {
        BackendState.Account account = logIn("poster1@mail.example", "share-poster-2026");
        Application app = RuntimeEnvironment.getApplication();
        // The last intent the splash run started is the main screen, from which the invite link is
        // opened.
        Activity main = show(last(launchAndRunSplash(app)), "poster-main");
        SchemeRouter.openScheme(main, "bkfxgo://inviteFriends");
        runFor(500);
        Activity invite = show(last(startedActivities(app)), "poster-invite");
        assertEquals(InviteActivitiesMainAct.class, invite.getClass());
        // The invite entry is in the page's fragment view, not in the activity's own layout.
        tap(fragment(invite, InviteActivitiesFragment.class).requireView().findViewById(R.id.rl_lib_invite));
        runFor(1000);
        SharePlacardMainAct poster = (SharePlacardMainAct) show(last(startedActivities(app)), "share-poster");
        // Poster making is asynchronous; the wait ends only once a placard exists and its path
        // names a real file, so the decoding below never reads an absent image.
        assertTrue("the poster is made", runUntil(() -> !poster.getPlacardInfos().isEmpty()
                && new java.io.File(poster.getPlacardInfos().get(0).getPlacardPath()).isFile()));
        Bitmap image = BitmapFactory.decodeFile(poster.getPlacardInfos().get(0).getPlacardPath());
        // getPixels fills a row-major ARGB array of width times height, e.g. a 400 by 600 poster
        // gives 240000 ints, which is the layout RGBLuminanceSource takes.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns the luminance into black and white for the reader; decode throws
        // NotFoundException when it finds no code, which fails the test.
        String qr = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The code must carry this account's own user id as the invite code.
        assertEquals("https://www.brokerage.example/invite?code=" + account.userId, qr);

        // the system's share sheet, as a device has it
        ComponentName sheet = new ComponentName("android", "ShareSheet");
        IntentFilter images = new IntentFilter(Intent.ACTION_SEND);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        // The activity and an image ACTION_SEND filter are both added, so the package manager
        // answers an image share query with this component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sheet);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sheet, images);
        tap(poster.findViewById(R.id.tv_next));
        RecyclerView channels = poster.findViewById(R.id.rv_share_list);
        // The channel at adapter position 6 is scrolled into view first, because a row that is not
        // laid out has no view holder to tap.
        channels.scrollToPosition(6);
        runFor(1500);
        // findViewHolderForAdapterPosition returns null for an unbound row, hence the scroll and
        // the 1500 ms before this tap.
        tap(channels.findViewHolderForAdapterPosition(6).itemView);
        runFor(500);
        Intent chooser = last(startedActivities(app));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the poster travels as that
        // intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue("the poster goes with it", send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void theTreasureShareOpensItsImageWithTheInviteLink() throws Exception {
        BackendState.Account friend = logIn("treasure2@mail.example", "treasure-friend-2026");
        BackendState.Account account = logIn("treasure1@mail.example", "treasure-share-2026");
        // invited makes the friend this account's invitee, which gives the count of 1 that the
        // sharing screen waits for.
        stubs.backend.RewardsArea.invited(account, friend);
        Application app = RuntimeEnvironment.getApplication();
        SchemeRouter.openScheme(show(last(launchAndRunSplash(app)), "treasure-main"), "bkfxgo://treasure");
        runFor(500);
        Activity sharing = show(last(startedActivities(app)), "treasure-sharing");
        assertEquals(SharingMeActivities.class, sharing.getClass());
        assertTrue("the invitees are counted", runUntil(() -> "1".equals(((TextView) sharing.findViewById(R.id.tv_invited)).getText().toString())));
        RewardsJobsTest.assertLabelled(sharing.findViewById(R.id.label_invited), "Friends invited", sharing.findViewById(R.id.tv_invited));
        runFor(600);
        tap(sharing.findViewById(R.id.btn_shar_opt));
        List<Intent> started = new java.util.ArrayList<>();
        // Each poll appends every intent started so far, and the condition holds once the list is
        // non-empty, so started may gather entries from several polls and last takes its final
        // one.
        assertTrue("the share image opens", runUntil(() -> started.addAll(startedActivities(app)) || !started.isEmpty()));
        SharingImgAct image = (SharingImgAct) show(last(started), "treasure-image");
        // The share URL arrives after loading, so getShareUrl is polled; the same string must then
        // show as text on the screen.
        assertTrue("with the invite link", runUntil(() -> ("https://www.brokerage.example/invite?code=" + account.userId).equals(image.getShareUrl())));
        assertShown(findText(image.getWindow().getDecorView(), image.getShareUrl()));
        assertShown(image.findViewById(R.id.tv_shar_copy));
        assertShown(image.findViewById(R.id.iv_shar_img_close));
    }

    private static Intent last(List<Intent> started) {
        // An empty list fails with this message rather than an index exception.
        assertTrue("a screen starts", !started.isEmpty());
        return started.get(started.size() - 1);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Only top-level support fragments are searched, and the first instance of the type wins.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " shows");
    }
}
