package com.brilaria.xtrendlite.moudle.trade.entity;

import java.io.Serializable;

/**
 * The order detail part of a product's trade data. The server sends it with the product detail; no screen reads a field of it yet.
 */
public class OrderDetailInfo implements Serializable {
}
