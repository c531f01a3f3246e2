/*
 * Drives two coupon-payment flows under Robolectric: a 50 credit is granted to a backend account
 * through RewardsArea, chosen in the app, spent on a trade, and then looked for on the wallet
 * detail screen's second tab. The first test works on the order screen and checks the credit list
 * dialog's layout, selection toggling, Submit and close controls before opening a position. The
 * second uses the Quick tab's credit account to buy an option. Both read the account's backend
 * books to confirm what the credit paid, then open the wallet detail through SchemeRouter and pick
 * it out of the started activities. The private helpers find open dialogs through ShadowDialog and
 * search view trees for text.
 */
package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.click.DebouncedClickListener;
import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionJobsTest;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.QuickTradeFragment;
import com.brilaria.xtrendlite.moudle.wallet.act.MyWalletDetailAct;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendState;
import stubs.backend.OptionArea;
import stubs.backend.RewardsArea;
import stubs.backend.TradingBook;

/** A coupon (the wallet's credit) chosen on the order screen or the Quick tab pays the trade and is then listed as used. */
public class CouponUseJobsTest extends AppTestBase {

    @Test
    public void theCreditChosenOnTheOrderScreenPaysTheTradeAndIsListedAsUsed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The trader account comes from TradeJobsTest, so the order screen below opens for the
        // same account that receives the credit.
        BackendState.Account account = com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.trader("couponuse1@mail.example");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        // The 50 granted here is the figure every later amount check subtracts from.
        RewardsArea.credit(rewards, new BigDecimal("50"), "Sign-in day 1");

