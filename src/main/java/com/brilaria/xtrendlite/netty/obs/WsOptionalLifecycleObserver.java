/*
 * Ties a ProductWsListener to an Android lifecycle. When the owner reaches onCreate, the listener
 * registers with the OptionalQuoteCache singleton so it receives quote events, and at onDestroy it
 * unregisters. Resume passes 0 to setViewStatus and pause passes 1. When built with isSync true,
 * the same create and destroy steps also switch the cache's syncHoldMarket flag on and off, which
 * makes the cache's full push list current-page codes as well as held ones.
 */
package com.brilaria.xtrendlite.netty.obs;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache;

import ws.observer.ProductWsListener;

/**
 * 自选行情实时观察者
 */
public abstract class WsOptionalLifecycleObserver extends ProductWsListener implements DefaultLifecycleObserver {
    private static final String TAG = "WSLru-Socket";
    /**
     * Fixed at construction; the one-argument constructor leaves it false.
     */
    private boolean isSync = false;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        OptionalQuoteCache.getInstance().registerObserver(this);
        if (isSync) {
            OptionalQuoteCache.getInstance().setSyncHoldMarket(true);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        setViewStatus(0);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        setViewStatus(1);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        OptionalQuoteCache.getInstance().unregisterObserver(this);
        if (isSync) {
            OptionalQuoteCache.getInstance().setSyncHoldMarket(false);
        }
    }


    public WsOptionalLifecycleObserver(String TAG) {
        super(TAG);
    }


    public WsOptionalLifecycleObserver(String TAG, boolean isSync) {
        super(TAG);
        this.isSync = isSync;
    }


    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
