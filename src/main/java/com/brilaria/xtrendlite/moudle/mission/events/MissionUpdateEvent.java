/*
 * Carries no data; the event's type alone tells listeners to refresh the mission screen.
 */
package com.brilaria.xtrendlite.moudle.mission.events;

/**
 * 更新MissionActivity事件
 */
public class MissionUpdateEvent {
    public MissionUpdateEvent(){
        super();
    }
}
