/*
 * Holds one process-wide Room database for device music and hands it out through
 * Companion.getDatabase, which builds it lazily with double-checked locking and stores it in the
 * static instance field. The DeviceMusicDB_Impl subclass supplies deviceMusicDao.
 */
package com.mk.music_picker.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.music.dao.DeviceMusicDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * This class creates database for DeviceMusic
 * */
public abstract class DeviceMusicDB extends RoomDatabase {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built database that
     * another thread has stored.
     */
    private static volatile DeviceMusicDB instance = null;
    public static final Companion Companion = new Companion(null);

    public abstract DeviceMusicDao deviceMusicDao();

    public static final DeviceMusicDB getInstance() {
      return instance;
    }

    public static final void setInstance(DeviceMusicDB instance) {
        DeviceMusicDB.instance = instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the database instance. If database does not exist then a new one is created
         * @param context context
         * @return returns the database
         * */
        public final DeviceMusicDB getDatabase(final Context context) {
            DeviceMusicDB instance = DeviceMusicDB.getInstance();
            if (instance == null) {
                // Lazy init
                synchronized (this) {
                    // Read again under the lock because another thread may have built the database
                    // between the first check and entering the block.
                    instance = DeviceMusicDB.getInstance();
                    if (instance == null) {
                        // The application context keeps the database from holding an Activity. A
                        // missing migration or a downgrade drops and recreates the tables, losing
                        // stored rows, and queries are allowed on the main thread.
                        instance = Room.databaseBuilder(context.getApplicationContext(), DeviceMusicDB.class, "device_music_db").fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade().allowMainThreadQueries().build();
                        DeviceMusicDB.setInstance(instance);
                    }
                }
            }
            return instance;
        }
    }
}
