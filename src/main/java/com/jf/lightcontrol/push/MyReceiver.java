/*
 * Handles JPush callbacks. Opening a notification sends the user to the login screen or the
 * message list, depending on whether a session token is held. A custom message of type "101"
 * becomes an UpdateDetailList event on the default EventBus, carrying its project ids. Each
 * callback logs the incoming message first.
 */
package com.jf.lightcontrol.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jf.lightcontrol.activity.LoginActivity;
import com.jf.lightcontrol.activity.MsgActivity;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.evenbus.UpdateDetailList;
import com.jf.lightcontrol.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends JPushMessageReceiver {

    private final static String TAG = "JPUSH";

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.i(TAG, "notificationMessage===" + notificationMessage.toString());
        // TextUtils.isEmpty is true for both null and "", so either token state counts as signed
        // out and leads to login. A receiver's context is no Activity, so the screen needs a new task.
        if (TextUtils.isEmpty(AppConfig.TOKEN)) {
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            context.startActivity(new Intent(context, MsgActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    //自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.i(TAG, "CustomMessage===" + customMessage.toString());
        try {
            // customMessage.extra holds the JSON extras. Malformed JSON, a missing "type", or a
            // "101" message without "projectId" throws into the catch below, so no event is
            // posted.
            JSONObject obj = new JSONObject(customMessage.extra);
            String type = obj.getString("type");
            // Only type "101" is acted on; any other type is parsed and then ignored.
            if ("101".equals(type)) {
                String projectId = obj.getString("projectId");
                // Comma-separated ids become an array, e.g. "12,34" gives ["12","34"].
                // String.split drops trailing empty parts, so "12,34," gives the same two ids.
                String[] ids = projectId.split(",");
                EventBus.getDefault().post(new UpdateDetailList(ids));
            }
        } catch (Exception ex) {
            LogUtils.printStackTrace(ex);
        }
    }

    /**
     * Builds a LoginActivity intent from the bundle's JPush keys. Title and alert text are copied
     * as they are, isAlarm is fixed to "0", and type is parsed to an int, e.g. "3" gives 3. Each
     * optional extra is copied only when isNull is false, which rules out both a missing key and a
     * JSON null, and it keeps its JSON type.
     */
    private void showMessageActivity(Context context, Bundle bundle) {
        // Bundle.getInt returns 0 when the id key is absent.
        Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        try {
            Intent mIntent = new Intent(context, LoginActivity.class);
            mIntent.putExtra("title", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
            mIntent.putExtra("content", bundle.getString("cn.jpush.android.ALERT"));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            mIntent.putExtra("isAlarm", "0");
            // Only JSONException is caught, so a non-numeric type such as "abc" throws
            // NumberFormatException out of this method and nothing is started.
            mIntent.putExtra("type", Integer.parseInt(jsonObject.getString("type")));
            if (!jsonObject.isNull("orderCode")) {
                mIntent.putExtra("orderCode", jsonObject.getString("orderCode"));
            }
            if (!jsonObject.isNull("sendUserId")) {
                mIntent.putExtra("sendUserId", jsonObject.getString("sendUserId"));
            }
            if (!jsonObject.isNull("type_operation")) {
                mIntent.putExtra("type_operation", jsonObject.getInt("type_operation"));
            }
            if (!jsonObject.isNull("code_operation")) {
                mIntent.putExtra("code_operation", jsonObject.getString("code_operation"));
            }
            if (!jsonObject.isNull("fault")) {
                mIntent.putExtra("fault", jsonObject.getBoolean("fault"));
            }

            context.startActivity(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "Get message extra JSON error!");
        }
    }
}
