package com.pridalia.app.ui.grammar.ac;

import android.view.View;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.ui.grammar.fr.AllFragment;

/**
 * The grammar course list opened from the grammar page: AllFragment with its tabs of the grades,
 * each listing the versions of its courses.
 */
public class GrammarCourseActivity extends BaseActivityWithTitle {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grammar_course;
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.grammar_course_list);
        // AllFragment is given two empty arguments; the title comes from the string resource, not
        // the intent.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_grammar_course, AllFragment.newInstance("", "")).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackClick() {
        // Back only closes the list; there is no state to save.
        finish();
    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
