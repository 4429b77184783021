package com.pridalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.ui.fragment.OneFragment;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.timer.CountDownHelper;

/**
 * The sentence of the day (OneFragment with today's date). Extra "data": 2 when the app starts
 * (after the splash and the agreement): the screen goes on to the login after a short countdown or
 * when "skip" is tapped; 1 from the discovery page: the button closes the screen.
 */
public class OneSentenceDayActivity extends BaseActivity {
    private static final int FROM_START = 2;
    private static final long SHOW_MILLIS = 5000;

    @BindView(R.id.tv_one_sentence_next)
    TextView tvNext;

    private int from;
    private final CountDownHelper countDown = new CountDownHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_sentence_day;
    }

    @Override
    protected void initView() {
        // A caller that sends no "data" extra gets 1, so it sees the close button rather than the
        // countdown.
        from = getIntent().getIntExtra("data", 1);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_one_sentence, OneFragment.newInstance(DateUtil.getToday(), null))
                .commit();
    }

    @Override
    protected void initListener() {
        tvNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (from == FROM_START) {
            // Shows the full 5 seconds before the first tick arrives.
            tvNext.setText(getString(R.string.one_sentence_skip, SHOW_MILLIS / 1000));
            countDown.setTime(SHOW_MILLIS, 1000);
            countDown.setTimerListener(new TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up, so the label never reads 0 while time is left: 4200 ms shows 5
                    // and 1 ms shows 1.
                    tvNext.setText(getString(R.string.one_sentence_skip, (millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    goOn();
                }
            });
            countDown.start();
        } else {
            tvNext.setText(R.string.one_sentence_back);
        }
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.tv_one_sentence_next) {
            if (from == FROM_START) {
                goOn();
            } else {
                finish();
            }
        }
    }

    /**
     * From the start the app goes on to the login screen.
     */
    private void goOn() {
        // goOn runs from a tap or from the timer's finish. Cancelling first keeps the timer from
        // calling it again after a tap.
        countDown.cancel();
        // A second call after finish() opens no second login screen.
        if (!isFinishing()) {
            IntentUtil.startActivity(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown when the screen is left another way, such as back, before it ends.
        countDown.cancel();
        super.onDestroy();
    }
}
