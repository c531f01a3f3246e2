package callback;

import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;

/**
 * Result of one AccountInfoManager.updateAccountInfo call.
 */
public interface AccountInfoCallback {
    void onAccountInfo(AccountInfoObj accountInfo);
}
