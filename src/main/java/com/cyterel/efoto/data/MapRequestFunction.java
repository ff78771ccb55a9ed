/*
 * Adapts the remote login call into an RxJava Function, so DataRepository.login can flatMap a
 * request map straight into the login request and receive its envelope.
 */
package com.cyterel.efoto.data;

import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.bean.BaseBean;
import com.cyterel.efoto.data.bean.LoginResult;

import java.util.Map;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class MapRequestFunction implements Function<Map<String, Object>, SingleSource<BaseBean<LoginResult>>> {

    private final ApiClient remoteApi;

    /**
     * Private, so instances come only from wrap.
     */
    private MapRequestFunction(ApiClient remoteApi) {
        this.remoteApi = remoteApi;
    }

    @Override
    public SingleSource<BaseBean<LoginResult>> apply(Map<String, Object> params) {
        return remoteApi.login(params);
    }

    static Function<Map<String, Object>, SingleSource<BaseBean<LoginResult>>> wrap(ApiClient remoteApi) {
        return new MapRequestFunction(remoteApi);
    }
}
