package com.brilaria.xtrendlite.entity;

import java.io.Serializable;

/**
 * status is meant to hold one of the STATUS_ values, but nothing checks it.
 */
public class TaskEntranceObj implements Serializable {

   public static final int STATUS_SIGN = 1;// 签到
   public static final int STATUS_REWARD = 2; // 领取
   public static final int STATUS_NEW_TASK = 3; // 开启新任务

   public String taskCode; // 新任务编号

   public String credit;// 奖励的金额

   /**
    * status
    * 
    * int
    * <p>
    * 1.签到状态 2.领取奖励 3.开启新任务
    */
   public int status;

}
