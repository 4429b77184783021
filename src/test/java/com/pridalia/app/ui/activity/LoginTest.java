/*
 * Robolectric tests of the login screen and the screens around it, each against a fresh
 * StandInServer. logIn fills and submits the form, and logInAndGoOn waits until the login screen
 * finishes and returns the intent it started. Tests then check where that intent leads, the
 * session user in MyApplication, the flags stored through SpUtil and how many login requests
 * reached the server. Later starts go through SplashActivity, whose route depends on what the
 * earlier login stored and on whether a logout came between.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
 * The login and what follows it: routing by naviCode, the stored accounts, automatic login on a
 * later start, the first-login profile and the daily sentence on the way to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Fresh per test; its log counts login requests and its user records show profile updates.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills the login form as a user does (agreement ticked) and taps the login button. */
    static LoginActivity logIn(String account, String password, boolean autoLogin) {
        // A new activity on each call, so it starts from whatever the stored accounts pre-fill.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accountEditText)).setText(account);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        ((CheckBox) login.findViewById(R.id.switch_automatic_logon)).setChecked(autoLogin);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // ButterKnife's click debouncing is lifted by a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is returned so callers can wait on its finishing or on a toast.
        return login;
    }

    /** Logs in and waits until the login screen has moved on; returns the intent it started. */
    static Intent logInAndGoOn(String account) {
        // Always password 123456 with automatic login unticked.
        LoginActivity login = logIn(account, "123456", false);
        // The screen finishes only after a successful reply, so finishing marks the moment the
        // next intent exists.
        waitUntil(login::isFinishing);
        // Removes the intent from the queue; null if nothing was started.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void studentLogsInAndLandsOnTheScreenItsNaviCodeNames() {
        Intent next = logInAndGoOn("student1");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // student1 is routed to HomeActivity with planType "0".
        assertEquals("0", next.getStringExtra("planType"));
        assertEquals("Lily", MyApplication.getInstance().user.getNickName());
        assertEquals("student1", MyApplication.getInstance().user.getUserId());
    }

    @Test
    public void theAccountThenAppearsInTheAccountList() {
        logInAndGoOn("student1");
        // A second login screen pre-fills the account the first login stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.accountEditText);
        assertEquals("student1", account.getText().toString());
        // Cleared so that choosing from the list visibly fills it again.
        account.setText("");
        login.findViewById(R.id.accountListButton).performClick();
        // Idling the looper lets the popup window show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.accountPopWindow.isShowing());
        ListView list = login.accountPopWindow.getContentView().findViewById(R.id.userListView);
        // Only student1 has logged in during this test, so the list holds one account.
        assertEquals(1, list.getAdapter().getCount());
        // The row view is built for position 0 and passed to the click, as a real list click does.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("student1", ((TextView) row.findViewById(R.id.tv_account)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("student1", account.getText().toString());
        assertFalse(login.accountPopWindow.isShowing());
    }

    @Test
    public void aLaterStartLogsInByItselfUntilALogout() {
        // The agreement flag is stored before the first login.
        SpUtil.getInstance().putBoolean("isAgree", true);
        LoginActivity login = logIn("student1", "123456", true);
        waitUntil(login::isFinishing);
        assertEquals(HomeActivity.class, nextStarted(login));
        // Clearing the session user means the check below proves the splash screen logged in
        // again.
        MyApplication.getInstance().user = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, nextStarted(splash));
        // Two requests: one from the form and one from the splash screen's automatic login.
        assertEquals(2, server.log.stream().filter("/app/login"::equals).count());
        assertEquals("student1", MyApplication.getInstance().user.getUserId());

        // After a logout in the settings the next start goes to the login, through the daily sentence.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_exit).performClick();
        assertEquals(LoginActivity.class, nextStarted(settings));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(OneSentenceDayActivity.class, nextStarted(again));
        // Still two: after the logout the splash screen no longer logs in by itself.
        assertEquals(2, server.log.stream().filter("/app/login"::equals).count());
    }

    @Test
    public void anAccountThatIsNotAStudentsIsRefusedAndNotKept() {
        // parent1 is refused even with automatic login ticked; the refusal shows as the user or
        // password error toast.
        LoginActivity login = logIn("parent1", "123456", true);
        waitUntil(() -> login.getString(R.string.error_user_pwd).equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays and neither the login flag nor the autoLogin flag was stored.
        assertFalse(login.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("is_login"));
        assertFalse(SpUtil.getInstance().getBoolean("autoLogin"));
    }

    @Test
    public void aNewStudentGivesItsNameAndPhoneFirst() {
        // A student without a profile is routed to WelcomeActivity first.
        Intent next = logInAndGoOn("newstudent");
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the login's intent so its extras reach the profile screen.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        // An empty name is rejected with a toast and nothing is sent.
        welcome.findViewById(R.id.btn_click).performClick();
        assertEquals("姓名不可以为空", ShadowToast.getTextOfLatestToast());
        ((EditText) welcome.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) welcome.findViewById(R.id.edit_phone_nub)).setText("13812345678");
        welcome.findViewById(R.id.btn_click).performClick();
        // Finishes only after the server accepted the profile.
        waitUntil(welcome::isFinishing);
        Intent course = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CourseCenterActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("openPageIndex", 0));
        // The server's record now holds the given name and phone number.
        JSONObject user = server.user("newstudent");
        assertEquals("王小明", user.getString("name"));
        assertEquals("13812345678", user.getString("mobilePhone"));
        // Once the profile exists, the same account goes straight to HomeActivity.
        assertEquals(HomeActivity.class.getName(), logInAndGoOn("newstudent").getComponent().getClassName());
    }

    @Test
    public void theDailySentenceShowsTheDaysSentenceAndGoesOnToTheLogin() {
        // With data 2 the sentence screen moves on to the login; the second case below uses 1.
        Intent intent = new Intent().putExtra("data", 2);
        OneSentenceDayActivity day = Robolectric.buildActivity(OneSentenceDayActivity.class, intent).setup().get();
        TextView english = day.findViewById(R.id.tv_content);
        waitUntil(() -> english.getText().length() > 0);
        // The day's sentence is the epoch day modulo 3, floorMod keeping it non-negative; for
        // example epoch day 20000 gives 20000 mod 3 = 2, the third sentence.
        int index = Math.floorMod(java.time.LocalDate.now().toEpochDay(), 3);
        JSONObject sentence = server.data.getJSONArray("sentences").getJSONObject(index);
        assertEquals(sentence.getString("english"), english.getText().toString());
        assertEquals(sentence.getString("author"), ((TextView) day.findViewById(R.id.tv_name)).getText().toString());
        // The time view is shown for this entry.
        assertEquals(View.VISIBLE, day.findViewById(R.id.tv_time).getVisibility());
        day.findViewById(R.id.tv_one_sentence_next).performClick();
        assertEquals(LoginActivity.class, nextStarted(day));
        // The sentence screen finishes itself once the login is started.
        assertTrue(day.isFinishing());

        OneSentenceDayActivity found = Robolectric.buildActivity(OneSentenceDayActivity.class,
                new Intent().putExtra("data", 1)).setup().get();
        // With data 1 the next button only finishes the screen and starts nothing.
        found.findViewById(R.id.tv_one_sentence_next).performClick();
        assertTrue(found.isFinishing());
        assertNull(nextStarted(found));
    }
}
