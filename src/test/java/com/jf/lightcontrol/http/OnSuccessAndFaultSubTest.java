/*
 * Checks how OnSuccessAndFaultSub turns replies and errors into listener calls, and what
 * PostSubscribe puts in each request. The listener built by sub appends every success and fault to
 * heard in arrival order, so one list assertion checks a whole sequence. One test runs a real
 * screen against the test server with a refused token, and another drives the subscriber directly.
 * The last catches a post on a local HttpServer.
 */
package com.jf.lightcontrol.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.activity.LoginActivity;
import com.jf.lightcontrol.activity.ModifyPswActivity;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.subscribe.PostSubscribe;
import com.jf.lightcontrol.utils.SpUtils;
import com.jf.lightcontrol.utils.TestHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnSuccessAndFaultSubTest extends AppTestBase {
    /**
     * Successes are stored with an "ok " prefix so they can't be confused with fault messages.
     */
    private final List<String> heard = new ArrayList<>();

    private OnSuccessAndFaultSub sub(Activity activity) {
        return new OnSuccessAndFaultSub(false, new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String json) {
                heard.add("ok " + json);
            }

            @Override
            public void onFault(String errorMsg) {
                heard.add(errorMsg);
            }
        }, activity);
    }

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    private static HttpException http(int code) {
        // Builds the exception Retrofit raises for a non-2xx reply, with an empty body, so only
        // the status code varies.
        return new HttpException(Response.error(code, body("")));
    }

    /** A refused token shows the fault, then a dialog whose button opens LoginActivity on a new task. */
    @Test
    public void refusedTokenLeadsBackToLogin() {
        login("admin", "123456");
        // Replaces the token that login set, so the next request is sent with one the server does
        // not know.
        AppConfig.TOKEN = "unknown";
        ModifyPswActivity activity = start(ModifyPswActivity.class, new Intent());
        ((TextView) activity.findViewById(R.id.et_old_psw)).setText("123456");
        ((TextView) activity.findViewById(R.id.et_new_psw)).setText("111111");
        click(activity.findViewById(R.id.bt_sure));
        waitForToast("登录已失效，请重新登录");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly these two, so login opens on a fresh task with earlier screens
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The refused request must not have changed the password.
        assertEquals("123456", server.userByMobile("13800000001").getString("password"));
    }

    /** Reply codes and transport errors: 200 gives the result, other codes the message, non-JSON a failed request. */
    @Test
    public void repliesAndErrorsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // onNext and onError are called directly and the list is checked right after, so delivery
        // to the listener must be synchronous.
        sub(activity).onNext(body("{\"code\":200,\"message\":\"m\",\"result\":{\"a\":1}}"));
        sub(activity).onNext(body("{\"code\":400,\"message\":\"bad\",\"result\":\"\"}"));
        sub(activity).onNext(body("<html>oops</html>"));
        Throwable[] errors = {new SocketTimeoutException(), new ConnectException(), http(404), http(504), http(500),
                new UnknownHostException()};
        for (Throwable e : errors) sub(activity).onError(e);
        // The expected order traces the calls: 200 yields its result as JSON text, 400 its
        // message, and non-JSON the request string. Then timeout, connect failure, 404, 504, 500
        // and unknown host map in turn to timeout, error_connect, not_exist, exception, request
        // and resolution.
        assertEquals(Arrays.asList("ok {\"a\":1}", "bad", string(R.string.request), string(R.string.timeout), string(R.string.error_connect),
                string(R.string.not_exist), string(R.string.exception), string(R.string.request),
                string(R.string.resolution)), heard);
    }

    /** PostSubscribe adds timestamp, platform, version, language and the app's token over the caller's. */
    @Test
    public void postAddsSharedFields() throws Exception {
        final String[] form = new String[1];
        // Port 0 lets the system choose a free port, which is read back below when building the
        // base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads the whole form body byte by byte until the end of the stream.
                for (int b; (b = in.read()) >= 0; ) out.write(b);
                form[0] = out.toString("UTF-8");
                byte[] reply = "{\"code\":200,\"message\":\"\",\"result\":\"done\"}".getBytes("UTF-8");
                ex.sendResponseHeaders(200, reply.length);
                ex.getResponseBody().write(reply);
                ex.close();
            }
        });
        http.start();
        try {
            SpUtils.getSpUtils().putSPValue(TestHelper.SP_URL, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            AppConfig.TOKEN = "app-token";
            long before = System.currentTimeMillis();
            // The caller passes its own token, and the assertions expect the app's token to
            // replace it while other fields such as a pass through.
            PostSubscribe.postRequestPrama("x", new JSONObject("{\"token\":\"mine\",\"a\":\"b\"}"),
                    sub(Robolectric.buildActivity(Activity.class).setup().get()));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return heard.contains("ok done");
                }
            });
            assertTrue(form[0].startsWith("request="));
            // Skips the 8 characters of "request=" and decodes twice, because the JSON arrives
            // URL-encoded twice.
            JSONObject sent = new JSONObject(URLDecoder.decode(URLDecoder.decode(form[0].substring(8), "UTF-8"), "UTF-8"));
            long time = Long.parseLong(sent.getString("timestamp"));
            // The timestamp must fall between the moments just before and just after the call.
            assertTrue(time >= before && time <= System.currentTimeMillis());
            assertEquals("Android", sent.getString("platform"));
            assertEquals("1.1.0", sent.getString("version"));
            assertEquals(Locale.getDefault().getLanguage(), sent.getString("language"));
            assertEquals("app-token", sent.getString("token"));
            assertEquals("b", sent.getString("a"));
        } finally {
            // Stops the server even when an assertion fails, freeing the port.
            http.stop(0);
        }
    }
}
