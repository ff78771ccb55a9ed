/*
 * Placeholder client whose methods all return null instead of a Single, so no request goes out
 * through it. Any caller receiving it must check for null before subscribing or chaining
 * operators, or a NullPointerException follows. The constructor still generates an ApiService from
 * the given Retrofit, so building it needs a non-null Retrofit instance. StubApiServiceFactory
 * creates it.
 */
package com.cyterel.efoto.data.api.stub;

import io.reactivex.Single;

import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.api.ApiService;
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
import com.cyterel.efoto.data.bean.request.UpdateUserBaseInfoRequest;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 所有方法均返回 null 的接口实现类
 */
public final class StubApiService implements ApiClient {

    private final ApiService service;

    /**
     * Package-private, so StubApiServiceFactory in this package is what builds it.
     */
    StubApiService(Retrofit retrofit) {
        service = retrofit.create(ApiService.class);
    }

    @Override
    public Single<CategoryListBean> getCategories() {
        // No request is made, and the null return carries neither a value nor an error.
        return null;
    }

    @Override
    public Single<StatusBean> createGallery(CreateGalleryRequest request) {
        return null;
    }

    @Override
    public Single<BaseBean<ChildGalleryBean>> createChildGallery(String id, CreateChildGalleryRequest request) {
        return null;
    }

    @Override
    public Single<BaseBean<UserInfoBean>> getUserInfo() {
        return null;
    }

    @Override
    public Single<StatusBean> updateUserBaseInfo(UpdateUserBaseInfoRequest request) {
        return null;
    }

    @Override
    public Single<BaseBean<GalleryDetailBean>> getGalleryDetail(String id) {
        return null;
    }

    @Override
    public Single<GalleryHasUploadBean> getPhotoReady(String id, int self, String start, boolean allMember) {
        return null;
    }

    @Override
    public Single<Response<ResponseBody>> downloadFile(String url, String identifier) {
        // Unlike the delegating client, no download starts and no ResponseBody is opened.
        return null;
    }

    @Override
    public Single<BaseBean<UploadResultBean>> uploadFile(String key, MultipartBody.Part file, RequestBody type) {
        // The first parameter is named key here, but it fills the url slot of the interface and is
        // ignored.
        return null;
    }

    @Override
    public Single<BaseBean<VersionBean>> getAppVersion() {
        return null;
    }

    @Override
    public Single<BaseBean<LoginResult>> login(Map<String, Object> map) {
        // A login attempt through this client yields null, not a failed Single.
        return null;
    }

    @Override
    public Single<StatusBean> sendLoginCode(String mobile) {
        return null;
    }

    @Override
    public Single<BaseBean<OssResultBean>> getOssTicket(String id, Map<String, Object> map) {
        return null;
    }

    @Override
    public Single<BaseBean<PhotoListBean>> getSchedule(Map<String, Object> map) {
        // If its client were this stub, ScheduleMapper's apply would pass this null along as the
        // SingleSource.
        return null;
    }

    @Override
    public Single<BaseBean<ChildGalleryListBean>> getChildGalleries(String id) {
        return null;
    }
}
