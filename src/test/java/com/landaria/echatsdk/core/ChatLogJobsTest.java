package com.landaria.echatsdk.core;

import static org.junit.Assert.assertTrue;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.landaria.echatsdk.core.utils.DeviceInfoManager;
import com.landaria.echatsdk.logs.LogManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import stubs.backend.ChatArea;

/**
 * The chat library's logs (LogManager) and its crash catcher, as the app's main process runs them,
 * against the stand-in of the library's log server (ChatArea).
 */
@Config(application = ChatLogJobsTest.MainProcess.class)
public class ChatLogJobsTest extends AppTestBase {

    private static final String APP_CHAT_HOST = ApiConfig.echatUrl;

    /**
     * The app's main process. The library's log host comes from its chat host (EChatCustoms', which
     * MyApplication takes from ApiConfig.echatUrl): here the library's own default server name.
     */
    public static class MainProcess extends MyApplication {
        @Override
        public void onCreate() {
            ShadowApplication.setProcessName(getPackageName());
            ChatJobsTest.forgetProcess();
            ApiConfig.echatUrl = "https://im.vendor.example";
            super.onCreate();
        }
    }

    @After
    public void leaveProcess() {
        ChatJobsTest.forgetProcess();
        ApiConfig.echatUrl = APP_CHAT_HOST;
    }

    private static boolean uploaded(String kind, String content) {
        ChatArea server = backend.area(ChatArea.class);
        synchronized (server) {
            List<ChatArea.Log> logs = server.logs.get(DeviceInfoManager.getInstance().getAndroidId());
            return logs != null && logs.stream().anyMatch(l -> l.kind.equals(kind) && String.valueOf(l.info.get("content")).contains(content));
        }
    }

    @Test
    public void theDevicesLogAndACrashAreUploadedToTheLogServer() throws Exception {
        // As on a new install: earlier starts in this JVM used up the retries of the device's log.
        LogManager.getInstance().resetPublicDevice();
        assertTrue("the device's log is uploaded", runUntil(() -> uploaded("lcd", "")));

        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("c8 crash");
        });
        crashing.start();
        crashing.join();
        // The next start of the process uploads the crash its catcher kept.
        ChatJobsTest.forgetProcess();
        EChatCore.getInstance();
        assertTrue("the crash is uploaded", runUntil(() -> uploaded("lc", "c8 crash")));
    }

    @Test
    public void aCrashBeforeTheDevicesLogIsKeptIsUploadedAtTheNextStart() throws Exception {
        // This start's own device log is sent first, so nothing of it is left pending.
        LogManager.getInstance().resetPublicDevice();
        assertTrue("the device's log is uploaded", runUntil(() -> uploaded("lcd", "")));
        // As on a new install whose first start crashes before the library keeps the device's log.
        LogManager.getInstance().resetPublicDevice();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("c8 early crash");
        });
        crashing.start();
        crashing.join();
        ChatJobsTest.forgetProcess();
        EChatCore.getInstance();
        assertTrue("the crash is uploaded", runUntil(() -> uploaded("lc", "c8 early crash")));
    }
}
