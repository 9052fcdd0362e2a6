package com.mk.awake.data.room;

import dao.TimerDao;
import m1.m0_2;

public abstract class TimersDB extends m0_2 {
   /**
    * TimersDB_Impl builds one DAO on first call and returns it from then on.
    */
   public abstract TimerDao getTimerDao();
}
