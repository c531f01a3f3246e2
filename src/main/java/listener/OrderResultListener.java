package listener;

import com.brilaria.xtrendlite.moudle.trade.entity.OrderResult;
import com.brilaria.xtrendlite.net.http.HttpResponse;

/**
 * A view that shows the outcome of an order it placed.
 */
public interface OrderResultListener {
    void onOrderResult(HttpResponse<OrderResult> response);
}
