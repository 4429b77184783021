/*
 * Runs the app from its manifest launcher on the Robolectric device and prints the visible text of
 * each screen it reaches. A StandInServer is started first and its URL is stored under
 * HttpClient.SERVER_URL_KEY, so the app's requests have a server to reach. The test then prints
 * the guide, moves its pager to the last page and taps btn_insert. It builds the activity that tap
 * started, waits for a dialog to show, and prints both. The three print overloads share one
 * recursive walk over the view tree.
 */
package com.pridalia.app;

import static com.pridalia.app.AppTestSupport.latestDialog;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: runs the launcher activity of the manifest under Robolectric (the device
 * here) with the server stand-in running, goes through the guide to the splash, and prints what
 * each screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block, so a failing step still releases it.
        StandInServer server = StandInServer.start(0);
        try {
            // The URL is stored before any activity is built, so it is already in place when the
            // first screen starts.
            SpUtil.getInstance().putString(HttpClient.SERVER_URL_KEY, server.url());
            Context context = RuntimeEnvironment.getApplication();
            // The launcher is read from the manifest rather than named. Class.forName plus
            // asSubclass throws if the declared class is not an Activity.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity guide = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            print(guide);
            ViewPager pager = guide.findViewById(R.id.vp);
            System.out.println("  guide pages: " + pager.getAdapter().getCount());
            // The last index is count minus one; with 3 pages this selects item 2 before the
            // button is tapped.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            guide.findViewById(R.id.btn_insert).performClick();
            // Robolectric only records the intent that the click started, without launching it, so
            // the next activity is built by hand from that intent.
            Intent next = shadowOf(guide).getNextStartedActivity();
            Activity splash = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The splash's dialog may show after setup returns, so the test polls until the latest
            // dialog exists and is showing before printing.
            waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
            print(splash);
            print(latestDialog());
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(Dialog dialog) {
        System.out.println("== dialog " + dialog.getClass().getSimpleName());
        print(dialog.getWindow().getDecorView());
    }

    /**
     * A view that is not VISIBLE returns before its children, so nothing under a hidden parent
     * prints. Buttons and edit fields are TextViews, so their non-empty text prints too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
