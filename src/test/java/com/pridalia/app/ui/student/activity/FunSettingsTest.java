/*
 * Checks the mid version's settings screens against a server started for each test, logged in as
 * student1. One test follows the study reminder from the time picker through the saved preference,
 * the scheduled alarm, the receiver and the service to its notification. Another shows the about,
 * help and update summary pages. A third checks that empty feedback is refused and filled feedback
 * is stored by the server. Each test builds its activities with no intent and reads results from
 * views, preferences, Robolectric shadows and the server's data and log.
 */
package com.pridalia.app.ui.student.activity;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.tapToolbarAction;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.receiver.AlarmReceiver;
import com.pridalia.app.service.RemindReviewService;
import com.pridalia.app.util.SpUtil;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The mid version's settings with the study reminder, what is new, about, help and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FunSettingsTest {
    /**
     * Started before and stopped after each test, so the advices array starts absent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aReminderTimeSetsTheDailyAlarmThatReminds() {
        ActivityFunctionSettings settings = Robolectric.buildActivity(ActivityFunctionSettings.class).setup().get();
        // The main looper is idled after the click so the picker dialog is shown, and again after
        // the positive button so the chosen time is applied.
        settings.findViewById(R.id.studyRemind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // 7:05 is shown zero-padded as 07:05 both on screen and in the study_remind_time
        // preference.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每天07:05", ((TextView) settings.findViewById(R.id.remindTime)).getText().toString());
        assertEquals("每天07:05", SpUtil.getInstance().getString("study_remind_time"));
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent must target RemindReviewService.
        Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(RemindReviewService.class.getName(), reminder.getComponent().getClassName());
        // The receiver, given the com.AlarmReceiver action, starts that same service.
        new AlarmReceiver().onReceive(context, new Intent("com.AlarmReceiver"));
        assertEquals(RemindReviewService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Creating the service is enough to post the notification under NOTIFICATION_ID.
        Robolectric.buildService(RemindReviewService.class, reminder).create();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(RemindReviewService.NOTIFICATION_ID));
    }

    @Test
    public void aboutHelpAndWhatIsNewShowTheirPages() {
        ActivityFunctionAbout about = Robolectric.buildActivity(ActivityFunctionAbout.class).setup().get();
        assertEquals("版本：v1.0.0", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
        ActivityFunctionHelp help = Robolectric.buildActivity(ActivityFunctionHelp.class).setup().get();
        ListView questions = help.findViewById(R.id.helpListView);
        // The help list has one item for each entry of the helps array.
        assertEquals(help.getResources().getStringArray(R.array.helps).length, questions.getAdapter().getCount());
        ActivityFunctionUpdateSum news = Robolectric.buildActivity(ActivityFunctionUpdateSum.class).setup().get();
        WebView page = news.findViewById(R.id.updateWebView);
        // The update summary page is loaded from the server's address under
        // /app/updateSummary.html.
        assertEquals(server.url() + "/app/updateSummary.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsRefusedEmptyAndKeptWithText() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting with no text only shows the hint; nothing reaches the server, whose advices
        // array stays absent.
        tapToolbarAction(feedback, R.id.action_submit);
        assertEquals(feedback.getString(R.string.hint_empty_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(server.data.getJSONArray("advices"));
        EditText advice = feedback.findViewById(R.id.advice);
        advice.setText("More words, please");
        ((EditText) feedback.findViewById(R.id.phone)).setText("13800000001");
        tapToolbarAction(feedback, R.id.action_submit);
        // The advice field is cleared once the server accepts the feedback, so waiting on that
        // means the request has finished.
        waitUntil(() -> advice.getText().length() == 0);
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals("More words, please", server.data.getJSONArray("advices").getJSONObject(0).getString("content"));
        assertEquals("student1", server.data.getJSONArray("advices").getJSONObject(0).getString("userId"));
        // The first kind of feedback is sent as 1.
        assertEquals("1", server.data.getJSONArray("advices").getJSONObject(0).getString("questionType"));
        // The request's path appears in the server log.
        assertTrue(server.log.contains("/app/advice"));
    }
}
