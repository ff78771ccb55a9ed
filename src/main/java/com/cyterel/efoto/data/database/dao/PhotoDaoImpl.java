/*
 * Implements reads and writes on the photo table on top of a RoomDatabase, which
 * AppDatabase_Impl.photoDao() passes in. The constructor builds three reusable pieces: an
 * insert-or-replace adapter, a delete-by-dataId adapter and a shared update statement. Each write
 * method runs its piece inside a transaction that is committed only when no exception escapes. The
 * album query binds its argument once and gives RxRoom a Callable, which RxRoom reruns whenever
 * the photo table changes; the Callable maps each cursor row into a fresh UploadRecord.
 */
package com.cyterel.efoto.data.database.dao;

import io.reactivex.Flowable;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.cyterel.efoto.data.database.model.UploadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PhotoDaoImpl implements PhotoDao {
  /**
   * The owning database, which supplies transactions, queries and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fourteen columns of an UploadRecord in table order.
   */
  private final EntityInsertionAdapter<UploadRecord> __insertionAdapterOfPhotoEntity;

  /**
   * Matches rows by dataId alone, so the other fields of the passed record are ignored on delete.
   */
  private final EntityDeletionOrUpdateAdapter<UploadRecord> __deletionAdapterOfPhotoEntity;

  /**
   * A single compiled UPDATE that callers acquire and release, so it is not recompiled on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStatus;

  public PhotoDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<UploadRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a record whose dataId already exists overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `photo`(`dataId`,`ablumId`,`filePath`,`deviceInfo`,`isCheck`,`uploadStatus`,`orientation`,`uniqueFileNameTag`,`fileName`,`dateString`,`mDate`,`width`,`height`,`suffix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRecord value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery(); nullable
        // strings bind NULL explicitly, while primitive fields bind directly.
        stmt.bindLong(1, value.getDataId());
        if (value.getAlbumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlbumId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getDeviceInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceInfo());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0 in the INTEGER column, because SQLite has no boolean
        // type.
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getUploadStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUploadStatus());
        }
        stmt.bindLong(7, value.getOrientation());
        if (value.getUniqueFileNameTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueFileNameTag());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getDateString() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDateString());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        stmt.bindLong(12, value.getWidth());
        stmt.bindLong(13, value.getHeight());
        if (value.getSuffix() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSuffix());
        }
      }
    };
    this.__deletionAdapterOfPhotoEntity = new EntityDeletionOrUpdateAdapter<UploadRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photo` WHERE `dataId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadRecord value) {
        stmt.bindLong(1, value.getDataId());
      }
    };
    this.__preparedStmtOfUpdateUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status, tag, album, which differs from the method's parameter
        // order; the bindings in updateUploadStatus follow the SQL.
        final String _query = "UPDATE photo set uploadStatus = ? where uniqueFileNameTag =? and ablumId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UploadRecord pEntity) {
    // If the adapter throws, setTransactionSuccessful() is skipped and endTransaction() rolls the
    // insert back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPhotoEntity.insert(pEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final UploadRecord pEntity) {
    this.__db.beginTransaction();
    try {
      // handle() runs the DELETE for this record's dataId; an id with no row simply changes
      // nothing.
      this.__deletionAdapterOfPhotoEntity.handle(pEntity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int updateUploadStatus(final String uploadStatus, final String albumId,
      final String uniqueFileNameTag) {
    // The statement is shared, so the bindings below overwrite whatever an earlier call left on
    // it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateUploadStatus.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      if (uploadStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uploadStatus);
      }
      // Index 2 takes uniqueFileNameTag even though it is the method's third parameter, matching
      // "uniqueFileNameTag =?" in the SQL.
      _argIndex = 2;
      if (uniqueFileNameTag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, uniqueFileNameTag);
      }
      _argIndex = 3;
      // Binding NULL makes "ablumId = ?" false for every row under SQL comparison rules, so a null
      // album or tag updates nothing.
      if (albumId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, albumId);
      }
      // Returns the number of rows changed; for example, two rows sharing the same tag and album
      // give 2, and no match gives 0.
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the next caller
      // can acquire it.
      this.__preparedStmtOfUpdateUploadStatus.release(_stmt);
    }
  }

  @Override
  public Flowable<List<UploadRecord>> findByAlbumId(final String albumId) {
    final String _sql = "SELECT * FROM photo WHERE ablumId = ?";
    // Takes a pooled query object sized for one argument; it is bound once here and reused on
    // every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null albumId binds NULL, and because "= NULL" never matches, the Flowable then emits empty
    // lists.
    if (albumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, albumId);
    }
    // Listing "photo" makes RxRoom rerun the Callable after each change that AppDatabase_Impl's
    // tracker reports for that table.
    return RxRoom.createFlowable(this.__db, new String[]{"photo"}, new Callable<List<UploadRecord>>() {
      @Override
      public List<UploadRecord> call(){
        // Each run opens a new cursor on the same bound query, and the finally block closes it
        // even when mapping throws.
        final Cursor _cursor = PhotoDaoImpl.this.__db.query(_statement);
        try {
          // Column indexes are looked up by name once per run; getColumnIndexOrThrow fails fast if
          // a column is missing from the result.
          final int _cursorIndexOfDateId = _cursor.getColumnIndexOrThrow("dataId");
          final int _cursorIndexOfAblumId = _cursor.getColumnIndexOrThrow("ablumId");
          final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
          final int _cursorIndexOfDeviceInfo = _cursor.getColumnIndexOrThrow("deviceInfo");
          final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
          final int _cursorIndexOfUploadStatus = _cursor.getColumnIndexOrThrow("uploadStatus");
          final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
          final int _cursorIndexOfUniqueFileNameTag = _cursor.getColumnIndexOrThrow("uniqueFileNameTag");
          final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("fileName");
          final int _cursorIndexOfDateString = _cursor.getColumnIndexOrThrow("dateString");
          final int _cursorIndexOfMDate = _cursor.getColumnIndexOrThrow("mDate");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfSuffix = _cursor.getColumnIndexOrThrow("suffix");
          // Presized to the row count so that adding rows does not grow the list.
          final List<UploadRecord> _result = new ArrayList<UploadRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadRecord _item;
            _item = new UploadRecord();
            final int _tmpDateId;
            _tmpDateId = _cursor.getInt(_cursorIndexOfDateId);
            _item.setDataId(_tmpDateId);
            final String _tmpAblumId;
            _tmpAblumId = _cursor.getString(_cursorIndexOfAblumId);
            _item.setAlbumId(_tmpAblumId);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            final String _tmpDeviceInfo;
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            _item.setDeviceInfo(_tmpDeviceInfo);
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            // Any nonzero stored value reads as true, mirroring the 1 or 0 written by the insert
            // adapter.
            _tmpIsCheck = _tmp != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
            _item.setUploadStatus(_tmpUploadStatus);
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            _item.setOrientation(_tmpOrientation);
            final String _tmpUniqueFileNameTag;
            _tmpUniqueFileNameTag = _cursor.getString(_cursorIndexOfUniqueFileNameTag);
            _item.setUniqueFileNameTag(_tmpUniqueFileNameTag);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpDateString;
            _tmpDateString = _cursor.getString(_cursorIndexOfDateString);
            _item.setDateString(_tmpDateString);
            final String _tmpMDate;
            _tmpMDate = _cursor.getString(_cursorIndexOfMDate);
            _item.setDate(_tmpMDate);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            _item.setWidth(_tmpWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final String _tmpSuffix;
            _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
            _item.setSuffix(_tmpSuffix);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to the pool only when the Callable is collected, because each
        // rerun of the Flowable still needs its bound argument.
        _statement.release();
      }

    });
  }
}
