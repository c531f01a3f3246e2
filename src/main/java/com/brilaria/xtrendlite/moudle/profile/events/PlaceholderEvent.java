package com.brilaria.xtrendlite.moudle.profile.events;

/**
 * 占位
 */
public class PlaceholderEvent {
}
