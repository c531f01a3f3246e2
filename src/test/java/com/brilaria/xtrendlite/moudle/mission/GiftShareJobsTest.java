/*
 * Drives the sign-in gift pack through the app's own screens. The test logs in and routes from the
 * main screen to the task center, then checks the pack's card and questions on the sign-in
 * fragment and opens the pack's detail. From there it pays through the pay dialog and the cashier
 * page, and finds the purchase on the records screen. Each step reads whatever the previous tap
 * started, using the helpers that pick the newest started intent, the shown pay dialog and a
 * fragment by type. The test ends on the backend's rewards figures: one gift-pack record and a
 * credit of 35.
 */
package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.mission.act.MissionHistoryActivity;
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity;
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskSignInFragment;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.RewardsArea;

/** The sign-in gift pack and share jobs, from their callers, against the stand-in. */
public class GiftShareJobsTest extends AppTestBase {

    @Test
    public void aGiftPackBoughtAtTheCashierIsRecorded() throws Exception {
        // The returned account is the one whose gift-pack records and credit the last two
        // assertions read through RewardsArea.
        BackendState.Account account = logIn("giftpack1@mail.example", "gift-pack-2026");
        Application app = RuntimeEnvironment.getApplication();
        Activity center = route("bkfxgo://mission", TaskCenterAct.class);
        View sign = fragment(center, TaskSignInFragment.class).requireView();
        // The detail link showing is the sign that the sign-in fragment has bound its data; the
        // card and question checks below depend on it.
        runUntil(() -> sign.findViewById(R.id.tv_desc_detail).isShown());
        // the pack's card: its price under what it gives, its image beside them
        assertTrue(top(sign.findViewById(R.id.tv_sign_card_content)) >= bottom(sign.findViewById(R.id.tv_sign_card_title)));
        assertShown(sign.findViewById(R.id.iv_right_icon));
        assertShown(findText(sign, center.getString(R.string.s25_257)));
        assertReadable(sign.findViewById(R.id.tv_go_buy));   // the pack's buy button
        // the page's questions under their title, worked out from the cycle and the packs
        View question = findText(sign, "How does the daily sign-in work?");
        // The question sits further down the page; asking for its whole rectangle on screen,
        // immediately, scrolls it into view before the visibility check.
        question.requestRectangleOnScreen(new android.graphics.Rect(0, 0, question.getWidth(), question.getHeight()), true);
        // Lets 100 ms pass so the scroll settles before the question is checked.
        runFor(100);
        assertShown(question);
        tap(sign.findViewById(R.id.tv_desc_detail));
        Activity detail = show(last(app), "gift-detail");
        assertEquals(SignInGiftRewardDetailActivity.class, detail.getClass());
        // The wait needs both the buy control showing and the day counter present, since the next
        // line reads the counter's text and its row.
        assertTrue("the pack is offered", runUntil(() -> detail.findViewById(R.id.ll_buy_gift_submit).isShown() && detail.findViewById(R.id.tv_day_num) != null));
        TextView day = detail.findViewById(R.id.tv_day_num);
        // The day number is checked against its own current text, so only its placement beside the
        // reward description is asserted, not its value.
        RewardsJobsTest.assertLabelled(day, day.getText().toString(), ((View) day.getParent()).findViewById(R.id.tv_day_reward_desc));
        assertShown(findText(detail.findViewById(R.id.backLayout), detail.getString(R.string.s25_282)));   // the title the screen gives itself

        tap(detail.findViewById(R.id.ll_buy_gift_submit));
        // The pay dialog opens asynchronously; payDialog stays null until a showing dialog holds
        // the continue button.
        runUntil(() -> payDialog() != null);
        assertShown(findText(payDialog().getWindow().getDecorView(), "Payment method"));
        // the chosen method's row takes the tap that chooses it
        tap(((androidx.recyclerview.widget.RecyclerView) payDialog().findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.rl_pay_only_layout));
        tap(payDialog().findViewById(R.id.btn_continue));
        // One second for the continue tap to start the cashier screen.
        runFor(1000);
        Intent cashier = last(app);
        assertEquals(RechargeWebAct.class.getName(), cashier.getComponent().getClassName());
        // The regex is anchored at the start and replaces only the scheme and host, so the request
        // goes to the backend's base URL and keeps the path and query unchanged.
        String paid = cashier.getStringExtra("url").replaceFirst("^https?://[^/]+", backend.baseUrl());
        // Loading that page is the payment step that the record and credit checks at the end rely
        // on; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(paid).build()).execute()) {
            assertEquals(200, response.code());
        }

        // back from the cashier, the user closes the pay dialog and leaves the pack's screen
        tap(payDialog().findViewById(R.id.btn_close));
        tap(detail.findViewById(R.id.gobackView));
        // Back on the task center, the action bar's right text opens the records screen.
        tap(center.findViewById(R.id.tv_action_bar_right));
        Activity records = show(last(app), "gift-records");
        assertEquals(MissionHistoryActivity.class, records.getClass());
        // The records load asynchronously, so their texts are polled for the pack's name before
        // its row is checked.
        assertTrue("the purchase is recorded", runUntil(() -> textsOf(records.getWindow().getDecorView()).contains("7-day sign-in pack")));
        assertShown(findText(records.getWindow().getDecorView(), "7-day sign-in pack"));
        // The cycle view is looked up inside the name's parent, so it must sit in the same row as
        // the pack's name.
        assertShown(((View) findText(records.getWindow().getDecorView(), "7-day sign-in pack").getParent()).findViewById(R.id.tv_cycle));
        // compareTo ignores scale, so a credit held as 35.00 still equals 35.
        assertEquals(1, RewardsArea.giftPacks(account).records.size());
        assertEquals(0, new BigDecimal("35").compareTo(RewardsArea.rewards(account).credit));
    }

    /** Opens the main screen, follows the route from it as banners and pushes do, and shows the screen it opens. */
    private static Activity route(String uri, Class<? extends Activity> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The final intent started by the splash run is taken as the main screen from which the
        // link is followed.
        Activity main = show(last(app, launchAndRunSplash(app)), "gift-main");
        // openScheme follows the same deep-link path that banners and pushes use; the 500 ms after
        // it let the target screen start.
        SchemeRouter.openScheme(main, uri);
        runFor(500);
        // Fails here, by class, when the link opens some other screen, before any view of the
        // wrong screen is read.
        Activity screen = show(last(app), "gift-" + expected.getSimpleName());
        assertEquals(expected, screen.getClass());
        return screen;
    }

    private static Intent last(Application app) {
        // The newest intent the application has started so far.
        return last(app, startedActivities(app));
    }

    private static Intent last(Application app, List<Intent> started) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException instead of an assertion
        // message.
        return started.get(started.size() - 1);
    }

    /** The gift pack's pay dialog, once it shows. */
    private static Dialog payDialog() {
        // getShownDialogs also lists dialogs that were closed later, hence the isShowing check;
        // the continue button is what marks the pay dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_continue) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Only the activity's top-level support fragments are searched, not child fragments, and
        // the first instance of the type wins.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // When none is attached, the message names the missing fragment type.
        throw new AssertionError(type.getSimpleName() + " shows");
    }
}
