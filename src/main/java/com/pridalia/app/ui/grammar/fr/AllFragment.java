/*
 * Hosts three AllClassificationFragment children in a single frame container and lets three radio
 * buttons switch between them. The children are built with grade values "30", "40" and "50". The
 * first child is added in initData. The other two are created on their first click and then
 * reused: every click hides all existing children and shows or adds the chosen one, so each child
 * keeps the list it has already loaded. The three child fields are the state shared by
 * showDefaultFragment, onViewClicked and hideAllFragments.
 */
package com.pridalia.app.ui.grammar.fr;

import android.os.Bundle;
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

public class AllFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_my)
    RadioButton rbMy;

    private String mParam1;
    private String mParam2;

    /**
     * Each child field stays null until its button is first chosen. A non-null field means that
     * child has already been added to the child fragment manager and must be shown, not added
     * again.
     */
    AllClassificationFragment homeFragment;
    AllClassificationFragment findFragment;
    AllClassificationFragment myFragment;
    /**
     * Only showDefaultFragment uses this field; onViewClicked works on its own local transaction.
     */
    FragmentTransaction transaction;

    public AllFragment() {
        // Required empty public constructor
    }

    public static AllFragment newInstance(String param1, String param2) {
        AllFragment fragment = new AllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initPresenter(BasePresenter presenter) {

    }

    @Override
    protected void initData() {
        showDefaultFragment();

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showResult(boolean isSuccess, String result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Setting homeFragment here makes a later rb_home click show this same child instead of adding
     * a second one with grade "30".
     */
    public void showDefaultFragment() {
        transaction = getChildFragmentManager().beginTransaction();
        homeFragment = AllClassificationFragment.newInstance("", "30");
        transaction.add(R.id.frame, homeFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick({R.id.rb_home, R.id.rb_find, R.id.rb_my})
    public void onViewClicked(View view) {
        // Each click needs a new transaction because a committed transaction cannot be reused.
        // Hiding everything first leaves only the chosen child visible. For example, with home
        // shown, a first rb_find click hides home and adds a "40" child. A following rb_home click
        // hides home and find, then shows home again.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        switch (view.getId()) {
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = AllClassificationFragment.newInstance("", "30");
                    transaction.add(R.id.frame, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case R.id.rb_find:
                if (findFragment == null) {
                    findFragment = AllClassificationFragment.newInstance("", "40");
                    transaction.add(R.id.frame, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                break;
            case R.id.rb_my:
                if (myFragment == null) {
                    myFragment = AllClassificationFragment.newInstance("", "50");
                    transaction.add(R.id.frame, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // The hides and the single show or add take effect together in this one commit.
        transaction.commit();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all, container, false);
    }

    /**
     * Null children were never added, so they are skipped rather than passed to hide.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (findFragment != null) {
            transaction.hide(findFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    @Override
    protected void initView(View view) {

    }
}
