/*
 * Tests the word lock screen end to end with student1 logged in and a StandInServer running.
 * WallpaperShadow is registered so that the app's wallpaper calls work on the test device. The
 * test turns the switch on from the settings and picks skin 1. It then starts LockScreenService by
 * hand from the intent the switch recorded. A screen-off broadcast must start LockScreenActivity,
 * and that screen must show a word and its meaning.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.app.R;
import com.pridalia.app.WallpaperShadow;
import com.pridalia.app.service.LockScreenService;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.view.SwitchButton;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The word lock screen: turned on in the settings, it shows the words of the student's unit each
 * time the screen goes off, over the skin the student chose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class LockScreenTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void turnedOnInTheSettingsItShowsWordCardsWhenTheScreenGoesOff() {
        login("student1");
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.re_lock_screen).performClick();
        LockSettingActivity lock = Robolectric.buildActivity(LockSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        SwitchButton onOff = lock.findViewById(R.id.lockScreen);
        // The switch starts off, and the skin picker stays hidden until the lock screen is turned
        // on.
        assertFalse(onOff.isChecked());
        assertEquals(View.GONE, lock.findViewById(R.id.skinLayout).getVisibility());
        onOff.performClick();
        assertTrue(SpUtil.getInstance().getBoolean("lock_screen"));
        // The switch starts LockScreenService. Robolectric only records that start, and the intent
        // is built into a service later.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        RecyclerView skins = lock.findViewById(R.id.lockSkin);
        // Holders must exist for 30 skins and more than one row, so that position 1 has a view to
        // click.
        waitUntil(() -> skins.getAdapter().getItemCount() == 30 && skins.getChildCount() > 1);
        View skin = skins.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lockSkin);
        // A skin view becomes clickable only once enabled, which happens after setup, so the test
        // polls for it.
        waitUntil(skin::isEnabled);
        skin.performClick();
        assertEquals(1, SpUtil.getInstance().getInt("lock_skin_pos"));

        // The service is created with the recorded intent. startCommand passes flags 0 and start
        // id 1, so the service is running before the broadcast.
        Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The screen-off handling starts the activity after the broadcast, so the test polls for
        // it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        // The test waits for the word view to read apple; MeTest.text reads a TextView's text by
        // id.
        waitUntil(() -> "apple".equals(MeTest.text(screen.getWindow().getDecorView(), R.id.word)));
        assertEquals("n. 苹果", MeTest.text(screen.getWindow().getDecorView(), R.id.meaning));
        assertFalse(screen.isFinishing());
    }
}
