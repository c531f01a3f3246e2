/*
 * Runs the chat library's jobs under Robolectric as if inside the app's chat process, against the
 * ChatArea that the inherited backend serves. ChatProcess sets the process name and the library's
 * stored hosts before MyApplication.onCreate runs. forgetProcess clears the cached process names
 * and the core and connection singletons, and the @After method repeats it and restores
 * ApiConfig.echatUrl, so each test's application start begins from clean state. Tests drive
 * EChatSDK and EChatCore, wait with until and Status because callbacks arrive on library threads,
 * and check results both in the library's repositories and in what ChatArea recorded.
 */
package com.landaria.echatsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.tools.ProcessUtils;
import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.ui.chat.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import stubs.backend.ChatArea;

/**
 * The chat library's jobs, run as the app runs them in its ":chat" process, against the stand-in
 * of the chat server (ChatArea and its CometD channel, ChatBayeux).
 */
@Config(application = ChatJobsTest.ChatProcess.class)
public class ChatJobsTest extends AppTestBase {

    /**
     * Read once at class load, before any ChatProcess.onCreate overwrites the static
     * ApiConfig.echatUrl, so leaveChatProcess can put the default host back for code that runs
     * after these tests.
     */
    private static final String DEFAULT_CHAT_HOST = ApiConfig.echatUrl;

    /**
     * The app as Android starts its ":chat" process: the manifest's MyApplication with the process
     * name Android gives that process. The library's hosts are its own settings: EChatCustoms' host
     * (MyApplication hands it ApiConfig.echatUrl), and the API host under the EChatSP key that a
     * start with that host stored before.
     */
    public static class ChatProcess extends MyApplication {
        @Override
        public void onCreate() {
            // Must come before super.onCreate so the process checks made during the app's start
            // see the chat process name; theChatProcessStartsTheLibraryOnTheStandInsHosts asserts
            // isChatProcess on the result.
            ShadowApplication.setProcessName(getPackageName() + BuildConfig.CHAT_PROCESS);
            // Clears names cached by an earlier test, which would otherwise hide the name just
            // set.
            forgetProcess();
            // Points the app's chat host at ChatArea's host before the library reads it in
            // super.onCreate.
            ApiConfig.echatUrl = chat().hostUrl();
            // commit writes synchronously, so both keys are stored before super.onCreate reads the
            // EChatSP preferences; the keys are the ones the library reads its websocket and API
            // hosts from.
            getSharedPreferences("EChatSP", Context.MODE_PRIVATE).edit()
                    .putString("extra_websocket_load_url", ApiConfig.echatUrl)
                    .putString("kv_api_server_host", backend.baseUrl()).commit();
            // Runs last so the process name, host and preferences above are all in place when the
            // app starts the library.
            super.onCreate();
        }
    }

