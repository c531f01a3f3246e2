package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * The special card (coupon) part of the account info. The server sends it with the account; no screen reads a field of it yet.
 */
public class SpecialCardInfo implements Serializable {
}
