/*
 * Checks the login screen in SMS-code mode and password mode, its update-check dialog, and its
 * privacy link. Each test opens a fresh screen through the base class's start helper. The @Before
 * preferences are stored before any open, and @After puts the server's advertised version back to
 * the app's own so later screens see no update. A login counts as successful when the screen
 * finishes and MainActivity is the next started intent.
 */
package com.jf.lightcontrol.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.config.ApiConfig;
import com.jf.lightcontrol.config.AppConfig;
import com.jf.lightcontrol.utils.SpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    /**
     * Set by open() and read by view() and waitForMain(), so it always refers to the most recently
     * opened screen.
     */
    private LoginActivity activity;

    /**
     * Stored before each test so the values are present while the screen is created.
     */
    @Before
    public void startLogin() {
        SpUtils.getSpUtils().putSPValue("first_time", true);
        SpUtils.getSpUtils().putSPValue("companyCode", "C1001");
    }

    private LoginActivity open() {
        activity = start(LoginActivity.class, new Intent());
        return activity;
    }

    /**
     * The cast suits any view whose class extends TextView, such as EditText.
     */
    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * It waits for finishing first, so the intent that nextStarted() takes is the one queued when
     * the screen left.
     */
    private void waitForMain() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Code login and button gating in code mode: get a code (countdown), log in, token kept, push id bound. */
    @Test
    public void phoneAndSmsCodeLogin() {
        open();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_type_code).getVisibility());
        // The get-code button stays off until a number is typed, and the sure button also needs a
        // code.
        assertFalse(view(R.id.tv_code).isEnabled());
        view(R.id.et_name).setText("13800000001");
        assertTrue(view(R.id.tv_code).isEnabled());
        assertFalse(view(R.id.bt_sure).isEnabled());

        click(view(R.id.tv_code));
        // The resource formatted with 60; once the button shows this text, the countdown has
        // started.
        final String countdown = activity.getString(R.string.scr_code_countdown, 60);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return countdown.equals(view(R.id.tv_code).getText().toString());
            }
        });
        assertFalse(view(R.id.tv_code).isEnabled());
        // The code is read back from what the server recorded for this number.
        view(R.id.et_code).setText(server.lastCode("13800000001"));
        assertTrue(view(R.id.bt_sure).isEnabled());
        // A lone space counts as blank, so the sure button turns off again.
        view(R.id.et_name).setText(" ");
        assertFalse(view(R.id.bt_sure).isEnabled());
        view(R.id.et_name).setText("13800000001");

        click(view(R.id.bt_sure));
        waitForMain();
        assertEquals("13800000001", AppConfig.user.getMobile());
        assertFalse(AppConfig.TOKEN.isEmpty());
        // Push binding reaches the server after login, so the test waits until the server holds
        // this exact registration id.
        final String rid = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(rid.isEmpty());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rid.equals(server.lastPushId());
            }
        });
    }

    /** Password login and gating in password mode: tab switch, show/hide password, wrong password refused, login. */
    @Test
    public void accountAndPasswordLogin() {
        open();
        click(view(R.id.tv_type_mm));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_type_mm).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_type_code).getVisibility());
        view(R.id.et_name).setText("admin");
        // An account alone is not enough in password mode; the password field must be filled too.
        assertFalse(view(R.id.bt_sure).isEnabled());
        view(R.id.et_psw).setText("000000");
        assertTrue(view(R.id.bt_sure).isEnabled());

        // The checkbox toggles between visible text and the masked class-plus-variation type, and
        // a second click restores the mask.
        click(view(R.id.cb_psw));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, view(R.id.et_psw).getInputType());
        click(view(R.id.cb_psw));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, view(R.id.et_psw).getInputType());

        click(view(R.id.bt_sure));
        // "000000" is a wrong password for admin, so the server's message is toasted and the
        // screen stays open.
        waitForToast("账号或密码错误");
        assertFalse(activity.isFinishing());

        view(R.id.et_psw).setText("123456");
        click(view(R.id.bt_sure));
        waitForMain();
        assertEquals(1, AppConfig.user.getId());
    }

    /** A newer version offers an update; confirming downloads it and opens the installer; forced: not cancelable. */
    @Test
    public void updateCheckDownloadsAndInstalls() throws Exception {
        open(); // the app's own version: no dialog (its request goes out before the next screen's)
        // The second argument marks the update as forced.
        server.setVersion("9.9.0", true);
        open();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // Exactly one dialog exists, which confirms the first open showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        final AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        // A forced update hides the negative button, so it cannot be dismissed.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        server.setVersion("9.9.1", false);
        open();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any dialog other than the forced one must come from the third open.
                return ShadowDialog.getLatestDialog() != forced;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent queued, so nextStarted() below still gets it.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        Intent install = nextStarted();
        File file = new File(activity.getFilesDir(), "update.apk");
        assertEquals(Uri.fromFile(file), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file holds the version string, so the body came from the server's 9.9.1
        // package.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("9.9.1"));
    }

    @After
    public void ownVersion() {
        server.setVersion(AppConfig.VERSION, false);
    }

    /** The privacy link under the login button opens BrowserUrlActivity on PRIVACY_URL + language. */
    @Test
    public void privacyLinkOpensBrowser() {
        open();
        TextView privacy = view(R.id.tvPrivacy);
        Spanned text = (Spanned) privacy.getText();
        // Takes the first clickable span, whose text must be the privacy string wrapped in the
        // book-title marks.
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《" + string(R.string.privacy) + "》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(privacy);
        Intent next = nextStarted();
        assertEquals(BrowserUrlActivity.class.getName(), next.getComponent().getClassName());
        // The intent is started as a real activity to read the URL its WebView loaded. Under
        // English that URL ends in "en".
        BrowserUrlActivity browser = start(BrowserUrlActivity.class, next);
        assertEquals(ApiConfig.PRIVACY_URL + Locale.getDefault().getLanguage(),
                shadowOf((android.webkit.WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
