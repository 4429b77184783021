/*
 * Robolectric tests that drive the settings screen and each screen it opens, the about, help,
 * release-notes and introduction pages, and the way back to login once the server ends a session.
 * Each test gets a fresh server from startServer in setUp and stops it in tearDown, so server data
 * one test changes, such as the session length, never reaches the next. Tests that need a user
 * call login first, and the others build their activity directly. Where a test follows a click
 * into the next screen, it builds that activity from the intent Robolectric recorded, so the
 * screen gets the same extras the app sent.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.MeTest.meTab;
import static com.pridalia.app.ui.activity.MeTest.mine;
import static com.pridalia.app.ui.activity.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.pridalia.app.R;
import com.pridalia.app.dialog.UpdateDialog;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings and what they open (about, help, what's new), the introduction, and a session that
 * the server lets expire.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The server for the current test; tests read its url and write its data map to change what it
     * replies.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after failing tests too, so the server is stopped before the next test
        // starts its own.
        server.stop();
    }

    @Test
    public void theSettingsOfTheMePageOpenEachOfTheirScreens() {
        login("student1");
        // The home activity with the Me tab shown, as MeTest sets it up; mine(home) is the view
        // searched for the settings icon.
        HomeActivity home = meTab("Lily").get();
        mine(home).findViewById(R.id.img_setting).performClick();
        // Built from the intent the click recorded rather than a blank one, so settings starts as
        // the app asked.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Settings shows the bare version number; the about page below shows the same number with
        // a prefix.
        assertEquals("1.0.0", text(settings.getWindow().getDecorView(), R.id.tv_version));
        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so a new row needs its screen added at the same place.
        int[] rows = {R.id.re_password, R.id.re_lock_screen, R.id.re_help, R.id.re_about, R.id.re_update_sum,
                R.id.re_cancellation};
        Class<?>[] screens = {AlertPasswordActivity.class, LockSettingActivity.class, HelpActivity.class,
                AboutActivity.class, UpdateSumActivity.class, CancellationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // Each click is checked straight after it, so a row that opens nothing or the wrong
            // screen fails at its own index.
            assertEquals(screens[i], nextStarted(settings));
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndThePrivacyPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本：v1.0.0", text(about.getWindow().getDecorView(), R.id.versionTextView));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy link passes its title as the "title" extra, and the privacy screen is built
        // from this intent so it receives that extra.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));
        PrivacyDetailsActivity privacy = Robolectric.buildActivity(PrivacyDetailsActivity.class, page).setup().get();
        // The page must come from the url of the server started in setUp, not from a fixed
        // address.
        assertEquals(server.url() + "/app/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void helpAnswersOpenOnATapAndWhatsNewShowsTheNotesOfThisVersion() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = help.findViewById(R.id.helpListView);
        // A fresh row view is asked of the adapter before and after the tap, so the check reads
        // the state the adapter keeps; answers start hidden as GONE.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.answerTextView).getVisibility());
        // A null view with position 0 and id 0 still reaches the list's item click listener for
        // the first question.
        list.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.answerTextView).getVisibility());

        UpdateSumActivity notes = Robolectric.buildActivity(UpdateSumActivity.class).setup().get();
        String url = shadowOf((WebView) notes.findViewById(R.id.updateWebView)).getLastLoadedUrl();
        // The release notes load from the app's bundled assets, so this screen makes no server
        // request.
        assertEquals("file:///android_asset/version.html", url);
        // The asset is read whole and decoded with the default charset; it must mention the
        // version that settings shows.
        assertTrue(new String(notes.getAssets().open("version.html").readAllBytes()).contains("1.0.0"));
    }

    @Test
    public void theIntroductionPagesLeadToTheLogin() {
        IntroduceActivity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.introduceViewPager);
        // Three pages; the dots are indexed the same way, so dot 2 belongs to the last page.
        assertEquals(3, pager.getAdapter().getCount());
        android.view.ViewGroup dots = intro.findViewById(R.id.dotsLayout);
        dots.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(dots.getChildAt(2).isEnabled());
        // The open button sits on a page inside the pager, so it is looked up through the pager
        // rather than the activity.
        pager.findViewById(R.id.openButton).performClick();
        assertEquals(LoginActivity.class, nextStarted(intro));
        // The introduction closes itself once login starts.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aSessionThatTheServerLetsExpireLeadsBackToTheLogin() {
        login("student1");
        // Set after login, so the login itself succeeds and only the message centre's request
        // finds the session expired.
        server.data.put("sessionMinutes", 0);
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // The reply arrives off the main thread, so the test polls until an UpdateDialog exists
        // and is showing.
        waitUntil(() -> latestDialog() instanceof UpdateDialog && latestDialog().isShowing());
        // Confirming the dialog is what starts login and closes the message centre; the asserts
        // below check both.
        latestDialog().findViewById(R.id.btn_tip_confirm).performClick();
        assertEquals(LoginActivity.class, nextStarted(centre));
        assertTrue(centre.isFinishing());
    }
}
