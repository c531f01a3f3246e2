/*
 * Single hook that hands an updated OptionTradeOrder to its implementer.
 */
package cyvaro;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

public interface OptionUpdateCallback {
    void onOptionUpdate(OptionTradeOrder orderBean);
}
