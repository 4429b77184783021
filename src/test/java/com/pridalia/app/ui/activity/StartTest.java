/*
 * Robolectric tests of the app's start: the launcher intent resolves to the guide, the guide's
 * last page leads to the splash, a stored first-run flag skips the guide, and the splash checks
 * the server's version. Depending on that check the splash asks for the agreement, offers an
 * update, or, with no network, shows a toast and closes without any request. Each test starts its
 * own server in setUp and stops it in tearDown. server.log holds the request paths the app sent
 * and server.data the content of the replies, so tests read the first to see what the splash asked
 * and change the second to steer what it is told.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.nextStarted;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridalia.app.R;
import com.pridalia.app.dialog.UpdateDialog2;
import com.pridalia.app.dialog.VersionUpdateDialog;
import com.pridalia.app.util.SpUtil;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the launcher's guide, then the splash with its version check against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The launch intent the package manager resolves for this app's own package, so the tests
     * follow the manifest's launcher entry rather than naming an activity themselves.
     */
    private static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensTheSplash() {
        Intent intent = launcher();
        // If no launcher activity were declared the intent would be null and this line would
        // throw, failing the test.
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // The guide's title bar shows no back arrow.
        assertNull(((android.widget.ImageView) guide.findViewById(R.id.iv_title_back)).getDrawable());
        ViewPager pager = guide.findViewById(R.id.vp);
        // Five pages, so index 4 is the last.
        assertEquals(5, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.btn_insert);
        // The enter button stays hidden on every page but the last.
        assertEquals(View.GONE, enter.getVisibility());
        // Moving the pager to the last page is what makes the button visible.
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(SplashActivity.class, nextStarted(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartsSkipTheGuide() {
        // The key is written with the app's own spelling; set to true, it makes the guide forward
        // to the splash at once.
        SpUtil.getInstance().putBoolean("isFirstntry", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher()).setup().get();
        assertEquals(SplashActivity.class, nextStarted(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void splashShowsItsVersionAndAsksForTheAgreementWhenUpToDate() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) splash.findViewById(R.id.versionTextView)).getText().toString());
        waitUntil(() -> latestDialog() instanceof UpdateDialog2);
        // The log is filtered by exact path and the count must be exactly two, so a splash that
        // asked once or three times fails.
        assertEquals(2, server.log.stream().filter("/app/getLastVersion"::equals).count());
        assertTrue(((TextView) splash.findViewById(R.id.tv_we)).getText().length() > 0);
    }

    @Test
    public void newerServerVersionOpensTheUpdateDialog() {
        // Raised above the app's 1.0.0, so the splash sees a newer version on the server.
        server.data.getJSONObject("version").put("version", "1.2.0");
        // The controller is kept so the same activity can be checked once the dialog is cancelled.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> latestDialog() instanceof VersionUpdateDialog);
        Dialog dialog = latestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString().contains("1.2.0"));
        // Each note line ends in a newline, the last one included, and the text is compared
        // exactly.
        assertEquals("启动时显示每日一句\n单词列表加载更快\n问题修复\n",
                ((TextView) dialog.findViewById(R.id.tv_update_description)).getText().toString());
        dialog.findViewById(R.id.btn_update_cancel).performClick();
        // Runs the work the cancel button posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash's check fails before any request is made.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.cannot_connect_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // No version request may reach the server once the network check has failed.
        assertFalse(server.log.contains("/app/getLastVersion"));
    }
}
