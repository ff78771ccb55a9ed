/*
 * Declares the Retrofit contract for the backend. Each method maps to one HTTP request whose
 * relative path is resolved against the base URL of the Retrofit instance that generates it, and
 * it returns a Single for the decoded response. Retrofit fills path ids, query maps, form fields,
 * multipart parts and @Body objects in from the parameters according to each annotation.
 * DelegatingApiService and StubApiService each build this interface from a Retrofit instance.
 */
package com.cyterel.efoto.data.api;

import io.reactivex.Single;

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
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    @GET("v1/options/cate")
    Single<CategoryListBean> getCategories();

    @POST("v1/albums")
    Single<StatusBean> createGallery(@Body CreateGalleryRequest request);

    /**
     * The id replaces {id} in the path, so an id of 42 posts to v1/albums/42/folders.
     */
    @POST("v1/albums/{id}/folders")
    Single<BaseBean<ChildGalleryBean>> createChildGallery(@Path("id") String id, @Body CreateChildGalleryRequest request);

    @GET("v1/users")
    Single<BaseBean<UserInfoBean>> getUserInfo();

    @PATCH("v1/users/base")
    Single<StatusBean> updateUserBaseInfo(@Body UpdateUserBaseInfoRequest request);

    @GET("v1/albums/{id}")
    Single<BaseBean<GalleryDetailBean>> getGalleryDetail(@Path("id") String id);

    /**
     * Retrofit appends self, start and all_member as query parameters, for example
     * ?self=1&start=abc&all_member=true, and it leaves a null start out of the URL.
     */
    @GET("v1/albums/{id}/photo-ready")
    Single<GalleryHasUploadBean> getPhotoReady(@Path("id") String id,
                                          @Query("self") int self,
                                          @Query("start") String start,
                                          @Query("all_member") boolean allMember);

    @Streaming
    @GET
    Single<Response<ResponseBody>> downloadFile(@Url String url, @Header("download-identifier") String identifier);

    /**
     * Sends a multipart request to the given URL with a file part and an uploadType part.
     */
    @Multipart
    @POST
    Single<BaseBean<UploadResultBean>> uploadFile(@Url String url, @Part MultipartBody.Part file, @Part("uploadType") RequestBody type);

    @GET("v1/apps/version")
    Single<BaseBean<VersionBean>> getAppVersion();

    /**
     * Each map entry becomes one form field, and Retrofit rejects a null key or value with an
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Single<BaseBean<LoginResult>> login(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/codes/login")
    Single<StatusBean> sendLoginCode(@Field("mobile") String mobile);

    @GET("v1/albums/{id}/oss-ticket")
    Single<BaseBean<OssResultBean>> getOssTicket(@Path("id") String id, @QueryMap Map<String, Object> map);

    @GET("v1/users/schedule")
    Single<BaseBean<PhotoListBean>> getSchedule(@QueryMap Map<String, Object> map);

    @GET("v1/albums/{id}/folders")
    Single<BaseBean<ChildGalleryListBean>> getChildGalleries(@Path("id") String id);
}
