/*
 * Test screen whose public methods take a View, the signature Android uses for layout onClick
 * handlers. They load or drop a "blue.skin" skin, start a TaskHelper run, save or clear a base URL
 * under TestHelper.SP_URL and then kill the process, or open a chooser at the log location. The
 * TaskHelper created with the activity is destroyed in onDestroy. applySkin, from
 * SkinCompatSupportable, sets the status bar to the skin's colorAccent.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.LogUtils;
import com.jf.lightcontrol.utils.SkinHelper;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.SystemBarUtil;
import com.jf.lightcontrol.utils.TaskHelper;
import com.jf.lightcontrol.utils.TestHelper;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class TestActivity extends AppCompatActivity implements SkinCompatSupportable {
    /**
     * Lives as long as the activity; onDestroy calls destroy on it.
     */
    private TaskHelper taskHelper = new TaskHelper();
    private EditText   et;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        et = findViewById(R.id.et_url);
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void applySkin() {
        SystemBarUtil.setStatusBarColor(this, SkinHelper.getColor(R.color.colorAccent));
    }

    public void test1(View v) {
        // The listener only logs the result; the skin change itself is handled by SkinHelper and
        // the skin library.
        SkinHelper.loadSkin("blue.skin", new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                LogUtils.i("onSuccess");
            }

            @Override
            public void onFailed(String errMsg) {
                LogUtils.i("onFailed");
            }
        });
        LogUtils.i("test");
    }

    public void test2(View v) {
        SkinHelper.restoreDefaultTheme(new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                LogUtils.i("onSuccess");
            }

            @Override
            public void onFailed(String errMsg) {
                LogUtils.i("onFailed");
            }
        });
    }

    public void test3(View v) {
        // Passes false, null and a fixed array of four values; each callback logs the requestTime
        // it receives.
        taskHelper.start(false, null, new int[] { 4000, 2500, 2500, 10000 },
                         new TaskHelper.OnTaskBackListener() {
                             @Override
                             public void onTaskBack(int requestTime) {
                                 LogUtils.i("onTaskBack:" + requestTime);
                             }
                         });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskHelper.destroy();
    }

    public void ip(View v) {
        String s = et.getText()
                     .toString();
        // Only text matching Patterns.WEB_URL is saved; anything else shows a long toast and
        // nothing is stored or killed.
        if (Patterns.WEB_URL.matcher(s)
                            .matches()) {
            SpUtils.getSpUtils()
                   .putSPValue(TestHelper.SP_URL, s);
            kill();
        } else {
            Toast.makeText(this, "url不正确", Toast.LENGTH_LONG)
                 .show();
        }
    }

    public void reIp(View v) {
        // Removes the saved URL key and then kills the process the same way ip does.
        SpUtils.getSpUtils()
               .clearKey(TestHelper.SP_URL);
        kill();
    }

    private void kill() {
        // The one-second wait runs on a new thread so the UI thread is not blocked; an interrupt
        // just ends the wait early, and the process then ends through its own pid.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).start();
    }

    public void file(View v) {
        // TextUtils.isEmpty also covers null, so with no log directory set the method does
        // nothing.
        if (!TextUtils.isEmpty(LogUtils.dir)) {
            Uri selectedUri = Uri.parse(LogUtils.dir);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setDataAndType(selectedUri, "*/*");
            // The flag starts the chooser in a new task, and the chooser is titled "Open Log" with
            // a type of any file.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent, "Open Log"));
        }
    }

    public void test4(View v) {
    }
}
