/*
 * Walks the account screens under Robolectric the way a user reaches them. Each test logs in,
 * clicks a row on the home page, the settings screen or the user info screen, and builds the next
 * activity from the intent that click started. The helpers find the MineFragment of HomeActivity
 * and read view texts, returning null while a view does not exist yet so waitUntil can poll them.
 * Each change is checked on the screen and in the user record the server keeps, and for the
 * nickname and the password also through a further login.
 */
package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.click;
import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.login;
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
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.ui.fragment.MineFragment;
import com.pridalia.app.util.EventBusUtils;
import com.pridalia.app.util.EventMessage;
import com.pridalia.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The "me" page and the account: the profile and its editors, the password, the avatar and the
 * cancellation request, each opened as the program opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home page (as the login opens it) on its "me" tab, once the tab shows the user's name. */
    static ActivityController<HomeActivity> meTab(String nickName) {
        // The planType extra "0" is what this helper passes to the home page. setup runs create,
        // start and resume.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("planType", "0")).setup();
        // Switching to this tab brings up MineFragment, whose name field fills only after the
        // user's data arrives, hence the wait for the given nickname.
        home.get().findViewById(R.id.rb_my).performClick();
        waitUntil(() -> nickName.equals(text(mine(home.get()), R.id.tv_user_name)));
        return home;
    }

    static View mine(HomeActivity home) {
        // Scans the attached fragments for a MineFragment and returns its view, or null when no
        // such fragment is attached yet.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().map(f -> f.getView()).orElse(null);
    }

    static String text(View root, int id) {
        // Both null checks let callers poll before the page or the view exists instead of
        // throwing.
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Casts the found view to EditText, so the id must belong to an EditText.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewNicknameIsSeenOnTheMePageAndAtTheNextLogin() {
        login("student1");
        ActivityController<HomeActivity> home = meTab("Lily");
        // The head row on the me page starts UserInfoActivity, and the test builds that screen
        // from the started intent.
        mine(home.get()).findViewById(R.id.re_head).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        waitUntil(() -> "Lily".equals(text(info.getWindow().getDecorView(), R.id.tv_nick_name)));
        assertEquals("student1", text(info.getWindow().getDecorView(), R.id.tv_account));
        info.findViewById(R.id.re_nick_name).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The nickname row passes tag 1 to the name editor it opens.
        assertEquals(1, edit.getIntExtra("tag", 0));
        UpdateNameActivity name = Robolectric.buildActivity(UpdateNameActivity.class, edit).setup().get();
        assertEquals("Lily", ((EditText) name.findViewById(R.id.edit_name)).getText().toString());
        // An empty nickname is refused with a toast. The server keeps Lily until Lucy is submitted
        // and the editor finishes.
        type(name, R.id.edit_name, "");
        click(name, R.id.tv_rel);
        assertEquals("昵称不能为空", toast());
        type(name, R.id.edit_name, "Lucy");
        click(name, R.id.tv_rel);
        waitUntil(name::isFinishing);
        assertEquals("Lucy", server.user("student1").getString("nickName"));

        // After the home page is paused and resumed, the me tab must show the new name, and a
        // fresh login must return it as the application user's nickname.
        home.pause().resume();
        waitUntil(() -> "Lucy".equals(text(mine(home.get()), R.id.tv_user_name)));
        LoginTest.logInAndGoOn("student1");
        assertEquals("Lucy", MyApplication.getInstance().user.getNickName());
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOneAndTheNextLoginNeedsTheNewOne() {
        // This login passes true as its last argument, and the test waits for the login screen to
        // finish before opening settings.
        LoginActivity login = LoginTest.logIn("student1", "123456", true);
        waitUntil(login::isFinishing);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.re_password).performClick();
        AlertPasswordActivity alert = Robolectric.buildActivity(AlertPasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // First a wrong old password is given with matching new ones, then the right old one with
        // a mismatched repeat. Each is refused with its own message string, and the stored
        // password stays 123456.
        type(alert, R.id.old_password, "654321");
        type(alert, R.id.new_password, "abc123");
        type(alert, R.id.re_password, "abc123");
        click(alert, R.id.tv_rel);
        assertEquals(alert.getString(R.string.hint_error_old_password), toast());
        type(alert, R.id.old_password, "123456");
        type(alert, R.id.re_password, "abc124");
        click(alert, R.id.tv_rel);
        assertEquals(alert.getString(R.string.hint_not_match_re_password), toast());
        assertEquals("123456", server.user("student1").getString("password"));

        // Only with all three fields right does the password change. Afterwards the old password
        // gets the wrong-password toast and the new one lets the login screen finish.
        type(alert, R.id.re_password, "abc123");
        click(alert, R.id.tv_rel);
        waitUntil(alert::isFinishing);
        assertEquals("abc123", server.user("student1").getString("password"));
        LoginActivity old = LoginTest.logIn("student1", "123456", false);
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(old.isFinishing());
        LoginActivity again = LoginTest.logIn("student1", "abc123", false);
        waitUntil(again::isFinishing);
    }

    @Test
    public void anAvatarChosenFromTheSystemPicturesBecomesTheUsersAvatar() {
        login("student1");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.re_head).performClick();
        ChoosePictureActivity2 choose = Robolectric.buildActivity(ChoosePictureActivity2.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        ViewPager pager = choose.findViewById(R.id.recy);
        // The test waits until the pager holds both pages and the screen shows the user's name
        // before it chooses a picture.
        waitUntil(() -> pager.getChildCount() == 2 && "Lily".equals(text(choose.getWindow().getDecorView(), R.id.tv_name)));
        GridView firstPage = null;
        for (int i = 0; i < 2; i++) {
            GridView page = (GridView) pager.getChildAt(i);
            // Of the two pages, the one whose adapter holds 25 items is kept. If neither does,
            // firstPage stays null.
            firstPage = page.getAdapter().getCount() == 25 ? page : firstPage;
        }
        // Position 3 is the fourth picture, which the server then stores as avatar/sys4.png.
        firstPage.getAdapter().getView(3, null, firstPage).findViewById(R.id.relative).performClick();
        click(choose, R.id.btn_D);
        waitUntil(choose::isFinishing);
        assertEquals("avatar/sys4.png", server.user("student1").getString("avatar"));
    }

    @Test
    public void theCancellationIsAskedOnlyOnceTickedAndConfirmedAndIsRecorded() {
        login("student1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.re_cancellation).performClick();
        CancellationActivity cancel = Robolectric.buildActivity(CancellationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Without the box ticked, the confirm button only shows a toast.
        cancel.findViewById(R.id.tv_determine).performClick();
        assertEquals("请勾选我已阅读同意上述内容", toast());
        ((CheckBox) cancel.findViewById(R.id.cb)).setChecked(true);
        cancel.findViewById(R.id.tv_determine).performClick();
        // Ticking the box and confirming opens a dialog. Nothing is recorded until its OK button
        // is pressed, and then the first cancel record carries the user id.
        assertNull(server.data.get("cancelRecords"));
        latestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        waitUntil(cancel::isFinishing);
        assertEquals("student1", server.data.getJSONArray("cancelRecords").getJSONObject(0).getString("userId"));
    }

    @Test
    public void theProfileFormChecksItsFieldsAndSavesThemAll() {
        login("student1");
        // The sticky message with code 6 carries the logged-in user. It is posted before the form
        // is built, and the form then shows that user's nickname.
        EventBusUtils.postSticky(new EventMessage(6, MyApplication.getInstance().user));
        UpdateInfoActivity form = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        assertEquals("Lily", ((EditText) form.findViewById(R.id.nickName)).getText().toString());
        type(form, R.id.nickName, "");
        // The title bar's right icon submits. An empty nickname sets the nick-empty hint as the
        // name layout's error.
        form.findViewById(R.id.iv_title_right).performClick();
        assertEquals(form.getString(R.string.hint_nick_empty),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.nameLayout)).getError()));
        type(form, R.id.nickName, "Lucy");
        type(form, R.id.email, "lucy.example.com");
        form.findViewById(R.id.iv_title_right).performClick();
        // An address without an @ turns on the mail layout's error. Only a valid address lets all
        // three fields be sent and saved.
        assertTrue(((TextInputLayout) form.findViewById(R.id.mailLayout)).isErrorEnabled());
        type(form, R.id.email, "lucy@example.com");
        type(form, R.id.qq, "12345");
        form.findViewById(R.id.iv_title_right).performClick();
        waitUntil(() -> form.getString(R.string.submit_success).equals(toast()));
        assertEquals("Lucy", server.user("student1").getString("nickName"));
        assertEquals("lucy@example.com", server.user("student1").getString("email"));
        assertEquals("12345", server.user("student1").getString("qq"));
    }

    @Test
    public void theOlderPersonalPageShowsTheWayToTheNextLevelAndOpensTheProfileAndMessages() {
        login("student1");
        // On the older home page, the rb_my tab fills the frame view with the personal page.
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        home.findViewById(R.id.rb_my).performClick();
        View page = home.findViewById(R.id.frame);
        waitUntil(() -> "Lily".equals(text(page, R.id.nickNameTextView)));
        // For student1 the level bar stands at 75, and the text below it says 150 more credits are
        // needed.
        assertEquals(75, ((ProgressBar) page.findViewById(R.id.levelProgressBar)).getProgress());
        assertEquals("还差150学分即可升级", text(page, R.id.getScore));
        int[] rows = {R.id.userInfoTextView, R.id.messageTextView, R.id.tv_setting, R.id.exit};
        Class<?>[] screens = {UserInfoActivity.class, MsgCenterActivity.class, SettingsActivity.class, LoginActivity.class};
        // Each row is clicked in turn and must start the screen at the same index. The last row,
        // exit, also finishes the home page.
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], nextStarted(home));
        }
        assertTrue(home.isFinishing());
    }
}
