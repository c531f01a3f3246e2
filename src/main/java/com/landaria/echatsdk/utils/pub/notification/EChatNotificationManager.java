package com.landaria.echatsdk.utils.pub.notification;

import androidx.core.app.NotificationManagerCompat;

import com.landaria.echatsdk.core.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat notification of one company: keeps its latest messages (at most MAX_MESSAGES) and
 * shows them in one notification whose id is the company id.
 */
public class EChatNotificationManager {

    public static final int MAX_MESSAGES = 10;

    private static final Map<Integer, EChatNotificationManager> INSTANCES = new HashMap<>();

    public static synchronized EChatNotificationManager getInstance(int companyId) {
        EChatNotificationManager manager = INSTANCES.get(companyId);
        if (manager == null) {
            manager = new EChatNotificationManager(companyId);
            INSTANCES.put(companyId, manager);
        }
        return manager;
    }

    private final int companyId;
    private final List<EChatPushData> pushMessages = new ArrayList<>();
    private Class<? extends EChatNotification> notificationClass = EChatNotification.class;

    private EChatNotificationManager(int companyId) {
        this.companyId = companyId;
    }

    public int getCompanyId() {
        return companyId;
    }

    /**
     * The kept messages, oldest first.
     */
    public synchronized List<EChatPushData> getPushMessage() {
        return new ArrayList<>(pushMessages);
    }

    /**
     * Adds a message; the oldest goes when more than MAX_MESSAGES are kept.
     */
    public synchronized EChatNotificationManager setPushData(EChatPushData data) {
        if (data != null) {
            pushMessages.add(data);
            while (pushMessages.size() > MAX_MESSAGES) {
                pushMessages.remove(0);
            }
        }
        return this;
    }

    /**
     * The notification class that getNotification makes; it needs a public constructor taking
     * the manager.
     */
    public EChatNotificationManager setNotificationClass(Class<? extends EChatNotification> notificationClass) {
        this.notificationClass = notificationClass == null ? EChatNotification.class : notificationClass;
        return this;
    }

    public EChatNotification getNotification() {
        try {
            return notificationClass.getConstructor(EChatNotificationManager.class).newInstance(this);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            return new EChatNotification(this);
        }
    }

    public void show() {
        getNotification().show();
    }

    /**
     * Removes the notification and forgets its messages.
     */
    public synchronized void cancel() {
        pushMessages.clear();
        NotificationManagerCompat.from(Utils.getApp()).cancel(companyId);
    }
}
