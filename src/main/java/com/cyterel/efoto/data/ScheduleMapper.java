/*
 * Adapts the API client into an RxJava Function so a stream of query-parameter maps can be
 * flatMapped into schedule requests, with each map given to apply becoming one getSchedule call on
 * the wrapped client.
 */
package com.cyterel.efoto.data;

import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.bean.BaseBean;
import com.cyterel.efoto.data.bean.PhotoListBean;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Map;

final class ScheduleMapper implements Function<Map<String, Object>, SingleSource<BaseBean<PhotoListBean>>> {
    private final ApiClient apiClient;

    private ScheduleMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The constructor is private, so instances come only from this method.
     */
    static Function<Map<String, Object>, SingleSource<BaseBean<PhotoListBean>>> create(ApiClient apiClient) {
        return new ScheduleMapper(apiClient);
    }

    @Override
    public SingleSource<BaseBean<PhotoListBean>> apply(Map<String, Object> params) {
        return this.apiClient.getSchedule(params);
    }
}
