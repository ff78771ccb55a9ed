/*
 * Real implementation of the client contract. The constructor asks Retrofit to generate an
 * ApiService proxy once, and every method then forwards its arguments unchanged to that proxy and
 * returns its Single. Holding the proxy in a field means Retrofit.create runs once per instance
 * rather than once per call. Because the constructor is package-private, instances come from
 * DelegatingApiServiceFactory.
 */
package com.cyterel.efoto.data.api.delegate;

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
 * 代理ApiClient接口的实现类
 */
public final class DelegatingApiService implements ApiClient {

    /**
     * Kept alongside the generated service, and only the constructor reads it.
     */
    private final Retrofit retrofit;
    /**
     * Proxy created from the retrofit field, and every override below delegates to it.
     */
    private final ApiService service;

    /**
     * The retrofit must already be configured, because the generated proxy is bound to that
     * instance and every later request uses its settings.
     */
    DelegatingApiService(Retrofit retrofit) {
        this.retrofit = retrofit;
        service = this.retrofit.create(ApiService.class);
    }

    @Override
    public Single<BaseBean<VersionBean>> getAppVersion() {
        return service.getAppVersion();
    }

    @Override
    public Single<Response<ResponseBody>> downloadFile(String url, String identifier) {
        return service.downloadFile(url, identifier);
    }

    @Override
    public Single<BaseBean<LoginResult>> login(Map<String, Object> params) {
        return service.login(params);
    }

    @Override
    public Single<StatusBean> sendLoginCode(String mobile) {
        return service.sendLoginCode(mobile);
    }

    @Override
    public Single<BaseBean<UserInfoBean>> getUserInfo() {
        return service.getUserInfo();
    }

    @Override
    public Single<BaseBean<UploadResultBean>> uploadFile(String url, MultipartBody.Part file, RequestBody type) {
        return service.uploadFile(url, file, type);
    }

    @Override
    public Single<BaseBean<OssResultBean>> getOssTicket(String id, Map<String, Object> map) {
        return service.getOssTicket(id, map);
    }

    @Override
    public Single<BaseBean<ChildGalleryListBean>> getChildGalleries(String id) {
        return service.getChildGalleries(id);
    }

    @Override
    public Single<BaseBean<ChildGalleryBean>> createChildGallery(String id, CreateChildGalleryRequest request) {
        return service.createChildGallery(id, request);
    }

    @Override
    public Single<BaseBean<PhotoListBean>> getSchedule(Map<String, Object> map) {
        return service.getSchedule(map);
    }

    @Override
    public Single<BaseBean<GalleryDetailBean>> getGalleryDetail(String id) {
        return service.getGalleryDetail(id);
    }

    @Override
    public Single<GalleryHasUploadBean> getPhotoReady(String id, int self, String start, boolean allMember) {
        return service.getPhotoReady(id, self, start, allMember);
    }

    @Override
    public Single<StatusBean> updateUserBaseInfo(UpdateUserBaseInfoRequest request) {
        return service.updateUserBaseInfo(request);
    }

    @Override
    public Single<CategoryListBean> getCategories() {
        return service.getCategories();
    }

    @Override
    public Single<StatusBean> createGallery(CreateGalleryRequest request) {
        return service.createGallery(request);
    }

}
