/*
 * Runs as a bound service whose AIDL binder uploads a batch of local files to OSS. For each file,
 * upload builds a put request with server-callback variables and a byte-progress listener, plus a
 * client of its own made from the STS data in the JSON result, then starts the put asynchronously.
 * Per-file bytes, overall percentage, completion and failure are reported as broadcasts, and for
 * non-gallery uploads a notification mirrors the same state. The completion callbacks share a
 * per-batch success counter under the service's lock. The service stops itself when the last file
 * succeeds or when any file fails.
 */
package com.cyterel.efoto.efoto.upload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.cyterel.common.util.FileSizeFormatter;
import com.cyterel.efoto.R;
import com.cyterel.efoto.UploadAidl;
import com.cyterel.efoto.base.BaseService;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.event.DownloadInfo;
import com.cyterel.efoto.event.ProgressCount;
import com.cyterel.efoto.event.StatusResult;
import com.cyterel.efoto.helper.AppHelper;

import java.util.HashMap;
import java.util.List;

public class UploadService extends BaseService {

    /**
     * Created once in onCreate; onBind returns this same instance to every client.
     */
    UploadBinder binder;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new UploadBinder();

        // Android 8.0 及以上需先创建通知渠道，并以前台服务运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // This channel id must match the one passed to the builder below, since on Android 8.0
            // and later a notification must name an existing channel.
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID_STRING", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "CHANNEL_ID_STRING").build();
            // Foreground id 1 differs from mId 2, so posting the upload progress notification does
            // not replace the foreground one.
            startForeground(1, notification);
        }
    }

    /**
     * Each batch sets one of the two builders, chosen by API level, and the completion and failure
     * callbacks pick a builder with the same test; a gallery upload builds neither.
     */
    Notification.Builder mBuilder;
    NotificationCompat.Builder compatBuilder;

    /**
     * Id of the upload progress notification; every update in a batch reuses it, so each update
     * replaces the last instead of stacking.
     */
    private int mId = 2;

    /**
     * A running sum of the file sizes passed to upload. Because it is a field, it keeps growing
     * across batches on the same service instance.
     */
    long uploadedBytes = 0;
    long sizeMarker = 0;

    public class UploadBinder extends UploadAidl.Stub {
        @Override
        public String getName() {
            return UploadService.class.getName();

        }

        /**
         * Every per-file list is read at the same index up to fileName.size(), so filePath,
         * catchTime, orient, size, releaseId and the bean's granted items each need at least that
         * many entries. orient must hold Integers and size Longs, or the casts throw.
         * isGalleryUpload moves success reporting from the notification and TotalProgressEvent to
         * GalleryUploadBackEvent.
         */
        @Override
        public void upload(List<String> filePath,
                           List<String> fileName,
                           List<String> catchTime,
                           List orient,
                           List size,
                           boolean isOriginal,
                           String folderId,
                           String ossResult,
                           List<String> releaseId, boolean isGalleryUpload) {

            // Wrapped in a final one-element array so the anonymous callbacks can reach it; it may
            // be null, and each use checks for that.
            final NotificationManager[] notificationManager = {(NotificationManager) getSystemService(NOTIFICATION_SERVICE)};

            // The parsed bean supplies the bucket, endpoint, STS credentials, callback URL and
            // body, and one granted item per file.
            OssResultBean ossResultBean = new Gson().fromJson(ossResult, OssResultBean.class);
            // Successful puts of this batch alone, so a failed file or another batch on this
            // instance leaves no count behind.
            final int[] total = {0};
            // The progress notification is posted only for a non-gallery upload when a
            // NotificationManager exists; otherwise neither builder is touched.
            if (notificationManager[0] != null && !isGalleryUpload) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = "channel_1";
                    // IMPORTANCE_LOW lets the repeated progress updates appear without sound,
                    // unlike the high-importance foreground channel.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "upload_oss", NotificationManager.IMPORTANCE_LOW);
                    notificationManager[0].createNotificationChannel(channel);

                    mBuilder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                            .setCategory(Notification.CATEGORY_MESSAGE)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("正在上传中")
                            .setContentText("正在上传中")
                            .setProgress(100, 0, false)
                            .setAutoCancel(true);
                    Notification notification = mBuilder.build();
                    notificationManager[0].notify(mId, notification);
                } else {
                    compatBuilder = new NotificationCompat.Builder(getApplicationContext())
                            .setContentTitle("正在上传中")
                            .setContentText("正在上传中")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setProgress(100, 0, false)
                            .setAutoCancel(true);
                    Notification notification = compatBuilder.build();
                    notificationManager[0].notify(mId, notification);
                }
            }

            // Starts one asynchronous put per file without waiting for the previous one, so a
            // batch's puts may run at once. An empty fileName list starts nothing, sends no
            // broadcast and never reaches stopSelf.
            for (int i = 0; i < fileName.size(); i++) {
                String name = fileName.get(i);
                String path = filePath.get(i);
                String time = catchTime.get(i);
                int rotate = (Integer) orient.get(i);
                // Granted item i supplies the object key and resource id for file i, so the
                // server's list must follow the same order as the local lists.
                OssResultBean.GrantedItemsBean grantedItemsBean = ossResultBean.getGrantedItems().get(i);
                Long fileSize = (Long) size.get(i);
                String relateId = releaseId.get(i);
                // Added when the put is built, not when it succeeds, so the sum counts bytes
                // attempted rather than bytes stored.
                uploadedBytes += fileSize;
                Log.e("--------", "上传的文件拍摄时间：" + time);
                PutObjectRequest put = new PutObjectRequest(
                        ossResultBean.getBucket(), grantedItemsBean.getObjectName(), path);

                ObjectMetadata metadata = new ObjectMetadata();
                metadata.setContentType("application/octet-stream");
                put.setMetadata(metadata);

                // OSS posts to this callback URL after storing the object; the custom variables it
                // can use must carry the x: prefix, as the ones set below do.
                put.setCallbackParam(new HashMap<String, String>() {
                    {
                        put("callbackUrl", ossResultBean.getCallbackUrl());
                        put("callbackBody", ossResultBean.getCallbackBody());
                    }
                });

                // A copy of the loop index for the progress lambda, which runs after the loop has
                // moved on.
                int finalI = i;
                put.setCallbackVars(new HashMap<String, String>() {
                    {
                        put("x:resource", grantedItemsBean.getResourceId());
                        put("x:local", "1");
                        put("x:releate_id", relateId);
                        // isOriginal decides both x:type (ORI or HD) and x:origin (1 or 2), while
                        // x:local and x:retouch are fixed on this path.
                        put("x:type", isOriginal ? "ORI" : "HD");
                        put("x:retouch", "2");
                        put("x:origin", isOriginal ? "1" : "2");
                        put("x:file_name", name);
                        put("x:file_size", String.valueOf(fileSize));
                        put("x:catch_time", time);
                        // A null or empty folderId is sent as an empty string, because
                        // TextUtils.isEmpty covers both.
                        put("x:folder_id", TextUtils.isEmpty(folderId) ? "" : folderId);
                        put("x:orient", String.valueOf(rotate));
                    }
                });


                long finalUploadedBytes = uploadedBytes;
                // Fires many times per file. Each broadcast carries total and current bytes, the
                // file path, and a key built from catch time, '#' and name, for example T#a.jpg
                // before trimAfterDot is applied.
                put.setProgressCallback((request1, currentSize, totalSize) -> {
                    Intent intent = new Intent("SinglePicCallbackEvent");
                    intent.putExtra("SinglePicCallbackEvent",
                            new Gson().toJson(new DownloadInfo(totalSize, currentSize, AppHelper.trimAfterDot(TextUtils.concat(time, "#", name).toString()), filePath.get(finalI))));
                    sendBroadcast(intent);
                });


                // A new credential provider, configuration and client are built for every file,
                // all from the same bean.
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossResultBean.getAccessKeyId(),
                        ossResultBean.getAccessKeySecret(), ossResultBean.getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5);
                conf.setMaxErrorRetry(2);
                OSSLog.enableLog();
                // 初始化OSSClient
                OSSClient oss = new OSSClient(getApplicationContext(), ossResultBean.getEndpoint(), credentialProvider, conf);

                //开始上传
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The files' callbacks run on the SDK's threads at the same time; one at a
                        // time, the count and the order of the broadcasts agree (the last says 上传成功).
                        synchronized (UploadService.this) {

                        // Only successes increment the count, so a batch with any failed file
                        // never reaches the completion branch.
                        total[0]++;
                        if (total[0] >= fileName.size()) {
                            // A gallery upload reports the final count as a ProgressCount built
                            // from the batch size and the success count, the same event it uses
                            // for intermediate counts.
                            if (isGalleryUpload) {
                                Intent intent = new Intent("GalleryUploadBackEvent");
                                intent.putExtra("GalleryUploadBackEvent",
                                        new Gson().toJson(new ProgressCount(fileName.size(), total[0])));
                                sendBroadcast(intent);
                            }else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // The finished notification resets its progress bar to zero
                                    // rather than showing it full.
                                    mBuilder.setContentTitle("上传完毕");
                                    mBuilder.setContentText("上传完毕");
                                    mBuilder.setProgress(100, 0, false);
                                    if (notificationManager[0] != null)
                                        notificationManager[0].notify(mId, mBuilder.build());
                                } else {
                                    compatBuilder.setContentTitle("上传完毕");
                                    compatBuilder.setContentText("上传完毕");
                                    compatBuilder.setProgress(100, 0, false);
                                    if (notificationManager[0] != null)
                                        notificationManager[0].notify(mId, compatBuilder.build());
                                }

                                Intent intent = new Intent("TotalProgressEvent");
                                intent.putExtra("TotalProgressEvent",
                                        new Gson().toJson(new StatusResult("100%", "上传成功", false)));
                                sendBroadcast(intent);
                            }

                            // Reached only after every file of this batch has succeeded.
                            stopSelf();
                        } else {
                            // The percentage counts files, not bytes: with 2 of 5 done, (int)(0.4
                            // * 100) gives 40.
                            int process = (int) (total[0] * 1.0f / fileName.size() * 100);
                            if (isGalleryUpload) {
                                Intent intent2 = new Intent("GalleryUploadBackEvent");
                                intent2.putExtra("GalleryUploadBackEvent",
                                        new Gson().toJson(new ProgressCount(fileName.size(), total[0])));
                                sendBroadcast(intent2);
                            }else {
                                Intent intent = new Intent("TotalProgressEvent");
                                intent.putExtra("TotalProgressEvent",
                                        new Gson().toJson(new StatusResult(process + "%", "上传中", false)));
                                sendBroadcast(intent);
                            }
                        }
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {


                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            Log.e("本地异常，如网络异常等", clientExcepion.getMessage());
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }


                        // Any single failure reports 0% with the error flag set and stops the
                        // service, while other files of the batch may still be in flight.
                        // A gallery upload built no notification (see above), so it has none to update.
                        if (!isGalleryUpload)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //失败时仅通知上传失败，进度做取消处理
                            mBuilder.setContentTitle("上传失败");
                            mBuilder.setContentText("上传失败");
                            mBuilder.setProgress(100, 0, false);
                        } else {
                            compatBuilder.setContentTitle("上传失败");
                            compatBuilder.setContentText("上传失败");
                            compatBuilder.setProgress(100, 0, false);
                        }
                        // Unlike the success path, this TotalProgressEvent is sent for gallery
                        // uploads too, so its receivers see failures of both kinds.
                        Intent intent = new Intent("TotalProgressEvent");
                        intent.putExtra("TotalProgressEvent",
                                new Gson().toJson(new StatusResult("0%", "上传失败", true)));
                        sendBroadcast(intent);

                        // Uses the same API-level test that chose the builder when the batch
                        // started, so it builds the notification this batch set up.
                        if (notificationManager[0] != null && !isGalleryUpload)
                            notificationManager[0].notify(mId, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                    ? mBuilder.build() : compatBuilder.build());


                        stopSelf();
                    }


                });
            }


            // This runs right after the loop has started the puts, before any of them finishes,
            // and it formats the running byte field with FileSizeFormatter.
            Log.e("--------", "上传的文件总大小：" + FileSizeFormatter.formatSize(uploadedBytes));
        }


    }
}
