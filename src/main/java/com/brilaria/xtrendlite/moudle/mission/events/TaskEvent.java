/*
 * Event naming a task by its code, such as recharge, login, check or referral sign-up, with
 * optional string parameters.
 */
package com.brilaria.xtrendlite.moudle.mission.events;

import java.util.HashMap;

/**
 * 充值 登入 检查 推荐注册成功 任务
 */
public class TaskEvent {
    /**
     * Null when the no-argument constructor is used, until setTaskCode is called.
     */
    String taskCode = null;
    /**
     * Starts as an empty map, so getParams returns null only if setParams was given null.
     */
    HashMap<String, String> params = new HashMap<>();

    public TaskEvent() {

    }


    public TaskEvent(String taskCode) {
        this.taskCode = taskCode;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }
}
