/*
 * Holds the UI state of a product screen as ten LiveData fields, created eagerly so every getter
 * returns a non-null LiveData. Getters hand out read-only LiveData while setters write through
 * postValue, so any thread may set a value, but observers receive it later on the main thread, and
 * of several quick posts only the last is delivered.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面UI状态的 LiveData 集合
 */
public class ProductStateViewModel extends ViewModel {

    private MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * The posted list is handed to observers as is, so the caller's later changes show through;
     * CopyOnWriteArrayList lets observers iterate while it changes.
     */
    private MutableLiveData<CopyOnWriteArrayList<TradeOrder>> orders = new MutableLiveData<>();
    private MutableLiveData<List<ProductDetailEvent>> events = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    private MutableLiveData<Boolean> finished = new MutableLiveData<>();
    private MutableLiveData<Boolean> success = new MutableLiveData<>();
    private MutableLiveData<Boolean> submitting = new MutableLiveData<>();
    private MutableLiveData<String> cycleLD = new MutableLiveData<>();
    private MutableLiveData<String> message = new MutableLiveData<>();
    private MutableLiveData<String> tabType = new MutableLiveData<>();

    public LiveData<Boolean> getSuccess() {
        return success;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public LiveData<List<ProductDetailEvent>> getEvents() {
        return events;
    }

    public LiveData<CopyOnWriteArrayList<TradeOrder>> getOrders() {
        return orders;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<String> getCycleLD() {
        return cycleLD;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getSubmitting() {
        return submitting;
    }

    /**
     * Because postValue is asynchronous, reading getValue() right after a setter may still return
     * the old value.
     */
    public void setSuccess(Boolean value) {
        success.postValue(value);
    }

    public void setRefreshing(Boolean value) {
        refreshing.postValue(value);
    }

    public void setEvents(List<ProductDetailEvent> value) {
        events.postValue(value);
    }

    public void setOrders(CopyOnWriteArrayList<TradeOrder> value) {
        orders.postValue(value);
    }

    public void setFinished(Boolean value) {
        finished.postValue(value);
    }

    public void setLoading(Boolean value) {
        loading.postValue(value);
    }

    /**
     * Works like the other setters despite its name; each ViewModel holds its own cycleLD, so a
     * value posted here does not reach observers of CycleViewModel.
     */
    public void postCycleLD(String value) {
        cycleLD.postValue(value);
    }

    public LiveData<String> getTabType() {
        return tabType;
    }

    public void setTabType(String value) {
        tabType.postValue(value);
    }

    public void setMessage(String value) {
        message.postValue(value);
    }

    public void setSubmitting(Boolean value) {
        submitting.postValue(value);
    }
}
