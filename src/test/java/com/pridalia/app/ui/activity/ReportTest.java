/*
 * Checks the report screens a student opens from the me page against data seeded on the
 * StandInServer. setUp starts the server and logs student1 in. It then writes an earlier day's
 * answers and paper straight into the server's data, and runs today's study and quiz through the
 * app's own requests, so every test reads the same two days. The static helpers find fragments and
 * their lists, read which calendar days are circled, tap views and parse hh:mm:ss labels.
 * Expectations that depend on whether the earlier day shares today's week are worked out with
 * monday().
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.TIME;
import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.studied;
import static com.pridalia.app.AppTestSupport.text;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static com.pridalia.app.ui.activity.StudyTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.haibin.calendarview.CalendarView;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.CourseFragment;
import com.pridalia.app.ui.fragment.CourseStatFragment;
import com.pridalia.app.ui.fragment.EnjoyFragment;
import com.pridalia.app.ui.fragment.FindFragment;
import com.pridalia.app.ui.fragment.GeneralGrammarFragment;
import com.pridalia.app.ui.fragment.GrabbingFragment;
import com.pridalia.app.ui.fragment.MonthFrFragment;
import com.pridalia.app.ui.fragment.MonthlyReportFragment;
import com.pridalia.app.ui.fragment.TaskFragment;
import com.pridalia.app.ui.fragment.TaskRecordFragment;
import com.pridalia.app.ui.fragment.WeekFragment;
import com.pridalia.app.ui.fragment.WeeklyReportFragment;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The student's reports as the me page opens them, after a new user's study: on an earlier day of
 * this month (the data) three memory answers of Unit 2 and a teacher's paper; today a spelling
 * session of Unit 1 (one word wrong) and its unit quiz, both through the server's study and quiz
 * flows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown. Tests also reach into its data
     * and its request log.
     */
    private StandInServer server;
    /**
     * The day the seeded answers and paper fall on. It is always in the current month: yesterday,
     * or tomorrow on the 1st.
     */
    private LocalDate earlier;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login("student1");
        LocalDate today = LocalDate.now();
        // Staying inside the month keeps both study days on the calendar page and month report
        // that open on today. On the 1st, yesterday would fall in the previous month, so tomorrow
        // is used.
        earlier = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        earlierDay(server, earlier);
        // Order matters: the earlier day is written into the server's data first, then today's
        // study goes through the server's flows under the same logged-in user.
        studyToday();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * An earlier day as the server records it: the memory answers of Unit 2 (dog not known), the
     * last after a three-minute pause (online, not effective), and paper 501 handed in at 85 after
     * 180 s of effective time in four minutes: 260 s effective of 500 s online.
     */
    static void earlierDay(StandInServer server, LocalDate day) {
        // The gaps before each of the three answers. With the pause before the third, the
        // assertions expect 80 s effective from the first two and 260 s online from all three.
        // Adding the paper's 180 s effective and its 240 s online (19:00 to 19:04) gives 260 s of
        // 500 s, shown as 52%.
        int[] millis = {40000, 40000, 180000};
        for (int i = 0; i < millis.length; i++) {
            // The answers fall at 18:00, 18:01 and 18:02 on items 1005, 1006 and 1007. Only the
            // middle one (i == 1) is given as not known.
            answered(server, day.atTime(18, i), "Unit 2", 0, 1005 + i, i != 1, millis[i]);
        }
        // Progress is written separately from the log. The two known items go to learned and 1006
        // goes to dropped, so Unit 2 holds three of the program's seven words.
        server.progress("student1", "PEP3A", "Unit 2", 0).getJSONArray("learned").addAll(List.of(1005, 1007));
        server.progress("student1", "PEP3A", "Unit 2", 0).getJSONArray("dropped").add(1006);
        JSONObject paper = new JSONObject();
        paper.put("userId", "student1");
        paper.put("programName", "PEP3A");
        paper.put("unitName", "Unit 1");
        paper.put("testPaperId", 501);
        paper.put("quizTypeId", 14);
        paper.put("score", 85);
        paper.put("effectTime", 180000);
        paper.put("quizStartTime", day.atTime(19, 0).format(TIME));
        paper.put("currentTime", day.atTime(19, 4).format(TIME));
        JSONArray quizzes = new JSONArray();
        quizzes.add(paper);
        // Puts this single paper in as the server's quiz records, replacing any entry under that
        // key. The task list tests expect it as their one row.
        server.data.put("quizRecords", quizzes);
        // Sets student1's login dates to this one day only. The duration report is still expected
        // to count two study days.
        server.user("student1").put("loginDates", JSONArray.parseArray("[\"" + day + "\"]"));
    }

    /** A study answer of student1 in the server's study log, given the time since the one before. */
    public static void answered(StandInServer server, LocalDateTime time, String unit, int module, int itemId, boolean known, long millis) {
        // Fixes the user to student1 and passes false for the flag between known and millis.
        // Callers give only the time, unit, module, item, knowledge and gap.
        studied(server, "student1", time, unit, module, itemId, known, false, millis);
    }

    /** Today: Unit 1 spelt through (banana wrong), then its spelling quiz handed in at 75 after 30 s. */
    static void studyToday() {
        StudyTestSupport.studied("Unit 1", 1, true, false, true, true);
        // The server issues the quiz paper. Its studyId and quizStartTime are sent back in the
        // hand-in below, so the update matches this paper.
        JSONObject quiz = post("https://school.example/app/quiz/autopaper", Map.of("programName", "PEP3A", "unitName", "Unit 1",
                "quizTypeId", "15", "deviceType", "1")).getJSONObject("quizParam");
        // Nine pairs go in here and two are put below. Map.of takes at most ten pairs, and its
        // result is immutable, so a HashMap copy is needed for put to work.
        Map<String, String> answers = new HashMap<>(Map.of("studyId", quiz.getString("studyId"), "programName", "PEP3A",
                "unitName", "Unit 1", "quizTypeId", "15", "deviceType", "1", "score", "75", "effectTime", "30000",
                "quizStartTime", quiz.getString("quizStartTime"), "currentTime", LocalDateTime.now().format(TIME)));
        // Three words spelt right and 1002 wrong, matching the one wrong word of the spelling
        // session. The month report expects three of the four as known.
        answers.put("spellRightIds", "1001,1003,1004");
        answers.put("spellErrorIds", "1002");
        post("https://school.example/app/quiz/update", answers);
    }

    /** The fragment of the type among the screen's fragments and theirs. */
    static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        // Searches depth-first. Each fragment is matched by exact class, so a subclass does not
        // count. Otherwise the fragment's children are searched before moving on to its next
        // sibling.
        for (Fragment fragment : manager.getFragments()) {
            F found = fragment.getClass() == type ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        // Null while no fragment of the type is attached; list() keeps waiting on this.
        return null;
    }

    /** The list of the fragment's page, once its report has come. */
    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type) {
        // An adapter on the recycler is taken as the sign that the report has come. A page its
        // pager or tab has not created yet makes fragment() return null, and the wait goes on.
        waitUntil(() -> {
            Fragment page = fragment(screen.getSupportFragmentManager(), type);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.recycler)).getAdapter() != null;
        });
        // Looks the fragment up again instead of keeping it from the lambda. It then has
        // QuizTest.laidOut lay the list out before its rows are read.
        return QuizTest.laidOut(fragment(screen.getSupportFragmentManager(), type).getView().findViewById(R.id.recycler));
    }

    /**
     * The days of the month the calendar draws a circle on: a day's mark, or the ring of the day
     * selected (a marked day selected has both).
     */
    static List<String> circledDays(CalendarView calendar) {
        // Needs a calendar that has been measured, since a bitmap of zero width or height cannot
        // be created. Drawing onto this canvas lets Robolectric's ShadowCanvas record each circle
        // and each text.
        Canvas canvas = new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888));
        calendar.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> days = new ArrayList<>();
        for (int c = 0; c < drawn.getCirclePaintHistoryCount(); c++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = drawn.getDrawnCircle(c);
            for (int t = 0; t < drawn.getTextHistoryCount(); t++) {
                ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(t);
                // A day number counts as circled when it is drawn at the circle's centre x and
                // within the radius vertically. A day inside two circles, marked and selected, is
                // added twice.
                if (text.x == circle.centerX && Math.abs(text.y - circle.centerY) < circle.radius) {
                    days.add(text.text);
                }
            }
        }
        // Sorted as strings, so "10" comes before "9". Callers sort their expected lists the same
        // way before comparing.
        Collections.sort(days);
        return days;
    }

    /**
     * Dispatches a down and, 50 ms later, an up at the same point so the view sees a tap. It then
     * runs the main looper so anything the tap posted has run before the caller asserts.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Seconds of a duration shown as hh:mm:ss. */
    static int seconds(String shown) {
        // Strips everything but digits and colons, so a label such as "在线时长：00:08:20" reads as
        // 00:08:20 and gives 0*3600 + 8*60 + 20 = 500. The label must hold three parts.
        String[] parts = shown.replaceAll("[^0-9:]", "").split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The Monday of the day's week. */
    static LocalDate monday(LocalDate day) {
        // getValue runs from 1 for Monday to 7 for Sunday. A Sunday steps back 6 days and a Monday
        // stays put.
        return day.minusDays(day.getDayOfWeek().getValue() - 1);
    }

    @Test
    public void durationReportMarksBothStudyDaysAndShowsEachDaysTimes() {
        DurationReportActivity2 report = Robolectric.buildActivity(DurationReportActivity2.class).setup().get();
        View root = report.getWindow().getDecorView();
        // The summary line is filled only once the report has come, so the test waits on it before
        // reading anything else.
        waitUntil(() -> text(root, R.id.tv_text).length() > 0);
        assertEquals("共学习2天，学习达标天数0天。", text(root, R.id.tv_text));
        CalendarView calendar = report.findViewById(R.id.calendarView);
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        // Today appears twice, once for its study mark and once for the selection ring. The
        // earlier day appears once, for its mark.
        List<String> marked = new ArrayList<>(List.of(today, today, String.valueOf(earlier.getDayOfMonth())));
        Collections.sort(marked);
        waitUntil(() -> marked.equals(circledDays(calendar)));

        // Today's spelling and quiz: all effective (no pause), the quiz's 30 s and the answers' time.
        assertEquals("100%", text(root, R.id.tv_efficiency));
        // Today's label depends on how long the spelling flow takes in the run, so only the range
        // from 30 s to under a minute is checked.
        int todaySeconds = seconds(text(root, R.id.tv_zuroi_time));
        assertTrue(todaySeconds >= 30 && todaySeconds < 60);
        assertEquals("单词王", text(StudyTestSupport.row(report.findViewById(R.id.recycler), 0), R.id.tv_title));

        // The earlier day: 260 s effective of 500 s online.
        Canvas canvas = new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888));
        calendar.draw(canvas);
        // After the week bar's seven labels, the grid's days from the Sunday before the 1st.
        ShadowCanvas.TextHistoryEvent day = shadowOf(canvas).getDrawnTextEvent(
                7 + earlier.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + earlier.getDayOfMonth() - 1);
        // The text event index skips the seven week labels, then counts grid cells from the Sunday
        // before the 1st, since getValue % 7 turns Sunday into 0. If the 1st is a Wednesday (3),
        // the 15th is event 7 + 3 + 14 = 24. Tapping there selects the earlier day.
        tap(calendar, day.x, day.y);
        assertEquals(earlier.getMonthValue() + "月" + earlier.getDayOfMonth() + "日的详细时长：", text(root, R.id.tv_date));
        // 260 s effective is 00:04:20 and 500 s online is 00:08:20; 260 / 500 gives the 52% below.
        assertEquals("00:04:20", text(root, R.id.tv_zuroi_time));
        assertEquals("52%", text(root, R.id.tv_efficiency));
        assertEquals("在线时长：00:08:20", text(root, R.id.tv_online));
        // The first row shows the same effective total as the day's header.
        assertEquals("有效：00:04:20", text(StudyTestSupport.row(report.findViewById(R.id.recycler), 0), R.id.tv_eff));
    }

    @Test
    public void studyStatisticsCountTodaysAndAllStudy() {
        StudyStatisticsActivity statistics = Robolectric.buildActivity(StudyStatisticsActivity.class).setup().get();
        View root = statistics.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.totalLearnedTextView).length() > 0);
        // Today's four are the Unit 1 words. The total of seven adds Unit 2's three from the
        // earlier day.
        assertEquals("4个", text(root, R.id.todayLearnedTextView));
        assertEquals("学习效率：100%", text(root, R.id.todayEfficiencyTextView));
        assertEquals("7个", text(root, R.id.totalLearnedTextView));
        int today = seconds(text(root, R.id.todayEffTextView));
        // Today's time is read back from the screen instead of fixed, because it depends on the
        // run. The totals add it to the earlier day's 260 s effective and 500 s online; today's
        // online time is taken as equal to its effective time.
        assertEquals(DateUtil.formatTime(260 + today), text(root, R.id.totalEffTextView));
        assertEquals(DateUtil.formatTime(500 + today), text(root, R.id.totalOnlineTextView));
        // The week count includes the earlier day's three words only when that day lies in today's
        // week and not after today. On the 1st the earlier day is tomorrow, and it is left out
        // even within the same week.
        boolean sameWeek = monday(earlier).equals(monday(LocalDate.now())) && !earlier.isAfter(LocalDate.now());
        assertEquals(sameWeek ? "7个" : "4个", text(root, R.id.weekLearnedTextView));
    }

    @Test
    public void courseReportShowsEachModulesShareOfTheProgram() {
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        RecyclerView courses = list(report, CourseStatFragment.class);
        View course = StudyTestSupport.row(courses, 0);
        assertEquals("人教版-三年级上册", text(course, R.id.tv_name));
        assertEquals("单词数：7", text(course, R.id.tv_word_count));
        // Expanding the course adds its module rows below it.
        course.findViewById(R.id.relative).performClick();
        // Memory: Unit 2's three words of seven; spelling: Unit 1's four.
        assertEquals(9, courses.getAdapter().getItemCount());
        assertEquals("42%", text(StudyTestSupport.row(courses, 1), R.id.tv_speed_progress));
        assertEquals("57%", text(StudyTestSupport.row(courses, 2), R.id.tv_speed_progress));
        assertEquals("0%", text(StudyTestSupport.row(courses, 8), R.id.tv_speed_progress));
    }

    @Test
    public void weekAndMonthReportsCountEachModulesWords() {
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        list(report, CourseStatFragment.class);
        CourseFragment tabs = fragment(report.getSupportFragmentManager(), CourseFragment.class);
        // rb_find switches the course page to its week report, which list() then waits on as a
        // WeekFragment.
        tabs.getView().findViewById(R.id.rb_find).performClick();
        RecyclerView weeks = list(report, WeekFragment.class);
        boolean sameWeek = monday(earlier).equals(monday(LocalDate.now()));
        // One row when both days fall in the same week, two otherwise.
        assertEquals(sameWeek ? 1 : 2, weeks.getAdapter().getItemCount());
        LocalDate monday = monday(LocalDate.now());
        // Rows run from the latest week. This week is row 1 only when the earlier day is tomorrow
        // and in the next week; otherwise it is row 0.
        View thisWeek = StudyTestSupport.row(weeks, earlier.isAfter(LocalDate.now()) && !sameWeek ? 1 : 0);
        // The week is labelled by its Monday and Sunday as MM-dd, inside full-width brackets.
        assertEquals("（" + monday.format(DateTimeFormatter.ofPattern("MM-dd")) + "~"
                + monday.plusDays(6).format(DateTimeFormatter.ofPattern("MM-dd")) + "）", text(thisWeek, R.id.tv_tiem));

        tabs.getView().findViewById(R.id.rb_my).performClick();
        RecyclerView months = list(report, MonthFrFragment.class);
        View month = StudyTestSupport.row(months, 0);
        // The year, then the month padded to two digits, so a month value of 5 shows as 05.
        assertEquals(LocalDate.now().getYear() + "年" + String.format("%02d", LocalDate.now().getMonthValue()) + "月",
                text(month, R.id.tv_week));
        // Expanding the month adds its counts row beneath it.
        month.findViewById(R.id.relative).performClick();
        View counts = StudyTestSupport.row(months, 1);
        // Memory and spelling: answers while learning, the known among them, none reviewed.
        assertEquals("(3/4/0/0/0/0/0/0)", text(counts, R.id.tv_xuexi));
        // The known among them: two for memory, since item 1006 was not known, and three for
        // spelling, since 1002 was wrong.
        assertEquals("(2/3/0/0/0/0/0/0)", text(counts, R.id.tv_ler));
        assertEquals("(0/0/0/0/0/0/0/0)", text(counts, R.id.tv_dro));
        // Only the minutes and the tens of seconds are fixed. The last digit is left free because
        // today's part of the time depends on the run.
        assertTrue(text(counts, R.id.tv_time).matches("0时4分5\\d秒"));
    }

    @Test
    public void aWeekListLeftBeforeItsReplyIsLeftAlone() {
        ActivityController<CourseProgressReportActivity> report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup();
        list(report.get(), CourseStatFragment.class);
        CourseFragment tabs = fragment(report.get().getSupportFragmentManager(), CourseFragment.class);
        // The stand-in answers one request at a time: holding it keeps the week list's reply back.
        synchronized (server) {
            tabs.getView().findViewById(R.id.rb_find).performClick();
            // Running the looper lets the tab change and its request start before the screen is
            // torn down.
            shadowOf(Looper.getMainLooper()).idle();
            // The whole lifecycle down to destroy runs while the reply is still held back.
            report.pause().stop().destroy();
        }
        // Once the block releases the server, the test waits until the request is in the server's
        // log and the client's dispatcher has no call running, so the call has finished.
        waitUntil(() -> server.log.contains("/student/user/getWeekReport")
                && HttpClient.getClient().dispatcher().runningCallsCount() == 0);
        // Runs whatever the reply posted to the main thread against the destroyed screen. The test
        // passes when nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void taskRecordsListThePapersHandedIn() {
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        list(report, CourseStatFragment.class);
        // rb_my2 switches to the task records.
        fragment(report.getSupportFragmentManager(), CourseFragment.class).getView().findViewById(R.id.rb_my2).performClick();
        RecyclerView tasks = list(report, TaskFragment.class);
        // Only the paper seeded in earlierDay is listed; today's unit quiz is not.
        assertEquals(1, tasks.getAdapter().getItemCount());
        View paper = StudyTestSupport.row(tasks, 0);
        assertEquals("第一单元单词测试", text(paper, R.id.tv_title));
        assertEquals("题型：测试", text(paper, R.id.tv_content));
        // The time shown is the paper's currentTime, 19:04 on the earlier day, in TIME's format.
        assertEquals("测试时间：" + earlier.atTime(19, 4).format(TIME), text(paper, R.id.tv_time));
        assertEquals("85分", text(paper, R.id.tv_score));
    }

    @Test
    public void otherCoursesTabsShowTheirEmptyReports() {
        CourseProgressReportActivity report = Robolectric.buildActivity(CourseProgressReportActivity.class).setup().get();
        ViewPager pager = report.findViewById(R.id.viewpager);
        assertEquals(0, list(report, GeneralGrammarFragment.class).getAdapter().getItemCount());
        // Each later page is waited on by list() until its fragment exists and its adapter is set.
        pager.setCurrentItem(2);
        RecyclerView types = list(report, GrabbingFragment.class);
        assertEquals(11, types.getAdapter().getItemCount());
        pager.setCurrentItem(4);
        assertEquals(0, list(report, EnjoyFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void honorPageComesFromTheServer() throws IOException {
        HonorActivity honor = Robolectric.buildActivity(HonorActivity.class).setup().get();
        // The shadow WebView records the URL it was given without fetching it. page() fetches the
        // URL separately to check that the server serves the page.
        String url = shadowOf((WebView) honor.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.url() + "/app/honor/index.html#/app?userId=student1", url);
        assertTrue(page(url).contains("<h1>我的荣誉</h1>"));
    }

    @Test
    public void findPageOpensTheAnnualReportOnTheServer() throws IOException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_find).performClick();
        // Lets the find tab's fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(home.getSupportFragmentManager(), FindFragment.class).getView().findViewById(R.id.img).performClick();
        // The image opens the report through an ACTION_VIEW intent, which Robolectric records
        // instead of starting.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/annual-report2020/login.html", browser.getDataString());
        assertTrue(page(browser.getDataString()).contains("<h1>2020年度学习报告</h1>"));
    }

    static String page(String url) throws IOException {
        // Reads the whole body and decodes it as UTF-8. try-with-resources closes the stream even
        // when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void learningReportChartsTheWeeksAndMonthsAndListsThePapers() {
        LearningReportActivity report = Robolectric.buildActivity(LearningReportActivity.class).setup().get();
        ViewPager pager = report.findViewById(R.id.viewpager);
        assertEquals("每周报告", ((SlidingTabLayout) report.findViewById(R.id.tl_9)).getTitleView(1).getText().toString());
        // Waits for the first page, the course stats, before the monthly charts are read.
        list(report, CourseStatFragment.class);

        // The month's one bar: seven words learned, none reviewed, its hours and coins.
        RecyclerView months = list(report, MonthlyReportFragment.class);
        // Four chart rows: row 0 is words learned and row 1 is words reviewed.
        assertEquals(4, months.getAdapter().getItemCount());
        BarChart learned = StudyTestSupport.row(months, 0).findViewById(R.id.charts);
        assertEquals(7f, learned.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        // The label at x = 1 is the current month, for example 第5月 for a month value of 5.
        assertEquals("第" + LocalDate.now().getMonthValue() + "月", learned.getXAxis().getFormattedLabel(1f));
        BarChart reviewed = StudyTestSupport.row(months, 1).findViewById(R.id.charts);
        assertEquals(0f, reviewed.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // This week's bar is the last one.
        pager.setCurrentItem(1);
        BarChart weeks = StudyTestSupport.row(list(report, WeeklyReportFragment.class), 0).findViewById(R.id.charts);
        BarDataSet bars = weeks.getData().getDataSetByIndex(0);
        boolean sameWeek = monday(earlier).equals(monday(LocalDate.now()));
        // The week bars end with this week. The exception is when the earlier day is tomorrow and
        // in the next week; that week's bar then comes last.
        int thisWeek = bars.getEntryCount() - (earlier.isAfter(LocalDate.now()) && !sameWeek ? 2 : 1);
        // Seven words when the earlier day is in this week, four otherwise. Unlike the statistics
        // screen, a same-week earlier day that is after today still counts here.
        assertEquals(sameWeek ? 7f : 4f, bars.getEntryForIndex(thisWeek).getY(), 0f);

        pager.setCurrentItem(3);
        RecyclerView tasks = list(report, TaskRecordFragment.class);
        View paper = StudyTestSupport.row(tasks, 0);
        assertEquals("第一单元单词测试", text(paper, R.id.tv_question_type));
        assertEquals("85分", text(paper, R.id.tv_fraction));
        // Only the date is shown, in LocalDate's yyyy-MM-dd form.
        assertEquals(earlier.toString(), text(paper, R.id.tv_time));
        // The ranking link opens ScoreRankingActivity with the paper's id as a string extra.
        paper.findViewById(R.id.tv_score_ranking).performClick();
        Intent ranking = shadowOf(report).getNextStartedActivity();
        assertEquals(ScoreRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("501", ranking.getStringExtra("testPaperId"));
    }
}
