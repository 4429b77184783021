/*
 * Shows a lock-screen window above the keyguard. It pages through words fetched from the server
 * each time it resumes, over the user's chosen background. Touches on the pager decide between
 * horizontal paging and a vertical drag; an upward release past 30% of the screen height finishes
 * the activity. A call-state listener is registered in initListeners and removed in onDestroy, and
 * it closes the screen when a call rings or is taken. onPause clears and onPageSelected sets the
 * static LockPagerFrag.autoPlayEnabled flag that this screen shares with its pages.
 */
package com.pridalia.app.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.adapter.WordPagerAdapter;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.ui.fragment.LockPagerFrag;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.StatusBarUtil;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.http.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class LockScreenActivity extends AppCompatActivity implements View.OnTouchListener {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pager_indicator)
    PageIndicatorView pagerIndicator;
    /**
     * The totals add the absolute size of every move since the last down, not the net offset. For
     * example, Y moves of +10 then -10 give totalDeltaY 20 even though the finger is back where it
     * started.
     */
    float downY = 0, dragDistance = 0, releaseDistance = 0, lastY = 0, totalDeltaX, totalDeltaY, lastX;
    TelephonyManager telephonyManager;
    CallStateListener callStateListener;
    /**
     * onTouch returns this value. When it is true the event is consumed, so the ViewPager does not
     * page horizontally during a vertical drag.
     */
    boolean isVerticalScroll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the lock screen and dismiss a non-secure keyguard,
        // so the words appear right after the screen turns on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_screen);
        // Binding must come after setContentView, because the fields are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, true);
        initListeners();
    }

    /**
     * The body is left empty so the back button cannot leave the lock screen; only a swipe, a call
     * or a failed load closes it.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * This runs from onResume, so the word list is fetched again each time the screen returns to
     * the front. A network failure or an empty or null list finishes the activity rather than
     * showing an empty pager.
     */
    private void loadLockWords() {
        HttpClient.post("https://app.learning.example/app/getLockScreenWords", new HashMap<>(), new ResponseTCallBack<BaseInfo<ArrayList<WordBean>>>() {

            @Override
            public void onFailure(IOException e) {
                LockScreenActivity.this.finish();

            }

            @Override
            protected void onSuccess(BaseInfo<ArrayList<WordBean>> response) {
                if (response.getData() != null && response.getData().size() != 0) {
                    // Each successful load builds a new adapter and re-attaches the indicator,
                    // replacing any pages from an earlier resume.
                    WordPagerAdapter wordPagerAdapter = new WordPagerAdapter(getSupportFragmentManager(), response.getData());
                    viewPager.setAdapter(wordPagerAdapter);
                    pagerIndicator.setViewPager(viewPager);
                } else {
                    finish();
                }
            }
        });
    }

    private void initListeners() {
        // The activity sees the pager's touches before the pager does, so the return value of
        // onTouch decides whether paging happens.
        viewPager.setOnTouchListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page selection turns auto-play back on, even after onPause has turned it
                // off.
                LockPagerFrag.autoPlayEnabled = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        telephonyManager = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, no call listener is created and onDestroy has nothing to
        // remove.
        if (telephonyManager != null) {
            callStateListener = new CallStateListener();
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed with LISTEN_NONE so that, after destroy, it no longer receives
        // call changes or calls finish on this activity.
        if (callStateListener != null) {
            if (telephonyManager != null) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
                callStateListener = null;
                telephonyManager = null;
            }
        }
    }


    // Closes the lock screen when a call comes in or is taken
    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The idle state is ignored, so only a ringing or active call closes the screen.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) {
                LockScreenActivity.this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode2 = event.getKeyCode();
        // Menu, back and home return true, which consumes them; every other key goes to the
        // default handling.
        return keyCode2 == KeyEvent.KEYCODE_MENU || keyCode2 == KeyEvent.KEYCODE_BACK || keyCode2 == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops auto-play in the pages until a page is selected again.
        LockPagerFrag.autoPlayEnabled = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bitmap bitmap;
        if (SpUtil.getInstance().getInt("lock_skin_pos") == 0) {//系统壁纸
            WallpaperManager wallManager = WallpaperManager.getInstance(this);
            Drawable wallpaperDrawable = wallManager.getDrawable();
            // If the wallpaper is not a bitmap drawable, or the stored file cannot be decoded,
            // bitmap is null and is still passed to the BitmapDrawable below.
            bitmap = wallpaperDrawable instanceof BitmapDrawable ? ((BitmapDrawable) wallpaperDrawable).getBitmap() : null;
        } else {
            bitmap = BitmapFactory.decodeFile(SpUtil.getInstance().getString("lock_skin"));
        }
        content.setBackground(new BitmapDrawable(getResources(), bitmap));
        // Loading after the background is set means a failed load can finish the activity only
        // once the background is already in place.
        loadLockWords();
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture resets both totals and the last position, so direction is judged
                // afresh for each touch.
                view.performClick();
                downY = motionEvent.getY();
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = motionEvent.getX();
                lastY = motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();
                totalDeltaX += Math.abs(moveX - lastX);
                totalDeltaY += Math.abs(moveY - lastY);
                lastX = moveX;
                lastY = moveY;
                // Direction comes from the accumulated totals. For example, moves of (3,10) then
                // (4,2) give X 7 and Y 12, so the drag counts as vertical.
                if (totalDeltaX < totalDeltaY) {
                    isVerticalScroll = true;
                    // dragDistance is positive when the finger is above its start point. For
                    // example, downY 800 and moveY 600 give 200, and the content is drawn starting
                    // 200px higher, then slides back over 5 ms.
                    dragDistance = downY - moveY;
                    if (dragDistance > 0) {
                        TranslateAnimation animation = new TranslateAnimation(0, 0, -dragDistance, 0);
                        animation.setDuration(5);// 设置动画持续时间
                        animation.setFillBefore(true);
                        content.startAnimation(animation);
                    }
                } else {
                    isVerticalScroll = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // This check runs on every release, whatever isVerticalScroll says. For example,
                // on a 2000px screen the threshold is 600, so going from down 1500 to up 800 (700)
                // unlocks. A downward release gives a negative distance and never unlocks.
                releaseDistance = downY - motionEvent.getY();
                // Swiping up more than 30% of the screen height unlocks
                if (releaseDistance > HtmlUtils.getScreenHeight() * 0.3) {
                    finish();
                    // The slide-out-top transition must follow finish so the screen leaves upward,
                    // matching the swipe.
                    overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_top);
                }
                break;
            }
        }
        return isVerticalScroll;
    }
}
