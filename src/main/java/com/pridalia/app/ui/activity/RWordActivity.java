/*
 * Screen with two tabs, a word center and a vocabulary measure, each shown as a fragment in one
 * container. initView saves the app's current study fields and the isReview preference, marks the
 * app as inRedWord and clears isReview. onDestroy writes all of them back, so these two methods
 * must stay paired. Switching tabs hides both fragments and then shows or adds the chosen one, and
 * each fragment is created only when its tab is first used.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.contract.LoadView;
import com.pridalia.app.ui.fragment.RWordCenterFrag;
import com.pridalia.app.ui.fragment.RWordMeasureFrag;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.FragmentUtil;

/**
 * Hosts the word center tab and the vocabulary measure tab.
 */
public class RWordActivity extends BaseActivity {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.center_indicate)
    View centerIndicate;
    @BindView(R.id.measure_indicate)
    View measureIndicate;
    @BindView(R.id.center)
    AppCompatTextView center;
    @BindView(R.id.measure)
    AppCompatTextView measure;
    /**
     * Created lazily by selectTab and null until its tab is first chosen; the same holds for
     * measureFragment.
     */
    private Fragment centerFragment;
    private RWordMeasureFrag measureFragment;
    /**
     * Values captured in initView and written back in onDestroy.
     */
    private boolean savedReviewFlag;
    private int savedStudyType;
    private int savedStudyCode;
    private String savedStudyName;
    private String savedStudyTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_word;
    }

    /**
     * Only hides the fragments; they stay added, so their state survives tab switches.
     */
    private void detachFragments(FragmentTransaction transaction) {
        if (centerFragment != null) transaction.hide(centerFragment);
        if (measureFragment != null) transaction.hide(measureFragment);
    }

    /**
     * i is 0 for the center tab and 1 for the measure tab; any other value hides both fragments
     * and shows nothing. Hiding first keeps at most one fragment visible in the container.
     */
    private void selectTab(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        detachFragments(transaction);
        switch (i) {
            case 0:
                center.setTextColor(ContextCompat.getColor(this, R.color.white));
                measure.setTextColor(ContextCompat.getColor(this, R.color.text_white_light));

                centerIndicate.setVisibility(View.VISIBLE);
                measureIndicate.setVisibility(View.INVISIBLE);

                if (centerFragment == null) {
                    centerFragment = new RWordCenterFrag();
                    transaction.add(R.id.content, centerFragment);
                } else transaction.show(centerFragment);
                break;
            case 1:
                measure.setTextColor(ContextCompat.getColor(this, R.color.white));
                center.setTextColor(ContextCompat.getColor(this, R.color.text_white_light));

                centerIndicate.setVisibility(View.INVISIBLE);
                measureIndicate.setVisibility(View.VISIBLE);
                if (measureFragment == null) {
                    measureFragment = new RWordMeasureFrag();
                    transaction.add(R.id.content, measureFragment);
                } else transaction.show(measureFragment);
                break;
        }
        transaction.commit();
    }

    @Override
    protected void initListener() {
        // Commits the transaction returned by FragmentUtil.removeRestored for the content
        // container before selectTab(0) adds the first fragment.
        FragmentUtil.removeRestored(getSupportFragmentManager(), getSupportFragmentManager().beginTransaction(), R.id.content).commit();
        selectTab(0);
    }

    @Override
    protected void initView() {
        // Save the application state so it can be restored in onDestroy
        savedStudyName = app.studyName;
        savedStudyCode = app.studyCode;
        savedStudyTag = app.studyTag;
        savedStudyType = app.moduleType;
        app.inRedWord = true;
        savedReviewFlag = SpUtil.getInstance().getBoolean("isReview");
        // isReview is forced off while this screen is open; onDestroy writes the saved value back.
        SpUtil.getInstance().putBoolean("isReview", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code RWordMeasureActivity sets after its result dialog. The fragment is
        // refreshed only if the measure tab has been opened.
        if (resultCode == 100 && measureFragment != null) measureFragment.loadRecords();
    }

    @Override
    @OnClick({R.id.back, R.id.center, R.id.measure})
    public void onClick(View v) {
        // Any id other than back or center selects tab 1; of the bound ids, that leaves only
        // measure.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.center:
                selectTab(0);
                break;
            default:
                selectTab(1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void bindPresenter(BasePresenter presenter) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onLoadResult(boolean result, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Restores the values captured in initView before the base class tears down.
        app.studyName = savedStudyName;
        app.studyCode = savedStudyCode;
        app.studyTag = savedStudyTag;
        app.moduleType = savedStudyType;
        SpUtil.getInstance().putBoolean("isReview", savedReviewFlag);
        app.inRedWord = false;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean f) {
        super.onWindowFocusChanged(f);
        // Only the center fragment receives focus changes, and only if it implements LoadView.
        if (centerFragment instanceof LoadView) {
            ((LoadView) centerFragment).onWindowFocusChanged(f);
        }
    }
}
