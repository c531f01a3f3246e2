/*
 * Serializable type with no fields; an instance carries no data at all.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class EmptyPayload implements Serializable {
}
