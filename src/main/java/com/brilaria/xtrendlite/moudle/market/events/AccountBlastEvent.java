/*
 * An empty, serializable event class whose type alone carries the signal.
 */
package com.brilaria.xtrendlite.moudle.market.events;

import java.io.Serializable;

public class AccountBlastEvent implements Serializable {


}
