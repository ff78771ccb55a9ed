package com.cyterel.efoto.data.database;

import android.arch.b.b.d_2;
import android.arch.b.b.h;

import com.cyterel.efoto.data.database.dao.PhotoDao;
import com.cyterel.efoto.data.database.dao.PhotoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile so the unsynchronized first check in photoDao() never sees a partly built
   * PhotoDaoImpl.
   */
  private volatile PhotoDao _photoDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    final h _openHelper = new h(configuration, new h.a_2(1) {
      @Override
      public void k(android.arch.b.a.b_2 _db) {
        // Column names, types and NOT NULL flags must match the list checked in l() exactly, or
        // opening throws IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`dataId` INTEGER NOT NULL, `ablumId` TEXT, `filePath` TEXT, `deviceInfo` TEXT, `isCheck` INTEGER NOT NULL, `uploadStatus` TEXT, `orientation` INTEGER NOT NULL, `uniqueFileNameTag` TEXT, `fileName` TEXT, `dateString` TEXT, `mDate` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `suffix` TEXT, PRIMARY KEY(`dataId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps a single row however often this runs; the hash
        // string must stay equal to the one passed to the helper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"31ebc8a1028df039c9732815f3fe6a24\")");
      }

      @Override
      public void j(android.arch.b.a.b_2 _db) {
        // Drops every stored photo row; nothing is copied out first.
        _db.execSQL("DROP TABLE IF EXISTS `photo`");
      }

      @Override
      protected void b(android.arch.b.a.b_2 _db) {
        if (mCallbacks != null) {
          // Size is read once, so callbacks added during the loop are not run this time.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // cB is set and f(_db) called before any callback runs, so callbacks already see the
        // stored database.
        cB = _db;
        f(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      protected void l(android.arch.b.a.b_2 _db) {
        // Expected shape of photo: the boolean is true for each NOT NULL column, and only dataId
        // carries 1, matching its PRIMARY KEY in the CREATE statement.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPhoto = new HashMap<String, android.arch.b.b.b.a_2.a_3>(14);
        _columnsPhoto.put("dataId", new android.arch.b.b.b.a_2.a_3("dataId", "INTEGER", true, 1));
        _columnsPhoto.put("ablumId", new android.arch.b.b.b.a_2.a_3("ablumId", "TEXT", false, 0));
        _columnsPhoto.put("filePath", new android.arch.b.b.b.a_2.a_3("filePath", "TEXT", false, 0));
        _columnsPhoto.put("deviceInfo", new android.arch.b.b.b.a_2.a_3("deviceInfo", "TEXT", false, 0));
        _columnsPhoto.put("isCheck", new android.arch.b.b.b.a_2.a_3("isCheck", "INTEGER", true, 0));
        _columnsPhoto.put("uploadStatus", new android.arch.b.b.b.a_2.a_3("uploadStatus", "TEXT", false, 0));
        _columnsPhoto.put("orientation", new android.arch.b.b.b.a_2.a_3("orientation", "INTEGER", true, 0));
        _columnsPhoto.put("uniqueFileNameTag", new android.arch.b.b.b.a_2.a_3("uniqueFileNameTag", "TEXT", false, 0));
        _columnsPhoto.put("fileName", new android.arch.b.b.b.a_2.a_3("fileName", "TEXT", false, 0));
        _columnsPhoto.put("dateString", new android.arch.b.b.b.a_2.a_3("dateString", "TEXT", false, 0));
        _columnsPhoto.put("mDate", new android.arch.b.b.b.a_2.a_3("mDate", "TEXT", false, 0));
        _columnsPhoto.put("width", new android.arch.b.b.b.a_2.a_3("width", "INTEGER", true, 0));
        _columnsPhoto.put("height", new android.arch.b.b.b.a_2.a_3("height", "INTEGER", true, 0));
        _columnsPhoto.put("suffix", new android.arch.b.b.b.a_2.a_3("suffix", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPhoto = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPhoto = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoPhoto = new android.arch.b.b.b.a_2("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final android.arch.b.b.b.a_2 _existingPhoto = android.arch.b.b.b.a_2.a(_db, "photo");
        // Any difference in columns, types, nullability or key, including an absent table, fails
        // here with both shapes in the message.
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle photo(com.cyterel.efoto.data.database.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
      }
    }, "31ebc8a1028df039c9732815f3fe6a24");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.C(configuration.context)
        .o(configuration.name)
        .a(_openHelper)
        .ai();
    final android.arch.b.a.c_2 _helper = configuration.bX.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d_2 as() {
    // photo is the only table listed; keep it in step with the tables created in k().
    return new d_2(this, "photo");
  }

  @Override
  public PhotoDao photoDao() {
    // Lock-free fast path; the lock is taken only until the first DAO exists.
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDaoImpl(this);
        }
        return _photoDao;
      }
    }
  }
}
