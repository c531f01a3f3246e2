/*
 * Drives the app's deposit jobs end to end under Robolectric against the test backend held in
 * BackendState and DepositArea. Each test logs an account in, reaches a deposit from a screen or
 * route, and then checks the account's orders, balance or answers kept by the backend. Orders come
 * either from the UI or from order(), which sends the app's own recharge request. payAtCashier
 * then requests the returned cashier URL on the backend and delivers the queued pushes, which
 * marks the order paid and lets the app react. The view helpers rowShowing and find look up
 * widgets by their exact visible text, and assertTitleBar and answerFinancialQuestions come from
 * the sibling job tests.
 */
package com.brilaria.xtrendlite.moudle.cashin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.activity.NotRechargedQuestAct;
import com.brilaria.xtrendlite.moudle.cashin.dialog.PendingRechargeDialog;
import com.brilaria.xtrendlite.moudle.cashin.dialog.RechargeGiftPackDialog;
import com.brilaria.xtrendlite.moudle.cashin.dialog.UnpaidRechargeDialog;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPack;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPackInfo;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeOrder;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeOnlyResult;
import com.brilaria.xtrendlite.moudle.history.TradeFundsAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.DepositArea;

/** The deposit jobs, each from where the app starts it, against the backend stand-in. */
public class DepositJobsTest extends AppTestBase {

    /** Opens the main screen with a logged-in user. */
    private static MainActivity mainScreen(Application app) throws Exception {
        // The intents are the ones the splash started, in order, so the last one is the main
        // screen reached after a logged-in start; show brings it up under the given label.
        List<Intent> started = launchAndRunSplash(app);
        Activity shown = show(started.get(started.size() - 1), "deposit-main");
        return (MainActivity) shown;
    }

