package com.pridalia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.entity.UserBean;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in for a test and points the app's one server setting at it; waits for
 * network replies while the main looper runs.
 */
public final class AppTestSupport {
    /** The server's time format (the study log's, the quiz records'). */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds static helpers only.
     */
    private AppTestSupport() {
    }

    /**
     * Every test's setup calls this, and the test stops the returned server itself. The static
     * resets must come before the test's first screen is built.
     */
    public static StandInServer startServer() throws IOException {
        // ButterKnife's click debounce is static: a click at the end of an earlier test must not
        // leave clicks disabled in this one.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The event bus is one for the whole run: screens of earlier tests must not get this one's
        // events.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the field null, EventBus.getDefault() makes a new bus on its next call.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The old version's study engine is made once with the application of its time: each test
        // has its own application.
        try {
            java.lang.reflect.Field engine = com.pridalia.app.engine.HttpEngine.class.getDeclaredField("instance");
            engine.setAccessible(true);
            engine.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The device plays any sound file it is given (a short clip).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        StandInServer server = StandInServer.start(0);
        // The address is read from the running server, so the setting is written only after start.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, server.url());
        HttpClient.clearSession();
        enableButterKnifeClicks();
        return server;
    }

    /**
     * ButterKnife's click listeners ignore clicks until the main looper has run the re-enabling
     * they post after a click; a test that ended right after such a click would leave them off for
     * the next test (whose looper starts empty).
     */
    private static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in on the server as the user, as the login screen does: the session cookie then goes
     * with later requests and the application holds the user.
     */
    public static void login(String userId) {
        // An array, so that the callback can set the flag.
        boolean[] done = {false};
        HttpClient.post("https://school.example/app/login", java.util.Map.of("userId", userId, "pwd", "123456"),
                new ResponseTCallBack<BaseInfo<UserBean>>() {
                    @Override
                    protected void onSuccess(BaseInfo<UserBean> info) {
                        // The user the reply returns is given the id the test logged in with; the
                        // application keeps that same object.
                        info.getData().setUserId(userId);
                        MyApplication.getInstance().user = info.getData();
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Any network failure fails the test.
                        throw new AssertionError(e);
                    }
                });
        waitUntil(() -> done[0]);
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is 15 s of real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Both steps are needed: idleFor moves the looper clock so delayed posts come due, and
            // the sleep gives real network replies time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last reply posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static Class<?> nextStarted(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Each call takes one intent off the queue, so a
        // second call finds the next intent.
        return intent == null ? null : classOf(intent);
    }

    private static Class<?> classOf(android.content.Intent intent) {
        try {
            // The intent must name its component, or getComponent() is null.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A study answer in the server's study log, given the time since the one before. */
    public static void studied(StandInServer server, String userId, LocalDateTime time, String unit, int module, int itemId,
                               boolean known, boolean review, long millis) {
        JSONObject entry = new JSONObject();
        entry.put("userId", userId);
        entry.put("time", time.format(TIME));
        // Every entry added here is under program PEP3A.
        entry.put("programName", "PEP3A");
        entry.put("unitName", unit);
        entry.put("moduleType", module);
        entry.put("itemId", itemId);
        entry.put("known", known);
        entry.put("review", review);
        entry.put("millis", millis);
        server.list("studyLog").add(entry);
    }

    /** Clicks the screen's view and runs what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // performClick runs the listener at once; idle then runs what it posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** Taps an action of the mid version's toolbar, as a user does once the screen shows it. */
    public static void tapToolbarAction(Activity activity, int itemId) {
        // Idles first so the menu's visibility is up to date before the check. An action that is
        // not visible fails the test rather than being tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(itemId).isVisible());
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
