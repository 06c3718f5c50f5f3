package com.jf.lightcontrol.http;

import android.text.TextUtils;

import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.TestHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit for HttpApi. The base URL is the SP_URL preference when set, else ApiConfig.BASE_URL;
 * getInstance() builds again whenever that value changes.
 */
public class BaseRetrofit {
    private static BaseRetrofit instance;
    private final String baseUrl;
    private final HttpApi httpApi;

    private BaseRetrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        httpApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static synchronized BaseRetrofit getInstance() {
        String url = SpUtils.getSpUtils().getSPValue(TestHelper.SP_URL, "");
        if (TextUtils.isEmpty(url)) {
            url = ApiConfig.BASE_URL;
        }
        if (!url.contains("://")) url = "http://" + url;
        if (!url.endsWith("/")) url = url + "/";
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new BaseRetrofit(url);
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * Runs the call on an io thread and delivers the reply on the main thread.
     */
    public void toSubscribe(Observable<ResponseBody> observable, DisposableObserver<ResponseBody> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
