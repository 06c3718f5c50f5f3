/*
 * Builds request bodies for account operations: password and code login, verification codes, push
 * binding, profile edits, password and phone changes, feedback and version checks. Each method
 * takes its endpoint url from the caller, so the body shape does not fix the path. Nothing is
 * returned and no result is checked here; only the observer sees success or failure. If building a
 * body throws JSONException, the request is never sent and the observer is never called.
 */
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
    public static void doInviteCode(String url, String code, DisposableObserver<ResponseBody> response) {

        // The invite code is this body's only own field; PostSubscribe adds the rest.
        JSONObject json=new JSONObject();
        try {
            json.put("code",code);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    public static void getcodeForJson(String url, String mobile, DisposableObserver<ResponseBody> response) {
        // Builds the same body as getMobilePhoneCode; only the url the caller passes tells the two
        // requests apart.
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",mobile);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录账号
     *
     * @param name
     */
    public static void doLoginAccount(String url, String name,String password, DisposableObserver<ResponseBody> response) {

        JSONObject json=new JSONObject();
        try {
            json.put("name",name);
            // The company code is read from SpUtils under the AppConfig.companyCode key, with ""
            // passed as the fallback, so it travels even though the caller does not supply it.
            json.put("companyCode", SpUtils.getSpUtils().getSPValue(AppConfig.companyCode, ""));
            json.put("password",password);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定Push
     *
     * @param jPushRid
     */
    public static void bindPush_app(String url, String jPushRid,String token, DisposableObserver<ResponseBody> response) {

        JSONObject json=new JSONObject();
        try {
            json.put("jPushRid",jPushRid);
            json.put("token",token);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证码登录
     *
     * @param mobile
     */
    public static void doLoginCode(String url, String mobile, String code, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",mobile);
            // As in doLoginAccount, the stored company code joins the body, here next to mobile
            // and code.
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
     * @param username
     */
    public static void updateUserName(String url, String username, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("username",username);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改头像
     *
     * @param file
     */
    public static void updateHeadimg(String url, File file, DisposableObserver<ResponseBody> response) {
        // No fields of its own: the JSON sent with the image holds only PostSubscribe's shared
        // fields, and the file goes as a separate multipart part.
        JSONObject json=new JSONObject();
        PostSubscribe.postMultipart(url,json,file,response);
    }

    /**
     * 修改爱好
     *
     * @param likes
     */
    public static void updateLikes(String url, String userId, ArrayList<String> likes, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",userId);
            // likes keeps the list's order, e.g. ["run","read"] becomes the JSON array
            // ["run","read"].
            json.put("likes",new JSONArray(likes));
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改生日
     *
     * @param birthday
     */
    public static void updateBirthday(String url, String  userId,String birthday, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // birthday goes in whatever text format the caller produced; nothing is parsed or
            // checked here.
            json.put("userId",userId);
            json.put("birthday",birthday);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户反馈
     */
    public static void postFeedback(String url, String  userId,String mobile, String uName, String wx, String qq, String suggestion, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",userId);
            json.put("mobile",mobile);
            json.put("uName",uName);
            // The JSON keys differ from the parameter names: wx is sent as "weChat" and qq as
            // "QQNum". Renaming a parameter leaves the body unchanged, but editing these key
            // strings changes it.
            json.put("weChat",wx);
            json.put("QQNum",qq);
            json.put("suggestion",suggestion);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public static void getMobilePhoneCode(String url, String mobile, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("mobile",mobile);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改手机号
     *
     * @param mobile
     */
    public static void updateMobilePhone(String url, String userId,String mobile,String code, DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // The code is sent together with the new mobile in one request; nothing here checks it
            // first.
            json.put("userId",userId);
            json.put("mobile",mobile);
            json.put("code",code);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     */
    public static void updateUserPsw(String url, String userId,String oldPwd,String newPwd,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("userId",userId);
            // Both passwords go as given; the only transformation applied later is URL encoding of
            // the whole JSON text.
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
     * @param mobile
     */
    public static void resetPswGetCode(String url, String account,String mobile,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // resetUserPsw sends these same two keys with "code" added.
            json.put("account",account);
            json.put("mobile",mobile);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     *
     * @param mobile
     */
    public static void resetUserPsw(String url, String account,String mobile,String code,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            json.put("account",account);
            json.put("mobile",mobile);
            json.put("code",code);

            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本
     *
     * @param url
     * @param versionName
     * @param response
     */
    public static void getVersion(String url, String versionName,  DisposableObserver<ResponseBody> response) {
        JSONObject json=new JSONObject();
        try {
            // versionName is the caller's value and is separate from the "version" field, which
            // PostSubscribe fills from AppConfig.VERSION.
            json.put("versionName",versionName);
            PostSubscribe.postRequestPrama(url, json, response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
