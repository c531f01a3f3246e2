/*
 * A singleton handler bound to the main looper: send posts a message, and handleMessage dispatches
 * it on the main thread. Callbacks registered for that message id run first, then the callbacks
 * for all ids. Both lists are guarded by their own locks, and each is copied before dispatch, so a
 * callback may add or remove listeners while it runs. The UiMessage passed to callbacks is one
 * reused object, valid only during the call.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-process message bus on the main thread: send(id, object) reaches the callbacks added for
 * that id and the callbacks added for all ids.
 */
public final class UiMessageUtils implements Handler.Callback {

    private static final String TAG = "UiMessageUtils";

    /**
     * Passing this as the callback sends every message to handleMessage below, on the main thread,
     * whatever thread called send.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * One wrapper is reused for every dispatch. A callback must read the id and object during the
     * call and must not keep the wrapper.
     */
    private final UiMessage mMessage = new UiMessage(null);
    private final SparseArray<List<UiMessageCallback>> mListenersSpecific = new SparseArray<>();
    private final List<UiMessageCallback> mListenersUniversal = new ArrayList<>();
    /**
     * Shared by both dispatch loops. It is cleared before and after each use, so it holds nothing
     * between messages.
     */
    private final List<UiMessageCallback> mDefensiveCopyList = new ArrayList<>();

    private UiMessageUtils() {
    }

    public static UiMessageUtils getInstance() {
        return LazyHolder.INSTANCE;
    }

    public final void send(int id) {
        // The message carries no object, so getObject returns null for it.
        mUiHandler.sendEmptyMessage(id);
    }

    public final void send(int id, @NonNull Object obj) {
        mUiHandler.sendMessage(mUiHandler.obtainMessage(id, obj));
    }

    public void addListener(int id, @NonNull UiMessageCallback listener) {
        synchronized (mListenersSpecific) {
            List<UiMessageCallback> idListeners = mListenersSpecific.get(id);
            if (idListeners == null) {
                idListeners = new ArrayList<>();
                mListenersSpecific.put(id, idListeners);
            }
            // Adding the same callback twice for one id keeps a single entry, so it is called once
            // per message.
            if (!idListeners.contains(listener)) {
                idListeners.add(listener);
            }
        }
    }

    public void addListener(@NonNull UiMessageCallback listener) {
        synchronized (mListenersUniversal) {
            if (!mListenersUniversal.contains(listener)) {
                mListenersUniversal.add(listener);
            }
        }
    }

    public void removeListener(@NonNull UiMessageCallback listener) {
        synchronized (mListenersUniversal) {
            mListenersUniversal.remove(listener);
        }
    }

    public void removeListener(int id, @NonNull UiMessageCallback listener) {
        synchronized (mListenersSpecific) {
            List<UiMessageCallback> idListeners = mListenersSpecific.get(id);
            if (idListeners != null) {
                idListeners.remove(listener);
                // An id whose last listener is removed is dropped from the array, so later lookups
                // find null and skip the loop.
                if (idListeners.isEmpty()) {
                    mListenersSpecific.remove(id);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        mMessage.setMessage(msg);
        // The lock is held while the callbacks run, so a thread adding a listener for any id waits
        // until they return.
        synchronized (mListenersSpecific) {
            List<UiMessageCallback> idListeners = mListenersSpecific.get(msg.what);
            if (idListeners != null) {
                mDefensiveCopyList.clear();
                mDefensiveCopyList.addAll(idListeners);
                for (UiMessageCallback callback : mDefensiveCopyList) {
                    callback.handleMessage(mMessage);
                }
                mDefensiveCopyList.clear();
            }
        }
        synchronized (mListenersUniversal) {
            if (!mListenersUniversal.isEmpty()) {
                mDefensiveCopyList.clear();
                mDefensiveCopyList.addAll(mListenersUniversal);
                for (UiMessageCallback callback : mDefensiveCopyList) {
                    callback.handleMessage(mMessage);
                }
                mDefensiveCopyList.clear();
            }
        }
        Log.v(TAG, "handled message " + msg.what);
        // Cleared so the wrapper does not keep the message and its object alive after dispatch.
        mMessage.setMessage(null);
        return true;
    }

    public static final class UiMessage {
        private Message mMessage;

        private UiMessage(Message message) {
            this.mMessage = message;
        }

        private void setMessage(Message message) {
            mMessage = message;
        }

        public int getId() {
            // Valid only inside a callback; outside handleMessage the wrapped message is null.
            return mMessage.what;
        }

        public Object getObject() {
            return mMessage.obj;
        }
    }

    public interface UiMessageCallback {
        void handleMessage(@NonNull UiMessage localMessage);
    }

    private static final class LazyHolder {
        private static final UiMessageUtils INSTANCE = new UiMessageUtils();
    }
}