    /** Singletons remember the process they started in; a process started anew starts them anew. */
    static void forgetProcess() {
        // processName is a static field, so it is set with a null target; currentProcessName is an
        // instance field of the ProcessManager singleton, so that instance is passed.
        try {
            java.lang.reflect.Field name = ProcessUtils.class.getDeclaredField("processName");
            name.setAccessible(true);
            name.set(null, null);
            java.lang.reflect.Field current = ProcessManager.class.getDeclaredField("currentProcessName");
            current.setAccessible(true);
            current.set(ProcessManager.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once rather than leaving a stale
            // process name for the next test.
            throw new AssertionError(e);
        }
        // Clears the core singleton's field so the next test does not reuse this test's core.
        EChatCore.instance = null;
        // abort2 runs before destroy2 on the connection facade, ending any connection a previous
        // test left open.
        EChatConnectFacade.getInstance().abort2().destroy2();
    }

    @After
    public void leaveChatProcess() {
        // Runs after every test, so the next test's ChatProcess start meets no cached process or
        // connection; the host is then restored to the value saved at class load.
        forgetProcess();
        ApiConfig.echatUrl = DEFAULT_CHAT_HOST;
    }

    static ChatArea chat() {
        // The server-side area the tests read visitors, companies, messages and files from.
        return backend.area(ChatArea.class);
    }

    /** What a StatusCallback was told. */
    static final class Status implements ICore.StatusCallback {
        /**
         * null means not yet called back; both fields are volatile because the library calls back
         * on its own threads while the test thread polls.
         */
        volatile Boolean result;
        volatile String msg;

        @Override
        public void onStatus(boolean result, String msg) {
            // msg is written before result, and both are volatile, so a thread that sees result
            // non-null also sees the msg written with it.
            this.msg = msg;
            this.result = result;
        }

        /**
         * Fails the test through until if no callback comes; returns this so a call can read
         * result or msg straight after.
         */
        Status await() throws InterruptedException {
            until("called back", () -> result != null);
            return this;
        }
    }

    /** Waits until the condition holds (the library works on its own threads). */
    static void until(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // runUntil comes from AppTestBase. When it reports a timeout, every log line whose tag
        // starts with EChat is printed to help diagnose the failure.
        if (!runUntil(condition)) {
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
                if (item.tag != null && item.tag.startsWith("EChat")) {
                    System.out.println(item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
                }
            }
        }
        // Checks the condition once more, so a condition that turned true just after the wait
        // still passes.
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void theChatProcessStartsTheLibraryOnTheStandInsHosts() throws Exception {
        // Both hosts asserted below are the ones ChatProcess.onCreate set up: ChatArea's host and
        // backend's base URL.
        EChatCore core = EChatCore.getInstance();
        assertTrue(ProcessManager.getInstance().isChatProcess());
        assertTrue(core.isInitialized());
        assertEquals(chat().hostUrl(), core.getHostUrl());
        assertEquals(backend.baseUrl(), core.getApiServerHost());
        // sdkValidate: the stand-in tells the company of the app id, which the library keeps.
        until("the company of the app id is kept", () -> chat().company("YOUR_ECHAT_APP_ID") != null
                && chat().company("YOUR_ECHAT_APP_ID").equals(core.getPlatformCompanyId()));
    }

    @Test
    public void aVisitorLogsInUpdatesItsMetaDataAndLogsOut() throws Exception {
        EChatSDK sdk = EChatSDK.getInstance();
        Status empty = new Status();
        // An empty user id must be refused: the callback reports false.
        sdk.userLogin("", "meta-1", empty);
        assertFalse(empty.await().result);

        Status login = new Status();
        sdk.userLogin("user-c2", "meta-1", login);
        assertTrue(login.await().msg, login.result);
        // The login created a server-side visitor under the user id, carrying the metadata sent.
        ChatArea.Visitor visitor = chat().visitor("user-c2");
        assertEquals("meta-1", visitor.metaData);
        // The encrypted visitor id the server issued is the one the core keeps.
        assertEquals(visitor.encryptVId, EChatCore.getInstance().getEncryptVid());
        Status isLogin = new Status();
        sdk.isLogin("user-c2", isLogin);
        assertTrue(isLogin.await().result);

        Status update = new Status();
        // The update changes the same Visitor object fetched above, which is why its metaData is
        // read again without another lookup.
        EChatCore.getInstance().updateMetaData("user-c2", "meta-2", update);
        assertTrue(update.await().msg, update.result);
        assertEquals("meta-2", visitor.metaData);

        Status logout = new Status();
        // After logout, isLogin for the same user id must report false.
        sdk.userLogout("user-c2", logout);
        assertTrue(logout.await().msg, logout.result);
        Status after = new Status();
        sdk.isLogin("user-c2", after);
        assertFalse(after.await().result);
    }

    /** Opens the chat from a screen as the host app does (openChat, as EchatHelper calls it) and waits until the visitor is connected. */
    static ActivityController<ChatActivity> openChat() throws Exception {
        // A bare Activity plays the host screen. Robolectric records the start request instead of
        // launching it, so the test reads the intent and builds ChatActivity from it.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EChatSDK.getInstance().openChat(screen, new ChatParamConfig(), null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Both the native-ready status and a non-empty visitor id are needed before callers can
        // look the visitor up in ChatArea.
        until("the visitor is connected", () -> EChatConnectFacade.getInstance().getStatus3() == IConnectManager.STATUS_NORMAL_NATIVE_READY
                && !EChatCore.getInstance().getVisitorId().isEmpty());
        return chat;
    }

    static android.webkit.WebView webView(android.view.View view) {
        // Depth-first search returning the first WebView in child order, or null. A view that is
        // neither a WebView nor a ViewGroup fails the loop condition at once and yields null.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs a library call that must not run on the main thread, as the host app runs it. */
    static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        // The call runs on a fresh thread. get waits at most 20 seconds: a timeout throws
        // TimeoutException, and an exception from the call comes back wrapped in
        // ExecutionException.
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(call);
        new Thread(task).start();
        return task.get(20, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void openChatOpensTheChatScreenWhichConnectsTheVisitor() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        String visitorId = EChatCore.getInstance().getVisitorId();
        // The visitor is matched by the id the core holds after openChat.
        ChatArea.Visitor visitor = chat().find(v -> v.visitorId.equals(visitorId));
        assertNotNull(visitor);
        assertEquals(visitor.encryptVId, EChatCore.getInstance().getEncryptVid());
        String page = shadowOf(webView(chat.get().getWindow().getDecorView())).getLastLoadedUrl();
        // The chat page is loaded from the app's own assets, not from the chat host.
        assertTrue(page, page.contains("/android_asset/echat/sdk-static/visitor/sdk/chat.html"));
    }

    @Test
    public void aTextAndAVisitorEventReachTheChatAndCallBack() throws Exception {
        openChat();
        Status sent = new Status();
        // A null first argument is passed as the target; the callback must report success.
        EChatCore.getInstance().sendTextMessage(null, "Where is my deposit?", sent);
        assertTrue(sent.await().msg, sent.result);
        Status event = new Status();
        EChatCore.getInstance().sendVisEvt(null, new com.landaria.echatsdk.core.model.VisEvt(), event);
        assertTrue(event.await().msg, event.result);
        String visitorId = EChatCore.getInstance().getVisitorId();
        ChatArea.Visitor visitor = chat().find(v -> v.visitorId.equals(visitorId));
        // The list must reach three entries. Only the first and third are checked: the text comes
        // first and the visitor event last.
        until("the text and the event are in the chat", () -> visitor.messages.size() == 3);
        assertEquals("Where is my deposit?", visitor.messages.get(0).get("msg"));
        assertTrue(visitor.messages.get(2).containsKey("visEvt"));
    }

    @Test
    public void aTextSentWhileTheChatIsDisconnectedIsKeptAndReportedNotSent() throws Exception {
        // Pausing, stopping and destroying the chat screen closes it.
        openChat().pause().stop().destroy();
        until("closing the chat screen ends the connection", () -> !EChatConnectFacade.getInstance().isActive());
        Status sent = new Status();
        EChatCore.getInstance().sendTextMessage(null, "Are you there?", sent);
        // Only the callback's message is checked; the library reports the disconnect through it.
        assertEquals("The connection is disconnect", sent.await().msg);
        String visitorId = EChatCore.getInstance().getVisitorId();
        // A non-null latest create time for the visitor shows the unsent text was still stored
        // locally.
        assertNotNull(offMain(() -> EChatCore.getInstance().getMessageRepository().getLatestCreateTime(visitorId)));
    }

    @Test
    public void aVipUpgradeTheServerRefusesIsReportedOnTheMainThread() throws Exception {
        openChat();
        java.util.concurrent.atomic.AtomicReference<Thread> calledOn = new java.util.concurrent.atomic.AtomicReference<>();
        // The stand-in serves no sdkbavr, so the upgrade gets a 404.
        EChatCore.getInstance().anonymous2Vip("user-c7", "meta-c7", (result, msg) -> calledOn.set(Thread.currentThread()));
        until("the refusal is called back", () -> calledOn.get() != null);
        // The callback must run on the main looper's thread even though the refusal comes from a
        // network reply.
        assertEquals(android.os.Looper.getMainLooper().getThread(), calledOn.get());
    }

    @Test
    public void aVisitorGetsTheUploadTargetOfAnImage() throws Exception {
        Status login = new Status();
        EChatSDK.getInstance().userLogin("user-c5", "meta-c5", login);
        assertTrue(login.await().msg, login.result);
        // 4 is passed as the file type. The answer is a JSON string with successful and result
        // fields.
        org.json.JSONObject info = new org.json.JSONObject(offMain(() -> EChatSDK.getInstance().getFileUploadInfo(4, null)));
        assertTrue(info.toString(), info.getBoolean("successful"));
        org.json.JSONObject target = info.getJSONObject("result");
        assertEquals(backend.baseUrl() + "/chatapi/upload", target.getString("uploadHttpsUrl"));
        // The type shows up in the key: for visitor id v1 the key must start with visitor/v1/4/.
        assertTrue(target.getJSONObject("formMap").getString("key").startsWith("visitor/" + chat().visitor("user-c5").visitorId + "/4/"));
    }

    /** The gallery that the system picker shows (another app's provider): its images are files of the test. */
    public static final class Gallery extends android.content.ContentProvider {
        static java.io.File file(android.net.Uri uri) {
            return new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), uri.getLastPathSegment());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection defaults to the display-name and size columns. The SIZE column
            // gets the file's length and every other column gets its name, in a single row.
            String[] columns = projection != null ? projection : new String[] {android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE};
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = android.provider.OpenableColumns.SIZE.equals(columns[i]) ? (Object) file(uri).length() : file(uri).getName();
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file read-only whatever mode is asked for.
            return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Writes are not supported: insert returns null and delete and update report zero rows.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void anImagePickedOnTheChatPageIsUploadedAndConfirmedInTheChat() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        // 1500 bytes with the first two set and the rest zero; the upload must reach ChatArea byte
        // for byte.
        byte[] jpeg = new byte[1500];
        jpeg[0] = (byte) 0xFF;
        jpeg[1] = (byte) 0xD8;
        java.nio.file.Files.write(new java.io.File(chat.get().getCacheDir(), "receipt.jpg").toPath(), jpeg);
        // Registers the provider under the gallery.picker authority so the picked URI resolves to
        // it.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.picker");
        // Grants the newer media permissions and the older storage permission up front.
        shadowOf(chat.get().getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // The chat page asks for an image from the gallery; the user picks one in the picker.
        com.landaria.echatsdk.ui.common.AbstractJavaScriptBridge page = (com.landaria.echatsdk.ui.common.AbstractJavaScriptBridge)
                shadowOf(webView(chat.get().getWindow().getDecorView())).getJavascriptInterface("EchatJsBridge");
        // The value field is itself a JSON string, escaped twice; decoded, it reads
        // {"type":"gallery"}.
        page.callEchatNative("{\"functionName\":\"uploadMedia\",\"value\":\"{\\\"type\\\":\\\"gallery\\\"}\"}");
        // The chat screen starts the picker for a result, and that intent is reused below to route
        // the answer back.
        Intent toPicker = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        ActivityController<com.echat.matisse.ui.MatisseActivity> picker = Robolectric.buildActivity(com.echat.matisse.ui.MatisseActivity.class, toPicker).setup();
        // The picker starts a further activity; the test answers it with the provider URI, then
        // passes the picker's result code and intent back to the chat screen as the answer to
        // toPicker.
        shadowOf(picker.get()).receiveResult(shadowOf(picker.get()).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://gallery.picker/receipt.jpg")));
        shadowOf(chat.get()).receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        // The page's message starts the upload service, which uploads the image to the target sdkguctf gives.
        Intent[] upload = new Intent[1];
        until("the upload service is started", () -> {
            // Drains every started service and keeps the EChatUploadService intent; other started
            // services are discarded.
            for (Intent started; (started = shadowOf(chat.get()).getNextStartedService()) != null; ) {
                if (com.landaria.echatsdk.service.EChatUploadService.class.getName().equals(started.getComponent().getClassName())) {
                    upload[0] = started;
                }
            }
            return upload[0] != null;
        });
        // Robolectric records service starts without running them, so the service is built and
        // started by hand with flags 0 and start id 1.
        Robolectric.buildService(com.landaria.echatsdk.service.EChatUploadService.class, upload[0]).create().startCommand(0, 1);
        String visitorId = EChatCore.getInstance().getVisitorId();
        ChatArea.Visitor visitor = chat().find(v -> v.visitorId.equals(visitorId));
        // ChatArea keeps uploaded files under their upload keys, so exactly one entry is expected.
        until("the image is uploaded", () -> visitor.files.size() == 1);
        String key = visitor.files.keySet().iterator().next();
        assertTrue(java.util.Arrays.equals(jpeg, visitor.files.get(key).bytes));
        until("the chat confirms the image as sent", () -> {
            try {
                // The stored message is found by the upload key and the chat screen's companyId; a
                // send status of 1 counts as confirmed.
                com.landaria.echatsdk.datalib.entity.ChatMessage sent = offMain(() -> EChatCore.getInstance().getMessageRepository()
                        .getMessageByStringKey(visitorId, chat.get().companyId, key));
                return sent != null && sent.getSendStatus() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aRequestTheChatCannotServeLeavesTheGalleryToTheNextRequest() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        shadowOf(chat.get().getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        com.landaria.echatsdk.ui.common.AbstractJavaScriptBridge page = (com.landaria.echatsdk.ui.common.AbstractJavaScriptBridge)
                shadowOf(webView(chat.get().getWindow().getDecorView())).getJavascriptInterface("EchatJsBridge");
        page.callEchatNative("{\"functionName\":\"uploadMedia\",\"value\":\"{\\\"type\\\":\\\"file\\\"}\"}");
        page.callEchatNative("{\"functionName\":\"uploadMedia\",\"value\":\"{\\\"type\\\":\\\"gallery\\\"}\"}");
        boolean picker = false;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = shadowOf(chat.get()).getNextStartedActivityForResult()) != null; ) {
            picker |= started.intent.getComponent() != null
                    && com.echat.matisse.ui.MatisseActivity.class.getName().equals(started.intent.getComponent().getClassName());
        }
        assertTrue("the gallery picker opens", picker);
    }

    @Test
    public void aBoundVisitorAwayFromTheChatGetsTheAgentsReplyUnreadAndNotified() throws Exception {
        Status login = new Status();
        EChatSDK.getInstance().userLogin("user-c6", "meta-c6", login);
        assertTrue(login.await().msg, login.result);
        // Push info is set after login so it binds to this visitor in ChatArea.
        EChatSDK.getInstance().setPushInfo("push-c6");
        ChatArea.Visitor visitor = chat().visitor("user-c6");
        until("the push info is bound to the visitor", () -> "push-c6".equals(visitor.pushInfo));

        ActivityController<ChatActivity> chat = openChat();
        // The chat opened after login must reuse the logged-in visitor, not a new anonymous one.
        assertEquals(visitor.visitorId, EChatCore.getInstance().getVisitorId());
        // Stopped but not destroyed: the chat is left while the visitor stays bound.
        chat.pause().stop();
        Status sent = new Status();
        EChatCore.getInstance().sendTextMessage(null, "Is anyone there?", sent);
        assertTrue(sent.await().msg, sent.result);
        until("the agent's reply is counted unread", () -> {
            try {
                // The unread count is a repository call, so each poll runs off the main thread.
                return offMain(() -> EChatSDK.getInstance().getAllUnreadCount()) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, visitor.unread);
        android.app.NotificationManager notifications = (android.app.NotificationManager) chat.get().getSystemService(Context.NOTIFICATION_SERVICE);
        until("the app shows the new message", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Titled with the agent (the library's word for one it has no name of) and reading the agent's text.
        android.os.Bundle shown = shadowOf(notifications).getAllNotifications().get(0).extras;
        assertEquals(chat.get().getString(com.landaria.echatsdk.R.string.echat_staff), String.valueOf(shown.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        // The text ChatArea's agent replied with: a fixed prefix followed by the visitor's
        // message.
        assertEquals("We got your message: Is anyone there?", String.valueOf(shown.getCharSequence(android.app.Notification.EXTRA_TEXT)));
    }

    @Test
    public void theKeepAliveServiceReconnectsAVisitorWithAnOpenChat() throws Exception {
        ActivityController<ChatActivity> chat = openChat();
        Status sent = new Status();
        EChatCore.getInstance().sendTextMessage(null, "Please call me back", sent);
        assertTrue(sent.await().msg, sent.result);
        String visitorId = EChatCore.getInstance().getVisitorId();
        // The sent text must first open exactly one chat record for the visitor.
        until("the chat is open", () -> {
            try {
                return offMain(() -> EChatCore.getInstance().getChatRecordRepository().getChatsByVisitor(visitorId)).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The first service the chat screen started; asserted below to be the keep-alive service
        // and run by hand later.
        Intent keepAlive = shadowOf(chat.get()).getNextStartedService();
        chat.pause().stop().destroy();
        until("closing the chat screen ends the connection", () -> !EChatConnectFacade.getInstance().isActive());

        // Mode 1 must schedule EChatCoreJobService; the first pending job is checked.
        EChatCore.getInstance().startCommunication(chat.get(), 1);
        android.app.job.JobScheduler jobs = (android.app.job.JobScheduler) chat.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(com.landaria.echatsdk.service.EChatCoreJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        assertEquals(com.landaria.echatsdk.service.EChatFasionCoreService.class.getName(), keepAlive.getComponent().getClassName());
        // Running the keep-alive service must reconnect: a second handshake in ChatArea plus a
        // native-ready status.
        Robolectric.buildService(com.landaria.echatsdk.service.EChatFasionCoreService.class, keepAlive).create().startCommand(0, 1);
        ChatArea.Visitor visitor = chat().find(v -> v.visitorId.equals(visitorId));
        until("the visitor is connected again", () -> visitor.handshakes == 2
                && EChatConnectFacade.getInstance().getStatus3() == IConnectManager.STATUS_NORMAL_NATIVE_READY);
    }

    @Test
    public void theKeepAliveJobIsScheduledBesideAnAppJobOfTheSameId() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        android.app.job.JobScheduler jobs = (android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The app's own WorkManager job holds the id the library would take.
        jobs.schedule(new android.app.job.JobInfo.Builder(com.landaria.echatsdk.sdk.pro.ServiceBootManager.jobId,
                new android.content.ComponentName(app, "androidx.work.impl.background.systemjob.SystemJobService"))
                .setMinimumLatency(60_000).build());
        EChatCore.getInstance().startCommunication(app, 1);
        boolean keepAlive = false;
        // Every pending job is scanned, so neither order nor id is assumed.
        for (android.app.job.JobInfo job : jobs.getAllPendingJobs()) {
            keepAlive |= com.landaria.echatsdk.service.EChatCoreJobService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue("the keep-alive job is scheduled", keepAlive);
    }

    @Test
    public void theServerAcceptingTheAppIdMarksTheConfigValidated() throws Exception {
        // configValidated is read directly; it must turn true once the app id is accepted.
        until("the config is validated", () -> EChatCore.getInstance().configValidated);
    }

    @Test
    public void queuedRequestsThatAreDeletedLeaveTheQueue() throws Exception {
        // getVisitorRepository returns the queue of pending GET requests.
        com.landaria.echatsdk.sdk.pro.WaitGetRepository queue = EChatCore.getInstance().getVisitorRepository();
        com.landaria.echatsdk.datalib.entity.WaitGet get = new com.landaria.echatsdk.datalib.entity.WaitGet();
        get.setUrl(backend.baseUrl() + "/chatapi/file.pdf");
        // Repository calls run off the main thread.
        offMain(() -> queue.insertWaitGets(java.util.Collections.singletonList(get)));
        // Copied into an ArrayList so the same entries can be handed back to deleteWaitGets.
        java.util.List<com.landaria.echatsdk.datalib.entity.WaitGet> queued = new java.util.ArrayList<>(offMain(queue::getAllWaitGets));
        assertEquals(1, queued.size());
        // deleteWaitGets reports how many entries it removed: one here.
        assertEquals(1, (int) offMain(() -> queue.deleteWaitGets(queued)));
        assertTrue(offMain(queue::getAllWaitGets).isEmpty());
    }
}
