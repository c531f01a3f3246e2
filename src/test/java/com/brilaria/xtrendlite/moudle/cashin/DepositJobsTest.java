package com.brilaria.xtrendlite.moudle.cashin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.push.AppFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rynatsa.xtrendlite.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.DepositArea;

/** The deposit jobs (issue 24), each from where the app starts it, against the backend stand-in. */
public class DepositJobsTest extends AppTestBase {

    /** Opens the main screen with a logged-in user. */
    private static MainActivity mainScreen(Application app) throws Exception {
        List<Intent> started = launchAndRunSplash(app);
        Activity shown = show(started.get(started.size() - 1), "deposit-main");
        return (MainActivity) shown;
    }

    /** Fetches the cashier page as the payment provider's return would, then hands the queued pushes to the app's FCM service. */
    static void payAtCashier(BackendState.Account account, String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        for (Map<String, String> push : backend.state().takePushes(account)) {
            new AppFirebaseMessagingService().onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(push).build());
        }
        runFor(1000);
    }

    @Test
    public void f1_depositFromTheDepositTabRaisesTheBalance() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("depositor@mail.example", "deposit-2026");
        MainActivity main = mainScreen(app);
        View tabBar = main.findViewById(R.id.home_radiogroup);
        tabBar.findViewById(R.id.tab_cashin).performClick();
        runFor(3000);
        printTexts(main.getWindow().getDecorView());

        EditText amount = main.findViewById(R.id.et_in_amount);
        amount.setText("250");
        runFor(300);
        main.findViewById(R.id.btn_submit).performClick();
        runFor(2000);

        Intent web = null;
        for (Intent intent : startedActivities(app)) {
            if (intent.getComponent() != null && RechargeWebAct.class.getName().equals(intent.getComponent().getClassName())) {
                web = intent;
            }
        }
        assertNotNull("the cashier opens", web);
        DepositArea.Order order = DepositArea.of(account).orders.values().iterator().next();
        assertEquals(0, new BigDecimal("250").compareTo(order.amount));
        payAtCashier(account, web.getStringExtra("url"));

        assertTrue(order.paid);
        assertEquals(0, new BigDecimal("250").compareTo(account.balance));
        tabBar.findViewById(R.id.tab_quick).performClick();
        runFor(3000);
        String texts = textsOf(main.getWindow().getDecorView());
        System.out.println(texts);
        assertTrue("the main screen shows the new balance", texts.contains("250.00"));
    }
}
