/*
 * Drives the login and splash screens under Robolectric against a server started fresh for each
 * test. Each test checks which requests reach that server, which toast shows and which screen
 * starts next. Logins go through LoginTest's logIn and logInAndGoOn helpers. The splash cases
 * first write the saved account, password and flags through SpUtil, then read the activity the
 * splash screen started. Between logins the test changes user fields held by the server, so the
 * next login's reply carries the new values.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.LoginTest.logIn;
import static com.pridalia.app.ui.activity.LoginTest.logInAndGoOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.util.SpUtil;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the login: an unticked agreement, an empty field and a wrong password are refused
 * with the screen's own messages, an expired account is refused (also at an automatic login), a
 * later start logs in by itself only when the last login asked for it, and the screen after a
 * login follows the user type and naviCode.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server and tearDown stops it, so changes such as the naviCode edits
        // stay within one test.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String toast() {
        // Null until a toast has been shown, which is why the waits below poll for a non-null
        // value.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anUntickedAgreementOrAnEmptyAccountIsRefusedBeforeAsking() {
        // Built directly rather than through logIn, so the agreement box stays unticked while both
        // fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEditText)).setText("student1");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Runs the posted click work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请勾选同意用户协议和隐私政策", toast());

        login = logIn("", "123456", false);
        assertEquals("账号和密码不能为空", toast());
        // Neither refusal sent a login request, so both were caught on the device.
        assertFalse(server.log.contains("/app/login"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = logIn("student1", "654321", false);
        waitUntil(() -> toast() != null);
        assertEquals("密码错误", toast());
        // After the refusal the button is usable again, the screen stays open and no user is set
        // on the application.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(MyApplication.getInstance().user);
    }

    @Test
    public void anExpiredAccountIsRefusedAlsoAtAnAutomaticLogin() {
        LoginActivity login = logIn("expired", "123456", false);
        waitUntil(() -> toast() != null);
        assertEquals("账号已过期，请联系老师", toast());
        assertFalse(login.isFinishing());

        // The splash screen reads these four saved keys at start. With autoLogin true it tries the
        // saved expired account and must fall back to the login screen.
        SpUtil.getInstance().putBoolean("isAgree", true);
        SpUtil.getInstance().putString("account", "expired");
        SpUtil.getInstance().putString("password", "123456");
        SpUtil.getInstance().putBoolean("autoLogin", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(MyApplication.getInstance().user);
    }

    @Test
    public void withoutAutomaticLoginALaterStartShowsTheDailySentence() {
        // The same saved account is stored but no autoLogin key is written, so the splash screen
        // must not log in at all.
        SpUtil.getInstance().putBoolean("isAgree", true);
        SpUtil.getInstance().putString("account", "student1");
        SpUtil.getInstance().putString("password", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OneSentenceDayActivity.class.getName(), next.getComponent().getClassName());
        // The data extra is 2 here, and the log check below confirms that no login request was
        // made.
        assertEquals(2, next.getIntExtra("data", 0));
        assertFalse(server.log.contains("/app/login"));
    }

    @Test
    public void theScreenAfterALoginFollowsNaviCodeAndUserType() {
        // student2 keeps its server naviCode and lands on the daily plan. student1's naviCode is
        // then set to 3 and then 4, and each new login follows it to the weekly plan and then the
        // stage team screen.
        assertEquals(DailyPlanActivity.class.getName(), logInAndGoOn("student2").getComponent().getClassName());
        server.user("student1").put("naviCode", 3);
        assertEquals(WeeklyPlanActivity.class.getName(), logInAndGoOn("student1").getComponent().getClassName());
        server.user("student1").put("naviCode", 4);
        assertEquals(StageTeamActivity.class.getName(), logInAndGoOn("student1").getComponent().getClassName());

        // A teacher account is refused with the screen's user-or-password message string and the
        // login screen stays open.
        LoginActivity teacher = logIn("teacher1", "123456", false);
        waitUntil(() -> toast() != null);
        assertEquals(teacher.getString(R.string.error_user_pwd), toast());
        assertFalse(teacher.isFinishing());
    }
}
