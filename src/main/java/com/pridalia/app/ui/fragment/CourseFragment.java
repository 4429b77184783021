/*
 * Hosts four child pages in the R.id.frame container and switches among them with four radio
 * buttons. initView() calls initChildFragment(), which clears children left in the container and
 * adds a fresh CourseStatFragment as the first page. Each tap on a button goes to onViewClicked().
 * It hides every child created so far, adds the chosen child on first use or shows the existing
 * one, and commits all of this in one transaction. Afterwards the checked button is drawn in fake
 * bold and the others in normal weight. The four child references are the shared state that
 * hideFragments() and onViewClicked() both read.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.util.FragmentUtil;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link CourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseFragment extends BaseFragment {
    /**
     * Used only by initChildFragment(); onViewClicked() opens its own local transaction instead.
     */
    FragmentTransaction transaction;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rb_my2)
    RadioButton rbMy2;
    private CourseStatFragment homeFragment;
    private WeekFragment weekFragment;
    private MonthFrFragment monthFragment;
    private TaskFragment taskFragment;
    private final String[] titles = new String[]{"课程统计", "每周报告", "月度报告", "任务记录"};
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CourseFragment.
     */
    public static CourseFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments Bundle rather than in fields, so the
        // framework keeps them when it recreates the fragment; onCreate() reads them back.
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets fake bold on the button's own TextPaint, so the checked button looks bold; when it is
     * no longer checked, the flag is reset to normal weight.
     */
    private void updateFindBold() {
        TextPaint tpf = rbFind.getPaint();//获取一个渲染器
        if (rbFind.isChecked()) {
            tpf.setFakeBoldText(true);//加深
        } else {
            tpf.setFakeBoldText(false);

        }

    }

    private void updateHomeBold() {
        TextPaint tph = rbHome.getPaint();//获取一个渲染器
        if (rbHome.isChecked()) {
            tph.setFakeBoldText(true);//加深
        } else {
            tph.setFakeBoldText(false);
        }
    }

    private void updateMy2Bold() {
        TextPaint tpm = rbMy2.getPaint();//获取一个渲染器
        if (rbMy2.isChecked()) {
            tpm.setFakeBoldText(true);//加深
        } else {
            tpm.setFakeBoldText(false);
        }
    }

    private void updateMyBold() {
        TextPaint tpm = rbMy.getPaint();//获取一个渲染器
        if (rbMy.isChecked()) {
            tpm.setFakeBoldText(true);//加深
        } else {
            tpm.setFakeBoldText(false);
        }
    }

    /**
     * Removes children already in R.id.frame with FragmentUtil.removeRestored, in the same
     * transaction that adds the new home page. The other three references are nulled so that their
     * pages are created again on first tap instead of pointing at earlier instances.
     */
    public void initChildFragment() {
        transaction = this.getChildFragmentManager().beginTransaction();
        FragmentUtil.removeRestored(getChildFragmentManager(), transaction, R.id.frame);
        weekFragment = null;
        monthFragment = null;
        taskFragment = null;
        homeFragment = new CourseStatFragment();
        // commit() is asynchronous, so homeFragment is attached when the transaction runs, not on
        // return.
        transaction.add(R.id.frame, homeFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is built with the plain constructor instead of
        // newInstance(), which leaves both params null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick({R.id.rb_find, R.id.rb_home, R.id.rb_my, R.id.rb_my2})
    public void onViewClicked(View view) {
        // Hiding every page and showing the chosen one in a single transaction means the frame
        // never shows two pages at once after the commit.
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (view.getId()) {

            case R.id.rb_find:

                // Pages are created lazily and then kept. For example, the first tap on rb_find
                // adds a WeekFragment; a later tap only shows it again, so its state is kept. Each
                // case below follows the same pattern.
                if (weekFragment == null) {
                    weekFragment = new WeekFragment();
                    transaction.add(R.id.frame, weekFragment);
                } else {
                    transaction.show(weekFragment);
                }
                break;
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = new CourseStatFragment();
                    transaction.add(R.id.frame, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;

            case R.id.rb_my:

                if (monthFragment == null) {
                    monthFragment = new MonthFrFragment();
                    transaction.add(R.id.frame, monthFragment);
                } else {
                    transaction.show(monthFragment);
                }
                break;
            case R.id.rb_my2:

                if (taskFragment == null) {
                    taskFragment = new TaskFragment();
                    transaction.add(R.id.frame, taskFragment);
                } else {
                    transaction.show(taskFragment);
                }
                break;
        }
        // All four buttons are updated, not just the tapped one, so the button that was checked
        // before loses its bold. A RadioButton has already toggled its checked state by the time
        // the click callback runs.
        updateFindBold();
        updateHomeBold();
        updateMy2Bold();
        updateMyBold();
        transaction.commit();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    /**
     * Null references belong to pages not created yet and are skipped. Hiding a page that is
     * already hidden is allowed in a transaction.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (weekFragment != null) {
            transaction.hide(weekFragment);
        }
        if (monthFragment != null) {
            transaction.hide(monthFragment);
        }
        if (taskFragment != null) {
            transaction.hide(taskFragment);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this fragment runs with no presenter.
        return null;
    }

    @Override
    protected void initView(View mRootView) {

        // The first page is created here, so the frame has content before any button is tapped.
        initChildFragment();

    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean requestSuccess, String info) {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {

    }

}
