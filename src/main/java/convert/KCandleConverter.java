package convert;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.kchart.entity.KCandleObj;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.candle.KLineView;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.DateUtils;

import java.util.List;

/**
 * Turns a pushed quote into the candle it makes on a chart. A candle's time is the end of its
 * period, so it covers (time - cycle, time]. A quote inside the newest candle's period updates that
 * candle (replace); a later quote opens the candle of the period it falls in.
 */
public final class KCandleConverter {

    private KCandleConverter() {
    }

    /**
     * The candle the quote makes on kLineView, or null when the chart holds no candles yet or the
     * quote has no usable price. The price is the sell or the buy quote, following the current trade
     * direction. The newest candle is the last one waiting for its animation, or else the last one
     * drawn. The cycle is left for the caller to set.
     */
    public static KCandleObj fromOptional(KLineView kLineView, Optional option) {
        if (kLineView == null || option == null) {
            return null;
        }
        List<KCandleObj> candles = kLineView.getkCandleObjList();
        if (candles == null || candles.isEmpty()) {
            return null;
        }
        double price = parsePrice(TradeHelper.isSellDirection()
                ? option.getSellone() : option.getBuyone());
        if (Double.isNaN(price) || price <= 0) {
            return null;
        }
        KCandleObj newest = candles.get(candles.size() - 1);
        if (kLineView.getAnimHelper() != null) {
            List<KCandleObj> waiting = kLineView.getAnimHelper().getLatesList();
            if (waiting != null && !waiting.isEmpty()) {
                newest = waiting.get(waiting.size() - 1);
            }
        }

        long time = option.getTime();
        Long cycleMillis = BakSourceConfig.cycleIntervals.get(kLineView.getCycle());
        KCandleObj candle = new KCandleObj();
        candle.setSell(option.getSellone());
        candle.setBuy(option.getBuyone());
        candle.setClose(price);
        if (cycleMillis == null || cycleMillis <= 0 || time <= newest.getTimeLong()) {
            // Same period: the newest candle moves to the price.
            candle.setReplace(true);
            candle.setId(newest.getId());
            candle.setOpen(newest.getOpen());
            candle.setHigh(Math.max(newest.getHigh(), price));
            candle.setLow(newest.getLow() > 0 ? Math.min(newest.getLow(), price) : price);
            candle.setVol(newest.getVol());
            candle.setTime(newest.getTime());
            candle.setTimeLong(newest.getTimeLong());
            candle.setTimeLongKShow(newest.getTimeLongKShow());
            candle.setUt(newest.getUt());
            candle.setStartTime(newest.getStartTime());
            candle.setMiddleTime(newest.getMiddleTime());
            candle.setEndTime(newest.getEndTime());
        } else {
            // A later period: a new candle that opens at the price. Its time is the end of the
            // period the quote falls in, whole cycles after the newest candle; it shows from the
            // period's start (timeLongKShow, ut), as the candles of the list do.
            long periods = (time - newest.getTimeLong() + cycleMillis - 1) / cycleMillis;
            long end = newest.getTimeLong() + periods * cycleMillis;
            candle.setReplace(false);
            candle.setOpen(price);
            candle.setHigh(price);
            candle.setLow(price);
            candle.setTime(DateUtils.formatTime(MyApplication.getInstance(), end));
            candle.setTimeLong(end);
            candle.setTimeLongKShow(end - cycleMillis);
            candle.setUt(end - cycleMillis);
        }
        return candle;
    }

    private static double parsePrice(String value) {
        if (value == null || value.isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
