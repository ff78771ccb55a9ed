/*
 * Declares the Room database type whose single accessor hands out the photo DAO.
 */
package com.cyterel.efoto.data.database;

import android.arch.persistence.room.RoomDatabase;

import com.cyterel.efoto.data.database.dao.PhotoDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract PhotoDao photoDao();
}
