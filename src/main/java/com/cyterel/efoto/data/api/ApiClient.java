package com.cyterel.efoto.data.api;

/**
 * Retrofit服务类
 */
public interface ApiClient extends ApiService {
}
