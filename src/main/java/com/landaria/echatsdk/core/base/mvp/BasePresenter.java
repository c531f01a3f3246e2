package com.landaria.echatsdk.core.base.mvp;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The logic of a screen part. BaseView.addPresenter binds it to its view; from then on it follows
 * the view's lifecycle (resume, pause, destroy) and keeps the models it asked for.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mView;
    private final Map<Class<? extends BaseModel>, BaseModel> mModelMap = new HashMap<>();
    private boolean isAlive = true;

    /**
     * Called once the view is bound; getView() works from here on.
     */
    public abstract void onBindView();

    final void onBindView(V view) {
        this.mView = view;
        onBindView();
    }

    public V getView() {
        return mView;
    }

    public boolean isAlive() {
        return isAlive;
    }

    /**
     * The model of the given class, made (and its onCreate called) the first time it is asked for.
     */
    @SuppressWarnings("unchecked")
    public <M extends BaseModel> M getModel(Class<M> modelClass) {
        BaseModel model = mModelMap.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create model " + modelClass.getName(), e);
            }
            model.onCreate();
            mModelMap.put(modelClass, model);
        }
        return (M) model;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Called when the view is destroyed; destroys the models too.
     */
    public void onDestroy() {
        isAlive = false;
        for (BaseModel model : mModelMap.values()) {
            model.onDestroy();
        }
        mModelMap.clear();
    }
}
