/*
 * Holds the tab type and tab sort lists for observers. setTabTypes uses setValue, so it must run
 * on the main thread. setTabSorts uses postValue, so it may run on any thread, and observers
 * receive the list later on the main thread.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabTypes

class ThreeTabViewModel: ViewModel() {
    val tabTypes = MutableLiveData<List<ThreeTabTypes>>()
    private val tabSortsData = MutableLiveData<List<ThreeTabSorts>>()
    /**
     * Exposes the sorts as read-only LiveData.
     */
    val tabSorts: LiveData<List<ThreeTabSorts>>?
        get() = tabSortsData

    fun setTabTypes(item: List<ThreeTabTypes>) {
        tabTypes.value = item
    }

    fun setTabSorts(tabs: List<ThreeTabSorts>) {
        tabSortsData.postValue(tabs)
    }
}
