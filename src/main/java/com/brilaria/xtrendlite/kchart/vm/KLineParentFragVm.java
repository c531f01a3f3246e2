/*
 * Shares a cycle string exposed as read-only LiveData; postCycleLD is the class's only writer and
 * works from any thread.
 */
package com.brilaria.xtrendlite.kchart.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * k线父frag的VM
 */

public class KLineParentFragVm extends ViewModel {

    private MutableLiveData<String> cycleLD = new MutableLiveData<>();

    public LiveData<String> getCycleLD() {
        return cycleLD;
    }

    public void postCycleLD(String cycle) {
        this.cycleLD.postValue(cycle);
    }
}