        Activity order = com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.orderScreen(app, "coupon-order");
        android.widget.ImageView creditTick = order.findViewById(R.id.check_usequan);
        // The tick's current image state is kept so the check after the tap can compare
        // ConstantState identity, detecting a change of image without knowing which drawables the
        // app uses.
        android.graphics.drawable.Drawable.ConstantState unticked = creditTick.getDrawable().getCurrent().getConstantState();
        tap(order.findViewById(R.id.line_check_usequan));
        assertTrue("the credit row shows it is chosen", creditTick.getDrawable().getCurrent().getConstantState() != unticked);
        // The wallet row lists the credits: each one's type, amount and expiry apart; a tap on the row unselects it, a second selects it again.
        tap(order.findViewById(R.id.line_check_wallet));
        // Waits for the dialog and for its recycler to lay out exactly one row, matching the
        // single credit granted above.
        waitUntil("the credit list", () -> creditList() != null && ((androidx.recyclerview.widget.RecyclerView) creditList().findViewById(R.id.recycler_view)).getChildCount() == 1);
        android.app.Dialog list = creditList();
        androidx.recyclerview.widget.RecyclerView credits = list.findViewById(R.id.recycler_view);
        android.view.View item = credits.getChildAt(0);
        android.view.View row = item.findViewById(R.id.rl_bg);
        android.widget.TextView[] texts = {item.findViewById(R.id.tv_type), item.findViewById(R.id.tv_amount), item.findViewById(R.id.tv_time)};
        // Each text's on-screen rectangle is stored and compared only with those before it, so
        // each of the three pairs (type/amount, type/expiry, amount/expiry) is checked for overlap
        // once.
        android.graphics.Rect[] at = new android.graphics.Rect[3];
        for (int i = 0; i < 3; i++) {
            assertShown(texts[i]);
            texts[i].getGlobalVisibleRect(at[i] = new android.graphics.Rect());
            for (int j = 0; j < i; j++) {
                assertTrue(texts[i].getText() + " stands apart from " + texts[j].getText(), !android.graphics.Rect.intersects(at[i], at[j]));
            }
        }
        for (android.widget.TextView text : texts) {
            // Each text is checked against the row view it sits on.
            assertReadable(text, row);
        }
        assertTrue("the amount: " + texts[1].getText(), texts[1].getText().toString().contains("50"));
        // The selection marker's background while the credit starts out selected; both toggles
        // below compare against this state.
        android.graphics.drawable.Drawable.ConstantState selected = item.findViewById(R.id.iv_select).getBackground().getConstantState();
        tap(row);
        // The marker is read again through credits.getChildAt(0) rather than the held item, so the
        // check follows whatever view now sits at position 0.
        assertTrue("a tap unselects the credit", ((android.view.View) credits.getChildAt(0).findViewById(R.id.iv_select)).getBackground().getConstantState() != selected);
        tap(credits.getChildAt(0).findViewById(R.id.rl_bg));
        assertTrue("a second tap selects it again", ((android.view.View) credits.getChildAt(0).findViewById(R.id.iv_select)).getBackground().getConstantState() == selected);
        // The total view is taken before Submit so its text can be read once the list closes.
        android.widget.TextView total = order.findViewById(R.id.tv_quanCount);
        tap(list.findViewById(R.id.tv_submit));
        assertTrue("Submit closes the list", !list.isShowing());
        // $50 is the one 50 credit selected; the text is trimmed before comparing.
        assertEquals("the order screen shows the selected total", "$50", total.getText().toString().trim());
        tap(order.findViewById(R.id.line_check_wallet));   // the list's close control closes it
        // Waits until the list shows again before looking up its close control.
        waitUntil("the list again", () -> creditList() != null);
        android.app.Dialog again = creditList();
        tap(again.findViewById(R.id.view_close));
        assertTrue("the close control closes the list", !again.isShowing());
        ((EditText) order.findViewById(R.id.et_trade_edit)).setText("0.02");
        tap(order.findViewById(R.id.btn_submit));
        // The account's TradingBook, created through TradingBook::new if the account has none yet.
        TradingBook book = account.data(TradingBook.class, TradingBook::new);
        assertTrue("the position opens", runUntil(() -> !book.positions.isEmpty()));
        BigDecimal margin = book.positions.get(0).margin;
        // The credit left must equal 50 minus the position's margin: a margin of 12.5 leaves 37.5.
        // compareTo is used so that values of different scale, such as 37.50 and 37.5, still
        // match.
        assertEquals("the credit paid the margin", 0, new BigDecimal("50").subtract(margin).compareTo(rewards.credit));
        // the order's notice shows and closes itself (what it offers next stands on the screen under it) before the user goes on
        assertTrue("the notice shows", runUntil(() -> openNotice() != null));
        assertTrue("the notice goes", runUntil(() -> openNotice() == null));

