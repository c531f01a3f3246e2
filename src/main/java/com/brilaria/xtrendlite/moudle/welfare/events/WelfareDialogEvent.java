/*
 * Event type with no fields; posting it carries no data.
 */
package com.brilaria.xtrendlite.moudle.welfare.events;

public class WelfareDialogEvent {

}
