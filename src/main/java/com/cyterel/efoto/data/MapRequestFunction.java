package com.cyterel.efoto.data;

import com.cyterel.efoto.data.api.ApiClient;

import java.util.Map;

import io.reactivex.functions.Function;

final class MapRequestFunction implements Function {

    private final ApiClient remoteApi;

    private MapRequestFunction(ApiClient remoteApi) {
        this.remoteApi = remoteApi;
    }

    @Override
    public Object apply(Object o) {
        return remoteApi.login((Map) o);
    }

    static Function wrap(ApiClient remoteApi) {
        return new MapRequestFunction(remoteApi);
    }
}
