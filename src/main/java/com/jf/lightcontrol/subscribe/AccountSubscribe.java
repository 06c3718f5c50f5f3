package com.jf.lightcontrol.subscribe;

import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.utils.SpUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one JSON body and hands it to PostSubscribe, which adds the shared fields and
 * sends it. The outcome reaches the given observer. A null argument removes its key from the body
 * instead of sending null; a list goes as a JSON array (a null list as an empty one).
 */
public class AccountSubscribe {

    /**
     *  邀请码
     */
    public static void doInviteCode(String url, String key, DisposableObserver<ResponseBody> response) {

        JSONObject json=new JSONObject();
        // If a put throws, the request is never sent and the observer is never called. The same
        // holds for every method here.
        try {
            json.put("code",key);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取验证码
     *
     * @param o
     */
    public static void getcodeForJson(String url, String o, DisposableObserver<ResponseBody> response) {
        // Builds the same body as getMobilePhoneCode; only the url differs.
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",o);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录账号
     *
     * @param o
     */
    public static void doLoginAccount(String url, String o,String b, DisposableObserver<ResponseBody> response) {

        JSONObject json=new JSONObject();
        try {
            json.put("name",o);
            // Read from shared preferences at call time; with nothing stored, the default given
            // here is sent.
            json.put("companyCode", SpUtils.getSpUtils().getSPValue(AppConfig.companyCode, ""));
            json.put("password",b);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定Push
     *
     * @param o
     */
    public static void bindPush_app(String url, String o,String d, DisposableObserver<ResponseBody> response) {

        JSONObject json=new JSONObject();
        try {
            json.put("jPushRid",o);
            // PostSubscribe puts "token" again from AppConfig.TOKEN, which replaces this entry in
            // the sent body.
            json.put("token",d);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录
     *
     * @param o
     */
    public static void doLoginCode(String url, String o, String code, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",o);
            json.put("companyCode", SpUtils.getSpUtils().getSPValue(AppConfig.companyCode, ""));
            json.put("code",code);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户名
     *
     * @param o
     */
    public static void updateUserName(String url, String o, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("username",o);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改头像
     *
     * @param o
     */
    public static void updateHeadimg(String url, File o, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        // The body starts empty; postMultipart adds the shared fields and sends the file as the
        // "file" part.
        PostSubscribe.postMultipart(url,json,o,response);
    }

    /**
     * 修改爱好
     *
     * @param o
     */
    public static void updateLikes(String url, String key, ArrayList<String> o, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",key);
            json.put("likes",new JSONArray(o));
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改生日
     *
     * @param o
     */
    public static void updateBirthday(String url, String  key,String o, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",key);
            json.put("birthday",o);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户反馈
     */
    public static void postFeedback(String url, String  key,String i, String m, String wx, String qq, String b, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",key);
            json.put("mobile",i);
            json.put("uName",m);
            json.put("weChat",wx);
            json.put("QQNum",qq);
            json.put("suggestion",b);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     *
     * @param o
     */
    public static void getMobilePhoneCode(String url, String o, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",o);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改手机号
     *
     * @param o
     */
    public static void updateMobilePhone(String url, String key,String o,String k, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",key);
            json.put("mobile",o);
            json.put("code",k);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     */
    public static void updateUserPsw(String url, String key,String oldPwd,String newPwd,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",key);
            json.put("oldPassword",oldPwd);
            json.put("newPassword",newPwd);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码获取验证码
     *
     * @param o
     */
    public static void resetPswGetCode(String url, String key,String o,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("account",key);
            json.put("mobile",o);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     *
     * @param o
     */
    public static void resetUserPsw(String url, String key,String o,String mCode,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("account",key);
            // Sends the same account and mobile as resetPswGetCode, plus the verification code.
            json.put("mobile",o);
            json.put("code",mCode);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本
     *
     * @param url
     * @param o
     * @param response
     */
    public static void getVersion(String url, String o,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // This is the caller's value. The "version" field that PostSubscribe adds is a fixed
            // string and separate from it.
            json.put("versionName",o);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
