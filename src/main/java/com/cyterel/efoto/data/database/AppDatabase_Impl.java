/*
 * Builds the concrete Room database behind AppDatabase by supplying its SQLite open helper, its
 * change tracker and a lazily created PhotoDaoImpl. On first open, the delegate creates the photo
 * table and records a schema hash. After a migration, validateMigration() compares the live photo
 * table against the expected column list. onOpen() stores the database and starts invalidation
 * tracking before user callbacks run, so DAO queries and Flowables can use it from then on.
 * clearAllTables() wipes the photo table inside a transaction and then compacts the file.
 */
package com.cyterel.efoto.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.cyterel.efoto.data.database.dao.PhotoDao;
import com.cyterel.efoto.data.database.dao.PhotoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in photoDao() sees a fully built instance once another
   * thread has published it.
   */
  private volatile PhotoDao _photoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; the hash passed as the last argument must
    // match the one written in createAllTables().
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match the list checked in validateMigration() exactly, or
        // opening throws IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`dataId` INTEGER NOT NULL, `ablumId` TEXT, `filePath` TEXT, `deviceInfo` TEXT, `isCheck` INTEGER NOT NULL, `uploadStatus` TEXT, `orientation` INTEGER NOT NULL, `uniqueFileNameTag` TEXT, `fileName` TEXT, `dateString` TEXT, `mDate` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `suffix` TEXT, PRIMARY KEY(`dataId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper checks on later opens; the string
        // must stay identical to the one passed to the constructor below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"31ebc8a1028df039c9732815f3fe6a24\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `photo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and internalInitInvalidationTracker(_db) called before any callback
        // runs, so callbacks already see the stored database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The fourth Column argument is the primary-key position: 1 makes dataId the sole key
        // column, and 0 marks each other column as not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(14);
        _columnsPhoto.put("dataId", new TableInfo.Column("dataId", "INTEGER", true, 1));
        _columnsPhoto.put("ablumId", new TableInfo.Column("ablumId", "TEXT", false, 0));
        _columnsPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsPhoto.put("deviceInfo", new TableInfo.Column("deviceInfo", "TEXT", false, 0));
        _columnsPhoto.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
        _columnsPhoto.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0));
        _columnsPhoto.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0));
        _columnsPhoto.put("uniqueFileNameTag", new TableInfo.Column("uniqueFileNameTag", "TEXT", false, 0));
        _columnsPhoto.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0));
        _columnsPhoto.put("dateString", new TableInfo.Column("dateString", "TEXT", false, 0));
        _columnsPhoto.put("mDate", new TableInfo.Column("mDate", "TEXT", false, 0));
        _columnsPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        _columnsPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        _columnsPhoto.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        // TableInfo.read inspects the table as it exists on disk; equals then compares columns,
        // foreign keys and indices as a whole, so one differing type or NOT NULL flag fails the
        // check.
        final TableInfo _existingPhoto = TableInfo.read(_db, "photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle photo(com.cyterel.efoto.data.database.model.UploadRecord).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
      }
    }, "31ebc8a1028df039c9732815f3fe6a24");
    // The open helper wraps the delegate, so create, open and migration events reach the code
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // photo is the only table listed; keep it in step with the tables created in createAllTables().
    return new InvalidationTracker(this, "photo");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the delete and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `photo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally so that the WAL checkpoint and compaction happen even when the delete
      // threw.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    // Double-checked locking: the fast path skips the lock after the first call, and the second
    // null check inside the lock stops two threads from each creating a DAO.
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
