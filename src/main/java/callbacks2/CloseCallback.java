package callbacks2;

import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj;

/**
 * Follows a close-order request of TradeCloseManager: start and end of the request, then the
 * server's result before and after the manager has shown its own dialogs.
 */
public interface CloseCallback {
    void onRequestStart();

    void onRequestFinish();

    void beforeHandleResult(TradeNoticeObj result);

    void afterHandleResult(TradeNoticeObj result);
}
