/*
 * Ties presenters to an activity's lifecycle: the view observes the activity and passes resume,
 * pause and destroy to each presenter in the order added. V is the concrete view type, so
 * addPresenter returns it for chaining. After destroy the list is empty and the view stops
 * observing.
 */
package com.landaria.echatsdk.core.base.mvp;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of a screen part, built on an activity. Its presenters follow the activity's
 * lifecycle through it.
 */
public abstract class BaseView<V extends BaseView> implements LifecycleEventObserver {

    private final FragmentActivity mActivity;
    private final List<BasePresenter<V>> mPresenters = new ArrayList<>();

    public BaseView(FragmentActivity activity) {
        this.mActivity = activity;
        // Registering here lets the lifecycle replay past events at once, so if the activity is
        // already resumed, onResume runs now, while no presenter is bound yet.
        activity.getLifecycle().addObserver(this);
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    /**
     * Binds a presenter to this view and starts it (onBindView).
     */
    @SuppressWarnings("unchecked")
    public V addPresenter(BasePresenter<V> presenter) {
        if (presenter == null) {
            return (V) this;
        }
        mPresenters.add(presenter);
        presenter.onBindView((V) this);
        return (V) this;
    }

    /**
     * The bound presenter of the given class.
     *
     * @throws IllegalArgumentException when none is bound
     */
    @SuppressWarnings("unchecked")
    public <P extends BasePresenter<V>> P getPresenter(Class<P> presenterClass) {
        for (BasePresenter<V> presenter : mPresenters) {
            // The class must match exactly: a subclass of presenterClass does not count, and with
            // two bound presenters of one class the first one added is returned.
            if (presenter.getClass() == presenterClass) {
                return (P) presenter;
            }
        }
        throw new IllegalArgumentException("presenter of class " + presenterClass + " not exists");
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed before the presenters are destroyed, so the activity's
            // lifecycle no longer holds this view afterwards.
            source.getLifecycle().removeObserver(this);
            onDestroy();
        }
    }

    public void onResume() {
        for (BasePresenter<V> presenter : mPresenters) {
            presenter.onResume();
        }
    }

    public void onPause() {
        for (BasePresenter<V> presenter : mPresenters) {
            presenter.onPause();
        }
    }

    public void onDestroy() {
        for (BasePresenter<V> presenter : mPresenters) {
            presenter.onDestroy();
        }
        mPresenters.clear();
    }
}
