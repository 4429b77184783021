/*
 * Drives the old welcome, login and program hub screens under Robolectric, against a server that
 * is started for each test and stopped after it. logIn fills the two fields and taps the button
 * without waiting for a reply. Each test therefore waits on what the reply should cause: a started
 * activity, a finishing screen or a toast. Results are read from the views, the application
 * object, the server's request log and Robolectric's shadows.
 */
package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old version's start: the welcome screen's version check, the login (servlet checkUser, the
 * accounts kept in the local database) and the student's hub with its programs.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so no server is left running into the next one.
        server.stop();
    }

    /**
     * Package-level so the other old-version tests log in the same way. It returns as soon as the
     * button is tapped, before any reply arrives.
     */
    static ActivityFunctionLogin_ logIn(String account, String password) {
        ActivityFunctionLogin_ login = Robolectric.buildActivity(ActivityFunctionLogin_.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEditText)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void theWelcomeScreenChecksTheVersionThenOpensTheLogin() {
        ActivityFunctionWelcome_ welcome = Robolectric.buildActivity(ActivityFunctionWelcome_.class).setup().get();
        assertEquals("v1.0.0", ((TextView) welcome.findViewById(R.id.versionTextView)).getText().toString());
        // The welcome screen opens the login only after its version request, so the test waits for
        // a started activity before checking which one it is.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(ActivityFunctionLogin_.class, nextStarted(welcome));
        assertTrue(server.log.contains("/InitStudy/servlet/com.init.androidApp.servlet.SystemManagerServlet"));
    }

    @Test
    public void aStudentLogsInToTheHubAndTheAccountIsRemembered() {
        ActivityFunctionLogin_ login = logIn("student1", "123456");
        // The login screen finishing shows that the reply was accepted and the next screen was
        // launched.
        waitUntil(login::isFinishing);
        assertEquals(ActivityFunctionMyProgram_.class, nextStarted(login));
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("student1", app.userId);
        assertEquals("Lily Wang", app.firstName);

        // A fresh login screen starts with the account just used in its field, and that is how the
        // remembered account is checked.
        ActivityFunctionLogin_ again = Robolectric.buildActivity(ActivityFunctionLogin_.class).setup().get();
        assertEquals("student1", ((EditText) again.findViewById(R.id.accountEditText)).getText().toString());

        ActivityFunctionMyProgram_ hub = Robolectric.buildActivity(ActivityFunctionMyProgram_.class).setup().get();
        ListView programs = hub.findViewById(R.id.programListView);
        // The program list fills asynchronously, so the count is read only once it is non-zero.
        waitUntil(() -> programs.getAdapter().getCount() > 0);
        assertEquals(1, programs.getAdapter().getCount());
        android.view.View row = programs.getAdapter().getView(0, null, programs);
        assertEquals("人教版-三年级上册", ((TextView) row.findViewById(R.id.programNameTextView)).getText().toString());
        // Picking the only program stores its short name on the application and opens the device
        // choice.
        programs.performItemClick(row, 0, 0);
        assertEquals(ActivityFunctionSelectDevice_.class, nextStarted(hub));
        assertEquals("PEP3A", app.programName);
    }

    @Test
    public void anEmptyReplyToTheLoginLeavesTheLoginOpen() {
        // From here on every login request is answered with an empty body.
        server.route("/InitStudy/servlet/com.init.androidApp.servlet.UserManagerServlet", request -> "");
        ActivityFunctionLogin_ login = logIn("student1", "123456");
        // Both conditions are needed: the request must have reached the server, and OkHttp must
        // have no call still running, so the reply has been handled off the main thread.
        waitUntil(() -> server.log.contains("/InitStudy/servlet/com.init.androidApp.servlet.UserManagerServlet")
                && HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        // Runs whatever the reply posted to the main thread, so the check below sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordAndAnExpiredAccountAreRefusedWithTheirMessages() {
        ActivityFunctionLogin_ wrong = logIn("student1", "654321");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(wrong.getString(R.string.error_user_pwd), ShadowToast.getTextOfLatestToast());
        assertTrue(!wrong.isFinishing());

        // Cleared so the next wait sees only the expired account's toast, not the one already
        // shown.
        ShadowToast.reset();
        ActivityFunctionLogin_ expired = logIn("expired", "123456");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expired.getString(R.string.account_overdue), ShadowToast.getTextOfLatestToast());
        assertTrue(!expired.isFinishing());
    }
}
