/*
 * Holds the latest AccountInfo for observers. setAccountInfo uses postValue, so it may be called
 * from any thread. The value reaches observers on the main thread, and if several posts arrive
 * before that, only the last is delivered.
 */
package com.brilaria.xtrendlite.moudle.cashout.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brilaria.xtrendlite.moudle.trade.entity.AccountInfo;

public class AccountLiveViewModel extends ViewModel {

    private MutableLiveData<AccountInfo> accountLiveData = new MutableLiveData<>();//账户信息

    public LiveData<AccountInfo> getAccountLiveData() {
        return accountLiveData;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        accountLiveData.postValue(accountInfo);
    }
}
