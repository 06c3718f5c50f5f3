/*
 * Tests the profile part of MainActivity against both the shown text and the user the server
 * stores. It covers nickname and avatar, birthday and hobbies through child screens, phone and
 * password changes, and feedback. child() turns a queued start-for-result into a real screen, and
 * giveBack() passes that screen's result to MainActivity, so a child must set its result before
 * giveBack() runs.
 */
package com.jf.lightcontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.customview.EditDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    /**
     * Admin's mobile as the server stores it, used to look admin up.
     */
    private static final String ADMIN = "13800000001";

    /**
     * Logs in before building the screen so it is created with that session.
     */
    private static MainActivity main(String account, String password) {
        login(account, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForServer(final String mobile, final String key, final String value) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks for no user at that number before reading the field.
                return server.userByMobile(mobile) != null && value.equals(server.userByMobile(mobile).getString(key));
            }
        });
    }

    private static void waitForFinish(final Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Clicks the view that opens a screen for a result and starts that screen. */
    private static <T extends Activity> T child(MainActivity main, int viewId, Class<T> screen, int requestCode) {
        // The click only queues the start; asserting the target and request code before starting
        // it for real keeps the original extras.
        click(main.findViewById(viewId));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return start(screen, started.intent);
    }

    private static void giveBack(MainActivity main, Activity child, int requestCode) {
        // Robolectric finds the request by filter fields, which ignore extras, so a bare intent
        // for the child's class matches. The child's recorded result code and intent are passed
        // on.
        shadowOf(main).receiveResult(new Intent(main, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Depth-first and parent before children, so views come back in tree order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /** Nickname through EditDialog (blank: toast) and an avatar picked from the gallery is uploaded. */
    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        MainActivity main = main("admin", "123456");
        click(main.findViewById(R.id.tv_name));
        EditDialog dialog = (EditDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_sure)); // untouched: the prompt is no name
        assertEquals(string(R.string.nickname_modification_hint), ShadowToast.getTextOfLatestToast());
        EditText name = dialog.findViewById(R.id.et_value);
        ShadowToast.reset();
        name.setText(" ");
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals(string(R.string.nickname_modification_hint), ShadowToast.getTextOfLatestToast());
        name.setText("李工");
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals("李工", text(main, R.id.tv_name));
        waitForServer(ADMIN, "userName", "李工");

        click(main.findViewById(R.id.iv_user_logo));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(main.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 4×4 PNG so the picked file Uri points to a real image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test expects the stored avatar name to start with "head_1_" once the upload
                // lands.
                return server.userByMobile(ADMIN).getString("headImg").startsWith("head_1_");
            }
        });
        assertEquals(10089, pick.requestCode);
    }

    /** Birthday from DataSetActivity's date picker and hobbies from LikeActivity are shown and sent (as ids). */
    @Test
    public void birthdayAndHobbiesComeBackFromTheirScreens() {
        MainActivity main = main("admin", "123456");
        DataSetActivity date = child(main, R.id.tv_sr, DataSetActivity.class, 10087);
        // Admin's stored birthday before the change.
        assertEquals("1990-05-12", text(date, R.id.tv_sr));
        click(date.findViewById(R.id.tv_sr));
        View root = date.findViewById(R.id.activity_rootview);
        List<NumberPicker> wheels = views(root, NumberPicker.class, new ArrayList<NumberPicker>());
        wheels.get(0).setValue(1991);
        // With month 2 and day 3, the result zero-pads to "1991-02-03".
        wheels.get(1).setValue(2);
        wheels.get(2).setValue(3);
        // The confirm button is found by its text and clicked.
        for (TextView v : views(root, TextView.class, new ArrayList<TextView>())) {
            if (v.getText().toString().equals(string(R.string.sure))) click(v);
        }
        click(date.findViewById(R.id.tv_back));
        assertEquals("1991-02-03", shadowOf(date).getResultIntent().getStringExtra("data"));
        giveBack(main, date, 10087);
        assertEquals("1991-02-03", text(main, R.id.tv_sr));
        waitForServer(ADMIN, "birthday", "1991-02-03");

        final LikeActivity like = child(main, R.id.afl_ah, LikeActivity.class, 10086);
        final ViewGroup tags = like.findViewById(R.id.afl_ah_check);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getChildCount() == 8;
            }
        });
        // Admin's stored hobbies are "1" and "3", which select tags 0 and 2.
        assertTrue(tags.getChildAt(0).isSelected() && tags.getChildAt(2).isSelected());
        click(tags.getChildAt(1));
        click(like.findViewById(R.id.tv_back));
        giveBack(main, like, 10086);
        ViewGroup shown = main.findViewById(R.id.afl_ah);
        // Clicking tag 1 adds id "2", so three hobbies show, in the order "1", "3", "2", the same
        // order sent to the server.
        assertEquals(3, shown.getChildCount());
        assertEquals("旅行", ((TextView) shown.getChildAt(2).findViewById(R.id.tv_ah_item)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Arrays.asList("1", "3", "2").equals(server.userByMobile(ADMIN).getJSONArray("likes").toJavaList(String.class));
            }
        });
    }

    /** Change of phone (code sent to the new number) and of password (wrong old one: the server's message). */
    @Test
    public void phoneAndPasswordAreChanged() {
        // Logs in as another account so that admin's mobile stays the same for other tests.
        MainActivity main = main("wangwu", "654321");
        ModifyTelActivity tel = child(main, R.id.tv_modify_tel, ModifyTelActivity.class, 10091);
        ((EditText) tel.findViewById(R.id.et_name)).setText("13900000002");
        click(tel.findViewById(R.id.tv_code));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code is sent after the click, so the test waits until the server has one for
                // the new number.
                return server.lastCode("13900000002") != null;
            }
        });
        ((EditText) tel.findViewById(R.id.et_code)).setText(server.lastCode("13900000002"));
        click(tel.findViewById(R.id.bt_sure));
        waitForFinish(tel);
        giveBack(main, tel, 10091);
        assertEquals("13900000002", text(main, R.id.tv_account));
        // The user is now found by the new number with the same account.
        assertEquals("wangwu", server.userByMobile("13900000002").getString("account"));

        click(main.findViewById(R.id.tv_modify_psw));
        ModifyPswActivity psw = start(ModifyPswActivity.class, nextStarted());
        ((EditText) psw.findViewById(R.id.et_old_psw)).setText("000000");
        ((EditText) psw.findViewById(R.id.et_new_psw)).setText("abcdef");
        click(psw.findViewById(R.id.bt_sure));
        // "000000" is not the old password, so the server's message is toasted and the screen
        // stays open.
        waitForToast("原密码错误");
        ((EditText) psw.findViewById(R.id.et_old_psw)).setText("654321");
        click(psw.findViewById(R.id.bt_sure));
        waitForFinish(psw);
        assertEquals(string(R.string.scr_modify_psw_success), ShadowToast.getTextOfLatestToast());
        // The user is read at the number set earlier in this test.
        assertEquals("abcdef", server.userByMobile("13900000002").getString("password"));
    }

    /** Feedback fields are sent and the screen closes. */
    @Test
    public void feedbackIsSubmitted() {
        MainActivity main = main("admin", "123456");
        click(main.findViewById(R.id.tv_msg));
        FeedBackActivity feedback = start(FeedBackActivity.class, nextStarted());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("列表加载慢");
        ((EditText) feedback.findViewById(R.id.et_mobile_number)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.et_name)).setText("张工");
        ((EditText) feedback.findViewById(R.id.et_QQ)).setText("10001");
        click(feedback.findViewById(R.id.bt_sure));
        waitForFinish(feedback);
        assertEquals(string(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // The stored record keeps the content under "suggestion" and the QQ field under "QQNum".
        assertEquals("列表加载慢", server.lastFeedback().getString("suggestion"));
        assertEquals("10001", server.lastFeedback().getString("QQNum"));
    }
}
