/*
 * Tests the login screen against a fresh StandInServer that is started before each test and
 * stopped after it. logIn fills the account and password fields, ticks remember-password and taps
 * login, then waits for the outcome. The tests then check which home activity was started, the
 * user the application holds, the prefilled fields of a new login screen, or the toast shown on
 * refusal. logIn is public and static, so other tests can log in the same way.
 */
package com.pridalia.app.ui;

import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.parent.activity.ParentIndexActivity;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.ui.teacher.activity.TeacherIndexActivity;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The mid version's login: each kind of user to its home, the accounts kept on the device, and
 * the refusals of a wrong password and of an expired account.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionLoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the form as a user does, taps the login button and waits for the server's answer. */
    public static ActivityFunctionLogin logIn(String account, String password) {
        // Each call builds a new login activity, so two calls in one test do not share form state.
        ActivityFunctionLogin login = Robolectric.buildActivity(ActivityFunctionLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEditText)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_remember_password)).setChecked(true);
        login.findViewById(R.id.loginButton).performClick();
        // Idling the main looper runs the work that the click posted. The wait then ends on either
        // outcome: finishing means the user was accepted, and a re-enabled button means the answer
        // was a refusal.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> login.isFinishing() || login.findViewById(R.id.loginButton).isEnabled());
        return login;
    }

    @Test
    public void aStudentLogsInToTheStudentHomeAndTheAccountIsKept() {
        ActivityFunctionLogin login = logIn("student1", "123456");
        assertTrue(login.isFinishing());
        assertEquals(ActivityFunctionIndex.class, nextStarted(login));
        assertEquals("Lily", MyApplication.getInstance().user.getNickName());
        assertEquals("student1", MyApplication.getInstance().userId);
        // A second login screen, built after a successful login, must show the saved account and
        // password.
        ActivityFunctionLogin again = Robolectric.buildActivity(ActivityFunctionLogin.class).setup().get();
        assertEquals("student1", ((EditText) again.findViewById(R.id.accountEditText)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.passwordEditText)).getText().toString());
    }

    @Test
    public void teachersAndParentsGoToTheirOwnHomes() {
        // Each logIn call builds its own screen, so both roles are checked in one test.
        assertEquals(TeacherIndexActivity.class, nextStarted(logIn("teacher1", "123456")));
        assertEquals(ParentIndexActivity.class, nextStarted(logIn("parent1", "123456")));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        ActivityFunctionLogin login = logIn("student1", "654321");
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        // A refused login leaves the screen open, starts nothing, and shows the error_user_pwd
        // text as a toast.
        assertEquals(login.getString(R.string.error_user_pwd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredAccountIsRefused() {
        ActivityFunctionLogin login = logIn("expired", "123456");
        assertFalse(login.isFinishing());
        assertNull(nextStarted(login));
        assertEquals(login.getString(R.string.account_overdue), ShadowToast.getTextOfLatestToast());
    }
}
