/*
 * Carries no data; the event's type alone signals a mission reset.
 */
package com.brilaria.xtrendlite.moudle.mission.events;

public class MissionResetEvent {
}
