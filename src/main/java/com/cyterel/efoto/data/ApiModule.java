/*
 * Builds the shared networking and storage objects: an OkHttp client with cookies, logging and
 * token refresh, a Retrofit instance on top of that client, a logging interceptor whose level
 * follows the app's log flag, and the Room database. The factory classes in this package call
 * these static methods. They pass the logging interceptor into the client and the client into
 * Retrofit, so the client has to exist before Retrofit is made.
 */
package com.cyterel.efoto.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.AppFlags;
import com.cyterel.efoto.data.database.AppDatabase;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.network.AuthInterceptor;
import com.cyterel.efoto.network.CookieStore;
import com.cyterel.efoto.network.HeaderInterceptor;
import com.cyterel.efoto.network.LoggingInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiModule {

    /**
     * Calls made through the returned Retrofit subscribe on the io scheduler by default, and
     * bodies are converted with Gson; the base URL comes from ApiUrls.serverUrl().
     */
    static Retrofit createRetrofit(@NonNull OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.serverUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    static OkHttpClient createOkHttpClient(@NonNull Context context,
                                           @NonNull CookieStore cookieJar, @NonNull LoggingInterceptor logging) {
        // Application interceptors run in the order added: Chuck sees the request first, and
        // AuthInterceptor, added last, sits closest to the network. HeaderInterceptor runs as a
        // network interceptor. The cache holds up to 10485760 bytes, that is 10 MiB, under the
        // "Http" disk cache directory.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(new ChuckInterceptor(context))
                .addInterceptor(logging)
                .addNetworkInterceptor(new HeaderInterceptor())
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .cache(new Cache(FileUtils.getDiskCacheDir(context, "Http"), 10485760));
        // Any host name is accepted only in the mock build
        if ("real".equals("mock")) {
            builder.hostnameVerifier((hostname, session) -> true);
        }

        // This first client has no AuthInterceptor, so the refresh request that AuthInterceptor
        // sends through it cannot re-enter the refresh logic. It still shares the cookie jar,
        // timeouts, cache and other interceptors set above.
        OkHttpClient client = builder.build();
        builder.addInterceptor(new AuthInterceptor(client));

        // Built again after AuthInterceptor is added; this second client is the one returned to
        // the app.
        return builder.build();
    }

    static LoggingInterceptor createLoggingInterceptor() {
        LoggingInterceptor logging = new LoggingInterceptor();
        logging.setLevel(
                AppFlags.logEnabled
                        ? LoggingInterceptor.Level.BODY : LoggingInterceptor.Level.NONE);
        return logging;
    }

    /**
     * The database file is named "efoto"; both callbacks only call the base behaviour.
     */
    static AppDatabase createDatabase(@NonNull Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "efoto")
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .build();
    }
}
