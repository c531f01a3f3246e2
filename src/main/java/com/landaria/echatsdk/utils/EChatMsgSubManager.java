/*
 * Relays SDK messages to registered callbacks through a broadcast limited to the app's own
 * package. sendBroadcastSubscribeMsg puts a message into an intent. Each registerListener call
 * pairs its callback with a new receiver. When a receiver gets the broadcast, it runs only the
 * callbacks paired with it, and only if the message type matches the single bitmask set by
 * subscribe. unregisterListener removes every pairing of a callback and unregisters those
 * receivers, and both register and unregister lock on the class.
 */
package com.landaria.echatsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.landaria.echatsdk.core.model.SDKMessage;
import com.landaria.echatsdk.core.utils.BroadcastUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.util.LinkedList;

public class EChatMsgSubManager {
    public static final String TAG = "EChat_Sub";
    /**
     * Each type is one bit, so a subscription is an OR of them, e.g. TEXT_MSG | IMAGE_MSG = 1 | 16
     * = 17.
     */
    public static final int TEXT_MSG = 1;//文本
    public static final int NEWS_MSG = 1 << 1;//新闻
    public static final int PUSH_URL_MSG = 1 << 2;//url推送
    public static final int FILE_MSG = 1 << 3;//文件
    public static final int IMAGE_MSG = 1 << 4;//图片
    public static final int VIDEO_MSG = 1 << 5;//视频
    public static final int VOICE_MSG = 1 << 6;//声音
    public static final int WAIT_MSG = 1 << 7;//排队
    public static final int SYSTEM_MSG = 1 << 8;//系统
    public static final int LOCATION_MSG = 1 << 9;//位置
    /**
     * All ten bits set, which is 1023.
     */
    public static final int ALL_MSG = TEXT_MSG | NEWS_MSG | PUSH_URL_MSG | FILE_MSG | IMAGE_MSG | VIDEO_MSG | VOICE_MSG | WAIT_MSG | SYSTEM_MSG | LOCATION_MSG;
    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile EChatMsgSubManager instance = null;

    public interface OnSubscribeCallback {
        void onMessage(SDKMessage message);
    }

    private EChatMsgSubManager() {
    }

    /**
     * 获取EChatMsgSubManager实例，懒汉单例模式
     */
    public static EChatMsgSubManager getInstance() {
        if (instance == null) {
            synchronized (EChatMsgSubManager.class) {
                if (instance == null) {
                    instance = new EChatMsgSubManager();
                }
            }
        }
        return instance;
    }

    /**
     * One mask shared by all listeners; it starts at 0, so no callback runs until subscribe is
     * called.
     */
    private int msgTypes;

    private void handleCallback(SDKMessage message, UIListenerReceiver uiListenerReceiver) {
        try {
            if (managerList!=null){
                for (Manager manager : managerList) {
                    // Every registered receiver gets each broadcast, so a receiver runs only the
                    // callbacks paired with it. Without this identity check, each callback would
                    // fire once per registered receiver.
                    if (manager.getReceiver() == uiListenerReceiver && isSubscribe(message.getMsgType())) {
                        manager.getCallback().onMessage(message);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }

    public static void sendBroadcastSubscribeMsg(Context context, SDKMessage message) {
        Intent intent = new Intent("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE");
        intent.putExtra("extra_subscription_message", message);
        String packageName = context.getPackageName();
        intent.putExtra("extra_sdk_package_name", packageName);
        // Limits delivery to this app's package; the package name also travels as an extra and is
        // checked again in onReceive.
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    /**
     * list用于保存所有注册的消息订阅观察者
     */
    private final LinkedList<Manager> managerList = new LinkedList<>();

    /**
     * 注册消息订阅观察者
     */
    public EChatMsgSubManager registerListener(Context content, OnSubscribeCallback observer) {
        synchronized (EChatMsgSubManager.class) {
            Log.i(TAG, "registerListener content hashCode: " + content.hashCode());
            if (observer != null) {
                Manager manager = new Manager();
                manager.setCallback(observer);
                // Each registration gets its own receiver, so registering the same callback twice
                // makes it run twice per message.
                manager.setReceiver(new UIListenerReceiver());
                try {
                    IntentFilter intentFilter = new IntentFilter("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE");
                    // A failed receiver registration is ignored and the pair is still added to the
                    // list.
                    BroadcastUtils.registerReceiver(content, manager.getReceiver(), intentFilter);
                } catch (Exception e) {
                    //
                }
                managerList.add(manager);
            }
            return this;
        }
    }

    /**
     * 注销消息订阅观察者
     */
    public EChatMsgSubManager unregisterListener(Context content, OnSubscribeCallback observer) {
        synchronized (EChatMsgSubManager.class) {
            Log.i(TAG, "unregisterListener content hashCode: " + content.hashCode());
            if (observer != null) {
                int i = 0;
                // After a removal, i-- cancels the following i++ so the element that shifted into
                // slot i is checked too. With [A, A], removing index 0 leaves i at 0 for the
                // second A.
                while (i < managerList.size()) {
                    Manager manager = managerList.get(i);
                    if (manager.getCallback() == observer) {
                        try {
                            // A failure to unregister is ignored and the pair is removed anyway.
                            content.unregisterReceiver(manager.getReceiver());
                        } catch (Exception e) {
                            //
                        }

                        manager.setReceiver(null);
                        managerList.remove(i);
                        i--;
                    }
                    i++;
                }
            }
            return this;
        }
    }

    /**
     * 判断消息类型是否已订阅
     */
    private boolean isSubscribe(int msgType) {
        // With a mask of 17, a type of 16 gives 16 & 17 = 16 and is delivered, while a type of 2
        // gives 0 and is dropped.
        return (msgType & msgTypes) > 0;
    }

    public void subscribe(int msgTypes) {
        // Replaces the whole mask rather than adding bits to it.
        this.msgTypes = msgTypes;
    }

    /**
     * Pairs one callback with the receiver created for it at registration.
     */
    class Manager {
        private OnSubscribeCallback callback;
        private UIListenerReceiver receiver;

        public OnSubscribeCallback getCallback() {
            return callback;
        }

        public UIListenerReceiver getReceiver() {
            return receiver;
        }

        public void setCallback(OnSubscribeCallback callback) {
            this.callback = callback;
        }

        public void setReceiver(UIListenerReceiver receiver) {
            this.receiver = receiver;
        }
    }

    class UIListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentPackageName = intent.getStringExtra("extra_sdk_package_name");
            // Drops broadcasts whose package extra is not this app's package.
            if (!context.getPackageName().equals(intentPackageName)) {
                Log.w(TAG, "PackageName different, not work");
                return;
            }

            if ("com.landaria.echatsdk.action.SUBSCRIPTION_MESSAGE".equals(intent.getAction())) {
                SDKMessage message = intent.getParcelableExtra("extra_subscription_message");
                handleCallback(message, this);
            }
        }
    }
}
