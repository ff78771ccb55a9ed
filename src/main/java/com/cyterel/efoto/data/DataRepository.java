/*
 * Offers the app's data operations as RxJava streams: server calls through remoteApi, upload task
 * records in the Room database, and upload credentials held in ossCache. Most remote calls follow
 * one chain. The API returns an envelope, checkResponse or STATUS_CHECKER turns a failed envelope
 * into an ApiException, and the payload is unwrapped and delivered on the Android main thread.
 * Requests sent as maps go through toMap, which refuses the main thread, so those chains start
 * with Single.fromCallable and subscribe on io.
 */
package com.cyterel.efoto.data;

import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.DateUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.bean.BaseBean;
import com.cyterel.efoto.data.bean.CategoryListBean;
import com.cyterel.efoto.data.bean.ChildGalleryBean;
import com.cyterel.efoto.data.bean.LoginResult;
import com.cyterel.efoto.data.bean.OssResultBean;
import com.cyterel.efoto.data.bean.PhotoListBean;
import com.cyterel.efoto.data.bean.StatusBean;
import com.cyterel.efoto.data.bean.UploadResultBean;
import com.cyterel.efoto.data.bean.UserInfoBean;
import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.data.bean.gallery.ChildGalleryListBean;
import com.cyterel.efoto.data.bean.gallery.GalleryDetailBean;
import com.cyterel.efoto.data.bean.gallery.GalleryHasUploadBean;
import com.cyterel.efoto.data.bean.request.CreateChildGalleryRequest;
import com.cyterel.efoto.data.bean.request.CreateGalleryRequest;
import com.cyterel.efoto.data.bean.request.LoginRequest;
import com.cyterel.efoto.data.bean.request.OssRequest;
import com.cyterel.efoto.data.bean.request.PhotoListRequest;
import com.cyterel.efoto.data.bean.request.UpdateUserBaseInfoRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.database.AppDatabase;
import com.cyterel.efoto.data.database.model.UploadRecord;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.error.ApiException;
import com.cyterel.efoto.helper.AppHelper;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Response;

public final class DataRepository {
    /**
     * Turns a status-only envelope into completion or an ApiException. When the error carries a
     * previous error, that previous error's description and code are reported instead of the
     * top-level ones.
     */
    private static final Function<StatusBean, CompletableSource> STATUS_CHECKER = bean -> {
        if (bean.getError().isIsOk()) {
            return Completable.complete();
        }

        if (bean.getError().getPrevErr() != null) {
            return Completable
                    .error(new ApiException(bean.getError().getPrevErr().getErrDesc(),
                            bean.getError().getPrevErr().getErrCode()));
        } else {
            return Completable
                    .error(
                            new ApiException(bean.getError().getErrDesc(), bean.getError().getErrCode())
                    );
        }
    };

    private final ApiClient remoteApi;
    private final ApiClient stubApi;
    private final AppDatabase database;
    private final Gson gson;
    /**
     * Holds the unused granted upload items per category; it is written only by trimGrantedItems.
     */
    private final ObjectCache ossCache;

    /**
     * Passes an OK envelope through unchanged and replaces any other with an ApiException holding
     * the envelope's description and code; chains apply it with flatMap before BaseBean::getData.
     */
    private <T extends Parcelable> Function<BaseBean<T>, SingleSource<BaseBean<T>>> checkResponse() {
        return bean -> {
            if (!bean.getError().isIsOk()) {
                return Single.error(new ApiException(bean.getError()
                        .getErrDesc(), bean.getError().getErrCode()));
            }

            return Single.just(bean);
        };
    }

