/*
 * Drives deposits from the main screen's Deposit tab and checks which check stops each one,
 * reading the outcome from the started activities, the dialogs shown and the orders and balance
 * held in the backend state. Each test logs an account in, prepares it with direct HttpClient
 * requests or session fields, then calls depositTab, which runs the splash, opens the tab and
 * ticks the agreement. After that, deposit types an amount and submits it. The account's profile
 * decides the route: a bound phone, identity verification or a declared source of funds.
 */
package com.brilaria.xtrendlite.moudle.cashin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.cashin.activity.GuideVerificationAccountAct;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.DepositArea;
import stubs.backend.SessionArea;

/** The checks that hold a deposit back, each from the Deposit tab, against the backend stand-in. */
public class DepositChecksJobsTest extends AppTestBase {

    /** The main screen on the Deposit tab, with the agreement ticked. */
    private static MainActivity depositTab(Application app) throws Exception {
        // launchAndRunSplash returns every intent started along the way, and the last one is taken
        // as the main screen the splash hands over to.
        List<Intent> started = launchAndRunSplash(app);
        MainActivity main = (MainActivity) show(started.get(started.size() - 1), "deposit-checks-main");
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_cashin));
        // The tab's content appears after the tap, so the test polls until the submit button is
        // shown and the amount field exists, and it fails if that never happens.
        assertTrue("the Deposit tab shows", runUntil(() -> main.findViewById(R.id.btn_submit) != null && main.findViewById(R.id.btn_submit).isShown() && main.findViewById(R.id.et_in_amount) != null));
        // The agreement is ticked once here, so every test's submit runs with it set.
        tap(main.findViewById(R.id.cb_agreement));
        return main;
    }

    private static void deposit(MainActivity main, String amount) throws Exception {
        ((EditText) main.findViewById(R.id.et_in_amount)).setText(amount);
        // The pause gives the screen time to take in the new amount before submit is tapped.
        runFor(300);
        tap(main.findViewById(R.id.btn_submit));
    }

    /** The profile's financial questions answered, as AboutYouFinancialAct sends them. */
    static void answerFinancialQuestions() {
        Map<String, String> answers = new HashMap<>();
        answers.put("queType", "3");
        answers.put("queAndValue", "[{\"queId\":1,\"queValue\":\"11\"},{\"queId\":2,\"queValue\":\"22\"},{\"queId\":3,\"queValue\":\"31\"}]");
        // Sending the answers directly skips the profile screens, and the test fails at once if
        // the backend rejects them.
        assertTrue(HttpClient.fetchSync("/user/profile/question/update", answers, Object.class, null).isSuccess());
    }

    private static Dialog shownDialog() throws InterruptedException {
        // The dialog opens asynchronously after the submit, so the latest dialog is polled. One
        // that exists but is not showing does not count.
        assertTrue("a dialog shows", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGoogleAccountBindsItsPhoneThenDeposits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("linked@mail.example", "linked-2026");
        // The session is given a Google ID token before launch, the state this test expects to
        // route the deposit to phone binding.
        SessionArea.session(account).googleToken = "f4-google-id-token";
        MainActivity main = depositTab(app);
        deposit(main, "100");
        // No order: the verification screen asks for the contact first; its verify button opens the phone binding.
        Activity verify = show(lastStarted(app, GuideVerificationAccountAct.class), "deposit-checks-verify");
        assertTrue(DepositArea.of(account).orders.isEmpty());
        // The title-bar check from the withdrawal tests is reused on the verification screen's
        // header.
        com.brilaria.xtrendlite.moudle.cashout.WithdrawalJobsTest.assertTitleBar(verify);
        tap(verify.findViewById(R.id.btn_certified_account));
        // Only the start of BindPhoneAct is checked. The binding itself is done below by a direct
        // request.
        lastStarted(app, BindPhoneAct.class);
        // Back from the binding, the verification screen is left by its back arrow.
        tap(verify.findViewById(R.id.gobackView));
        // The phone bound (as BindPhoneAct sends it), the same deposit goes through.
        Map<String, String> bind = new HashMap<>();
        bind.put("telCode", "44");
        bind.put("username", "7700900124");
        // The code is issued by the backend state for this exact country code and number, so the
        // bind request carries a code it accepts.
        bind.put("code", backend.state().issueRegisterCode("44", "7700900124"));
        assertTrue(HttpClient.fetchSync("/user/info/bind/mobile", bind, Object.class, null).isSuccess());
        // The second tap reuses the amount still in the field, so the order created must be the
        // earlier 100.
        tap(main.findViewById(R.id.btn_submit));
        lastStarted(app, RechargeWebAct.class);
        // compareTo is used instead of equals, so a scale difference such as 100 against 100.00
        // still passes. The order is read as the map's first value.
        assertEquals(0, new BigDecimal("100").compareTo(DepositArea.of(account).orders.values().iterator().next().amount));
    }

    @Test
    public void beyondTheUnverifiedTotalTheDepositMayStillBePaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("unverified@mail.example", "unverified-2026");
        answerFinancialQuestions();
        MainActivity main = depositTab(app);
        // 2100 is the amount this test uses to go past the unverified total, so a dialog shows
        // instead of the cashier opening directly.
        deposit(main, "2100");
        // The identity is asked for; "continue" pays the order the answer made.
        ListView options = shownDialog().findViewById(R.id.lv);
        // The first row is the continue choice, which opens the cashier page for the order the
        // answer created.
        tap(options.getChildAt(0));
        // Once the payment completes at that URL, the balance is expected to equal the full 2100.
        DepositJobsTest.payAtCashier(account, lastStarted(app, RechargeWebAct.class).getStringExtra("url"));
        assertEquals(0, new BigDecimal("2100").compareTo(account.balance));
    }

    @Test
    public void aLargeDepositWithoutTheSourceOfFundsOffersTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("undeclared@mail.example", "undeclared-2026");
        answerFinancialQuestions();
        MainActivity main = depositTab(app);
        // This account answered only the financial questions and declared no source of funds, so
        // 5100 is expected to be refused.
        deposit(main, "5100");
        Dialog refused = shownDialog();
        // The button is found by its label from resources, so the test does not depend on the
        // dialog's view ids.
        tap(findText(refused.getWindow().getDecorView(), main.getString(R.string.s13_3)));
        lastStarted(app, com.landaria.echatsdk.ui.chat.ChatActivity.class);
        // Going to the chat leaves no order behind.
        assertTrue(DepositArea.of(account).orders.isEmpty());
    }
}
