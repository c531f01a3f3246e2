/*
 * Exercises the rewards features end to end, mostly through deep links. These include task center
 * sign-in and novice tasks, the wallet's credit, tabs and help sheet, promo codes, bounties and
 * their paging, and the welfare center with its web page. They also cover the quiz task, the
 * invite pages, the daily guess, main-screen red dots, phone binding and coupons. Each test seeds
 * an account and RewardsArea state, opens its screen, drives it with taps, and checks both what
 * the screens show and the backend's figures such as credit, sign days and task ids. The helpers
 * find screens, fragments, dialogs by view id name and task rows, and assertLabelled is shared
 * with the share tests.
 */
package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.eight.moudle.guess.GuessVoteActivity;
import com.brilaria.eight.moudle.guess.GuessVoteFragment;
import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.claimedbounty.BountyHistoryAct;
import com.brilaria.xtrendlite.moudle.claimedbounty.WaitClaimedBountyActivity;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesFragment;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj;
import com.brilaria.xtrendlite.moudle.inviteactivities.InviteActivitiesMainAct;
import com.brilaria.xtrendlite.moudle.inviteactivities.MyInviteUserHistoryAct;
import com.brilaria.xtrendlite.moudle.claimedbounty.fragment.CommonBountyFragment;
import com.brilaria.xtrendlite.moudle.mission.act.AnswerQuestionAct;
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct;
import com.brilaria.xtrendlite.moudle.mission.fragment.NewbieTaskFragment;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskSignInFragment;
import com.brilaria.xtrendlite.moudle.wallet.act.CouponUseHistoryAct;
import com.brilaria.xtrendlite.moudle.wallet.act.CreditConverAct;
import com.brilaria.xtrendlite.moudle.wallet.act.MyCouponAct;
import com.brilaria.xtrendlite.moudle.wallet.fragment.CouponListFragment;
import com.brilaria.xtrendlite.moudle.wallet.fragment.LimitCreditFragment;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletAct;
import com.brilaria.xtrendlite.moudle.welfare.activity.RecommendWelfareAct;
import com.brilaria.xtrendlite.moudle.welfare.fragment.RecommendWelfareFragment;
import com.brilaria.xtrendlite.moudle.welfare.fragment.WelfareFragment;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.RewardsArea;

/** The rewards jobs (task center, sign-in, wallet, promo codes ...), from their routes, against the stand-in. */
public class RewardsJobsTest extends AppTestBase {

