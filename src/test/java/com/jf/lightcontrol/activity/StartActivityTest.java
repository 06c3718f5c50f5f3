/*
 * Walks the first-launch path: opening login hands over to the invitation screen, and an empty
 * code is refused with a hint. A valid code stores the company settings and returns to login.
 */
package com.jf.lightcontrol.activity;

import android.content.Intent;
import android.widget.EditText;

import com.jf.lightcontrol.AppTestBase;
import com.jf.lightcontrol.R;
import com.jf.lightcontrol.utils.SpUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTestBase {

    /** A first start opens the invitation screen; a valid code is stored and login opens. */
    @Test
    public void firstStartSendsInvitationCodeThenOpensLogin() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Login finishes at once here and starts another screen, whose intent is reused to open
        // it.
        assertTrue(login.isFinishing());
        Intent next = nextStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        final StartActivity activity = start(StartActivity.class, next);
        click(activity.findViewById(R.id.bt_sure));
        // Clicking while the field is still empty must toast the hint.
        assertEquals(string(R.string.company_code_hit), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_invitation_code)).setText("LC2024");
        click(activity.findViewById(R.id.bt_sure));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The code LC2024 must map to company C1001 on the server, with a logo URL and the
        // first_time flag saved to preferences.
        assertEquals("C1001", SpUtils.getSpUtils().getSPValue("companyCode", ""));
        assertTrue(SpUtils.getSpUtils().getSPValue("logo_url", "").endsWith("logo.png"));
        assertTrue(SpUtils.getSpUtils().getSPValue("first_time", false));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
