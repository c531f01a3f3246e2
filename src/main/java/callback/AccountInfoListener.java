package callback;

import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;

/**
 * Told by AccountInfoManager whenever the account figures are recalculated.
 */
public interface AccountInfoListener {
    void onAccountInfoChanged(AccountInfoObj accountInfo);
}
