package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * 	刷新交易app product页的数据的委托定单数量
 *
 */
public class RefreshProductOrderNumEvent {
}
