/*
 * Declares the Retrofit calls the app makes, each against a path resolved from the base URL.
 * encoded = true leaves slashes in that path unescaped. Form posts send either a single "request"
 * field or a map of fields, the GET sends "request" as a query, and the upload sends one file part
 * plus a "request" part.
 */
package com.jf.lightcontrol.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {
    //使用Params传参数
    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> postForParams(@Path(encoded = true, value = "path") String path, @Field("request") String request);

    //使用Map传参
    @FormUrlEncoded
    @POST("{path}")
    Observable<ResponseBody> postForMap(@Path(encoded = true, value = "path") String path, @FieldMap Map<String, Object> map);

    //GET请求
    @GET("{path}")
    Observable<ResponseBody> getForParams(@Path(encoded = true, value = "path") String path, @Query("request") String request);

    @Multipart
    @POST("{path}")
    Observable<ResponseBody> uploadFile(@Path(encoded = true, value = "path")String path, @Part MultipartBody.Part file, @Part("request") RequestBody request);


    /**
     * Takes a full URL and returns a plain Call, with the body streamed instead of buffered so
     * large files are not held in memory.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