    /**
     * Converts a bean to a map by writing it to JSON and reading it back, so the keys are the
     * bean's JSON field names. Throws a RuntimeException on the main looper, which is why callers
     * invoke it inside fromCallable subscribed on io.
     */
    private Map<String, Object> toMap(Object bean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("json deserializes can not be main thread");
        } else {
            return (Map) gson.fromJson(gson.toJson(bean), new TypeToken<Map<String, String>>() {
            }.getType());
        }
    }

    public DataRepository(ApiClient remoteApi, ApiClient stubApi, AppDatabase database, Gson gson,
                          ObjectCache ossCache) {
        this.remoteApi = remoteApi;
        this.stubApi = stubApi;
        this.database = database;
        this.gson = gson;
        this.ossCache = ossCache;
    }

    /**
     * Writes the whole response body into file and emits that file on the main thread. The second
     * argument passed to the API is the file's absolute path when clear is true and an empty
     * string otherwise.
     */
    public Single<File> downloadFile(String url, final File file, boolean clear) {

        Single<Response<ResponseBody>> map = remoteApi.downloadFile(url,
                clear ? file.getAbsolutePath() : "");

        return map.map(response -> {
            // try-with-resources closes both the file sink and the response body, also when
            // writing fails.
            try (BufferedSink sink = Okio.buffer(Okio.sink(file)); ResponseBody body = response.body()) {
                sink.writeAll(body.source());
            }
            return file;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    //////////////////////////////////////
    //  public api
    /////////////////////////////////////
    public Single<VersionBean> fetchVersion() {
        return remoteApi.getAppVersion()
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns upload credentials for category, reusing cached granted items when it can and
     * otherwise asking the server for a new batch. In both cases the result holds at most count
     * items, and the rest stay cached for later calls.
     */
    public Single<OssResultBean> getOssCredentials(String category,
                                                   OssRequest oss,
                                                   boolean firstLoading,
                                                   int count) {
        // The server is asked for at least 100 items: count 30 requests 100, count 250 requests
        // 250.
        oss.setNumber(Math.max(count, 100));
        OssResultBean ossResultBean = ossCache.get(category);
        String ossTokenTime = AppHelper.getOssTokenTime();

        // A first load, an empty cached list or no stored expiration time always forces a network
        // request.
        boolean needRefreshNetwork =
                firstLoading
                        || CollectionUtils.isEmpty(ossResultBean.getGrantedItems())
                        || TextUtils.isEmpty(ossTokenTime);

        // Minutes left until the stored expiration, which is kept in seconds since the epoch. An
        // empty value, or one at or before now, gives 0. Otherwise the result of DateUtils.between
        // is divided by 1000 and then by 60, so a result of 600000 gives 10.
        long diffMins = TextUtils.isEmpty(ossTokenTime)
                ? 0
                : Long.parseLong(ossTokenTime) <= DateUtils.getCurrentMillis() / 1000
                ? 0
                : DateUtils.between(
                DateUtils.fromSeconds(Long.parseLong(ossTokenTime)),
                DateUtils.now(), 1) / 1000 / 60;

        // Cached items are used only while more than one minute remains; at 0 or 1 a new batch is
        // fetched.
        if (!needRefreshNetwork && diffMins > 1) {
            return Single.just(trimGrantedItems(category, ossResultBean, count));
        }

        return Single.fromCallable(() -> toMap(oss))
                .flatMap(params -> remoteApi.getOssTicket(category, params))
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .map(bean -> {
                    // Stores the new expiration before trimming; the next call's diffMins check
                    // reads it.
                    AppHelper.setOssTokenTime(String.valueOf(bean.getExpiration()));
                    return trimGrantedItems(category, bean, count);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Moves up to count granted items from bean into a new result that copies bean's credential
     * fields. Items are removed from bean's own list, so what stays is the unused remainder, which
     * is cached for the category; if nothing remains, an empty bean is cached instead. With 5
     * items and count 2, the result has 2 and the cache keeps 3. A count of zero or less never
     * hits zero in the loop, so all items are taken. With no items the result's credential fields
     * stay unset.
     */
    private OssResultBean trimGrantedItems(String category, OssResultBean bean, int count) {
        List<OssResultBean.GrantedItemsBean> grantedItems = bean.getGrantedItems();
        ListIterator<OssResultBean.GrantedItemsBean> iterator = grantedItems.listIterator();
        OssResultBean result = new OssResultBean();
        ArrayList<OssResultBean.GrantedItemsBean> grantedResult = new ArrayList<>();
        while (iterator.hasNext()) {
            OssResultBean.GrantedItemsBean next = iterator.next();
            result.setAccessKeyId(bean.getAccessKeyId());
            result.setAccessKeySecret(bean.getAccessKeySecret());
            result.setBucket(bean.getBucket());
            result.setCallbackBody(bean.getCallbackBody());
            result.setCallbackUrl(bean.getCallbackUrl());
            result.setEndpoint(bean.getEndpoint());
            result.setExpiration(bean.getExpiration());

            OssResultBean.GrantedItemsBean granted = new OssResultBean.GrantedItemsBean();
            granted.setObjectName(next.getObjectName());
            granted.setResourceId(next.getResourceId());
            grantedResult.add(granted);

            result.setRegion(bean.getRegion());
            result.setSecurityToken(bean.getSecurityToken());
            // Removing through the iterator shrinks bean's list in place, which leaves the
            // remainder for the cache below.
            iterator.remove();
            count--;
            if (count == 0) {
                break;
            }
        }
        result.setGrantedItems(grantedResult);

        if (CollectionUtils.isEmpty(grantedItems)) {
            OssResultBean noTokens = new OssResultBean();
            noTokens.setGrantedItems(new ArrayList<>());
            ossCache.put(category, noTokens);
        } else {
            ossCache.put(category, bean);
        }

        return result;
    }

    /**
     * Sends the file as a multipart part named "file" with type image/jpeg, plus a text/plain part
     * holding "avatar", and emits the upload result on the main thread.
     */
    public Single<UploadResultBean> uploadAvatar(File file) {
        Logger.d("computSize result file: " + file.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/jpeg"),
                file);

        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file",
                file.getName(),
                requestFile);

        RequestBody desc = RequestBody.create(
                MediaType.parse("text/plain"), "avatar");

        return remoteApi.uploadFile(ApiUrls.onServer("http://upload-api.example:8080/v1/resources"), fileBody, desc)
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the "platform" entry to the request map before MapRequestFunction sends it to
     * remoteApi.login.
     */
    public Single<LoginResult> login(LoginRequest loginRequest) {
        return Single.fromCallable(() -> {
            Map<String, Object> map = toMap(loginRequest);
            map.put("platform", 5);
            return map;
        })
                .flatMap(MapRequestFunction.wrap(remoteApi))
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable sendLoginCode(String account) {
        return remoteApi.sendLoginCode(account)
                .flatMapCompletable(STATUS_CHECKER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    ///////////////////////////////////////
    // auth
    //////////////////////////////////////
    public Single<UserInfoBean> getUserInfo() {
        return remoteApi.getUserInfo()
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateUserInfo(UpdateUserBaseInfoRequest request) {
        return remoteApi.updateUserBaseInfo(request)
                .flatMapCompletable(STATUS_CHECKER)
                .observeOn(AndroidSchedulers.mainThread());
    }

    //////////////////////////////////////
    //  photo
    /////////////////////////////////////
    public Single<PhotoListBean> loadPhotoList(PhotoListRequest request, Consumer<Integer> consumer) {
        // The consumer gets the total from the data upstream of observeOn, so it runs on whichever
        // thread emits the result, not after the switch to the main thread.
        return Single.fromCallable(() -> toMap(request))
                .flatMap(ScheduleMapper.create(remoteApi))
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .doOnSuccess(data -> consumer.accept(data.getTotal()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //////////////////////////////////////
    //  gallery
    /////////////////////////////////////
    public Single<GalleryDetailBean> getGalleryDetail(String id) {
        return remoteApi.getGalleryDetail(id)
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ChildGalleryListBean> getChildGalleries(String parentId) {
        return remoteApi.getChildGalleries(parentId)
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Map<String, GalleryHasUploadBean.PhotoBean>> getUploadedMap(String galleryId,
                                                                              String start,
                                                                              boolean allMember) {
        // The envelope is checked inline with the same rule as checkResponse, and the emitted
        // value is the response's map.
        return remoteApi.getPhotoReady(galleryId, 1, start, allMember)
                .flatMap(bean -> {
                    if (!bean.getError().isIsOk()) {
                        return Single.error(new ApiException(bean.getError()
                                .getErrDesc(), bean.getError().getErrCode()));
                    } else {
                        return Single.just(bean);
                    }
                })
                .map(GalleryHasUploadBean::getMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ChildGalleryBean> createChildGallery(String galleryId,
                                                       CreateChildGalleryRequest request) {
        return remoteApi.createChildGallery(galleryId, request)
                .flatMap(checkResponse())
                .map(BaseBean::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //////////////////////////////////////
    //  db
    /////////////////////////////////////
    public Completable saveUploadTask(UploadRecord record) {
        // Inserts on io and also completes on io, unlike most methods here, which deliver on the
        // main thread.
        return Completable.create(emitter -> {
            database.photoDao().insert(record);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public Observable<List<UploadRecord>> loadUploadTasks(String userId) {
        // Each record whose status equals the uploading string is given the upload string instead;
        // this change is made only on the returned objects and is not saved. Records whose file no
        // longer exists are dropped from the list and deleted from the database.
        return database.photoDao()
                .findByAlbumId(userId)
                .map((Function<List<UploadRecord>, List<UploadRecord>>) list -> {
                    ListIterator<UploadRecord> recordListIterator = list.listIterator();
                    while (recordListIterator.hasNext()) {
                        UploadRecord next = recordListIterator.next();
                        if (TextUtils.equals(next.getStatus(), ScreenUtils.getString(R.string.uploading))) {
                            next.setStatus(ScreenUtils.getString(R.string.upload));
                        }
                        File file = new File(next.getFilePath());
                        if (!file.exists()) {
                            recordListIterator.remove();
                            database.photoDao().delete(next);
                        }
                    }

                    return list;
                })
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateUploadTask(String status, String key, String albumId) {
        return Completable.create(emitter -> {
            // The dao receives albumId before key, the reverse of this method's parameter order.
            database.photoDao().updateUploadStatus(status, albumId, key);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable createGallery(CreateGalleryRequest request) {
        return remoteApi.createGallery(request)
                .flatMapCompletable(STATUS_CHECKER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //////////////////////////////////////
    //  others
    /////////////////////////////////////

    public Single<List<CategoryListBean.ResultBean>> getCategories() {
        // Checked inline with the same rule as checkResponse; emits the category result list.
        return remoteApi.getCategories()
                .flatMap(bean -> {
                    if (!bean.getError().isIsOk()) {
                        return Single.error(new ApiException(bean.getError()
                                .getErrDesc(), bean.getError().getErrCode()));
                    } else {
                        return Single.just(bean);
                    }
                })
                .map(CategoryListBean::getResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
