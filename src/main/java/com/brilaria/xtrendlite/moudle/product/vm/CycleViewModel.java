/*
 * Keeps one cycle string in LiveData; postCycleLD may be called from any thread, and observers
 * receive the value later on the main thread.
 */
package com.brilaria.xtrendlite.moudle.product.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the selected cycle.
 */
public class CycleViewModel extends ViewModel {
    private MutableLiveData<String> cycleLD = new MutableLiveData<>();

    public LiveData<String> getCycleLD() {
        return cycleLD;
    }

    public void postCycleLD(String value) {
        cycleLD.postValue(value);
    }
}