    @Test
    public void aDailySignInFromTheTaskCenterCreditsTheWalletOnce() throws Exception {
        BackendState.Account account = logIn("sign1@mail.example", "sign-in-2026");
        // count records a deposit on the account before any screen loads, so the deposit task has
        // a reward to claim further down.
        backend.state().count(account, "deposit");   // a task done
        // unsigned, the back arrow offers the day's reward first; its Back button leaves
        Activity unsigned = route("bkfxgo://mission", TaskCenterAct.class);
        waitUntil("in time", () -> fragment(unsigned, TaskSignInFragment.class).requireView().findViewById(R.id.ll_sign_now).isShown());
        // The back arrow is tapped while today is still unsigned, so the dialog with the tvb_back
        // button comes up instead of the screen closing.
        tap(unsigned.findViewById(R.id.gobackView));
        waitUntil("in time", () -> dialogWith("tvb_back") != null);
        Dialog detain = dialogWith("tvb_back");
        assertShown(detain.findViewById(R.id.img_dlg_close));
        assertShown(findText(detain.getWindow().getDecorView(), unsigned.getString(R.string.s25_80)));
        assertShown(findText(detain.getWindow().getDecorView(), unsigned.getString(R.string.s25_299)));
        tap(detain.findViewById(R.id.tvb_back));
        // That task center is finished, so the second route opens a new one for the sign-in
        // itself.
        assertTrue("its Back leaves the task center", unsigned.isFinishing() && !detain.isShowing());
        Activity center = route("bkfxgo://mission", TaskCenterAct.class);
        TaskSignInFragment sign = fragment(center, TaskSignInFragment.class);
        View button = sign.requireView().findViewById(R.id.ll_sign_now);
        assertTrue("today can be signed", runUntil(button::isShown));

        // Held before the tap so the waits below can poll the live sign days and credit.
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        tap(button);
        // One recorded sign day and the button gone together mark a single completed sign-in.
        waitUntil("in time", () -> rewards.signDays.size() == 1 && !button.isShown());
        runFor(2000);
        // The result of runUntil is not asserted here; the lines after it check the day count,
        // credit, counter, dialog and text one by one.
        runUntil(() -> dialogWith("dilog_img_close") != null && textsOf(sign.requireView()).contains("Signed in today"));
        assertEquals(1, rewards.signDays.size());
        // compareTo is used because BigDecimal equals also compares scale, and 0.5 would not equal
        // 0.50.
        assertEquals(0, new BigDecimal("0.5").compareTo(rewards.credit));
        // The account's signIn counter goes up by exactly one for the one sign-in.
        assertEquals(Integer.valueOf(1), account.counters.get("signIn"));
        assertTrue("the sign-in dialog shows", dialogWith("dilog_img_close") != null);
        TextView first = dialogWith("dilog_img_close").findViewById(R.id.tv_dlg_btn_first);
        // With a novice task still unclaimed the first button reads Get more rewards; the next
        // test, with every task rewarded, expects Got it instead.
        assertShown(findText(first, "Get more rewards"));
        assertReadable(first);
        assertTrue(textsOf(sign.requireView()).contains("Signed in today"));
        assertTrue("no second sign-in is offered", !button.isShown());
        // each day of the cycle shows its date: today, then tomorrow's
        View days = sign.requireView().findViewById(R.id.rv_sign_in_item);
        // The start of tomorrow in UTC as epoch millis, the value DateUtils formats for the row
        // after today's; e.g. for any UTC day D it is D+1 at 00:00.
        long tomorrow = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        // Today's row shows a fixed string resource rather than a formatted date.
        assertShown(findText(days, center.getString(R.string.s2_38)));
        assertShown(findText(days, com.brilaria.xtrendlite.tools.DateUtils.formatTime(center, tomorrow)));

        // closed, the sign-in dialog leads to the first credit's guide, with the credit the wallet holds
        tap(dialogWith("dilog_img_close").findViewById(R.id.dilog_img_close));
        // The guide is the DialogFragment tagged creditIntroDialog; its text shows the 0.5 just
        // credited, with two decimals.
        waitUntil("in time", () -> creditGuide(center) != null && findText(creditGuide(center), "You have 0.50 credit") != null);
        View guide = creditGuide(center);
        assertShown(findText(guide, "You have 0.50 credit"));
        assertShown(guide.findViewById(R.id.btn_go));
        View title = findText(guide, "Your credit");
        assertShown(title);
        // getBottom and getTop are pixel edges relative to each view's parent.
        assertTrue("the title heads the guide", title.getBottom() <= guide.findViewById(R.id.tv_sub_title).getTop());
        tap(guide.findViewById(R.id.iv_guide_close));
        // creditGuide gives null as soon as the guide's dialog is no longer showing.
        assertTrue("its close image closes it", creditGuide(center) == null);
        // the calendar tip says what it offers beside its Close, which hides it
        TextView calendarTip = sign.requireView().findViewById(R.id.tv_calender_tips);
        assertShown(calendarTip);
        assertTrue(calendarTip.getText().toString().contains("calendar"));
        tap(sign.requireView().findViewById(R.id.iv_close_tips_sign_remind));
        assertTrue("the tip closes", !calendarTip.isShown());

        // a finished task's reward goes to the wallet once and into the task records
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) center.findViewById(R.id.tab_layout)).getTabAt(1).getTabView());
        runFor(500);
        NewbieTaskFragment novice = fragment(center, NewbieTaskFragment.class);
        waitUntil("in time", () -> taskRow(novice, "Make your first deposit") != null);
        // Each novice task is a string array in which task[1] is the row's name and task[4] must
        // be one of the space-separated words of its credit text, e.g. 5 credit splits into 5 and
        // credit.
        for (String[] task : backend.area(RewardsArea.class).noviceTasks) {   // each task's reward on its row
            TextView credit = taskRow(novice, task[1]).findViewById(R.id.tv_mission_credit);
            assertShown(credit);
            assertTrue(task[1] + "'s reward: " + credit.getText(), java.util.Arrays.asList(credit.getText().toString().split(" ")).contains(task[4]));
        }
        // click, not tap, so 600 ms pass before the task's button is pressed.
        click(taskRow(novice, "Make your first deposit").findViewById(R.id.ll_mission_btn));
        waitUntil("in time", () -> dialogWith("tv_gain_credit") != null);
        assertReadable(dialogWith("tv_gain_credit").findViewById(R.id.tv_gain_credit));   // the credit it gives, on its own card
        waitUntil("in time", () -> rewards.tasksRewarded.contains("12") && taskRow(novice, "Make your first deposit").findViewById(R.id.img_received).isShown());
        // 5.5 is the 0.5 from signing in plus this task's reward, so the task credited 5, and only
        // once.
        assertEquals(0, new BigDecimal("5.5").compareTo(rewards.credit));
        waitUntil("in time", () -> dialogWith("tv_gain_credit") == null);   // the credit's card goes by itself
        tap(center.findViewById(R.id.tv_action_bar_right));
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        // The action bar's right text starts the task records screen, which is read from the
        // newest started intent.
        Activity records = show(started.get(started.size() - 1), "rewards-task-records");
        waitUntil("in time", () -> findText(records.getWindow().getDecorView(), "Make your first deposit") != null);
        // The record's row is the parent of its name text, so the name and the reward pair are
        // looked up within that row.
        View record = (View) findText(records.getWindow().getDecorView(), "Make your first deposit").getParent();
        assertShown(record.findViewById(R.id.tv_task_name));
        assertLabelled(record.findViewById(R.id.tv_reward_name), "credit", record.findViewById(R.id.tv_reward_value));
        tap(records.findViewById(R.id.gobackView));
        assertTrue("the records' back arrow leaves", records.isFinishing());
    }

    @Test
    public void theSignInDialogsGotItLeadsToTheFirstCreditsGuide() throws Exception {
        BackendState.Account account = logIn("sign2@mail.example", "sign-in-2026");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        // Every novice task id, task[0], is marked as rewarded before the screen loads.
        backend.area(RewardsArea.class).noviceTasks.forEach(task -> rewards.tasksRewarded.add(task[0]));   // no more to be had
        Activity center = route("bkfxgo://mission", TaskCenterAct.class);
        TaskSignInFragment sign = fragment(center, TaskSignInFragment.class);
        View button = sign.requireView().findViewById(R.id.ll_sign_now);
        assertTrue("today can be signed", runUntil(button::isShown));
        tap(button);
        waitUntil("the sign-in dialog", () -> dialogWith("dilog_img_close") != null && textsOf(sign.requireView()).contains("Signed in today"));
        TextView first = dialogWith("dilog_img_close").findViewById(R.id.tv_dlg_btn_first);
        assertShown(findText(first, "Got it"));
        // Tapping Got it must bring up the creditIntroDialog guide, not just close the dialog.
        tap(first);
        waitUntil("the first credit's guide", () -> creditGuide(center) != null);
    }

    @Test
    public void aPromoCodeRedeemsOnceIntoTheWallet() throws Exception {
        BackendState.Account account = logIn("code1@mail.example", "promo-code-2026");
        Activity wallet = route("bkfxgo://myWallet", MyWalletAct.class);
        tap(wallet.findViewById(R.id.line_tab_exchange_reward));
        // The first entry of startedActivities is taken as the converter screen started from the
        // wallet's exchange tab.
        Activity convert = show(startedActivities(RuntimeEnvironment.getApplication()).get(0), "rewards-code");
        assertEquals(CreditConverAct.class, convert.getClass());
        EditText input = convert.findViewById(R.id.et_input_num);
        View submit = convert.findViewById(R.id.btn_submit);
        assertShown(findText(convert.getWindow().getDecorView(), convert.getString(R.string.s9_189)));
        assertEquals("xxxx - xxxx - xxxx", input.getHint().toString());
        tap(input);
        // getLocationInWindow fills x at index 0 and y at index 1.
        int[] field = new int[2], button = new int[2];
        input.getLocationInWindow(field);
        submit.getLocationInWindow(button);
        // Submit's top must be at or below the field's bottom, e.g. a field at y 300 with height
        // 120 needs Submit at y 420 or lower.
        assertTrue("Submit under the field", button[1] >= field[1] + input.getHeight());
        input.setText("WELC");
        assertTrue("a short code is refused", !submit.isEnabled());

        // The full twelve-character code; redeeming it credits 5.
        input.setText("WELCOME20261");
        tap(submit);
        waitUntil("in time", () -> dialogText("5 credit is in your wallet"));
        assertEquals(0, new BigDecimal("5").compareTo(RewardsArea.rewards(account).credit));
        // The redeemed dialog is found by its cancel button, the Later control tapped below.
        Dialog redeemed = dialogWith("btn_cancel");
        assertTrue(((TextView) redeemed.findViewById(R.id.tv_send_credit_desc)).getText().toString().contains("5 credit is in your wallet"));
        assertShown(redeemed.findViewById(R.id.tv_send_credit_desc));
        tap(redeemed.findViewById(R.id.btn_cancel));
        assertTrue("Later closes it", !redeemed.isShowing());

        input.setText("WELCOME20261");
        // The same code is submitted again after click's 600 ms pause.
        click(submit);
        waitUntil("in time", () -> dialogText("already been used"));
        // The credit still at 5 shows that the reused code added nothing.
        assertEquals("credited once", 0, new BigDecimal("5").compareTo(RewardsArea.rewards(account).credit));
        // Every recorded dialog is dismissed so that none stands over the back arrow tapped next.
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        tap(convert.findViewById(R.id.gobackView));
        assertTrue("the back arrow leaves", convert.isFinishing());
    }

    @Test
    public void theWalletShowsTheCreditBalanceOfALoggedInUser() throws Exception {
        BackendState.Account account = logIn("wallet1@mail.example", "wallet-2026");
        // RewardsArea.credit adds 7.5 with the source text Sign-in day 1, which the general tab
        // shows as its From line and the details list by name.
        RewardsArea.credit(RewardsArea.rewards(account), new BigDecimal("7.5"), "Sign-in day 1");
        backend.state().moduleSwitch.put("taskStatus", 1);   // the task module on: the help sheet shows all three items
        Activity wallet = route("bkfxgo://myWallet", MyWalletAct.class);
        // 7.50 is the 7.5 credit as the wallet formats it, with two decimals.
        assertTrue(runUntil(() -> textsOf(wallet.getWindow().getDecorView()).contains("7.50")));
        assertTrue("no login button for a logged-in user", !wallet.findViewById(R.id.btn_login).isShown());
        assertLabelled(wallet.findViewById(R.id.tv_credit_zx_tit), "Credit to use", wallet.findViewById(R.id.tv_credit_zx_money));
        TextView from = fragment(wallet, com.brilaria.xtrendlite.moudle.wallet.fragment.GeneralCreditFragment.class).requireView().findViewById(R.id.tv_credit_zx_con);
        waitUntil("in time", () -> "From Sign-in day 1".contentEquals(from.getText()));
        assertShown(from);
        tap(wallet.findViewById(R.id.item_credit_type_limit));   // the limit credits, none
        // Only a difference between the two tab labels' text colors is checked, not which color is
        // used.
        assertTrue("the limit tab is marked as the one shown", ((TextView) wallet.findViewById(R.id.item_credit_type_limit)).getCurrentTextColor() != ((TextView) wallet.findViewById(R.id.item_credit_type_general)).getCurrentTextColor());
        View limits = fragment(wallet, LimitCreditFragment.class).requireView();
        View empty = limits.findViewById(R.id.tv_empty_credit);
        // A 411 by 891 ARGB bitmap, reused by every poll, that the window is drawn into.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(411, 891, android.graphics.Bitmap.Config.ARGB_8888);
        waitUntil("in time", () -> {
            wallet.getWindow().getDecorView().draw(new android.graphics.Canvas(frame));   // the frames a screen draws move its pager along
            int[] at = new int[2];
            empty.getLocationInWindow(at);
            // The empty hint counts as on screen once its x lies inside the root's width, e.g.
            // with a width of 1080, x 0 passes and x 1080 is still off to the right.
            return empty.isShown() && at[0] >= 0 && at[0] < empty.getRootView().getWidth();
        });
        assertShown(empty);
        assertTrue("with no login button", !limits.findViewById(R.id.btn_to_login).isShown());
        assertShown(findText(wallet.getWindow().getDecorView(), wallet.getString(R.string.s13_2)));
        tap(wallet.findViewById(R.id.ll_credit_label));   // the credit's details: each total under its label, a way back
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity detail = show(started.get(started.size() - 1), "rewards-wallet-detail");
        TextView active = detail.findViewById(R.id.text_active_balance);
        // Matched as a substring, so the balance passes whether it reads 7.5 or 7.50.
        waitUntil("in time", () -> active.getText().toString().contains("7.5"));
        assertLabelled(findText(detail.getWindow().getDecorView(), "Credit to use"), "Credit to use", active);
        waitUntil("in time", () -> findText(detail.getWindow().getDecorView(), "Sign-in day 1") != null);
        View received = findText(detail.getWindow().getDecorView(), "Sign-in day 1");
        // The total is read from the received line's parent row, so it must belong to that line.
        assertLabelled(received, "Sign-in day 1", ((View) received.getParent()).findViewById(R.id.text_wallet_total));
        tap(detail.findViewById(R.id.gobackView));
        assertTrue("the details' back arrow leaves", detail.isFinishing());
        tap(wallet.findViewById(R.id.tv_wallet_service_help));   // the help sheet, closed by its close control
        // The help sheet is a WalletHelpDialog fragment, and requireDialog throws when that
        // fragment has no dialog.
        android.app.Dialog help = fragment(wallet, com.brilaria.xtrendlite.moudle.wallet.dialog.WalletHelpDialog.class).requireDialog();
        backend.state().moduleSwitch.put("taskStatus", 0);
        List<TextView> items = new java.util.ArrayList<>(java.util.Arrays.asList(help.findViewById(R.id.tv_credit_dialog_get),
                help.findViewById(R.id.tv_credit_dialog_use), help.findViewById(R.id.tv_credit_dialog_why)));
        // Sorted by top, so the order checked is the order in which the items stand on screen,
        // whatever their ids.
        items.sort(java.util.Comparator.comparingInt(AppTestBase::top));   // its items from the top, each led by its number
        StringBuilder numbers = new StringBuilder();
        for (TextView item : items) {
            assertShown(item);
            // The first two characters of each item are appended, e.g. an item starting with 1,
            // adds 1, to the string compared below.
            numbers.append(item.getText(), 0, 2);
        }
        assertEquals("the help sheet's items read 1, 2, 3 from the top", "1,2,3,", numbers.toString());
        tap(help.findViewById(R.id.img_close));
        assertTrue("the help sheet's close control closes it", !help.isShowing());
        tap(wallet.findViewById(R.id.gobackView));
        assertTrue("the wallet's back arrow leaves", wallet.isFinishing());
    }

    @Test
    public void theWalletHelpSheetStillOpensTheCreditVideoAfterThePhoneTurns() throws Exception {
        // walletWithCredit logs in a new account with 7.5 credit and returns once the wallet shows
        // it.
        Activity wallet = walletWithCredit("wallet3@mail.example");
        tap(wallet.findViewById(R.id.tv_wallet_service_help));
        wallet.recreate();   // the phone turns: the help sheet comes back on the new screen
        runFor(500);   // the old screen's sheet goes
        // dialogWith searches from the newest and skips dialogs no longer showing, so it finds the
        // new screen's sheet and not the old one.
        waitUntil("the help sheet is back", () -> dialogWith("tv_credit_dialog_use") != null);
        tap(dialogWith("tv_credit_dialog_use").findViewById(R.id.tv_credit_dialog_use));
        // lastStarted picks the newest intent for NoviceLiveAct; its playUrl extra names the video
        // that is opened.
        Intent video = lastStarted(RuntimeEnvironment.getApplication(), com.brilaria.xtrendlite.moudle.live.NoviceLiveAct.class);
        assertEquals("the video on using credit", "https://static.demoapp.example/live/edu-101.mp4", video.getStringExtra("playUrl"));
    }

    @Test
    public void aWalletLinkToTheGeneralCreditOpensThatTabThoughTheLimitTabWasShownLast() throws Exception {
        Activity wallet = walletWithCredit("wallet2@mail.example");
        tap(wallet.findViewById(R.id.item_credit_type_limit));   // the limit tab is the one the wallet last showed
        // The limit tab must be selected before the link comes in, so the link has a selection to
        // override.
        waitUntil("the limit tab shows", () -> wallet.findViewById(R.id.item_credit_type_limit).isSelected());
        SchemeRouter.openScheme(wallet, "bkfxgo://myWallet?typeNum=2");   // a link to the general credit, the first tab
        runFor(500);
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity linked = show(started.get(started.size() - 1), "rewards-wallet-general");
        assertEquals(MyWalletAct.class, linked.getClass());
        // The credit showing marks the linked wallet as loaded; the extra 500 ms let its tab
        // selection apply before it is checked.
        assertTrue(runUntil(() -> textsOf(linked.getWindow().getDecorView()).contains("7.50")));
        runFor(500);
        assertTrue("the general tab is the one shown", linked.findViewById(R.id.item_credit_type_general).isSelected());
        assertTrue("not the limit tab", !linked.findViewById(R.id.item_credit_type_limit).isSelected());
    }

    @Test
    public void aBountyEarnedByADepositAndATradeIsClaimedOnceIntoTheBalance() throws Exception {
        BackendState.Account account = logIn("bounty1@mail.example", "bounty-2026");
        // Both counts are set before the bounty screen loads, so the list it fetches already
        // reflects them.
        backend.state().count(account, "deposit");
        backend.state().count(account, "trade");
        Activity bounties = route("bkfxgo://waitingGetBounty", WaitClaimedBountyActivity.class);
        CommonBountyFragment common = fragment(bounties, CommonBountyFragment.class);
        // tapInDialog dismisses the guide through its Got it button before the claim button is
        // tapped.
        tapInDialog("Got it");   // the guide to how a bounty is activated stands over the list on entry
        tap(common.requireView().findViewById(R.id.btn_get));
        // A positive signum means some bounty was received, and the list's 5.00 confirms the
        // amount.
        waitUntil("in time", () -> RewardsArea.rewards(account).bountyReceived.signum() > 0 && textsOf(common.requireView()).contains("5.00"));
        // the balance card drops in after a claim; a tap on it, once it takes taps, sends it away
        waitUntil("in time", () -> dialogWith("rl_wy_wallet") != null);
        runFor(1000);
        tap(dialogWith("rl_wy_wallet").findViewById(R.id.line_root));
        waitUntil("in time", () -> dialogWith("rl_wy_wallet") == null);
        // A second claim after the card has gone; the two seconds after it give any second credit
        // time to land before the totals are checked.
        click(common.requireView().findViewById(R.id.btn_get));
        runFor(2000);
        // Balance and bounty received both stay at 5, so the second claim changed neither.
        assertEquals(0, new BigDecimal("5").compareTo(account.balance));
        assertEquals(0, new BigDecimal("5").compareTo(RewardsArea.rewards(account).bountyReceived));
        // how a bounty is activated opens from its link and closes by its button
        click(common.requireView().findViewById(R.id.ll_bounty_intro));
        waitUntil("in time", () -> dialogWith("tv_continue") != null);
        Dialog rules = dialogWith("tv_continue");
        assertShown(rules.findViewById(R.id.iv_close_dismiss));
        tap(rules.findViewById(R.id.tv_continue));
        assertTrue("the rules close", !rules.isShowing());
        TextView claimed = common.requireView().findViewById(R.id.tv_get_bounty);
        assertTrue(claimed.getText().toString().contains("5.00"));
        // The claimed total must read 5.00 beside its Claimed label.
        assertLabelled(common.requireView().findViewById(R.id.label_get_bounty), "Claimed", claimed);
        // the claim is in the bounty history, which the title bar's right text opens
        tap(bounties.findViewById(R.id.tv_action_bar_right));
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        // The bounty history is read from the newest started intent.
        Activity history = show(started.get(started.size() - 1), "rewards-bounty-history");
        waitUntil("in time", () -> findText(history.getWindow().getDecorView(), "Bounty") != null);
        assertShown(findText(history.getWindow().getDecorView(), "Bounty"));
        tap(history.findViewById(R.id.gobackView));
        assertTrue("its back arrow leaves", history.isFinishing());
    }

    @Test
    public void aBountyHistoryTabTakenWhileTheFirstLoadsPagesOnFromItsOwnFirstPage() throws Exception {
        BackendState.Account account = logIn("bounty3@mail.example", "bounty-2026");
        for (int i = 0; i < 21; i++) {   // a page (20) and one more
            // Every line has the same shape: a Bounty description, amount 5, the current time, and
            // no recall.
            java.util.Map<String, Object> line = new java.util.LinkedHashMap<>();
            line.put("desc", "Bounty");
            line.put("amount", "5");
            line.put("createTime", System.currentTimeMillis());
            line.put("recallStatus", 0);
            line.put("recallAmount", "0");
            RewardsArea.rewards(account).bountyLines.add(line);
        }
        // on a slow network the next tab is taken while the first tab's page is on its way
        RewardsArea area = backend.area(RewardsArea.class);
        // A latch of one holds the backend's record reply until countDown, which lets the second
        // tab be tapped while the first page is still pending.
        area.recordHold = new java.util.concurrent.CountDownLatch(1);
        BountyHistoryAct history;
        try {
            history = (BountyHistoryAct) show(new Intent(RuntimeEnvironment.getApplication(), BountyHistoryAct.class), "rewards-bounty-tabs");
            tap(history.findViewById(R.id.tv_had_claim));
        } finally {
            // Released in finally, so a show or tap that fails cannot leave the reply held for
            // later tests.
            area.recordHold.countDown();
        }
        // The adapter of the pull-to-refresh list's inner RecyclerView counts the loaded rows.
        RecyclerView.Adapter<?> rows = ((PullToRefreshRecyclerView) history.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter();
        // 20 rows is one full page, loaded from the tapped tab's own first page.
        waitUntil("the first page", () -> rows.getItemCount() == 20);
        runFor(1000);
        // The pull-up handler is called directly, with a null view, to ask for the next page.
        history.onPullUpToRefresh(null);
        // 21 rows is the 20 already loaded plus the one extra line, so no page was repeated or
        // skipped.
        waitUntil("the next page is added", () -> rows.getItemCount() == 21);
    }

    @Test
    public void theWelfareCentersDailyRewardIsClaimedOnceIntoTheWallet() throws Exception {
        BackendState.Account account = logIn("welfare1@mail.example", "welfare-2026");
        Activity center = route("bkfxgo://benefits", RecommendWelfareAct.class);
        // The welfare fragment keeps its pages in a child fragment manager, so that manager is the
        // one searched for WelfareFragment.
        FragmentManager inner = fragment(center, RecommendWelfareFragment.class).getChildFragmentManager();
        // The first inner fragment's red point showing is the sign that the page has loaded.
        waitUntil("in time", () -> !inner.getFragments().isEmpty() && inner.getFragments().get(0).getView() != null
                && inner.getFragments().get(0).getView().findViewById(R.id.iv_welfare_red_point).isShown());
        WelfareFragment all = fragment(inner, WelfareFragment.class);
        // the activities it offers show as rows
        RecyclerView activities = all.requireView().findViewById(R.id.recycler_view);
        // Exactly two activity rows are expected.
        waitUntil("in time", () -> activities.getChildCount() == 2);
        assertShown(activities.getChildAt(1).findViewById(R.id.iv_activities));
        waitUntil("in time", () -> dialogWith("tv_claim") != null);   // the day's reward opens by itself on entry
        Dialog daily = dialogWith("tv_claim");
        assertShown(daily.findViewById(R.id.iv_close));
        View reward = ((RecyclerView) daily.findViewById(R.id.recycler_view)).getChildAt(0);
        int[] image = new int[2], title = new int[2];
        reward.findViewById(R.id.iv_act_img).getLocationInWindow(image);
        reward.findViewById(R.id.tv_act_title).getLocationInWindow(title);
        assertShown(reward.findViewById(R.id.iv_act_img));
        // The image's right edge must not pass the title's left edge and their tops must differ by
        // under 40 px, e.g. an image at x 20 with width 100 needs the title at x 120 or more.
        assertTrue("the reward beside its image", image[0] + reward.findViewById(R.id.iv_act_img).getWidth() <= title[0] && Math.abs(image[1] - title[1]) < 40);
        assertReadable(daily.findViewById(R.id.tv_claim));
        click(daily.findViewById(R.id.tv_claim));
        // The page shows 2.00 while the rewards state holds a credit of 2.
        waitUntil("in time", () -> textsOf(all.requireView()).contains("2.00"));
        assertEquals(0, new BigDecimal("2").compareTo(RewardsArea.rewards(account).credit));
        // Any toast whose view holds the text s40_119 counts as the confirmation.
        assertTrue("the claim is confirmed", org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> findText(toast.getView(), "s40_119") != null));
        waitUntil("in time", () -> creditGuide(center) != null);   // the first credit's guide, closed by its close image
        tap(creditGuide(center).findViewById(R.id.iv_guide_close));

        Thread.sleep(app.click.DebouncedClickListener.CLICK_INTERVAL_MS); // the row takes taps a second apart, on the real clock
        click(all.requireView().findViewById(R.id.ll_everyday_welfare));
        waitUntil("in time", () -> dialogWith("tv_empty_hint") != null);
        // The credit is still 2 after the second entry, which shows a dialog with an empty hint
        // instead.
        assertEquals("claimed once", 0, new BigDecimal("2").compareTo(RewardsArea.rewards(account).credit));
        Dialog claimed = dialogWith("tv_empty_hint");
        tap(claimed.findViewById(R.id.iv_close));
        assertTrue("its close image closes it", !claimed.isShowing());
        // The centre's page reads no other origin from a file page nor loads cleartext parts into a secure one,
        // and a text of two lines that it asks to translate comes back to it whole.
        android.webkit.WebView page = fragment(center, RecommendWelfareFragment.class).requireView().findViewById(R.id.webview);
        assertTrue(!page.getSettings().getAllowUniversalAccessFromFileURLs() && page.getSettings().getMixedContentMode() == android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The JavaScript interface registered as plus is fetched from the shadow and its translate
        // method found by reflection; setAccessible lets the call go through whatever the class's
        // access.
        Object plus = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("plus");
        java.lang.reflect.Method translate = plus.getClass().getMethod("translate", String.class, String.class);
        translate.setAccessible(true);
        // A two-line text with type 1 is passed in, as the page would send it.
        translate.invoke(plus, "Claim daily.\nKeep the streak.", "1");
        waitUntil("translated", () -> String.valueOf(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl()).startsWith("javascript:handleTranslate("));
        // The newline comes back escaped as backslash n inside the single-quoted argument, so the
        // text arrives whole in one script call.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().endsWith(" Claim daily.\\nKeep the streak.','1')"));
    }

    @Test
    public void aDayWithNoDailyBenefitsOpensTheWelfareDialogsAndTheyClose() throws Exception {
        logIn("welfare2@mail.example", "welfare-2026");
        RewardsArea area = backend.area(RewardsArea.class);
        area.dailyWelfareCredit = BigDecimal.ZERO;   // the day's info lists no benefits
        // A large-trade cash-back of 10 gives the welfare dialog its second page, whose dots are
        // found below.
        area.largeTradeCashback = "10";
        try {
            Activity center = route("bkfxgo://benefits", RecommendWelfareAct.class);
            FragmentManager inner = fragment(center, RecommendWelfareFragment.class).getChildFragmentManager();
            waitUntil("the day's dialog opens by itself", () -> dialogWith("tv_claim") != null && !inner.getFragments().isEmpty());
            tap(dialogWith("tv_claim").findViewById(R.id.iv_close));
            WelfareFragment all = fragment(inner, WelfareFragment.class);
            Thread.sleep(app.click.DebouncedClickListener.CLICK_INTERVAL_MS);
            click(all.requireView().findViewById(R.id.ll_everyday_welfare));   // with the large-trade cash-back, its two pages
            waitUntil("the welfare dialog", () -> dialogWith("ll_dots") != null);
            Dialog many = dialogWith("ll_dots");
            // Spaces the close tap from the previous tap by the listener's interval on the real
            // clock.
            Thread.sleep(app.click.DebouncedClickListener.CLICK_INTERVAL_MS);
            tap(many.findViewById(R.id.iv_close));
            assertTrue("its close image closes it", !many.isShowing());
        } finally {
            // Restored in finally to a daily credit of 2 and no cash-back, so the tests after this
            // one see the area as before.
            area.dailyWelfareCredit = new BigDecimal("2");
            area.largeTradeCashback = null;
        }
    }

    @Test
    public void aQuizAnsweredRightFromTheTaskListCompletesItsTask() throws Exception {
        BackendState.Account account = logIn("quiz1@mail.example", "quiz-task-2026");
        // The tab=new query opens the task center on the novice tab, so no tab tap is needed
        // before the fragment is looked up.
        Activity center = route("bkfxgo://mission?tab=new", TaskCenterAct.class);
        NewbieTaskFragment novice = fragment(center, NewbieTaskFragment.class);
        waitUntil("in time", () -> taskRow(novice, "Answer the trading quiz") != null);
        click(taskRow(novice, "Answer the trading quiz").findViewById(R.id.ll_mission_btn));
        runFor(500);
        Activity quiz = show(startedActivities(RuntimeEnvironment.getApplication()).get(0), "rewards-quiz");
        assertEquals(AnswerQuestionAct.class, quiz.getClass());
        ListView options = quiz.findViewById(R.id.lv_option);
        TextView question = quiz.findViewById(R.id.text_question);
        waitUntil("in time", () -> question.getText().toString().contains("stop loss"));
        tap(options.getChildAt(0));
        assertTrue("a wrong answer is not taken", textsOf(quiz.getWindow().getDecorView()).contains("s25_32"));
        click(quiz.findViewById(R.id.btn_next_question));
        // Waits for the options to be listed again before picking the second one.
        waitUntil("in time", () -> options.getChildCount() > 1);
        tap(options.getChildAt(1));
        click(quiz.findViewById(R.id.btn_next_question));
        waitUntil("in time", () -> question.getText().toString().contains("spread"));
        tap(options.getChildAt(0));
        // Task id 11 entering tasksDone is the backend's record that the quiz task is complete.
        waitUntil("in time", () -> RewardsArea.rewards(account).tasksDone.contains("11"));
        // The progress reads 2/2 once the second question is answered.
        assertEquals("2/2", ((TextView) quiz.findViewById(R.id.text_answerprogress)).getText().toString());
        assertShown(quiz.findViewById(R.id.text_answerprogress));
        assertEquals("s25_30", ((TextView) quiz.findViewById(R.id.btn_next_question)).getText().toString());
        assertShown(findText(quiz.getWindow().getDecorView(), "Answer the trading quiz"));
        tap(quiz.findViewById(R.id.gobackView));
        assertTrue("its back arrow leaves", quiz.isFinishing());
    }

    @Test
    public void anInviteeAndTheCreditItEarnsShowOnTheInvitePageAndInTheInviteRecord() throws Exception {
        // The account invites the friend, who has a deposit, and is itself invited by the sponsor,
        // so the invite page counts one invitee and the page for who invited the user names the
        // sponsor.
        BackendState.Account sponsor = logIn("sponsor1@mail.example", "sponsor-2026");
        BackendState.Account friend = logIn("friend1@mail.example", "invited-2026");
        backend.state().count(friend, "deposit");
        BackendState.Account account = logIn("7700900919", "inviter-2026");
        RewardsArea.invited(account, friend);
        RewardsArea.invited(sponsor, account);
        Activity invite = route("bkfxgo://inviteFriends", InviteActivitiesMainAct.class);
        View page = fragment(invite, InviteActivitiesFragment.class).requireView();
        // $10 is the credit the account earned through its invitee.
        waitUntil("in time", () -> "$10".equals(((TextView) page.findViewById(R.id.tv_credit_val)).getText().toString()));
        assertLabelled(page.findViewById(R.id.tv_credit_title), "Credit earned", page.findViewById(R.id.tv_credit_val));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_dream_num)).getText().toString());
        assertShown(page.findViewById(R.id.tv_dream_num));
        assertTrue("a new invitee is marked", page.findViewById(R.id.img_invite_msg).isShown());
        View youGet = findText(page, "You get");
        assertLabelled(youGet, "You get", ((View) youGet.getParent()).findViewById(R.id.tv_task_self_reward));
        View friendGets = findText(page, "Your friend gets");   // the register level's card: registering completes no novice task
        assertLabelled(friendGets, "Your friend gets", ((View) friendGets.getParent()).findViewById(R.id.tv_task_friend_reward));
        assertEquals("0 credit", ((TextView) ((View) friendGets.getParent()).findViewById(R.id.tv_task_friend_reward)).getText().toString());
        // with no e-mail, Invite asks for one first, its Confirm sized and readable
        click(page.findViewById(R.id.rl_lib_invite));
        waitUntil("in time", () -> dialogWith("btn_confirm") != null);
        Dialog bind = dialogWith("btn_confirm");
        assertShown(bind.findViewById(R.id.iv_close));
        ((TextView) bind.findViewById(R.id.et_email)).setText("invite1@mail.example");
        assertReadable(bind.findViewById(R.id.btn_confirm));
        tap(bind.findViewById(R.id.btn_confirm));
        // The bind writes the typed e-mail onto the backend account.
        waitUntil("in time", () -> "invite1@mail.example".equals(account.email));

        click(page.findViewById(R.id.rl_lib_invite_records));
        // Opening the invite records marks the invitee as seen, and inviteesSeen reaching 1 is
        // what clears the new-invitee mark.
        waitUntil("in time", () -> RewardsArea.rewards(account).inviteesSeen == 1);
        assertTrue("the mark is cleared", !page.findViewById(R.id.img_invite_msg).isShown());
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity records = show(started.get(started.size() - 1), "rewards-invitees");
        assertEquals(MyInviteUserHistoryAct.class, records.getClass());
        waitUntil("in time", () -> findText(records.getWindow().getDecorView(), "friend1") != null);
        assertShown(findText(records.getWindow().getDecorView(), "friend1"));
        assertLabelled(records.findViewById(R.id.tv_amount_user_title), "Credit earned:", records.findViewById(R.id.tv_amount_user));
        // The invitee's row credits the account with +$10, the same amount the invite page shows.
        assertEquals("+$10", ((TextView) records.findViewById(R.id.tv_amount_user)).getText().toString());
        // the invitee's row opens on its levels, each reward under its label
        click(findText(records.getWindow().getDecorView(), "friend1"));
        waitUntil("in time", () -> findText(records.getWindow().getDecorView(), "Reward") != null && findText(records.getWindow().getDecorView(), "Reward").isShown());
        View reward = findText(records.getWindow().getDecorView(), "Reward");
        assertLabelled(reward, "Reward", ((View) reward.getParent()).findViewById(R.id.tv_award));
        tap(records.findViewById(R.id.gobackView));
        // the invite page's reward records show the credit earned under its label
        click(findText(page, "My rewards"));
        started = startedActivities(RuntimeEnvironment.getApplication());
        Activity prizes = show(started.get(started.size() - 1), "rewards-invite-prizes");
        waitUntil("in time", () -> "$10".equals(((TextView) prizes.findViewById(R.id.tv_credit_val)).getText().toString()));
        assertLabelled(prizes.findViewById(R.id.tv_credit_title), "Credit earned", prizes.findViewById(R.id.tv_credit_val));
        tap(prizes.findViewById(R.id.gobackView));
        // "Who invited me": the user's name over when and by whom, then the tasks left, each beside its label
        click(page.findViewById(R.id.rl_lib_be_invited_records));
        started = startedActivities(RuntimeEnvironment.getApplication());
        Activity invitedBy = show(started.get(started.size() - 1), "rewards-invited-by");
        waitUntil("in time", () -> ((TextView) invitedBy.findViewById(R.id.tv_user_desc)).getText().toString().contains("sponsor1"));
        // The user's name must end at or above the top of the line naming the inviter.
        assertTrue("the name over the inviter", bottom(invitedBy.findViewById(R.id.tv_user_name)) <= top(invitedBy.findViewById(R.id.tv_user_desc)));
        View task = findText(invitedBy.getWindow().getDecorView(), "Task");
        assertLabelled(task, "Task", ((View) task.getParent()).findViewById(R.id.tv_task_title));
        assertLabelled(((View) task.getParent()).findViewById(R.id.tv_award_hint), "Reward", ((View) task.getParent()).findViewById(R.id.tv_award_text));
        tap(invitedBy.findViewById(R.id.rlt_go_back));
        assertTrue("its back arrow leaves", invitedBy.isFinishing());
        tap(invite.findViewById(R.id.gobackView));
        assertTrue("the invite page's back arrow leaves", invite.isFinishing());
    }

    @Test
    public void aDailyGuessIsPlacedOncePerPeriodWithCredit() throws Exception {
        BackendState.Account account = logIn("guess1@mail.example", "guess-2026");
        // Three credits give the guess something to spend.
        RewardsArea.credit(RewardsArea.rewards(account), new BigDecimal("3"), "Sign-in day 1");
        Activity guess = route("bkfxgo://dailyGuess", GuessVoteActivity.class);
        View page = fragment(guess, GuessVoteFragment.class).requireView();
        waitUntil("in time", () -> findText(page, "EURUSD") != null);
        assertLabelled(findText(page, "Prize pool"), "Prize pool", page.findViewById(R.id.layout_guess_bonus));   // its chips in one row
        waitUntil("in time", () -> !((TextView) page.findViewById(R.id.tv_open_price)).getText().toString().isEmpty());
        assertLabelled(findText(page, guess.getString(R.string.s5_20)), guess.getString(R.string.s5_20), page.findViewById(R.id.tv_open_price));   // the period's open price, labelled as in the guess history
        click(page.findViewById(R.id.btn_guess_goup));
        waitUntil("in time", () -> dialogWith("btn_submit") != null);
        click(dialogWith("btn_submit").findViewById(R.id.btn_submit));
        TextView bet = page.findViewById(R.id.tv_guess_bet_info);
        waitUntil("in time", () -> RewardsArea.rewards(account).guessLines.size() == 1 && bet.getText().toString().startsWith("s38_129"));
        assertShown(bet);
        // Credit 2 after the guess means placing it spent 1.
        assertEquals(0, new BigDecimal("2").compareTo(RewardsArea.rewards(account).credit));
        tapInDialog(guess.getString(R.string.s5_36));   // the placed guess's dialog

        click(page.findViewById(R.id.btn_guess_goup));
        runFor(1000);
        // A second tap in the same period adds no guess line.
        assertEquals("once per period", 1, RewardsArea.rewards(account).guessLines.size());

        // the guess completes the period's task, whose credit is claimed once
        RecyclerView tasks = page.findViewById(R.id.rv_win_number);
        waitUntil("in time", () -> tasks.getChildCount() == 1 && tasks.getChildAt(0).findViewById(R.id.tv_button).isShown());
        click(tasks.getChildAt(0).findViewById(R.id.tv_button));
        waitUntil("in time", () -> dialogWith("tv_gain_credit") != null);
        assertEquals("+$1", ((TextView) dialogWith("tv_gain_credit").findViewById(R.id.tv_gain_credit)).getText().toString());
        waitUntil("in time", () -> tasks.getChildCount() == 1 && tasks.getChildAt(0).findViewById(R.id.ll_received).isShown());
        // Back to 3: the task's 1 credit restored what the guess spent.
        assertEquals(0, new BigDecimal("3").compareTo(RewardsArea.rewards(account).credit));
        waitUntil("in time", () -> dialogWith("tv_gain_credit") == null);   // the credit's card goes by itself

        // the history lists the user's guess
        click(page.findViewById(R.id.tv_guess_history));
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity history = show(started.get(started.size() - 1), "rewards-guess-history");
        assertEquals(com.brilaria.eight.moudle.guess.GuessHistoryActivity.class, history.getClass());
        waitUntil("in time", () -> findText(history.getWindow().getDecorView(), "EURUSD") != null);
        assertShown(findText(history.getWindow().getDecorView(), "EURUSD"));
    }

    @Test
    public void whileTaskCreditWaitsTheMainScreenShowsItsDotAndGiftIcon() throws Exception {
        BackendState.Account account = logIn("dots1@mail.example", "red-dots-2026");
        backend.state().count(account, "trade");
        // as in a new app process, the ad dialogs' holder holds no dialog of an earlier test's screen
        freshValue(com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil.Companion.getInstance(), "dialog", null);
        List<Intent> started = launchAndRunSplash(RuntimeEnvironment.getApplication());
        Activity main = show(started.get(started.size() - 1), "rewards-main");
        // the home ad shows once, and its button opens its link
        Dialog ad = tapInDialog("Invite now");
        started = startedActivities(RuntimeEnvironment.getApplication());
        assertEquals(InviteActivitiesMainAct.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertTrue("the ad closes", !ad.isShowing());
        View dot = main.findViewById(R.id.rd_maintab_cashin);
        View gift = main.findViewById(R.id.smallView2);
        waitUntil("in time", () -> dot.isShown() && gift.findViewById(R.id.ll_gift_package).isShown());
        // The gift icon shows the waiting task credit as 3.
        assertEquals("the task credit waiting", "3", ((TextView) gift.findViewById(R.id.tv_suspension_amount)).getText().toString());
        assertShown(gift.findViewById(R.id.tv_suspension_amount));
        assertTrue(main.findViewById(R.id.rd_maintab_me).isShown());

        tap(main.findViewById(R.id.tab_cashin));
        // Tapping the cash-in tab makes the backend record its red dot key 1 as cleared.
        waitUntil("in time", () -> RewardsArea.rewards(account).redDotsCleared.containsKey("1"));
        // A second splash run plays a new launch; the three seconds give the ad time to show if it
        // were offered again.
        started = launchAndRunSplash(RuntimeEnvironment.getApplication());
        Activity again = show(started.get(started.size() - 1), "rewards-main-again");
        waitUntil("in time", () -> again.findViewById(R.id.smallView2).findViewById(R.id.ll_gift_package).isShown());
        runFor(3000);
        assertTrue("the ad is offered once", !dialogText("Invite now"));
        assertTrue("seen, the credit's dots do not come back", !again.findViewById(R.id.rd_maintab_cashin).isShown() && !again.findViewById(R.id.rd_maintab_me).isShown());
    }

    @Test
    public void aPhoneBoundFromTheBrokerEntryAppliesToBeAnIntroducingBroker() throws Exception {
        BackendState.Account account = logIn("broker1@mail.example", "broker-2026");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        // The bind screen is started directly from the main screen with these arguments, not
        // through a deep link.
        BindPhoneAct.startWithRequest(show(started.get(started.size() - 1), "rewards-main"), 3, false, false, new BindEmailPhoneReqObj().setSourceType(0));
        started = startedActivities(app);
        Activity bind = show(started.get(started.size() - 1), "rewards-ib-bind");
        // nanoTime % 1000 lies between -999 and 999, so the suffix lies between 1 and 1999, e.g. a
        // remainder of 42 gives 1042, and runs do not all bind the same number.
        String number = "7700955" + (System.nanoTime() % 1000 + 1000);
        ((TextView) bind.findViewById(R.id.et_phone)).setText(number);
        tap(bind.findViewById(R.id.btnGetCode));
        // Polls until a code has been issued for this number, then types that very code.
        waitUntil("in time", () -> backend.state().issuedRegisterCode("44", number) != null);
        ((TextView) bind.findViewById(R.id.ed_code)).setText(backend.state().issuedRegisterCode("44", number));
        tap(bind.findViewById(R.id.btn_submit));
        waitUntil("in time", () -> RewardsArea.rewards(account).ib);
        // The bound number is saved on the backend account.
        assertEquals(number, account.mobileNum);
    }

    @Test
    public void aDepositsGuaranteeCouponShowsInMyCouponsWithItsHistoryNextToIt() throws Exception {
        BackendState.Account account = logIn("coupon1@mail.example", "coupons-2026");
        backend.state().count(account, "deposit");
        Activity coupons = route("bkfxgo://voucherPackage", MyCouponAct.class);
        ViewPager pages = coupons.findViewById(R.id.vp_coupon);
        // The coupon pager must settle on page 1, where the coupon list is shown.
        waitUntil("in time", () -> pages.getCurrentItem() == 1);
        View list = fragment(coupons, CouponListFragment.class).requireView();
        waitUntil("in time", () -> textsOf(list).contains("10"));
        assertLabelled(list.findViewById(R.id.tv_safeguard_txt), "Coupon value", list.findViewById(R.id.tv_safeguard_amount));
        // its use opens the trade page, whose next position the coupon guards
        click(list.findViewById(R.id.btn_coupon_use));
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        assertEquals(com.brilaria.xtrendlite.moudle.home.MainActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        // The 1000 deposit funds the position that TradeJobsTest.openPosition opens, the position
        // the coupon guards.
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "test deposit");
        com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("EURUSD", "0.01", 2);
        click(coupons.findViewById(R.id.tv_action_bar_right));
        started = startedActivities(RuntimeEnvironment.getApplication());
        // The coupon history is the newest started intent after the action bar's right text is
        // tapped.
        Activity history = show(started.get(started.size() - 1), "rewards-coupon-history");
        assertEquals(CouponUseHistoryAct.class, history.getClass());
        waitUntil("in time", () -> findText(history.getWindow().getDecorView(), "EURUSD") != null);
        assertShown(findText(history.getWindow().getDecorView(), "EURUSD"));
        assertLabelled(findText(history.getWindow().getDecorView(), "Open price"), "Open price", history.findViewById(R.id.tv_buyPrice));
    }

    /** Asserts that the label shows its text right above, under or beside the value, which shows too. */
    static void assertLabelled(View label, String text, View value) {
        assertEquals(text, ((TextView) label).getText().toString());
        assertShown(label);
        assertShown(value);
        int[] at = new int[2], of = new int[2];
        label.getLocationInWindow(at);
        value.getLocationInWindow(of);
        // above accepts either view wholly under the other, with x within 200 px and tops under
        // 120 px apart, e.g. a label at (40, 500) with height 40 and a value at (40, 545) pass
        // since 545 is at least 540 and 45 is under 120.
        boolean above = Math.abs(at[0] - of[0]) < 200 && (of[1] >= at[1] + label.getHeight() || at[1] >= of[1] + value.getHeight()) && Math.abs(of[1] - at[1]) < 120;
        // beside needs tops within 60 px and x within 400 px, e.g. a label at (40, 500) and a
        // value at (300, 510) pass.
        boolean beside = Math.abs(at[1] - of[1]) < 60 && Math.abs(at[0] - of[0]) < 400;
        assertTrue(text + " stands by its value", above || beside);
    }

    /** Logs the user in with 7.5 credit from a sign-in day and opens the wallet once it shows them. */
    private static Activity walletWithCredit(String email) throws Exception {
        BackendState.Account account = logIn(email, "wallet-2026");
        RewardsArea.credit(RewardsArea.rewards(account), new BigDecimal("7.5"), "Sign-in day 1");
        Activity wallet = route("bkfxgo://myWallet", MyWalletAct.class);
        assertTrue(runUntil(() -> textsOf(wallet.getWindow().getDecorView()).contains("7.50")));
        return wallet;
    }

    /** The root view of the first credit's guide while it shows; null otherwise. */
    private static View creditGuide(Activity activity) {
        // The guide is found by its creditIntroDialog tag in the activity's support manager.
        Fragment guide = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("creditIntroDialog");
        android.app.Dialog dialog = guide == null ? null : ((androidx.fragment.app.DialogFragment) guide).getDialog();
        // A fragment with no dialog, or a dialog that is not showing, counts as no guide.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** Opens the main screen, follows the route from it as banners and pushes do, and shows the screen it opens. */
    private static Activity route(String uri, Class<? extends Activity> expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The last intent of the splash run is the main screen, and screens are named with the
        // rewards- prefix plus the expected class name.
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "rewards-main");
        SchemeRouter.openScheme(main, uri);
        runFor(500);
        started = startedActivities(app);
        Activity screen = show(started.get(started.size() - 1), "rewards-" + expected.getSimpleName());
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /** The task list's row that names the task; null while none does. */
    private static View taskRow(Fragment tasks, String name) {
        RecyclerView rows = tasks.requireView().findViewById(R.id.rv_mission);
        // Only rows laid out as children are searched, so a row scrolled out of view, or not yet
        // bound, gives null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), name) != null) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The newest dialog that shows the view of that id name; null when none does. */
    private static Dialog dialogWith(String idName) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from newest to oldest, so a dialog that comes back after a
        // recreate is found before older copies.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // The id is resolved by name in the dialog's own package resources, so the view must
            // also be shown, not just present.
            View view = dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()));
            if (dialog.isShowing() && view != null && view.isShown()) {
                return dialog;
            }
        }
        return null;
    }

    /** Whether a shown dialog holds the text. */
    private static boolean dialogText(String text) {
        // Matches only dialogs still showing, searching their whole window's texts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && textsOf(dialog.getWindow().getDecorView()).contains(text));
    }

    private static void click(View view) throws InterruptedException {
        // The tap lands 600 ms of run time after whatever came before it.
        runFor(600);
        tap(view);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches the activity's support fragment manager; the FragmentManager overload below
        // also serves child managers.
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // The first fragment of the type wins; child fragments of the ones listed are not
        // searched.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // When none is attached, the message names the missing fragment type.
        throw new AssertionError(type.getSimpleName() + " shows");
    }
}
