/*
 * Shows the learner's course report as an expandable list. loadData posts a request for the first
 * page of ten courses. On success, toRows turns each course into a header whose sub-items come
 * from modeRow, and the whole list goes to CourseStatisticsAdapter. The recycler is found in
 * initView and the callback uses it directly, so initView must have run before the response
 * arrives. A failed request does nothing, so no adapter is set.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pridalia.app.R;
import com.pridalia.app.adapter.CourseStatisticsAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.entity.CourseStatisticsBean;
import com.pridalia.app.entity.CourseStatisticsOuterLayerBean;
import com.pridalia.app.entity.InnerLayerCurriculumStatisticsBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程统计: the learner's word courses, each expanding into one row per study mode with its
 * progress, round of study and the state of every unit.
 */
public class CourseStatFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recycler;

    public static CourseStatFragment newInstance(String param1, String param2) {
        CourseStatFragment fragment = new CourseStatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_stat, container, false);
    }

    @Override
    protected void initView(View view) {
        recycler = view.findViewById(R.id.recycler);
    }

    @Override
    protected void loadData() {
        loadCourseReport();
    }

    private void loadCourseReport() {
        // Clearing params first keeps any earlier entries out of this request's body.
        params.clear();
        // Asks for page index 0 with up to ten courses; this fragment requests no other page.
        params.put("pageIndex", "0");
        params.put("pageSize", "10");
        HttpClient.post("https://app.example/student/totalReport/getCourseReport", params,
                new ResponseTCallBack<BaseInfo<ArrayList<CourseStatisticsBean>>>() {
                    @Override
                    protected void onSuccess(BaseInfo<ArrayList<CourseStatisticsBean>> info) {
                        List<MultiItemEntity> items = new ArrayList<>();
                        // A null body or null data list gives an empty items list, so the adapter
                        // is still set and shows nothing.
                        if (info != null && info.getData() != null) {
                            for (CourseStatisticsBean course : info.getData()) {
                                items.add(toRows(course));
                            }
                        }
                        // The layout manager and adapter are set on every successful response,
                        // replacing the previous ones if loadData runs again.
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recycler.setAdapter(new CourseStatisticsAdapter(items));
                    }

                    // Failures are ignored, so the recycler keeps whatever adapter it had before,
                    // or none.
                    @Override
                    public void onFailure(IOException e) {
                    }
                });
    }

    /**
     * One header for the course, with a row for each mode the server sent, in the order the
     * reports list the modes.
     */
    private CourseStatisticsOuterLayerBean toRows(CourseStatisticsBean course) {
        // The header carries the course's full name, word count and efficiency. A mode the server
        // leaves null gets no row, so a course has anywhere from zero to eight sub-items, in the
        // fixed order memory, spell, dictate, word listen, listen, sentence listen, translate,
        // write.
        CourseStatisticsOuterLayerBean outer = new CourseStatisticsOuterLayerBean(
                course.getProgramFullName(), course.getWordsCount(), course.getEfficiency());
        if (course.getMemory() != null) {
            // Each mode passes its own module type to modeRow, which uses it only to look up the
            // display name through AppConstants.getStudyModeName.
            outer.addSubItem(modeRow(0, course.getMemory().getRate(), course.getMemory().getStudyAgain(), course.getMemory().getUnit()));
        }
        if (course.getSpell() != null) {
            outer.addSubItem(modeRow(1, course.getSpell().getRate(), course.getSpell().getStudyAgain(), course.getSpell().getUnit()));
        }
        if (course.getDictate() != null) {
            outer.addSubItem(modeRow(21, course.getDictate().getRate(), course.getDictate().getStudyAgain(), course.getDictate().getUnit()));
        }
        if (course.getWordListen() != null) {
            outer.addSubItem(modeRow(126, course.getWordListen().getRate(), course.getWordListen().getStudyAgain(), course.getWordListen().getUnit()));
        }
        if (course.getListen() != null) {
            outer.addSubItem(modeRow(157, course.getListen().getRate(), course.getListen().getStudyAgain(), course.getListen().getUnit()));
        }
        if (course.getSentenceListen() != null) {
            outer.addSubItem(modeRow(82, course.getSentenceListen().getRate(), course.getSentenceListen().getStudyAgain(), course.getSentenceListen().getUnit()));
        }
        if (course.getTranslate() != null) {
            outer.addSubItem(modeRow(13, course.getTranslate().getRate(), course.getTranslate().getStudyAgain(), course.getTranslate().getUnit()));
        }
        if (course.getWrite() != null) {
            outer.addSubItem(modeRow(14, course.getWrite().getRate(), course.getWrite().getStudyAgain(), course.getWrite().getUnit()));
        }
        return outer;
    }

    /**
     * Builds one sub-row from the mode's display name, the rate and study-again count as decimal
     * strings (rate 75 becomes "75"), and the unit list. A null unit list is replaced by a new
     * empty list, so this method never hands the row null units.
     */
    private InnerLayerCurriculumStatisticsBean modeRow(int moduleType, int rate, int studyAgain,
                                                       List<CourseStatisticsBean.UnitBeanX> units) {
        return new InnerLayerCurriculumStatisticsBean(AppConstants.getStudyModeName(moduleType),
                String.valueOf(rate), units == null ? new ArrayList<>() : units, String.valueOf(studyAgain));
    }
}