        // Opens the wallet detail by its scheme URL; after 500 ms of scheduled work has run, the
        // last started intent is taken as the one the router fired.
        SchemeRouter.openScheme(order, "bkfxgo://walletDetail");
        runFor(500);
        List<Intent> started = startedActivities(app);
        Activity detail = show(started.get(started.size() - 1), "coupon-used");
        assertEquals(MyWalletDetailAct.class, detail.getClass());
        // Tab index 1 holds the used list; the tap starts the pager's scroll, which inWindow then
        // advances one frame per poll.
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).getTabView());
        // The used entry is identified by the symbol text EURUSD, and polling goes on until that
        // text exists and its middle lies within the window's width.
        assertTrue("listed as used", runUntil(() -> inWindow(detail, textWith(detail.getWindow().getDecorView(), "EURUSD"))));
        assertShown(textWith(detail.getWindow().getDecorView(), "EURUSD"));
    }

    @Test
    public void theCreditChosenOnTheQuickTabPaysTheOptionAndIsListedAsUsed() throws Exception {
        // A logged-in account, so the Quick tab trades for the same account that receives the
        // credit.
        BackendState.Account account = logIn("couponuse2@mail.example", "quick-trade-2026");
        RewardsArea.Rewards rewards = RewardsArea.rewards(account);
        RewardsArea.credit(rewards, new BigDecimal("50"), "Sign-in day 1");
        QuickTradeFragment quick = OptionJobsTest.quickTab();
        // Switches the Quick tab to the credit account; the buy button is tapped only after it is
        // shown.
        tap(quick.requireView().findViewById(R.id.tb_credit_account));
        assertTrue("the credit account can trade", runUntil(() -> quick.requireView().findViewById(R.id.optiontrade_buy).isShown()));
        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        // The first credit order shows the credit terms; once confirmed, the order goes.
        tapInDialog("Confirm");
        // Waits out the click debounce interval, so the second tap on buy is not dropped as a
        // repeat of the first.
        Thread.sleep(DebouncedClickListener.CLICK_INTERVAL_MS);
        tap(quick.requireView().findViewById(R.id.optiontrade_buy));
        OptionArea.OptionBook book = account.data(OptionArea.OptionBook.class, OptionArea.OptionBook::new);
        // Waits until the account's option book holds exactly one open order.
        assertTrue("the stand-in holds the order", runUntil(() -> book.open.size() == 1));
        OptionArea.Order order = book.open.get(0);
        assertTrue("paid with the credit", order.credit);
        // The credit left equals 50 minus the order amount, and the cash balance stays zero, so
        // the whole amount came from the credit.
        assertEquals(0, new BigDecimal("50").subtract(order.amount).compareTo(rewards.credit));
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance));

        SchemeRouter.openScheme(quick.requireActivity(), "bkfxgo://walletDetail");
        runFor(500);
        List<Intent> started = startedActivities(RuntimeEnvironment.getApplication());
        Activity detail = show(started.get(started.size() - 1), "coupon-option-used");
        tap(((com.brilaria.xtrendlite.view.widget.TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).getTabView());
        // The contract name read from the backend's order is the text looked for on the used list.
        assertTrue("listed as used", runUntil(() -> inWindow(detail, textWith(detail.getWindow().getDecorView(), order.contract))));
        assertShown(textWith(detail.getWindow().getDecorView(), order.contract));
    }

    /**
     * Draws the screen as a frame does (the pager's scroll to the tapped tab's page moves on each frame drawn, and Robolectric
     * draws none), and tells whether the view has come into the window.
     */
    private static boolean inWindow(Activity screen, android.view.View view) {
        android.view.View root = screen.getWindow().getDecorView();
        // Drawing the decor view once into an offscreen bitmap of its own size counts as one
        // frame, so each call moves the scroll on by a step.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        // The view counts as in the window when its horizontal midpoint lies in [0, root width):
        // on a 1080-wide root a 400-wide text at x=-250 has midpoint -50 and is out, at x=900
        // midpoint 1100 is also out. The vertical position is not checked, and a null view gives
        // false so polling goes on.
        return view != null && at[0] + view.getWidth() / 2 >= 0 && at[0] + view.getWidth() / 2 < root.getWidth();
    }

    /** The order screen's credit list while it shows; null otherwise. */
    private static android.app.Dialog creditList() {
        // getShownDialogs also returns dialogs that have since closed, hence the isShowing filter;
        // the list is told apart by having both a recycler_view and a tv_submit.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.recycler_view) != null && d.findViewById(R.id.tv_submit) != null).findFirst().orElse(null);
    }

    /** The open-position notice while it shows; null otherwise. */
    private static android.app.Dialog openNotice() {
        // The notice is recognised by holding a tv_create_position view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_create_position) != null).findFirst().orElse(null);
    }

    /** The first TextView that shows under the view and whose text holds the given one. */
    private static android.widget.TextView textWith(android.view.View view, String text) {
        // A pre-order, depth-first search: a node that matches returns before any later sibling is
        // looked at. isShown also requires every ancestor to be visible.
        if (view instanceof android.widget.TextView && view.isShown() && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.TextView found = textWith(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown TextView under the view contains the text.
        return null;
    }
}
