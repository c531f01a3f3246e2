/*
 * Plain serializable holder of three public String fields: content, credit and value.
 */
package com.brilaria.xtrendlite.moudle.mission.entity;

import java.io.Serializable;

/**
 * 赠金活动
 */
public class PorStatus implements Serializable {

    public String content;
    public String credit;
    public String value;
}
