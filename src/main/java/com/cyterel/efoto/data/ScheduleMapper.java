package com.cyterel.efoto.data;

import com.cyterel.efoto.data.api.ApiClient;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Adapts ApiClient.getSchedule to an RxJava Function, turning each query map into a schedule
 * request.
 */
final class ScheduleMapper implements Function {
    private final ApiClient apiClient;

    private ScheduleMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    static Function create(ApiClient apiClient) {
        return new ScheduleMapper(apiClient);
    }

    /**
     * The input must be a Map; anything else throws ClassCastException here.
     */
    @Override
    public Object apply(Object p1) {
        return this.apiClient.getSchedule((Map) p1);
    }
}
