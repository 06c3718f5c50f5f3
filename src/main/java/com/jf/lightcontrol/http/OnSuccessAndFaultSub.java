/*
 * Observer that turns a response from the HttpApi calls into success or failure calls on one
 * listener. It optionally shows a progress HUD when subscribed. onNext reads the server's JSON
 * reply with its code, message and result fields, and a code of 300 also opens a dialog that leads
 * to the login screen. onError maps transport and HTTP exceptions to localized messages. The HUD
 * is dismissed in onComplete and onError, and the same context supplies strings, the HUD and the
 * dialog.
 */
package com.jf.lightcontrol.http;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.activity.LoginActivity;
import com.jf.lightcontrol.utils.DesUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {
    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private boolean encrypt = false;//加解密的标记
    private KProgressHUD mKProgressHUD;
    private Context context;
    /**
     * Defaults to true, so the two-argument constructor always shows the HUD.
     */
    private boolean isShowProgress = true;

    public OnSuccessAndFaultSub(boolean isShowProgress,OnSuccessAndFaultListener l, Context context) {
        this.isShowProgress = isShowProgress;
        this.mOnSuccessAndFaultListener = l;
        this.context = context;
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener l, Context context) {
        this.mOnSuccessAndFaultListener = l;
        this.context = context;
    }

    /**
     * Any HUD already shown is dismissed first, so a repeated onStart never stacks two spinners.
     */
    private void showLoading() {
        // 对话框消息
        dismiss();
        mKProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(context.getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * The null check covers the case where progress was disabled and no HUD was ever created.
     */
    private void dismiss() {
        if (mKProgressHUD != null) {
            if (mKProgressHUD.isShowing()) {
                mKProgressHUD.dismiss();
            }
        }
    }

    /**
     * DisposableObserver calls onStart once on subscription, before any item or error arrives.
     */
    @Override
    public void onStart() {
        if (isShowProgress) {
            showLoading();
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Picks a message by exception type. For HttpException the code decides: 504 gives the
     * exception string, 404 and 444 give not_exist, and any other code gives request. Unlisted
     * exception types pass "error:" plus the raw message. The catch stops a throwing listener from
     * escaping, and finally always logs and dismisses the HUD.
     */
    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof SocketTimeoutException) {//请求超时
                mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.timeout));
            } else if (e instanceof ConnectException) {//网络连接失败
                mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.error_connect));
            } else if (e instanceof SSLHandshakeException) {//安全证书异常
                mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.security));
            } else if (e instanceof HttpException) {//HTTP错误码
                int code = ((HttpException) e).code();
                if (code == 504) {//服务器异常
                    mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.exception));
                } else if (code == 404) {
                    mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.not_exist));
                } else if (code == 444) {
                    mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.not_exist));
                } else {
                    mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.request));
                }
            } else if (e instanceof NoRouteToHostException) {//服务器地址无法解析
                mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.resolution));
            } else if (e instanceof UnknownHostException) {//地址解析错误
                mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.resolution));
            } else {
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
            dismiss();
        }
    }

    /**
     * The body is read once as a string and parsed as an envelope. For example,
     * {"code":200,"result":"ok"} calls onSuccess("ok"). A result that is a JSON object is passed
     * on as its JSON text.
     */
    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody.string());
            switch (json.getInt("code")) {
                case 200://200 鉴权成功，请到result节点去取真有的响应结构
                    //判断是否需要解密
                    String result;
                    if (encrypt) {//解密
                        //仅仅是针对result节点里的【String】这个类型去解密
                        String s = new DesUtils("DES_KEY_PLACEHOLDER", true).decode(json.getString("result"));
                        result = new JSONObject((URLDecoder.decode(s, "utf-8"))).toString();
                    } else {
                        //不需要解密
                        result = json.getString("result");
                    }
                    mOnSuccessAndFaultListener.onSuccess(result);
                    break;
                // The listener gets the server's message first, then the dialog offers a return to
                // the login screen.
                case 300://300 鉴权失败
                    mOnSuccessAndFaultListener.onFault(json.getString("message"));
                    showLogoutDialog();
                    break;
                default://其余错误码
                    mOnSuccessAndFaultListener.onFault(json.getString("message"));//抛给调用者去处理吧，自己处理不了
                    break;
            }
        } catch (Exception e) {
            // A body that is not JSON, or lacks "code", "message" or "result", is reported as a
            // failed request.
            e.printStackTrace();
            mOnSuccessAndFaultListener.onFault(context.getResources().getString(R.string.request));
        }
    }

    /**
     * Confirming clears the current task and opens LoginActivity in a new one, so Back cannot
     * return to screens that were open before. FLAG_ACTIVITY_NEW_TASK also lets startActivity work
     * from a context that is not an activity.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.login_exit));
        //监听对话框里面的button点击事件
        builder.setPositiveButton(context.getResources().getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
        //显示对话框
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
