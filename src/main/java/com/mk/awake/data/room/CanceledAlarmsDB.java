package com.mk.awake.data.room;

import dao.CanceledAlarmDao;
import m1.m0_2;

public abstract class CanceledAlarmsDB extends m0_2 {
   /**
    * CanceledAlarmsDB_Impl creates one DAO lazily and returns that same one on every call.
    */
   public abstract CanceledAlarmDao getCanceledAlarmDao();
}
