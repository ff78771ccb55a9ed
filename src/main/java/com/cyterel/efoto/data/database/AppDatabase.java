package com.cyterel.efoto.data.database;

import android.arch.b.b.f;

import com.cyterel.efoto.data.database.dao.PhotoDao;

/**
 * Declares the one DAO accessor; AppDatabase_Impl supplies and caches the instance.
 */
public abstract class AppDatabase extends f {
    public abstract PhotoDao photoDao();
}
