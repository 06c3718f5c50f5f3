package com.jf.lightcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jf.lightcontrol.bean.UserBean;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.http.OnSuccessAndFaultListener;
import com.jf.lightcontrol.http.OnSuccessAndFaultSub;
import com.jf.lightcontrol.subscribe.AccountSubscribe;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.TestHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendStub;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in server for each test class, points the app at it through SP_URL and offers
 * the waits the app's asynchronous calls need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendStub server;

    @BeforeClass
    public static void startServer() {
        server = BackendStub.start(0);
        // the app's own version: no update is offered unless a test asks for one
        server.setVersion(AppConfig.VERSION, false);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, server.baseUrl());
        AppConfig.TOKEN = "";
        AppConfig.user = null;
    }

    /** Points the app at the stand-in server, or at a closed port of this machine, where its requests fail to connect. */
    protected static void serverReachable(boolean reachable) {
        String url = server.baseUrl();
        if (!reachable) {
            try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, url);
    }

    /** Runs the main looper until the condition holds; replies arrive from OkHttp's threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with this text is shown. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Clicks as a user does, then lets the main looper run (ButterKnife's clicks are debounced until then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the app's own request, as LoginActivity does, keeping user and token. */
    protected static void login(String account, String password) {
        SpUtils.getSpUtils().putSPValue(AppConfig.companyCode, "C1001");
        AccountSubscribe.doLoginAccount(ApiConfig.login_account, account, password, new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    AppConfig.user = JSON.parseObject(object.getString("user"), UserBean.class);
                    AppConfig.TOKEN = object.getString("token");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                fail(errorMsg);
            }
        }, RuntimeEnvironment.getApplication()));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppConfig.TOKEN.isEmpty();
            }
        });
    }
}
