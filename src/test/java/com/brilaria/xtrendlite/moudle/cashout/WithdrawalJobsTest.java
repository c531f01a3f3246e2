/*
 * Drives the app's withdrawal and funds-record jobs under Robolectric against the test backend
 * held in BackendState and WithdrawalArea. Each test logs an account in and funds it, with addFund
 * or a deposit paid at its cashier. Most then open CashOutAct by its route through openCashOut,
 * add a card or wallet on its screen or with the app's own request, and finish the withdrawal with
 * confirmPassword, checking the kept records and the balance. page, tapTab and drawFrame find the
 * screen's fragment pages and draw frames by hand so tab switches settle. route, containing and
 * assertTitleBar serve the other tests too.
 */
package com.brilaria.xtrendlite.moudle.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.DepositJobsTest;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardAct;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutOrderSplitDetailAct;
import com.brilaria.xtrendlite.moudle.cashout.act.WithdrawDetailActivity;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutFragment;
import com.brilaria.xtrendlite.moudle.cashout.frag.CashOutWireTransferFrag;
import com.brilaria.xtrendlite.moudle.history.TradeFundsAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.view.CashOutAddCardInputEditView;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.WithdrawalArea;

/** The withdrawal and funds-record jobs, each from where the app starts it, against the backend stand-in. */
public class WithdrawalJobsTest extends AppTestBase {

