/*
 * Sends every body built by AccountSubscribe and HomeSubscribe. Both methods write the same five
 * shared fields into the caller's JSONObject, changing it in place. They then URL-encode its JSON
 * text as UTF-8 and pass the Observable from BaseRetrofit's HTTP API to toSubscribe with the
 * caller's observer. postRequestPrama sends the encoded text as one parameter, and postMultipart
 * sends it as a text/plain part beside an image part.
 */
package com.jf.lightcontrol.subscribe;

import android.util.Log;

import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.http.BaseRetrofit;
import com.jf.lightcontrol.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: post请求
 */

public class PostSubscribe {

    public static void postRequestPrama(String url, JSONObject json, DisposableObserver<ResponseBody> response) {
        try {
            // put replaces any key with the same name, so a caller's timestamp, platform, version,
            // language or token is overwritten. A null AppConfig.TOKEN drops the token key.
            json.put("timestamp", String.valueOf(System.currentTimeMillis()));
            json.put("platform", "Android");
            json.put("version", AppConfig.VERSION);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("token", AppConfig.TOKEN);
            String params = json.toString();
            // URL encoding turns the JSON into form-encoded text, e.g. {"a":"b c"} becomes
            // %7B%22a%22%3A%22b+c%22%7D. The UTF-8 charset is always available, so the catch below
            // only satisfies the checked exception.
            Observable observable = BaseRetrofit.getInstance().getHttpApi().postForParams(url, URLEncoder.encode(params, "utf-8"));
            // the body carries the token and passwords, so only the url is logged
            LogUtils.log(Log.INFO, true, "okhttp", 4, "url=> %s", url);
            BaseRetrofit.getInstance().toSubscribe(observable, response);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 包含图片
     *
     * @param url
     * @param json
     * @param file
     * @param response
     */
    public static void postMultipart(String url, JSONObject json, File file, DisposableObserver<ResponseBody> response) {
        try {
            json.put("timestamp", String.valueOf(System.currentTimeMillis()));
            json.put("platform", "Android");
            json.put("version", AppConfig.VERSION);
            json.put("language", Locale.getDefault().getLanguage());
            json.put("token", AppConfig.TOKEN);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            RequestBody params = RequestBody.create(MediaType.parse("text/plain"), URLEncoder.encode(json.toString(), "utf-8"));
            Observable observable = BaseRetrofit.getInstance().getHttpApi().uploadFile(url, filePart, params);
            BaseRetrofit.getInstance().toSubscribe(observable, response);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
