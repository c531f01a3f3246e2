package com.landaria.echatsdk.core.base.mvp;

/**
 * A model of a presenter, made by BasePresenter.getModel and kept until the presenter is
 * destroyed.
 */
public abstract class BaseModel {

    /**
     * Called once, right after the presenter made the model.
     */
    public abstract void onCreate();

    /**
     * Called when the presenter is destroyed.
     */
    public void onDestroy() {
    }
}
