/*
 * Checks that sharing a closed trade to Facebook ends with the backend recording the share and
 * crediting a reward. It opens and closes a USOIL position over HttpClient, then runs the splash
 * so the start-up config is loaded. Next it makes the Facebook SDK's static state look initialized
 * by reflection and resets that state in finally. On the trade close detail screen it taps the
 * share button, passes the country warning, and hands a success result straight to the callback
 * the share helper registered, found by walking that object's fields. Dialogs are found by the
 * text they show.
 */
package com.brilaria.xtrendlite.moudle.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.share.utils.FacebookShareHelper;
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeCloseDetailAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.rynatsa.xtrendlite.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.RewardsArea;
import stubs.backend.TradingBook;

/** A closed trade shared to Facebook from its detail screen is recorded by the stand-in. */
public class FacebookShareJobsTest extends AppTestBase {

    @Test
    public void closedTradeSharedToFacebookIsRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("fbshare1@mail.example", "fb-share-2026");
        // The 1000 deposit funds the position opened next.
        backend.state().addFund(account, "deposit", new BigDecimal("1000"), "test deposit");
        Map<String, String> close = new HashMap<>();
        // openPosition returns the new order's id, which becomes the orderId of the synchronous
        // close request.
        close.put("orderId", com.brilaria.xtrendlite.moudle.trade.TradeJobsTest.openPosition("USOIL", "1", 2));
        assertTrue(HttpClient.fetchSync("/app/whwp/exchange/trade/order/close/v3", close, Object.class, null).isSuccess());
        // The first closed trade's id; both the detail screen's intent and the expected share key
        // are built from it.
        long orderId = account.data(TradingBook.class, TradingBook::new).closed.get(0).id;

        freshStartupConfig();
        launchAndRunSplash(app);   // the app as opened, with its start-up config
        // Waits until the config is loaded, since the warning depends on the country it names.
        assertTrue(runUntil(com.brilaria.xtrendlite.config.StartupConfigManager.getInstance()::isStartupConfigLoaded));

        // The host's step: the Facebook SDK, which the app never initializes, is taken as ready.
        AtomicBoolean ready = (AtomicBoolean) sdkField("sdkInitialized").get(null);
        // The context and application id are read first so that finally can put them back. The
        // ready flag is an AtomicBoolean changed in place.
        Object context = sdkField("applicationContext").get(null);
        String appId = (String) sdkField("applicationId").get(null);
        ready.set(true);
        sdkField("applicationContext").set(null, app);
        // The id goes in through the SDK's public setter; finally restores the earlier value by
        // reflection.
        FacebookSdk.setApplicationId("1234567890");
        // INTERNET is granted only while the share runs and is denied again in finally.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);   // granted at install
        try {
            // the intent TradeCloseDetailAct.start builds, as the trade notices open it
            Activity detail = show(new Intent(app, TradeCloseDetailAct.class).putExtra("orderId", orderId), "fb-share-detail");
            tap(detail.findViewById(R.id.btn_facebook));
            // A first share warns of the country's risk (the start-up config names the user's country); going on shares
            // and keeps the warning seen.
            assertTrue("the country warning shows", runUntil(() -> warning(detail) != null));
            // The continue button comes from the uikit library's layout, hence the other R class.
            assertReadable(warning(detail).findViewById(com.netease.nim.uikit.R.id.btn_commit));
            tap(warning(detail).findViewById(com.netease.nim.uikit.R.id.btn_commit));
            // A non-null callback manager shows the helper has built the share dialog.
            assertTrue("the share dialog is set up", runUntil(() -> FacebookShareHelper.getCallbackManager() != null));
            assertTrue("the warning is not shown again", FacebookShareHelper.hasConfirmedShare(detail));

            // The SDK delivers the post's result to the callback the helper registered.
            facebookCallback(FacebookShareHelper.getCallbackManager(), 0).onSuccess(new Sharer.Result("post-1"));
            RewardsArea.Rewards rewards = RewardsArea.rewards(account);
            assertTrue("the share is recorded", runUntil(() -> !rewards.sharesDone.isEmpty()));
            // The single recorded key joins share-2- with the closed order's id: order 17 gives
            // share-2-17.
            assertEquals("share-2-" + orderId, rewards.sharesDone.keySet().iterator().next());
            // A share credits exactly 1; compareTo ignores scale.
            assertEquals(0, new BigDecimal("1").compareTo(rewards.credit));
            assertTrue("the share's credit is told", runUntil(() -> shown("Shared successfully") != null));
            assertShown(shown("Shared successfully").findViewById(R.id.tv_credit_reward));
            tap(shown("Shared successfully").findViewById(R.id.btn_confirm));
            // Checked at once, with no polling, so Confirm must close the dialog synchronously.
            assertTrue("Confirm closes it", shown("Shared successfully") == null);
        } finally {
            // Runs even when an assertion fails, so later tests do not see the altered SDK state
            // or permission.
            org.robolectric.Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.INTERNET);
            ready.set(false);
            sdkField("applicationContext").set(null, context);
            sdkField("applicationId").set(null, appId);
        }
    }

    private static android.app.Dialog warning(Activity detail) {
        // The country warning, located by the text of string resource s34_24.
        return shown(detail.getString(R.string.s34_24));
    }

    /** The dialog that shows the text; null while none does. */
    private static android.app.Dialog shown(String text) {
        // Matches on the exact string among the texts textsOf gathers from the dialog's decor
        // view; closed dialogs are skipped.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                && textsOf(dialog.getWindow().getDecorView()).contains(text)).findFirst().orElse(null);
    }

    private static Field sdkField(String name) throws Exception {
        // getDeclaredField sees FacebookSdk's own fields, private ones included, but not inherited
        // ones.
        Field field = FacebookSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The FacebookCallback held (through the SDK's wrappers) by what the share dialog registered. */
    @SuppressWarnings("unchecked")
    private static FacebookCallback<Sharer.Result> facebookCallback(Object holder, int depth) throws Exception {
        // Recursion ends when the object itself is the callback.
        if (holder instanceof FacebookCallback) {
            return (FacebookCallback<Sharer.Result>) holder;
        }
        // Walks the holder's class and its superclasses up to Object, searching only objects up to
        // four field links from the callback manager.
        for (Class<?> type = holder.getClass(); depth < 4 && type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static and primitive fields cannot lead to a callback instance, so they are
                // skipped.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(holder);
                // A Map field's values are each searched; any other value is searched as a single
                // object.
                Iterable<?> values = value instanceof Map ? ((Map<?, ?>) value).values() : java.util.Collections.singletonList(value);
                for (Object v : values) {
                    // Null and String values are not searched, since neither can hold a callback.
                    FacebookCallback<Sharer.Result> found = v == null || v instanceof String ? null : facebookCallback(v, depth + 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // Null when nothing within the depth limit is a FacebookCallback.
        return null;
    }
}
