/*
 * Declares how upload records are written, removed, re-marked with an upload status, and watched
 * per album as a live Flowable.
 */
package com.cyterel.efoto.data.database.dao;

import io.reactivex.Flowable;

import com.cyterel.efoto.data.database.model.UploadRecord;

import java.util.List;

public interface PhotoDao {

    void insert(UploadRecord pEntity);

    void delete(UploadRecord pEntity);

    int updateUploadStatus(String uploadStatus, String albumId, String uniqueFileNameTag);

    Flowable<List<UploadRecord>> findByAlbumId(String albumId);
}
