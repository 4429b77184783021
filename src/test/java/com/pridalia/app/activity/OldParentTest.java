/*
 * Checks the old parent screens under Robolectric. A parent logs in through the old login, and the
 * tests then read the child's report tab, the reminders tab of daily reports, and the
 * notifications that NotificationService posts. The child's study is put on the server with
 * OldTeacherTest's studied and daysPass before the parent logs in. clockAt moves the clock by
 * changing the default time zone, so setUp saves the zone and tearDown restores it. Requests to
 * ParentManagerServlet are counted from the server log to check when data is, or is not, fetched
 * again.
 */
package com.pridalia.app.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.activity.OldTeacherTest.daysPass;
import static com.pridalia.app.activity.OldTeacherTest.list;
import static com.pridalia.app.activity.OldTeacherTest.row;
import static com.pridalia.app.activity.OldTeacherTest.studied;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.pridalia.app.R;
import com.pridalia.app.service.NotificationService;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;

/**
 * The old version's parent, logged in through the old login: the child's report with its charts
 * and its share, the daily reports kept as reminders, and the daily report notification.
 */
@RunWith(RobolectricTestRunner.class)
public class OldParentTest {
    private StandInServer server;
    /**
     * The zone in force before the test. clockAt replaces the JVM-wide default, which would
     * otherwise carry over into later tests.
     */
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    /** The device's clock is set to the hour of the day given. */
    private static void clockAt(int hour) {
        // Picks a fixed offset equal to the wanted hour minus the current UTC hour. At 03:xx UTC,
        // clockAt(12) sets UTC+9, so local time reads 12:xx. For clockAt(12) the offset stays
        // between -11 and +12, inside the range ZoneOffset accepts. Minutes are left as they are
        // in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    /** In the old study, Leo learned three words of Unit 1 (banana not known), then spelt one; a day passes. */
    private void studiedYesterday() {
        studied("student4", "learning", true, false, true);
        studied("student4", "spell", true);
        daysPass(server, 1);
    }

    static ActivityParentIndex_ parentHub() {
        // parent1 logs in on the same screen as a student. Which screen opens next is decided by
        // the account and checked through the started activity.
        ActivityFunctionLogin_ login = OldLoginTest.logIn("parent1", "123456");
        waitUntil(login::isFinishing);
        assertEquals(ActivityParentIndex_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the recorded intent. The hub is then built separately,
        // with its own lifecycle.
        return Robolectric.buildActivity(ActivityParentIndex_.class).setup().get();
    }

    @Test
    public void aParentSeesTheChildsReportChartsAndSharesThem() {
        studiedYesterday();
        ActivityParentIndex_ hub = parentHub();
        // Waits until the study-mode list shows five rows, so the report has loaded before
        // anything is read.
        ListView modes = list(hub, R.id.studyNum_ListView, 5);
        assertEquals("Leo Zhou(parent1)学习报告", text(hub, R.id.userName_TextView));
        // The day count covers the current month only. On the first of a month, yesterday falls in
        // the previous month and the count is 0.
        assertEquals(LocalDate.now().minusDays(1).getMonth() == LocalDate.now().getMonth() ? "1" : "0", text(hub, R.id.tv_dayNum));
        // (?s) lets the pattern span line breaks. The text must end with two times of under ten
        // seconds each.
        assertTrue(text(hub, R.id.tv_left).matches("(?s).*00:00:0\\d/00:00:0\\d"));
        // Answered without a pause: all effective.
        PieDataSet total = ((PieChart) hub.findViewById(R.id.pieChart_left)).getData().getDataSetByIndex(0);
        assertEquals(100f, total.getValue(1), 0f);
        View memory = row(modes, 0);
        assertEquals("智能记忆", text(memory, R.id.tv_intelligentMemory));
        // The memory mode's three words are split into one and two, shown as " (1" and "/2)" in
        // two separate text views.
        assertEquals("3", text(memory, R.id.tv_totalStudyNum));
        assertEquals(" (1", text(memory, R.id.tv_newwords));
        assertEquals("/2)", text(memory, R.id.tv_familiarWords));
        // The second mode row counts the single word spelt.
        assertEquals("1", text(row(modes, 1), R.id.tv_totalStudyNum));

        // The report asks for storage to save its picture; the answer reaches it through the hub.
        Application app = RuntimeEnvironment.getApplication();
        hub.findViewById(R.id.shareTextView).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(hub).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric does not call the result callback itself. The grant is therefore made on the
        // shadow application, and the result is delivered by hand with the request code the hub
        // used.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        hub.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Saving the report writes exactly one non-empty picture into this folder of external
        // storage.
        File[] pictures = new File(Environment.getExternalStorageDirectory(), "HongShanDanCiWang/image").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        View share = shadowOf(app).getLatestPopupWindow().getContentView();
        share.findViewById(R.id.wx_goodFriend_click_layout).performClick();
        // Choosing a share target closes the popup.
        assertTrue(!shadowOf(app).getLatestPopupWindow().isShowing());
    }

    private static ExpandableListView reminders(ActivityParentIndex_ hub, int days) {
        // Waits for the report tab's list first, then switches to the reminders tab and waits
        // until it shows the expected number of days.
        list(hub, R.id.studyNum_ListView, 5);
        hub.findViewById(R.id.remindRadioButton).performClick();
        waitUntil(() -> {
            ExpandableListView list = hub.findViewById(R.id.remind_ExpandableListView);
            // While loading, the list view may be absent or have no adapter yet, so both are
            // checked before the groups are counted.
            return list != null && list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == days;
        });
        return hub.findViewById(R.id.remind_ExpandableListView);
    }

    @Test
    public void theRemindersKeepYesterdaysReport() {
        studiedYesterday();
        ExpandableListView days = reminders(parentHub(), 1);
        String yesterday = LocalDate.now().minusDays(1).toString();
        // LocalDate.toString gives the ISO form yyyy-MM-dd, which the group header must match.
        assertEquals(yesterday, text(days.getExpandableListAdapter().getGroupView(0, false, null, days), R.id.tv_studyData));
        View report = days.getExpandableListAdapter().getChildView(0, 0, true, null, days);
        // Two sessions: the words learned and the word spelt.
        assertEquals("登录次数：2次", text(report, R.id.tv_loginNum));
        assertTrue(text(report, R.id.tv_firstLoginTime).startsWith("首录时间：" + yesterday + " "));
        assertEquals("学习效率：100%", text(report, R.id.studyEfficiencyTextView));
        assertEquals("智能记忆：3个", text(report, R.id.tv_memoryNum));
        assertEquals("智能听写：1个", text(report, R.id.tv_listenNum));
    }

    @Test
    public void theParentIsToldOfYesterdaysReport() {
        // Set before the study is recorded, so every later time is read at noon in the new zone.
        clockAt(12);
        studiedYesterday();
        ActivityParentIndex_ hub = parentHub();
        Intent start = shadowOf(hub).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        // The hub only asks for the service to start, and Robolectric does not run it. The test
        // therefore creates the service from the captured intent and delivers one start command.
        Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) hub.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // LocalDate.now uses the default zone that clockAt has just set, so yesterday is counted
        // from local noon.
        String day = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertEquals("Leo Zhou学生家长，您好！" + day + "学习报告，点击查看",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens the old login, not the hub.
        assertEquals(ActivityFunctionLogin_.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // And again every day at eight.
        AlarmManager alarms = (AlarmManager) hub.getSystemService(Context.ALARM_SERVICE);
        // The alarm must repeat daily, and its trigger time, read in the same default zone, must
        // fall in the eight o'clock hour.
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, next.getIntervalMs());
        assertEquals(8, Instant.ofEpochMilli(next.getTriggerAtMs()).atZone(ZoneId.systemDefault()).getHour());
    }

    private long asked() {
        // Counts every request so far whose path ends in ParentManagerServlet.
        return server.log.stream().filter(path -> path.endsWith("ParentManagerServlet")).count();
    }

    @Test
    public void aChildWhoMissedYesterdayIsReportedOnceADay() {
        clockAt(12);
        // One day of study, then four days pass. The three days between that day and today have no
        // study, and the notification reports exactly that.
        studied("student4", "learning", true);
        daysPass(server, 4);
        ActivityParentIndex_ hub = parentHub();
        list(hub, R.id.studyNum_ListView, 5);
        ServiceController<NotificationService> service =
                Robolectric.buildService(NotificationService.class, shadowOf(hub).getNextStartedService()).create();
        service.startCommand(0, 1);
        NotificationManager manager = (NotificationManager) hub.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
        assertEquals("Leo Zhou学生家长，您好！您的孩子连续3天未学，点击查看",
                shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        long asked = asked();
        // A second start on the same day must not ask the server again, so the count stays
        // unchanged.
        service.startCommand(0, 2);
        assertEquals(asked, asked());
    }

    @Test
    public void aReportThatFailsToLoadIsAskedForAgainAMinuteLater() throws InterruptedException {
        clockAt(12);
        studiedYesterday();
        ActivityParentIndex_ hub = parentHub();
        list(hub, R.id.studyNum_ListView, 5);
        long asked = asked();
        // Nothing is expected to listen on port 1 of the loopback address, so the service's
        // request fails.
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, "http://127.0.0.1:1");
        Robolectric.buildService(NotificationService.class, shadowOf(hub).getNextStartedService()).create().startCommand(0, 1);
        // Waits for the failed call to end before putting the real server address back.
        waitUntil(() -> HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, server.url());
        // About half a second of real time passes with the main looper drained, and no retry may
        // happen in that time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failed request never reached the server, so the count still equals the one taken
        // before.
        assertEquals(asked, asked());
        // Advancing the looper's clock by one minute runs the scheduled retry, which now reaches
        // the real server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        NotificationManager manager = (NotificationManager) hub.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getAllNotifications().size() == 1);
    }

    @Test
    public void remindersKeptOnTheDeviceAreNotFetchedAgainAndCanBeDeleted() {
        studiedYesterday();
        ActivityParentIndex_ hub = parentHub();
        reminders(hub, 1);
        hub.findViewById(R.id.reportRadioButton).performClick();
        // Taken after switching back to the report tab. Exactly one more ParentManagerServlet
        // request is expected by the time the reminders show again, so the kept day is not fetched
        // from the server a second time.
        long asked = asked() + 1;
        ExpandableListView days = reminders(hub, 1);
        assertEquals(asked, asked());

        // The long-click listener is called directly, with the group's header view, to enter
        // delete mode.
        days.getOnItemLongClickListener().onItemLongClick(days, days.getExpandableListAdapter().getGroupView(0, false, null, days), 0, 0);
        // Back while in delete mode leaves delete mode and keeps the hub open.
        hub.onBackPressed();
        assertEquals(View.GONE, hub.findViewById(R.id.deleteLayout).getVisibility());
        assertFalse(hub.isFinishing());
        days.getOnItemLongClickListener().onItemLongClick(days, days.getExpandableListAdapter().getGroupView(0, false, null, days), 0, 0);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.deleteLayout).getVisibility());
        hub.findViewById(R.id.deleteButton).performClick();
        // In this dialog the second button confirms the deletion.
        latestDialog().findViewById(android.R.id.button2).performClick();
        waitUntil(() -> days.getExpandableListAdapter().getGroupCount() == 0);
        // With no day left, the no-data view shows.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_noData).getVisibility());
    }
}
