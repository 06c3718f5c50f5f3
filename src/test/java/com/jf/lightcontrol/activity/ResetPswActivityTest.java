/*
 * Drives the password-reset screen end to end against the test server. It requests a code for an
 * account and phone, then submits a wrong code and checks nothing changes. Finally it submits the
 * sent code and checks that the screen closes and the stored password differs.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.widget.TextView;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;

import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ResetPswActivityTest extends AppTestBase {

    /** Account + phone get a code; a wrong code is refused; the right one resets the password. */
    @Test
    public void resetPasswordWithCode() {
        final ResetPswActivity activity = start(ResetPswActivity.class, new Intent());
        final TextView code = (TextView) activity.findViewById(R.id.tv_code);
        ((TextView) activity.findViewById(R.id.et_acount)).setText("wangwu");
        ((TextView) activity.findViewById(R.id.et_name)).setText("13800000002");
        assertTrue(code.isEnabled());
        click(code);
        // The code button turning disabled is taken as the sign that the request went out, and
        // only after that is the server's code for the number read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !code.isEnabled();
            }
        });
        String sent = server.lastCode("13800000002");

        TextView et_code = (TextView) activity.findViewById(R.id.et_code);
        // Picks a code that always differs from the sent one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        et_code.setText(sent.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.bt_sure));
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        // The refused attempt must leave the account's password at its starting value.
        assertEquals("654321", server.userByMobile("13800000002").getString("password"));

        et_code.setText(sent);
        click(activity.findViewById(R.id.bt_sure));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(string(R.string.reset_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNotEquals("654321", server.userByMobile("13800000002").getString("password"));
    }
}
