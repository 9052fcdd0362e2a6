package com.mk.awake.data.room;

import dao.StopwatchDao;
import m1.m0_2;

public abstract class StopwatchesDB extends m0_2 {
   /**
    * StopwatchesDB_Impl creates one DAO lazily and hands back that same instance on each call.
    */
   public abstract StopwatchDao getStopwatchDao();
}