    /** Opens the main screen with a logged-in user, then the route, and shows the screen it starts. */
    static Activity route(Application app, String url, String png) throws Exception {
        // The main screen comes up as the splash leaves it, and the route is handled from it with
        // an empty argument.
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), png + "-main");
        SchemeRouter.handleScheme(main, url, "");
        runFor(500);
        // The route must have started something; the last intent started is the screen shown and
        // returned.
        List<Intent> routed = startedActivities(app);
        assertTrue(url + " opens a screen", !routed.isEmpty());
        return show(routed.get(routed.size() - 1), png);
    }

    /**
     * Lists a deposit and a trade settlement in the funds record and checks their signed amounts
     * and the totals' labels.
     */
    @Test
    public void theFundsRecordListsDepositsWithdrawalsAndSettlements() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("record@mail.example", "record-2026");
        // The deposit adds 300 and the settlement takes 12.50, so the list shows them as + $300
        // and - $12.5.
        backend.state().addFund(account, "deposit", new BigDecimal("300"), "Deposit");
        backend.state().addFund(account, "trade", new BigDecimal("-12.50"), "EURUSD settled");

        Activity funds = route(app, "bkfxgo://tradeFunds", "funds-record");
        assertTrue(funds instanceof TradeFundsAct);
        runUntil(() -> textsOf(funds.getWindow().getDecorView()).contains("+ $300") && textsOf(funds.getWindow().getDecorView()).contains("- $12.5"));
        assertShown(containing(funds.getWindow().getDecorView(), "+ $300"));
        assertShown(containing(funds.getWindow().getDecorView(), "- $12.5"));
        // The totals stand under their labels.
        assertShown(findText(funds.getWindow().getDecorView(), "Deposits"));
        assertShown(findText(funds.getWindow().getDecorView(), "Withdrawals"));
        // The deposits total holds 300, the only deposit on the account.
        assertTrue(((TextView) funds.findViewById(R.id.tv_deposit_amount)).getText().toString().contains("300"));
    }

    /**
     * Loads a second page of the funds record, leaves the screen and comes back, then checks that
     * no line shows twice.
     */
    @Test
    public void theFundsRecordListsEachLineOnceAfterLoadingMoreAndComingBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("pages@mail.example", "pages-2026");
        // One line more than a page (20).
        for (int i = 1; i <= 21; i++) {
            // The amounts run 1 to 21, one line more than the first page of 20.
            backend.state().addFund(account, "deposit", new BigDecimal(i), "Deposit");
        }
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "funds-pages-main");
        SchemeRouter.handleScheme(main, "bkfxgo://tradeFunds", "");
        runFor(500);
        ActivityController<TradeFundsAct> controller = Robolectric.buildActivity(TradeFundsAct.class, lastStarted(app, TradeFundsAct.class)).setup();
        TradeFundsAct funds = controller.get();
        com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView refresh = funds.findViewById(R.id.pull_refresh_list);
        android.widget.ListView list = refresh.getRefreshableView();
        // The first page loads 20 lines; the pull-up below asks for the 21st.
        runUntil(() -> lineIds(list).size() == 20);
        // The user pulls up for the next page, then opens another screen and comes back.
        funds.onPullUpToRefresh(refresh);
        runUntil(() -> lineIds(list).size() == 21);
        assertEquals(21, lineIds(list).size());
        // The full lifecycle round of leaving and coming back may reload the list. Comparing the
        // number of distinct ids with the list's size then shows any repeat: 21 lines with one id
        // twice leave 20 distinct.
        controller.pause().stop().restart().start().resume();
        runFor(2000);
        List<String> ids = lineIds(list);
        assertEquals("each line once: " + ids, new java.util.HashSet<>(ids).size(), ids.size());
    }

    /** The ids of the funds-record lines the list holds, in order. */
    static List<String> lineIds(android.widget.ListView list) {
        // Only items that are CashoutRecord count, so header and footer rows are left out; ids
        // keep the list's order.
        List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord) {
                ids.add(((com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutRecord) list.getItemAtPosition(i)).getId());
            }
        }
        return ids;
    }

    /** The first TextView under the view whose text holds the part. */
    static View containing(View view, String part) {
        // Unlike an exact match, any TextView whose text contains the part counts, and visibility
        // is not checked, so callers assert that it is shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's title bar shows its title and the back arrow. */
    public static void assertTitleBar(Activity screen) {
        // The title must be shown and not empty, and the back arrow shown; any screen using the
        // shared title bar ids can be checked.
        TextView title = screen.findViewById(R.id.title_tv);
        assertShown(title);
        assertTrue("the title has a text", title.getText().length() > 0);
        assertShown(screen.findViewById(R.id.gobackView));
    }

    /** Taps the view under root that shows the text. */
    static void clickText(View root, String text) throws InterruptedException {
        // A missing text fails the test before any tap is tried.
        View found = findText(root, text);
        assertNotNull("shows " + text, found);
        tap(found);
    }

    /**
     * Adds a bank card on its screen, withdraws 120 to it with the password, and finds the
     * withdrawal in the funds record.
     */
    @Test
    public void aCardAddedOnTheCardScreenTakesAWithdrawalThatShowsInTheFundsRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("withdrawer@mail.example", "withdraw-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "Deposit");
        ActivityController<CashOutAct> controller = openCashOut(app);
        CashOutAct cashOut = controller.get();
        // The wire page is the withdrawal screen's first page, found among its fragments by type.
        View bankPage = page(cashOut, CashOutWireTransferFrag.class);

        // The card screen, from the method dialog; its empty-field check comes first.
        tap(bankPage.findViewById(R.id.line_add_newcard));
        runFor(500);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        runFor(1500);
        List<Intent> cardScreen = startedActivities(app);
        assertEquals(CashOutAddCardAct.class.getName(), cardScreen.get(cardScreen.size() - 1).getComponent().getClassName());
        Activity addCard = show(cardScreen.get(cardScreen.size() - 1), "cashout-add-card");
        // Submitting the empty form adds no card to the backend.
        tap(addCard.findViewById(R.id.btn_submit));
        runFor(1500);
        assertTrue(WithdrawalArea.of(account).cards.isEmpty());
        int[] inputs = {R.id.cardinput_beneficiary_name, R.id.cardinput_beneficiary_address, R.id.cardinput_bank_name,
                R.id.cardinput_bank_address, R.id.cardinput_bank_account, R.id.cardinput_swift_code};
        String[] values = {"Ada Lovelace", "1 Analytical Way", "Engine Bank", "2 Difference St", "GB29NWBK60161331926819", "NWBKGB2L"};
        Thread.sleep(1100); // the submit button takes one tap a second
        // The submit button's colour before any field is filled, compared once all six are.
        int waiting = backColour(addCard.findViewById(R.id.btn_submit));
        // Each input stands under its own label, and the title bar names the screen and leads back.
        assertTitleBar(addCard);
        // Each label's text goes into a set, so six distinct labels show that no two inputs share
        // one.
        java.util.Set<String> labels = new java.util.HashSet<>();
        for (int i = 0; i < inputs.length; i++) {
            CashOutAddCardInputView input = addCard.findViewById(inputs[i]);
            TextView label = input.findViewById(R.id.text_input_lable);
            assertShown(label);
            labels.add(label.getText().toString());
            // Each field is tapped before its text is set, as a user would focus it.
            tap(input.getEditText());
            input.getEditText().setText(values[i]);
        }
        assertEquals("six labels apart", inputs.length, labels.size());
        assertNotEquals("Submit looks different once it can be tapped", waiting, backColour(addCard.findViewById(R.id.btn_submit)));
        tap(addCard.findViewById(R.id.btn_submit));
        runUntil(() -> WithdrawalArea.of(account).cards.size() == 1);
        // The backend now holds the single card the form sent.
        assertEquals(1, WithdrawalArea.of(account).cards.size());

        // Back on the withdrawal screen the card is listed and takes 120, confirmed with the password.
        controller.pause().resume();
        // Resuming the screen reloads its cards; the wait ends once the bank list has a row.
        runUntil(() -> ((android.widget.ListView) bankPage.findViewById(R.id.list_bank)).getAdapter().getCount() > 0);
        // The limits open from their link and close with their OK (the dialog can't be cancelled).
        tap(bankPage.findViewById(R.id.text_limit_explain));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_iknow) != null);
        Dialog limits = ShadowDialog.getLatestDialog();
        // The limits dialog cannot be cancelled, so only its OK closes it.
        tap(limits.findViewById(R.id.text_iknow));
        assertTrue("the limits close", !limits.isShowing());
        ((EditText) bankPage.findViewById(R.id.ed_inputMoney)).setText("120");
        runFor(300);
        // Submit opens a confirm dialog; its withdraw button leads to the password dialog.
        tap(bankPage.findViewById(R.id.btn_submit));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout) != null);
        // The confirm dialog names the account the money goes to.
        assertShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "GB29NWBK60161331926819"));
        // The confirm dialog must show the account number the card was saved with.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout));
        runFor(500);
        confirmPassword("withdraw-2026");
        // 500 funded less 120 withdrawn leaves 380.
        assertEquals(0, new BigDecimal("380").compareTo(account.balance));
        WithdrawalArea.Withdrawal withdrawal = WithdrawalArea.of(account).records.values().iterator().next();
        assertEquals(0, new BigDecimal("120").compareTo(withdrawal.amount));

        // The route is handled from the withdrawal screen, and the last screen started is the
        // funds record.
        SchemeRouter.handleScheme(cashOut, "bkfxgo://tradeFunds", "");
        runFor(500);
        List<Intent> funds = startedActivities(app);
        View fundsView = show(funds.get(funds.size() - 1), "cashout-funds").getWindow().getDecorView();
        // The list shows the withdrawal as - $120, with the sign before the amount.
        runUntil(() -> textsOf(fundsView).contains("- $120"));
        assertShown(containing(fundsView, "- $120"));
    }

    /**
     * Cancels a withdrawal from its detail in the funds record, checks the refund, then opens the
     * withdrawal's detail from the cancel's system message.
     */
    @Test
    public void aWithdrawalCancelledInTheFundsRecordGivesTheAmountBackAndItsMessageOpensItsDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("canceller@mail.example", "cancel-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("200"), "Deposit");
        WithdrawalArea.Withdrawal withdrawal = withdrawThroughTheApp(account, "75", "cancel-2026");
        // 200 funded less the 75 withdrawn leaves 125.
        assertEquals(0, new BigDecimal("125").compareTo(account.balance));

        TradeFundsAct funds = (TradeFundsAct) route(app, "bkfxgo://tradeFunds", "funds-cancel");
        android.widget.ListView list = ((com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView) funds.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The first data row follows the headers; the child index subtracts the first visible
        // position, as the list's children cover only the visible rows.
        int row = list.getHeaderViewsCount();
        runUntil(() -> list.getChildCount() > row);
        tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        // The detail shows the money leaving, as the list does.
        assertShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "- $75.00"));
        // The cancel opens a confirm dialog, whose button is found by its string resource's text.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_withdraw));
        runFor(500);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), funds.getString(R.string.s11_166));
        // Status 3 is what the backend sets on the cancel, and the 75 returns to make 200 again.
        runUntil(() -> withdrawal.status == 3 && new BigDecimal("200").compareTo(account.balance) == 0);
        assertEquals(3, withdrawal.status);
        assertEquals(0, new BigDecimal("200").compareTo(account.balance));

        // The withdrawal and its cancel each left a system message; the cancel's opens the withdrawal's detail.
        Activity messages = route(app, "bkfxgo://notificationsMessages", "withdraw-messages");
        // The wait covers both messages loading; the cancel's message is tapped, not the
        // withdrawal's.
        runUntil(() -> containing(messages.getWindow().getDecorView(), "was cancelled") != null);
        assertShown(containing(messages.getWindow().getDecorView(), "is being processed"));
        tap(containing(messages.getWindow().getDecorView(), "was cancelled"));
        List<Intent> started = startedActivities(app);
        // The message opens the withdrawal's detail screen.
        assertEquals(WithdrawDetailActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        View detailView = show(started.get(started.size() - 1), "withdraw-detail").getWindow().getDecorView();
        runUntil(() -> findText(detailView, "GB29NWBK60161331926819") != null);
        assertShown(findText(detailView, "GB29NWBK60161331926819"));
        assertTrue(textsOf(detailView), textsOf(detailView).contains("75.00"));
        // The detail shows the cancel's time as a non-empty text.
        assertTrue("the cancel's time", ((TextView) detailView.findViewById(R.id.tv_handle_time)).length() > 0);
    }

    /** A withdrawal made with the app's own requests (a card, then the amount with the password). */
    static WithdrawalArea.Withdrawal withdrawThroughTheApp(BackendState.Account account, String amount, String password) throws Exception {
        // The default card is added first and the withdrawal sent to it by its id, with the
        // password encrypted as the password dialog sends it.
        addCardThroughTheApp();
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("amount", amount);
        params.put("cardIds", String.valueOf(WithdrawalArea.of(account).cards.get(0).id));
        params.put("password", crypto.PasswordEncryptor.encrypt(password));
        HttpResponse<Object> done = HttpClient.fetchSync("/app/whwp/exchange/cashOut/wire/insert/v4", params, Object.class, null);
        assertTrue(done.getErrorInfo(), done.isSuccess());
        // Returns the first record the backend holds, which is this withdrawal when the account
        // had none before.
        return WithdrawalArea.of(account).records.values().iterator().next();
    }

    /**
     * Opens the withdrawal screen with no cashier to pay and the wire page as the page to wait
     * for.
     */
    static ActivityController<CashOutAct> openCashOut(Application app) throws Exception {
        return openCashOut(app, null);
    }

    /**
     * Waits for the wire page when only a cashier is given.
     */
    static ActivityController<CashOutAct> openCashOut(Application app, String cashier) throws Exception {
        return openCashOut(app, cashier, CashOutWireTransferFrag.class);
    }

    /**
     * Opens the withdrawal screen through its route from the main screen; a cashier page given is paid first, as its provider would;
     * waits until the first page (of the type) shows the minimum in its amount's hint.
     */
    static ActivityController<CashOutAct> openCashOut(Application app, String cashier, Class<?> first) throws Exception {
        // Each call launches the app from the splash again and shows its main screen.
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "cashout-main");
        // The cashier page is paid before the route, so the withdrawal info the screen asks for
        // already includes the deposit. No pushes are delivered here, unlike the deposit tests'
        // payAtCashier.
        if (cashier != null) {
            // The provider's return reaches the stand-in directly (the page's path on its own address).
            String paidUrl = cashier.replaceFirst("^https?://[^/]+", backend.baseUrl());
            try (okhttp3.Response paid = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(paidUrl).build()).execute()) {
                assertEquals(200, paid.code());
            }
        }
        SchemeRouter.handleScheme(main, "bkfxgo://cashout", "");
        runFor(500);
        List<Intent> routed = startedActivities(app);
        Intent cashOutIntent = routed.get(routed.size() - 1);
        assertEquals(CashOutAct.class.getName(), cashOutIntent.getComponent().getClassName());
        // setup takes the screen through create, start and resume, and the controller is returned
        // for later pause and resume.
        ActivityController<CashOutAct> controller = Robolectric.buildActivity(CashOutAct.class, cashOutIntent).setup();
        // The wire page's hint names the minimum once the withdrawal info answers.
        runFor(3000);
        runUntil(() -> controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(page -> first.isInstance(page)
                && page.getView() != null && ((EditText) page.getView().findViewById(R.id.ed_inputMoney)).getHint() != null));
        printTexts(controller.get().getWindow().getDecorView());
        return controller;
    }

    @Test
    public void anEWalletIsAddedWithItsAccountsScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted first, so the photo tap goes on to start its capture.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        BackendState.Account account = logIn("ewallet@mail.example", "ewallet-2026");
        // A balance above the minimum: with less, the screen asks only to leave it (deposit or trade).
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "Deposit");
        CashOutAct cashOut = openCashOut(app, null).get();
        // Tab 1 holds the page with the add-wallet link.
        tapTab(cashOut, 1);
        runFor(2000);
        tap(page(cashOut, CashOutFragment.class).findViewById(R.id.text_add_newwallet));
        Activity add = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddEWalletAct.class), "cashout-ewallet");
        assertTitleBar(add);
        // The screenshot, taken with the camera, is uploaded as the profile's documents are.
        java.io.File photo = java.io.File.createTempFile("wallet", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo tap starts a capture; the shadow answers it below with RESULT_OK and the
        // file's path.
        tap(add.findViewById(R.id.upload_view).findViewById(R.id.v_photo));
        runFor(300);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(add);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
        com.brilaria.xtrendlite.moudle.profile.view.ImgUploadNewView upload = add.findViewById(R.id.upload_view);
        // The upload is done once the view holds a non-empty URL.
        assertTrue("the screenshot is uploaded", runUntil(() -> upload.getUrl() != null && !upload.getUrl().isEmpty()));
        ((EditText) add.findViewById(R.id.edit_email)).setText("ada@wallet.example");
        runFor(300);
        tap(add.findViewById(R.id.btn_submit));
        // Success shows a dialog holding this string resource's text; the wait ends once the
        // latest dialog contains it.
        String title = add.getString(R.string.s11_256);
        assertTrue("the wallet is added", runUntil(() -> ShadowDialog.getLatestDialog() != null
                && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title)));
        WithdrawalArea.EWallet wallet = WithdrawalArea.of(account).ewallets.values().iterator().next();
        assertEquals("PayPal", wallet.name);
        assertEquals("ada@wallet.example", wallet.email);
        // The picture is kept under the same /user/profile/doc path the profile's documents use.
        assertTrue(wallet.pic, wallet.pic.contains("/user/profile/doc"));
    }

    /**
     * Makes a method-3 deposit, pays it, and confirms the address it came from on the screen the
     * withdrawal's refund page opens.
     */
    @Test
    public void theAddressOfACryptoDepositIsConfirmedForItsRefunds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("crypto@mail.example", "crypto-2026");
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("amount", "100");
        // Method 3 is the crypto deposit this test covers.
        params.put("methodId", "3");
        String cashier = HttpClient.fetchSync("/app/whwp/exchange/recharge/pay/h5/v2", params,
                com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo.class, null).getData().getUrl();
        // openCashOut pays the cashier before opening the withdrawal screen, so the refund page
        // knows the deposit.
        CashOutAct cashOut = openCashOut(app, cashier).get();
        tapTab(cashOut, 1);
        // The confirm link's text is the string resource wrapped in brackets, matched exactly.
        runUntil(() -> findText(page(cashOut, CashOutFragment.class), "(" + cashOut.getString(R.string.s11_341) + ")") != null);
        tap(findText(page(cashOut, CashOutFragment.class), "(" + cashOut.getString(R.string.s11_341) + ")"));
        Activity confirm = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashout.act.EncryptionConfirmAddressAct.class), "cashout-crypto-address");
        assertTrue("the wallet to confirm is listed", runUntil(() -> confirm.findViewById(R.id.edit_input) != null));
        assertTitleBar(confirm);
        // The address the deposit came from.
        String address = WithdrawalArea.sourceAddress(account);
        ((EditText) confirm.findViewById(R.id.edit_input)).setText(address);
        // The address typed is the one the backend recorded as the deposit's source.
        runFor(300);
        tap(confirm.findViewById(R.id.btn_submit));
        // The screen finishes once the address is accepted, and the backend keeps it.
        assertTrue("the screen closes once confirmed", runUntil(confirm::isFinishing));
        assertEquals(address, WithdrawalArea.of(account).cryptoAddress);
    }

    /** Types the password into the withdrawal's password dialog and confirms. */
    static void confirmPassword(String password) throws Exception {
        // The wait ends once the latest dialog holds the trade password field.
        runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ed_input_tradepassword) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_input_tradepassword)).setText(password);
        // The field's bottom must not pass Confirm's top, so the two do not overlap.
        assertTrue("the field above Confirm", bottom(dialog.findViewById(R.id.ed_input_tradepassword)) <= top(dialog.findViewById(R.id.btn_confirm)));
        assertTrue("the dialog says what it asks for", ((TextView) dialog.findViewById(R.id.titleHit)).length() > 0);
        tap(dialog.findViewById(R.id.btn_confirm));
        // The dialog closes once the withdrawal answers.
        runUntil(() -> !dialog.isShowing());
    }

    /**
     * Splits a 1500 wire withdrawal into orders of the limit, then a 250 bank withdrawal after a
     * card deposit into the card's 100 and the remaining 150.
     */
    @Test
    public void aLargeWithdrawalIsSplitIntoOrdersOfTheLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("splitter@mail.example", "split-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("2000"), "Deposit");
        // Two cards are added with the app's request, the second at row 1 of the list.
        addCardThroughTheApp();
        addCardThroughTheApp("Second Bank", "DE89370400440532013000");
        ActivityController<CashOutAct> controller = openCashOut(app);
        CashOutAct cashOut = controller.get();
        View bankPage = page(cashOut, CashOutWireTransferFrag.class);
        // The second card, chosen by tapping its row.
        android.widget.ListView banks = bankPage.findViewById(R.id.list_bank);
        // The wait ends once both card rows exist, so row 1 is the second card.
        runUntil(() -> banks.getChildCount() == 2);
        tap(banks.getChildAt(1));
        ((EditText) bankPage.findViewById(R.id.ed_inputMoney)).setText("1500");
        runFor(300);
        tap(bankPage.findViewById(R.id.btn_submit));
        runUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        // The submit starts the split screen; startedActivities holds its intent.
        Intent splitIntent = startedActivities(app).get(0);
        assertEquals(CashOutOrderSplitDetailAct.class.getName(), splitIntent.getComponent().getClassName());
        Activity split = show(splitIntent, "cashout-split");
        // The orders show under their total; a tap on the total hides them, and one Submit shows either way.
        assertShown(split.findViewById(R.id.recycler_view));
        // A tap on the total hides the orders' list, and a single Submit stays in reach.
        tap(split.findViewById(R.id.ll_split_detail_item));
        assertTrue("the orders hide", !split.findViewById(R.id.recycler_view).isShown());
        tap(split.findViewById(R.id.bt_submit_up));
        assertTrue(split.isFinishing());
        // Robolectric passes no result between screens on its own, so the split screen's OK is
        // handed to the withdrawal screen by hand.
        org.robolectric.Shadows.shadowOf(cashOut).receiveResult(splitIntent, Activity.RESULT_OK, null);
        runFor(500);
        confirmPassword("split-2026");
        List<WithdrawalArea.Withdrawal> records = new java.util.ArrayList<>(WithdrawalArea.of(account).records.values());
        // 1500 becomes two orders, 1000 and then 500, both to the card chosen.
        assertEquals(2, records.size());
        assertEquals(0, new BigDecimal("1000").compareTo(records.get(0).amount));
        assertEquals(0, new BigDecimal("500").compareTo(records.get(1).amount));
        assertEquals("DE89370400440532013000", records.get(0).card.bankCard);
        // 2000 funded less 1500 leaves 500.
        assertEquals(0, new BigDecimal("500").compareTo(account.balance));

        // After a card deposit of 100, a bank withdrawal of 250 says it goes as several orders: the card's 100 first, then 150.
        java.util.Map<String, String> pay = new java.util.HashMap<>();
        pay.put("amount", "100");
        pay.put("methodId", "1");
        // This second withdrawal screen is opened after paying a card deposit of 100, which the
        // screen counts as its card balance.
        CashOutAct cardCashOut = openCashOut(app, HttpClient.fetchSync("/app/whwp/exchange/recharge/pay/h5/v2", pay,
                com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo.class, null).getData().getUrl()).get();
        View cardPage = page(cardCashOut, CashOutWireTransferFrag.class);
        // The wait ends once the screen has read the card balance, needed for the split prompt.
        runUntil(() -> cardCashOut.card_balance > 0);
        ((EditText) cardPage.findViewById(R.id.ed_inputMoney)).setText("250");
        runFor(300);
        // The prompt that the withdrawal goes as several orders shows before submitting.
        assertShown(cardPage.findViewById(R.id.line_split_order_prompt));
        tap(cardPage.findViewById(R.id.btn_submit));
        Intent cardSplit = lastStarted(app, CashOutOrderSplitDetailAct.class);
        tap(show(cardSplit, "cashout-card-split").findViewById(R.id.bt_submit_up));
        org.robolectric.Shadows.shadowOf(cardCashOut).receiveResult(cardSplit, Activity.RESULT_OK, null);
        runFor(500);
        confirmPassword("split-2026");
        records = new java.util.ArrayList<>(WithdrawalArea.of(account).records.values());
        // Two more records are added: first 100 to the deposit card, then 150 to the bank card.
        assertEquals(4, records.size());
        assertEquals("Deposit card", records.get(2).card.bankCard);
        assertEquals(0, new BigDecimal("100").compareTo(records.get(2).amount));
        assertEquals(0, new BigDecimal("150").compareTo(records.get(3).amount));
        View record = route(app, "bkfxgo://tradeFunds", "funds-card-split").getWindow().getDecorView();
        // Both new orders show in the funds record with a minus sign.
        runUntil(() -> textsOf(record).contains("- $100") && textsOf(record).contains("- $150"));
        assertShown(containing(record, "- $100"));
        assertShown(containing(record, "- $150"));
    }

    /**
     * Places the user in the country with id 4, adds a local bank account on the automatic page's
     * form, and withdraws 120 to it.
     */
    @Test
    public void aUserInBrazilAddsALocalBankAccountAndWithdrawsToItOnTheAutomaticPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("brazil@mail.example", "brazil-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "Deposit");
        // placeIn runs before the screen opens, so the withdrawal info answers for that country.
        placeIn("4"); // Brazil

        // The automatic page is the page waited for, instead of the wire page.
        ActivityController<CashOutAct> controller = openCashOut(app, null, com.brilaria.xtrendlite.moudle.cashout.frag.CashOutAutoFragment.class);
        CashOutAct cashOut = controller.get();
        View autoPage = page(cashOut, com.brilaria.xtrendlite.moudle.cashout.frag.CashOutAutoFragment.class);
        assertShown(findText(cashOut.getWindow().getDecorView(), "Local bank (PIX)"));
        tap(autoPage.findViewById(R.id.line_add_newcard));
        Activity add = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardAutoListAct.class), "cashout-local-bank");
        assertTitleBar(add);
        androidx.recyclerview.widget.RecyclerView fields = add.findViewById(R.id.rv_add_list);
        String[] values = {"Ana Souza", "Banco Sol", "0001", "12345-6"};
        int waiting = backColour(add.findViewById(R.id.btn_submit));
        for (int i = 0; i < values.length; i++) {
            // Each row of the form's list holds one input; the values fill the first four rows in
            // order.
            EditText field = ((CashOutAddCardInputView) fields.getChildAt(i).findViewById(R.id.coadciv_input)).getEditText();
            tap(field);
            field.setText(values[i]);
        }
        runFor(300);
        // The submit button looks different once all four fields are filled.
        assertNotEquals("Submit looks different once it can be tapped", waiting, backColour(add.findViewById(R.id.btn_submit)));
        tap(add.findViewById(R.id.btn_submit));
        runUntil(() -> WithdrawalArea.of(account).localCards.size() == 1);
        // The backend keeps the single local account the form sent, with the bank name typed.
        assertEquals("Banco Sol", WithdrawalArea.of(account).localCards.get(0).bankName);

        // Back on the page the account is listed and takes 120, confirmed with the password.
        controller.pause().resume();
        // Resuming reloads the list; the adapter may still be missing at first, hence the null
        // check.
        android.widget.ListView banks = autoPage.findViewById(R.id.list_bank);
        runUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 0);
        View submit = autoPage.findViewById(R.id.btn_submit);
        int disabledLook = backColour(submit);
        ((EditText) autoPage.findViewById(R.id.ed_inputMoney)).setText("120");
        runFor(300);
        // The submit button's look changes once the amount is typed.
        assertNotEquals("Submit looks different once it can be tapped", disabledLook, backColour(submit));
        tap(submit);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout));
        runFor(500);
        confirmPassword("brazil-2026");
        // 500 funded less 120 leaves 380.
        assertEquals(0, new BigDecimal("380").compareTo(account.balance));
        WithdrawalArea.Withdrawal withdrawal = WithdrawalArea.of(account).records.values().iterator().next();
        // The withdrawal goes to the account number typed on the form.
        assertEquals("12345-6", withdrawal.card.bankCard);
    }

    /** About you, as its form sends it, places the user in the country (its countryId). */
    static void placeIn(String countryId) {
        // The number varies with each call: nanoTime ending in 12345 gives 7700912345.
        String phone = "7700" + (900000 + System.nanoTime() % 100000);
        // The answers are key and value pairs as the About you form sends them; the verification
        // code is one the backend issues for the same phone number.
        String[] answers = {"firstName", "Ana", "lastName", "Souza", "birth", "10/12/1990", "city", "Recife", "fullAddress", "Rua do Sol 1",
                "zipCode", "50030", "countryId", countryId, "nationalityId", "2", "gender", "2", "contactTelCode", "44", "contactTelNum", phone,
                "verifiCode", backend.state().issueRegisterCode("44", phone),
                "queAndValue", "[{\"queId\":1,\"queValue\":\"11\"},{\"queId\":2,\"queValue\":\"22\"},{\"queId\":3,\"queValue\":\"31\"}]"};
        java.util.Map<String, String> aboutYou = new java.util.HashMap<>();
        // The step of two turns each pair into one request field.
        for (int i = 0; i < answers.length; i += 2) {
            aboutYou.put(answers[i], answers[i + 1]);
        }
        // The profile update must succeed before the withdrawal screen is opened.
        assertTrue(HttpClient.fetchSync("/user/profile/lite/base/update", aboutYou, Object.class, null).isSuccess());
    }

    @Test
    public void aUserInSpainAddsAnAccountOnTheFastFormAndWithdrawsToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("spain@mail.example", "spain-2026");
        backend.state().addFund(account, "deposit", new BigDecimal("500"), "Deposit");
        placeIn("3"); // Spain
        Class<?> fast = com.brilaria.xtrendlite.moudle.cashout.frag.CashOutFastFragment.class;
        ActivityController<CashOutAct> controller = openCashOut(app, null, fast);
        View fastPage = page(controller.get(), fast);
        tap(fastPage.findViewById(R.id.line_add_newcard));
        Activity add = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashout.act.CashOutAddCardFastListAct.class), "cashout-fast-account");
        assertTitleBar(add);
        androidx.recyclerview.widget.RecyclerView fields = add.findViewById(R.id.rv_add_list);
        String[] values = {"Ana Souza", "Banco Sol", "0049", "ES9121000418450200051332"};
        for (int i = 0; i < values.length; i++) {
            // The fast form's rows hold a different input view, whose field is reached with
            // getInputEdit.
            EditText field = ((CashOutAddCardInputEditView) fields.getChildAt(i).findViewById(R.id.input_edit_card)).getInputEdit();
            tap(field);
            field.setText(values[i]);
        }
        tap(add.findViewById(R.id.btn_submit));
        runUntil(() -> WithdrawalArea.of(account).localCards.size() == 1);
        // The backend keeps the account number typed in the fourth field.
        assertEquals("ES9121000418450200051332", WithdrawalArea.of(account).localCards.get(0).bankCard);

        // Back on the fast page the account is listed and takes 120, confirmed with the password.
        controller.pause().resume();
        android.widget.ListView banks = fastPage.findViewById(R.id.list_bank);
        // Resuming reloads the list; the wait ends once it has a row.
        runUntil(() -> banks.getAdapter().getCount() > 0);
        ((EditText) fastPage.findViewById(R.id.ed_inputMoney)).setText("120");
        runFor(300);
        tap(fastPage.findViewById(R.id.btn_submit));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout));
        runFor(500);
        confirmPassword("spain-2026");
        // 500 funded less 120 leaves 380.
        assertEquals(0, new BigDecimal("380").compareTo(account.balance));
        assertEquals("ES9121000418450200051332", WithdrawalArea.of(account).records.values().iterator().next().card.bankCard);
        // The result screen is left by its title bar's button.
        Activity result = show(lastStarted(app, com.brilaria.xtrendlite.moudle.cashout.act.CashOutResultDisAct.class), "cashout-fast-result");
        // The done step's mark shows on the white page.
        android.graphics.Bitmap mark = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) result.findViewById(R.id.img_cashout_res_stepdone)).getDrawable()).getBitmap();
        // The done mark is read as a bitmap, and a luminance under 0.3 at its centre pixel shows
        // it dark against the white page.
        assertTrue("the done step's mark shows", android.graphics.Color.luminance(mark.getPixel(mark.getWidth() / 2, mark.getHeight() / 2)) < 0.3);
        // The row that opens the orders (and the account they go to) has its word before it is tapped.
        TextView orders = result.findViewById(R.id.tv_split_detail);
        assertShown(orders);
        // The row that opens the orders must carry its text before any tap.
        assertTrue("the orders' row has its word", orders.length() > 0);
        tap(result.findViewById(R.id.tv_action_bar_right));
        // The title bar's right button finishes the result screen.
        assertTrue(result.isFinishing());
    }

    /** Adds a card with the app's own request, as the card screen sends it. */
    static void addCardThroughTheApp() {
        // The default card's bank and account number; the split test adds a second card with other
        // values.
        addCardThroughTheApp("Engine Bank", "GB29NWBK60161331926819");
    }

    /**
     * Sends the card request with a fixed holder name and methodId 8, so each card differs only in
     * its bank and account number.
     */
    static void addCardThroughTheApp(String bankName, String bankCard) {
        java.util.Map<String, String> card = new java.util.HashMap<>();
        card.put("bankName", bankName);
        card.put("bankCard", bankCard);
        card.put("realName", "Ada Lovelace");
        card.put("methodId", "8");
        // The request must succeed; the test stops here otherwise.
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/cashOut/bank/card/insert/v2", card, Object.class, null).isSuccess());
    }

    /**
     * Taps the withdrawal screen's tab at the index and lets the pages slide to it. The tab row and the pages scroll as they
     * draw, as on a device; Robolectric draws no frames, so the screen is drawn here before the touch and while the pages slide.
     */
    static void tapTab(CashOutAct cashOut, int index) throws InterruptedException {
        // The first frame is drawn before the touch, then three rounds of 300 ms each run with a
        // frame drawn after each, about 900 ms for the pages to slide.
        drawFrame(cashOut);
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) cashOut.findViewById(R.id.tab_layout)).getTabAt(index).getCustomView());
        for (int frame = 0; frame < 3; frame++) {
            runFor(300);
            drawFrame(cashOut);
        }
    }

    /** Draws the screen once, as the device draws a frame. */
    static void drawFrame(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The root must already be laid out: Bitmap.createBitmap throws for a width or height of
        // zero.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The view of the withdrawal screen's page of the given type. */
    static View page(CashOutAct cashOut, Class<?> type) {
        // The first fragment of the type wins. requireView throws if it has no view yet, and a
        // missing page fails the test with its name.
        for (androidx.fragment.app.Fragment fragment : cashOut.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is a page");
    }

    /**
     * Pays a card deposit of 300, withdraws 120 of it on the refund page, and checks that it goes
     * back to the deposit card.
     */
    @Test
    public void aRefundGoesBackToTheCardDepositedWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("refund@mail.example", "refund-2026");
        // A card deposit of 300, paid at the cashier once the app runs.
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("amount", "300");
        params.put("methodId", "1");
        String cashier = HttpClient.fetchSync("/app/whwp/exchange/recharge/pay/h5/v2", params,
                com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo.class, null).getData().getUrl();
        // openCashOut pays the cashier, so the refund page finds the deposit of 300.
        ActivityController<CashOutAct> controller = openCashOut(app, cashier);
        CashOutAct cashOut = controller.get();
        // Tab 1 holds the refund page, a CashOutFragment.
        tapTab(cashOut, 1);
        // The refund page fills in as its answers come (it may show the amount before the card's row).
        runUntil(() -> textsOf(page(cashOut, CashOutFragment.class)).contains("Bank card(Deposit card)") && textsOf(page(cashOut, CashOutFragment.class)).contains("300.00"));
        View refundPage = page(cashOut, CashOutFragment.class);
        String card = textsOf(refundPage);
        assertTrue(card, card.contains("Bank card(Deposit card)") && card.contains("300.00"));
        // The more-banks row stays hidden when there is nothing more to list.
        assertTrue("no empty more-banks row", !refundPage.findViewById(R.id.line_morebank).isShown());
        ((EditText) refundPage.findViewById(R.id.ed_inputMoney)).setText("120");
        runFor(300);
        tap(refundPage.findViewById(R.id.btn_submit));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout) != null);
        // The confirm dialog names the deposit card as where the money goes.
        assertShown(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deposit card"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_cashout));
        runFor(500);
        confirmPassword("refund-2026");
        // 300 deposited less 120 refunded leaves 180.
        assertEquals(0, new BigDecimal("180").compareTo(account.balance));
        WithdrawalArea.Withdrawal refund = WithdrawalArea.of(account).records.values().iterator().next();
        // The refund record points at the deposit card.
        assertEquals("Deposit card", refund.card.bankCard);
    }
}
