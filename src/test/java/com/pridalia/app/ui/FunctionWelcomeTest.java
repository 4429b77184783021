/*
 * Robolectric tests drive the welcome and introduction activities against a StandInServer that is
 * started before each test and stopped after it. Each test may first change the server's data or
 * the account fields saved through SpUtil. It then builds the activity through its full setup and
 * polls until a dialog or next activity appears. Finally it checks the started class, the install
 * intent, the session user in MyApplication or the server's request log. The saved account,
 * password and autoLogin flag are what steer the welcome screen onto the automatic login path.
 */
package com.pridalia.app.ui;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridalia.app.R;
import com.pridalia.app.ui.student.activity.ActivityFunctionIndex;
import com.pridalia.app.util.SpUtil;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mid version's start: the version check, the update's download and install, the way on to
 * the login or, with a saved account, the automatic login; and its introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionWelcomeTest {
    /**
     * A new server for every test; tests edit its data before building an activity so the
     * activity's requests get the changed replies, and read its log to see which paths were
     * requested.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test so no test sees data a previous test changed.
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stopped after each test so it does not outlive the test that changed it.
        server.stop();
    }

    @Test
    public void theStartChecksTheVersionAndGoesOnToTheLogin() {
        // setup() runs create, start and resume, so the version request is already under way when
        // this returns.
        ActivityFunctionWelcome welcome = Robolectric.buildActivity(ActivityFunctionWelcome.class).setup().get();
        // The shown version is 1.0.0; the next test raises the server's version to 9.9.9 so that
        // it reads as newer.
        assertEquals("1.0.0", ((TextView) welcome.findViewById(R.id.versionTextView)).getText().toString());
        // The next screen is started only after the server replies, so the test polls; peek leaves
        // the intent queued for nextStarted to read.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(ActivityFunctionLogin.class, nextStarted(welcome));
        // Confirms the version request reached the server rather than the login being opened
        // without it.
        assertTrue(server.log.contains("/app/getLastVersion"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() {
        // Set before the activity is built, so the very first version reply already carries 9.9.9.
        server.data.getJSONObject("version").put("version", "9.9.9");
        ActivityFunctionWelcome welcome = Robolectric.buildActivity(ActivityFunctionWelcome.class).setup().get();
        // Polls until the update dialog exists; the type check also makes the casts below valid.
        waitUntil(() -> latestDialog() instanceof android.app.AlertDialog);
        assertEquals("发现新版本9.9.9", shadowOf((android.app.AlertDialog) latestDialog()).getTitle().toString());
        ((android.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install screen is started only after the download completes, so the test waits for
        // it.
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent install = shadowOf(welcome).getNextStartedActivity();
        // An install offer is a VIEW intent whose type is the Android package archive MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The request log shows the package file was actually fetched from the server.
        assertTrue(server.log.contains("/files/pridalia-1.0.0.apk"));
    }

    @Test
    public void aSavedAccountLogsInByItselfAndOpensTheStudentHome() {
        // Account, password and the autoLogin flag are saved before the build, so the welcome
        // screen logs in by itself instead of opening the login.
        SpUtil.getInstance().putString("account", "student1");
        SpUtil.getInstance().putString("password", "123456");
        SpUtil.getInstance().putBoolean("autoLogin", true);
        ActivityFunctionWelcome welcome = Robolectric.buildActivity(ActivityFunctionWelcome.class).setup().get();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(ActivityFunctionIndex.class, nextStarted(welcome));
        // The automatic login fills both the user object and the separate userId field of the
        // session.
        assertEquals("student1", com.pridalia.app.MyApplication.getInstance().user.getUserId());
        assertEquals("student1", com.pridalia.app.MyApplication.getInstance().userId);
    }

    @Test
    public void theIntroductionsLastPageOpensTheLogin() {
        ActivityFunctionIntroduce introduce = Robolectric.buildActivity(ActivityFunctionIntroduce.class).setup().get();
        ViewPager pager = introduce.findViewById(R.id.introduceViewPager);
        // Three pages, so index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // The open button is pressed on the last page, as a user reaches it by swiping.
        pager.setCurrentItem(2);
        introduce.findViewById(R.id.openButton).performClick();
        assertEquals(ActivityFunctionLogin.class, nextStarted(introduce));
        // The introduction finishes itself, so going back does not return to it.
        assertTrue(introduce.isFinishing());
    }
}