    /** Fetches the cashier page as the payment provider's return would, then hands the queued pushes to the app's FCM service. */
    static void payAtCashier(BackendState.Account account, String url) throws Exception {
        // The provider's return reaches the stand-in directly (the page's path on its own address).
        String paid = url.replaceFirst("^https?://[^/]+", backend.baseUrl());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(paid).build()).execute()) {
            assertEquals(200, response.code());
        }
        // The pushes go out only after the payment request has answered, so the app's push
        // handling sees the order already paid; runFor then gives the app time to act on them, for
        // example to show the gift dialog.
        deliverPushes(account);
        runFor(1000);
    }

    /**
     * Deposits 250 with the e-wallet from the Deposit tab and follows it to the cashier, the
     * payment, the gift dialog and the Quick tab's balance.
     */
    @Test
    public void depositFromTheDepositTabRaisesTheBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("depositor@mail.example", "deposit-2026");
        MainActivity main = mainScreen(app);
        View root = main.getWindow().getDecorView();
        View tabBar = main.findViewById(R.id.home_radiogroup);
        tap(tabBar.findViewById(R.id.tab_cashin));
        // The tab loads its methods and amount form asynchronously, so the test waits until both a
        // method row and the submit button exist before touching either.
        assertTrue("the Deposit tab shows its methods", runUntil(() -> find(root, "E-wallet") != null && main.findViewById(R.id.btn_submit) != null));
        printTexts(root);
        // The bonus the amount earns stands beside its label.
        View bonus = find(root, "Bonus");
        assertNotNull("the bonus has its label", bonus);
        // Sharing a parent with the amount label is how the test tells that the bonus text sits
        // beside it rather than elsewhere on the screen.
        assertEquals(bonus.getParent(), main.findViewById(R.id.tv_recharge_amount).getParent());
        // The preset amounts stand as buttons.
        assertNotNull("a preset amount has its button shape", rowShowing(root, "100").getBackground());

        // The e-wallet, chosen by tapping its row.
        tap(rowShowing(root, "E-wallet"));
        // The chosen row looks apart from the others as a whole, not by its mark alone.
        View chosen = rowShowing(root, "E-wallet").findViewById(R.id.checkView);
        View other = rowShowing(root, "Bank card").findViewById(R.id.checkView);
        // The chosen mark must span more than half the screen's width and draw from a different
        // drawable than the other row's mark. Comparing constant states tells different drawables
        // apart, where comparing the Drawable objects would only tell instances apart.
        assertTrue("the chosen row looks apart", chosen.getWidth() > root.getWidth() / 2
                && chosen.getBackground().getConstantState() != other.getBackground().getConstantState());
        // The agreement box is ticked before submitting, and the amount is typed before the tap so
        // the form's text handling has run.
        tap(main.findViewById(R.id.cb_agreement));
        EditText amount = main.findViewById(R.id.et_in_amount);
        amount.setText("250");
        runFor(300);
        tap(main.findViewById(R.id.btn_submit));

        // The submit opens the cashier screen, whose url extra is the page the payment goes
        // through.
        Intent web = lastStarted(app, RechargeWebAct.class);
        // The account had no order before this test, so the map's only value is the order the
        // submit just made.
        DepositArea.Order order = DepositArea.of(account).orders.values().iterator().next();
        // compareTo ignores scale, so 250 and 250.00 count as equal, which BigDecimal.equals would
        // reject.
        assertEquals(0, new BigDecimal("250").compareTo(order.amount));
        // Method 2 is the one the e-wallet row sends, since that row was tapped above.
        assertEquals(2, order.methodId);
        payAtCashier(account, web.getStringExtra("url"));

        assertTrue(order.paid);
        // The balance equals this one deposit, so the order paid at the cashier is all that was
        // credited.
        assertEquals(0, new BigDecimal("250").compareTo(account.balance));
        // The first deposit's success push offers the gift over the main screen: the user closes it.
        closeGift(main);
        // Back on the Quick tab, which asks for the balance each time it shows.
        boolean shown = false;
        // The Quick tab asks for the balance each time it shows, and that answer can come before
        // the credit lands. The loop therefore switches away and back up to three times, stopping
        // as soon as USD250 appears.
        for (int attempt = 0; attempt < 3 && !shown; attempt++) {
            tap(tabBar.findViewById(R.id.tab_cashin));
            tap(tabBar.findViewById(R.id.tab_quick));
            shown = runUntil(() -> textsOf(root).contains("USD250"));
        }
        printTexts(root);
        assertTrue("the main screen shows the new balance", shown);
        // findText locates the balance, and assertShown demands that it is visible, not merely
        // present in the tree.
        assertShown(findText(root, "USD250"));
    }

    /** Waits for the gift offered after a first deposit to show over the main screen, and taps its close. */
    private static void closeGift(MainActivity main) throws InterruptedException {
        // The tag rechargeGiftPack is the one the gift dialog is shown under, as in the two-pack
        // test; the wait ends once the fragment manager holds it.
        assertTrue("the gift dialog shows", runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("rechargeGiftPack") != null));
        // requireDialog throws if the fragment has no dialog yet, so the wait above comes first.
        tap(((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rechargeGiftPack")).requireDialog().findViewById(R.id.iv_single_style_4_close));
    }

    /**
     * Runs routes with an empty second argument and checks that each works from what the app
     * already holds.
     */
    @Test
    public void routesWithoutAQueryWorkWithWhatTheyHave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("router@mail.example", "router-2026");
        MainActivity main = mainScreen(app);
        // The method dialog opens with the methods the stand-in offers.
        SchemeRouter.handleScheme(main, "bkfxgo://directGoCashin", "");
        runFor(2000);
        StringBuilder dialogs = new StringBuilder();
        // Texts are gathered from every shown dialog, not only the latest, so the method list is
        // found whichever dialog holds it.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialogs.append(textsOf(shown.getWindow().getDecorView()));
        }
        assertTrue(dialogs.toString(), dialogs.toString().contains("Bank card"));
        // This route has no assertion of its own: it must simply run without throwing.
        SchemeRouter.handleScheme(main, "bkfxgo://payTypeDialog", "");
        runFor(1000);
        // Nothing to resume: no order is made.
        SchemeRouter.handleScheme(main, "bkfxgo://continueRecharge", "");
        runFor(1000);
        // With no unpaid order on the account, resuming makes no order either.
        assertTrue(DepositArea.of(account).orders.isEmpty());
    }

    /**
     * Leaves an order unpaid, checks the offer the simple flow's Deposit tab makes, then resumes
     * the same order from the funds record with another method.
     */
    @Test
    public void anUnpaidDepositIsResumedFromTheFundsRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("resumer@mail.example", "resume-2026");
        // A deposit left at the cashier.
        String left = order("80", "1");
        // The simple flow's Deposit tab offers it first (UnpaidRechargeDialog): its amount and time stand clear of Pay, and its close closes it.
        simpleFlow(app, account, "resumer@mail.example", "resume-2026");
        MainActivity main = mainScreen(app);
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_cashin));
        // The unpaid order is offered in a dialog when the tab opens; the wait ends once the
        // latest dialog is an UnpaidRechargeDialog.
        assertTrue("the unpaid order is offered", runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.brilaria.xtrendlite.moudle.cashin.dialog.UnpaidRechargeDialog));
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        printTexts(offer.getWindow().getDecorView());
        assertTrue(textsOf(offer.getWindow().getDecorView()).contains("Payment method"));
        // Pay's on-screen rectangle is compared with that of the amount, the countdown and the
        // method list. Each of these must be shown and must not intersect it, so nothing hides
        // behind the button.
        android.graphics.Rect pay = new android.graphics.Rect();
        offer.findViewById(R.id.btn_pay).getGlobalVisibleRect(pay);
        for (int id : new int[] {R.id.tv_amount, R.id.ll_count_down, R.id.list_view}) {
            android.graphics.Rect value = new android.graphics.Rect();
            assertShown(offer.findViewById(id));
            offer.findViewById(id).getGlobalVisibleRect(value);
            assertTrue("Pay stands clear of " + value, !android.graphics.Rect.intersects(pay, value));
        }
        // The dialog must close at once on its close button, with no looper time in between.
        tap(offer.findViewById(R.id.iv_close));
        assertTrue("the offer closes", !offer.isShowing());
        SchemeRouter.handleScheme(main, "bkfxgo://tradeFunds", "");
        runFor(500);
        TradeFundsAct funds = (TradeFundsAct) show(lastStarted(app, TradeFundsAct.class), "deposit-unpaid");
        android.widget.ListView list = ((com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView) funds.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The list's first data row comes right after its headers, and ListView children cover
        // only the visible rows. The child index therefore subtracts the first visible position:
        // with one header and position 0 shown, it is child 1.
        int row = list.getHeaderViewsCount();
        tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        runFor(2000);
        // Tapping the unpaid line opens a pending-order dialog, the latest dialog shown.
        android.app.Dialog pending = ShadowDialog.getLatestDialog();
        // Paid with the e-wallet this time: the same order is resumed.
        tap(rowShowing(pending.getWindow().getDecorView(), "E-wallet"));
        tap(pending.findViewById(R.id.btn_pay));
        runFor(2000);
        Intent web = lastStarted(app, RechargeWebAct.class);
        // The cashier URL is the one the first order returned, so the same order is resumed and no
        // new one is made.
        assertEquals(left, web.getStringExtra("url"));
        // The order stays the account's only one, but its method is now 2, from the e-wallet row
        // tapped in the dialog.
        assertEquals(1, DepositArea.of(account).orders.size());
        assertEquals(2, DepositArea.of(account).orders.values().iterator().next().methodId);
        payAtCashier(account, web.getStringExtra("url"));
        // Paying the resumed order credits its 80 and nothing more.
        assertEquals(0, new BigDecimal("80").compareTo(account.balance));
    }

    /**
     * Shows the two unpaid-order dialogs with no method that can pay, and checks that Pay neither
     * closes them nor makes an order.
     */
    @Test
    public void anUnpaidOrderWithNoMethodThatCanPayItStaysOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("unpayable@mail.example", "unpayable-2026");
        order("80", "1");
        MainActivity main = mainScreen(app);
        // The funds record's offer of the order, answered with no pay method: Pay sends nothing and the offer stays.
        Map<String, String> params = new HashMap<>();
        // unpaidId is the key of the account's only order, made just above.
        params.put("unpaidId", String.valueOf(DepositArea.of(account).orders.keySet().iterator().next()));
        RechargeOrder unpaid = HttpClient.fetchSync("/app/recharge/lite/unpaid/info", params, RechargeOrder.class, null).getData();
        // The pending dialog gets an empty method list, so Pay has nothing it can pay with.
        PendingRechargeDialog pending = new PendingRechargeDialog(main, PendingRechargeDialog.SOURCE_ORDER, unpaid, new ArrayList<>(), null, 0, 0);
        pending.show();
        tap(pending.findViewById(R.id.btn_pay));
        runFor(1000);
        assertTrue(pending.isShowing());
        tap(pending.findViewById(R.id.iv_close));
        // The simple flow's offer, whose methods have no channel that can pay now: the same.
        RechargeTypeOnlyResult types = HttpClient.fetchSync("/app/recharge/lite/getSimpleRechargeTypes", new HashMap<>(), RechargeTypeOnlyResult.class, null).getData();
        for (RechargeTypeItem method : types.getRechargeTypes()) {
            // The first currency of each method is marked as unable to pay, so the simple flow's
            // offer is left with no usable channel.
            method.getCurrencys().get(0).setSupportPay(false);
        }
        UnpaidRechargeDialog offer = new UnpaidRechargeDialog(main, UnpaidRechargeDialog.SOURCE_UNPAID, types.getUnPay(), types.getRechargeTypes(), null, 0, 0);
        offer.show();
        tap(offer.findViewById(R.id.btn_pay));
        runFor(1000);
        assertTrue(offer.isShowing());
        // The account still holds the single order made at the start, so neither tap on Pay added
        // one.
        assertEquals(1, DepositArea.of(account).orders.size());
    }

    /**
     * Leaves the cashier by the back arrow without paying, then answers the survey that follows; a
     * first answer is refused and a second one is kept.
     */
    @Test
    public void leavingTheCashierUnpaidAsksWhy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("leaver@mail.example", "leave-2026");
        String cashier = order("60", "1");
        MainActivity main = mainScreen(app);
        RechargeWebAct.startRechargeSimple(main, cashier, null, null, null, null, null);
        // setup takes the cashier screen through create, start and resume, so its title bar and
        // back arrow are live.
        RechargeWebAct web = Robolectric.buildActivity(RechargeWebAct.class, lastStarted(app, RechargeWebAct.class)).setup().get();
        // The title bar's back arrow leaves the cashier.
        com.brilaria.xtrendlite.moudle.cashout.WithdrawalJobsTest.assertTitleBar(web);
        tap(web.findViewById(R.id.gobackView));
        // The result of runUntil is not checked here; the assertion on the next line is what fails
        // the test if the count never reaches 1.
        runUntil(() -> DepositArea.of(account).leftUnpaid == 1);
        assertEquals(1, DepositArea.of(account).leftUnpaid);
        NotRechargedQuestAct survey = (NotRechargedQuestAct) show(lastStarted(app, NotRechargedQuestAct.class), "deposit-survey");
        assertShown(survey.findViewById(R.id.gobackView));
        // The submit button's colour before any reason is chosen, compared after the tap on the
        // fourth reason.
        int waiting = backColour(survey.findViewById(R.id.btn_submit));
        tap(survey.findViewById(R.id.rb_reason_t4));
        assertNotEquals("Submit looks different once a reason is chosen", waiting, backColour(survey.findViewById(R.id.btn_submit)));
        EditText text = survey.findViewById(R.id.et_reason_content);
        text.setText("too slow");
        tap(survey.findViewById(R.id.btn_submit));
        runFor(1000);
        // The backend keeps no answer with this text, so the first submit is refused.
        assertTrue(DepositArea.of(account).surveyAnswers.isEmpty());
        text.setText("The card page asked for too many details.");
        tap(survey.findViewById(R.id.btn_submit));
        assertTrue("the answer is kept", runUntil(() -> !DepositArea.of(account).surveyAnswers.isEmpty()));
        // Each kept answer is a pair of the reason's number and the typed text; 4 comes from the
        // fourth reason's button.
        assertEquals("4", DepositArea.of(account).surveyAnswers.get(0)[0]);
        assertEquals("The card page asked for too many details.", DepositArea.of(account).surveyAnswers.get(0)[1]);
    }

    /**
     * Deposits 150 through the simple flow: a method row on the Deposit tab, then the separate
     * amount screen, then the cashier.
     */
    @Test
    public void theSimpleFlowDepositsFromTheMethodList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("simple@mail.example", "simple-2026");
        // The account deposits through the simple flow, which the next login tells the app.
        simpleFlow(app, account, "simple@mail.example", "simple-2026");
        MainActivity main = mainScreen(app);
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_cashin));
        // The tab is given time to load the simple flow's method list before the bank card row is
        // looked up.
        runFor(3000);
        printTexts(main.getWindow().getDecorView());
        tap(rowShowing(main.getWindow().getDecorView(), "Bank card"));
        runFor(2000);
        // Tapping the method row opens the simple flow's own amount screen, where the agreement,
        // amount and submit live.
        Activity amountPage = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashin.activity.CashInSimpleAmountActV1.class), "deposit-simple-amount");
        tap(amountPage.findViewById(R.id.cb_agreement));
        ((EditText) amountPage.findViewById(R.id.et_in_amount)).setText("150");
        runFor(500);
        tap(amountPage.findViewById(R.id.btn_submit));
        runFor(2000);
        payAtCashier(account, lastStarted(app, RechargeWebAct.class).getStringExtra("url"));
        assertEquals(0, new BigDecimal("150").compareTo(account.balance));
    }

    /** Puts the account on the simple deposit flow, which the next login tells the app, and logs it in again. */
    private static void simpleFlow(Application app, BackendState.Account account, String email, String password) {
        // The flag is set on the account before the login request, so the login's answer carries
        // the simple flow.
        account.rechargeSimpleProcess = true;
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        // The password goes encrypted, as the login form sends it.
        params.put("password", crypto.PasswordEncryptor.encrypt(password));
        com.brilaria.xtrendlite.trade.entity.UserInfo user = HttpClient.fetchSync("/user/info/login/v2", params,
                com.brilaria.xtrendlite.trade.entity.UserInfo.class, null).getData();
        // The new user is saved and its trade token set under the device's id, so the screens
        // opened afterwards use this login.
        new com.brilaria.xtrendlite.dao.UserInfoDao(app).save(user);
        com.brilaria.xtrendlite.config.UserConfig.getInstance(app).setTradeToken(app, platform.device.DeviceUtils2.getDeviceId(app), user.getTradeToken());
    }

    /** Orders a deposit with the app's own request (as the cashier page's caller sends it) and returns the cashier's URL. */
    static String order(String amount, String methodId) {
        // The order always goes in USD; amount and methodId are sent as given, as strings.
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("methodId", methodId);
        params.put("currency", "USD");
        HttpResponse<RechargeInfo> order = HttpClient.fetchSync("/app/whwp/exchange/recharge/pay/h5/v2", params, RechargeInfo.class, null);
        // A failed request fails the test with the backend's error text.
        assertTrue(order.getErrorInfo(), order.isSuccess());
        // Only the cashier URL is returned; the order itself is read back from DepositArea where
        // needed.
        return order.getData().getUrl();
    }

    /**
     * Pays a first deposit, takes the gift it offers, and checks that its bonus is credited once
     * and not on a later deposit with the same package.
     */
    @Test
    public void theGiftOfferedAfterTheFirstDepositAddsItsBonusOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("gifted@mail.example", "gift-2026");
        MainActivity main = mainScreen(app);
        // The first deposit's success push offers the gift, whose dialog shows over the main screen.
        payAtCashier(account, order("100", "1"));
        // The first paid deposit's push makes the main screen show the gift dialog under the tag
        // rechargeGiftPack.
        assertTrue("the gift dialog shows", runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("rechargeGiftPack") != null));
        androidx.fragment.app.DialogFragment gift = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rechargeGiftPack");
        // The dialog tells the stand-in that it showed.
        assertTrue("the gift's showing is reported", runUntil(() -> DepositArea.of(account).gifts.values().iterator().next().shown == 1));
        // Choosing the gift's recharge leads to a further dialog, whose continue opens the cashier
        // for the gift's deposit.
        tap(gift.requireDialog().findViewById(R.id.tv_single_style_4_gift_recharge));
        runFor(2000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue));
        runFor(2000);
        payAtCashier(account, lastStarted(app, RechargeWebAct.class).getStringExtra("url"));
        // The first deposit gave 100, so the gift's deposit and its bonus together added 220 to
        // make 320.
        assertEquals(0, new BigDecimal("320").compareTo(account.balance));
        // The gift is taken: another deposit with its package earns no bonus.
        Map<String, String> again = new HashMap<>();
        // A second order of 200 carries the same package id explicitly, as the gift's own order
        // did.
        again.put("amount", "200");
        again.put("methodId", "1");
        again.put("packageId", DepositArea.of(account).gifts.values().iterator().next().packageId);
        payAtCashier(account, HttpClient.fetchSync("/app/whwp/exchange/recharge/pay/h5/v2", again, RechargeInfo.class, null).getData().getUrl());
        // 320 plus exactly 200 is 520, so the spent package added no bonus.
        assertEquals(0, new BigDecimal("520").compareTo(account.balance));
    }

    /**
     * Shows a gift dialog with two packs and checks that a pack with no credit shows its cash with
     * no plus sign before it.
     */
    @Test
    public void aTwoPackGiftShowsTheCashOfAPackWithNoCredit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("twopacks@mail.example", "two-packs-2026");
        MainActivity main = mainScreen(app);
        // Two packs on offer: the first gives cash alone, the second credit and cash.
        String expiry = String.valueOf(System.currentTimeMillis() + 3_600_000);
        // Both packs expire an hour from now, 3,600,000 milliseconds ahead, so neither lapses
        // while the dialog shows.
        RechargeGiftPack cashOnly = new RechargeGiftPack("100", account.currency, account.currencySymbol, expiry, "0", "5", 0, "p1", 0, 0, "0.05", 1);
        RechargeGiftPack both = new RechargeGiftPack("200", account.currency, account.currencySymbol, expiry, "10", "5", 0, "p2", 0, 0, "0.08", 1);
        RechargeGiftPackDialog gift = RechargeGiftPackDialog.Companion.newInstance(false, false, android.view.Gravity.CENTER)
                .withData(new RechargeGiftPackInfo(2, "1", 0, List.of(cashOnly, both)), main, "netty");
        // The dialog is shown under the same tag the push path uses, so it is found and laid out
        // as a real gift would be.
        gift.show(main.getSupportFragmentManager(), "rechargeGiftPack");
        runFor(1000);
        // The first pack shows its cash, with no plus before it as it has no credit to add to.
        assertShown(gift.requireDialog().findViewById(R.id.tv_multi_style_1_1_cash));
        // isShown is false when the view or any parent is hidden, so the plus may be hidden either
        // way.
        assertTrue(!gift.requireDialog().findViewById(R.id.iv_multi_style_1_1_add_cash).isShown());
    }

    /**
     * Submits 600 from the Deposit tab and checks that the backend first demands the profile, then
     * takes the same deposit once the financial questions are answered.
     */
    @Test
    public void aDepositBeyondTheProfileFreeLimitAsksForTheProfileThenGoesThrough() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("unprofiled@mail.example", "profile-2026");
        MainActivity main = mainScreen(app);
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_cashin));
        // The wait covers the tab's form loading: the submit must exist and be shown, and the
        // amount field must exist.
        assertTrue("the Deposit tab shows", runUntil(() -> main.findViewById(R.id.btn_submit) != null && main.findViewById(R.id.btn_submit).isShown() && main.findViewById(R.id.et_in_amount) != null));
        tap(main.findViewById(R.id.cb_agreement));
        ((EditText) main.findViewById(R.id.et_in_amount)).setText("600");
        runFor(300);
        tap(main.findViewById(R.id.btn_submit));
        // The stand-in asks for the profile first: its dialog's verify button opens the profile.
        assertTrue("the profile is asked for", runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog's button is found by the text of its string resource and tapped, which starts
        // the profile screen.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.s10_49)));
        lastStarted(app, com.brilaria.xtrendlite.moudle.profile.ProfileAct3.class);
        // No order exists yet: the backend refused the deposit until the profile is complete.
        assertTrue(DepositArea.of(account).orders.isEmpty());
        // The profile's financial questions answered (as AboutYouFinancialAct sends them), the same deposit goes through.
        DepositChecksJobsTest.answerFinancialQuestions();
        // The pause lets the submit button, which takes one tap a second, accept the second tap.
        Thread.sleep(1100);
        tap(main.findViewById(R.id.btn_submit));
        lastStarted(app, RechargeWebAct.class);
        // The order made on the second submit carries the same 600 typed the first time.
        assertEquals(0, new BigDecimal("600").compareTo(DepositArea.of(account).orders.values().iterator().next().amount));
    }

    /**
     * Pays an e-wallet deposit, then follows the proof the Deposit tab asks for: the ownership
     * dialog, the proof screen, the camera shot and its upload.
     */
    @Test
    public void aDepositWithTheEWalletAsksForProofOfTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("wallet@mail.example", "wallet-2026");
        // The deposit is paid before the app starts, so the main screen's first showing already
        // knows of it.
        payAtCashier(account, order("60", "2"));
        // The Deposit tab's answer asks for the proof; the dialog shows when a screen resumes.
        List<Intent> started = launchAndRunSplash(app);
        // The controller is kept so the main screen can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, started.get(started.size() - 1)).setup();
        MainActivity main = controller.get();
        runFor(2000);
        // The main screen's first showing offers the gift the paid deposit earned: the user closes it.
        closeGift(main);
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_cashin));
        // The Deposit tab's answer raises a flag on BaseActivity; the dialog itself waits for a
        // screen to resume.
        runUntil(() -> com.brilaria.xtrendlite.base.BaseActivity.pendingAuthDialog);
        // Pausing and resuming the main screen is what makes it show the pending dialog.
        controller.pause().resume();
        runFor(1000);
        // The ownership dialog is found by its fragment tag auth.
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("auth");
        assertNotNull("the ownership dialog shows", ask);
        tap(ask.requireView().findViewById(R.id.btn_submit));
        runFor(500);
        com.brilaria.xtrendlite.moudle.trade.idauth.AuthPayPalActivity proof = (com.brilaria.xtrendlite.moudle.trade.idauth.AuthPayPalActivity)
                show(lastStarted(app, com.brilaria.xtrendlite.moudle.trade.idauth.AuthPayPalActivity.class), "deposit-wallet-proof");
        com.brilaria.xtrendlite.moudle.cashout.WithdrawalJobsTest.assertTitleBar(proof);
        // Submit waits for the screenshot, taken with the camera and uploaded; then it saves the upload.
        View submit = proof.findViewById(R.id.btn_submit);
        // Submit starts disabled and is enabled only once a screenshot is uploaded.
        assertTrue("submit waits for the upload", !submit.isEnabled());
        // Camera permission is granted before the photo tap, so the screen goes on to start its
        // capture.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // A small 64 by 48 PNG written to a temp file serves as the photo; PNG is lossless, so the
        // quality value has no effect.
        java.io.File photo = java.io.File.createTempFile("wallet", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(proof.findViewById(R.id.v_photo));
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(proof);
        // The capture the photo tap started is taken from the shadow's queue and answered with
        // RESULT_OK and the file's path under file_path, as the camera screen returns it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
        assertTrue("the screenshot is uploaded", runUntil(submit::isEnabled));
        tap(submit);
        runUntil(() -> DepositArea.of(account).walletProof != null);
        // The backend must keep exactly the URL the upload view holds.
        assertEquals(proof.getBinding().authImgUpload.getUrl(), DepositArea.of(account).walletProof);
    }

    /** The row of a list (the child of its RecyclerView) that shows the text. */
    static View rowShowing(View root, String text) {
        // find matches only shown TextViews whose whole text equals the given text, and the
        // assertion fails the test when none does.
        View view = find(root, text);
        assertNotNull("shows " + text, view);
        // The walk goes up until the parent is a RecyclerView, so the view shown must sit inside
        // one; the result is the whole row, not the label.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search in child order that returns the first match. contentEquals compares
     * against any CharSequence, so styled or spanned texts match too.
     */
    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
