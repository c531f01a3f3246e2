/*
 * Empty, non-serializable class with no declared fields or methods.
 */
package com.brilaria.xtrendlite.event;

public class SyncEvent {
}
