// The upload service's binder (UploadService.UploadBinder): the lists are read in parallel by
// index, one entry per file; orient holds Integer and size Long values.
package com.cyterel.efoto;

interface UploadAidl {
    String getName();

    void upload(in List<String> filePath, in List<String> fileName, in List<String> catchTime,
            in List orient, in List size, boolean isOriginal, String folderId, String ossResultJson,
            in List<String> releaseId, boolean isGalleryUpload);
}
