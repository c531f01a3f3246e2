package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the unread counts of the visitor's open chats current while no chat screen shows: with
 * the host's timed update on, it checks every minute whether an open chat waits without a
 * connection, and connects for it, so new messages and unread counts (mt 693) arrive.
 */
public class UnreadChecker {

    public static final String TAG = "EChat_Unread";

    /** Seconds between two checks. */
    public static final long PERIOD_SECONDS = 60;

    public static final class SingletonHolder {
        private static final UnreadChecker INSTANCE = new UnreadChecker();

        private SingletonHolder() {
        }

        public static UnreadChecker getInstance() {
            return INSTANCE;
        }
    }

    public static UnreadChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private volatile boolean closed = true;
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> loop;

    private UnreadChecker() {
    }

    /**
     * Whether the periodic check is off.
     */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Turns the periodic check on (when the host enabled timed updates) or off.
     */
    public synchronized void saveHttpUnread(boolean open) {
        boolean run = open && EChatCore.getInstance().isPeriodPullEnabled();
        closed = !run;
        if (!run) {
            if (loop != null) {
                loop.cancel(false);
                loop = null;
            }
            return;
        }
        if (loop == null) {
            loop = scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkNow();
                    } catch (RuntimeException e) {
                        LogUtils.eTag(TAG, "unread check", e);
                    }
                }
            }, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    /**
     * Connects when the visitor has an open chat (chatStatus not 0) but no connection is up. The
     * services call it on the main thread; the check reads the database, so it runs on the
     * checker's own thread.
     */
    public void checkChatsInDb() {
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    checkNow();
                } catch (RuntimeException e) {
                    LogUtils.eTag(TAG, "unread check", e);
                }
            }
        });
    }

    private void checkNow() {
        String visitorId = EChatCore.getInstance().getVisitorId();
        if (TextUtils.isEmpty(visitorId) || !NetworkUtils.isConnected()) {
            return;
        }
        EChatConnectFacade facade = EChatConnectFacade.getInstance();
        if (facade.isActive()) {
            return;
        }
        List<Chat> chats = EChatCore.getInstance().getChatRecordRepository().getChatsByVisitor(visitorId);
        for (Chat chat : chats) {
            if (chat.getChatStatus() != 0) {
                if (DebugConfig.isLogEnabled()) {
                    LogUtils.iTag(TAG, "open chat " + chat.getCompanyId() + " without connection, connect");
                }
                facade.init2().connectActively(true);
                return;
            }
        }
    }
}
