package com.landaria.echatsdk.core.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK's screens. onCreate runs the steps in order: initData (with the intent's
 * extras), the content view from bindLayout, initView, doBusiness.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public View mContentView;

    /**
     * Reads the launch data; bundle is the intent's extras, null without any.
     */
    public abstract void initData(@Nullable Bundle bundle);

    @LayoutRes
    public abstract int bindLayout();

    public abstract void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView);

    public abstract void doBusiness();

    /**
     * A click on a view registered with applyDebouncingClickListener, at most one per 500 ms.
     */
    public void onDebouncingClick(@NonNull View view) {
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    /**
     * Whether the lifecycle steps of this screen are logged.
     */
    public boolean isLifecycleDebug() {
        return false;
    }

    /**
     * Kind of the screen, in the lifecycle log (0 plain, 1 chat).
     */
    public int getPageType() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        logLifecycle("onCreate");
        initData(getIntent().getExtras());
        super.onCreate(savedInstanceState);
        setContentView();
        initView(savedInstanceState, mContentView);
        doBusiness();
    }

    /**
     * Inflates bindLayout as the content view (nothing for a layout id of 0 or less).
     */
    public void setContentView() {
        int layoutId = bindLayout();
        if (layoutId <= 0) {
            return;
        }
        mContentView = LayoutInflater.from(this).inflate(layoutId, null);
        setContentView(mContentView);
    }

    /**
     * Sends clicks on the views to onDebouncingClick, dropping repeats within 500 ms.
     */
    public void applyDebouncingClickListener(View... views) {
        View.OnClickListener listener = new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastClick >= 500) {
                    lastClick = now;
                    onDebouncingClick(v);
                }
            }
        };
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
    }

    public final void logLifecycle(String step) {
        if (isLifecycleDebug()) {
            Log.d(getTAG(), "[page " + getPageType() + "] " + step + ": " + this);
        }
    }
}
