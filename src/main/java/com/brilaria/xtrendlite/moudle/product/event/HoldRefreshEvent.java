/*
 * Holds no data; an instance signals by its type alone and is serializable.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import java.io.Serializable;

public class HoldRefreshEvent implements Serializable{
}
