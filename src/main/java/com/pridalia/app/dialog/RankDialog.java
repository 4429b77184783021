/*
 * The constructor only finds the five text views and wires the close button. setCourse must be
 * called before the dialog shows anything, and it fills each view from one course bean through
 * format string resources. Both times pass through DateUtil.formatTime before they are inserted.
 */
package com.pridalia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.entity.GeneralBean;
import com.pridalia.app.util.DateUtil;

/**
 * How the learner stands in one grammar course against the average of all learners: time to
 * first finish the course and test score, with the time the course was last studied.
 */
public class RankDialog extends Dialog {
    private final TextView titleView;
    private final TextView completeTimeView;
    private final TextView averageTimeView;
    private final TextView averageScoreView;
    private final TextView lastLearnView;

    public RankDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_rank);
        titleView = findViewById(R.id.tv_rank_title);
        completeTimeView = findViewById(R.id.tv_rank_complete_time);
        averageTimeView = findViewById(R.id.tv_rank_average_time);
        averageScoreView = findViewById(R.id.tv_rank_average_score);
        lastLearnView = findViewById(R.id.tv_rank_last_learn);
        Button close = findViewById(R.id.btn_rank_close);
        close.setOnClickListener(v -> dismiss());
    }

    /**
     * Each call overwrites every field, so one dialog can be reused for another course.
     */
    public void setCourse(GeneralBean.DataBean.CourseListBean course) {
        Context context = getContext();
        titleView.setText(course.getCourseName());
        completeTimeView.setText(context.getString(R.string.rank_complete_time,
                DateUtil.formatTime(course.getCourseFirstCompleteTime())));
        averageTimeView.setText(context.getString(R.string.rank_average_time,
                DateUtil.formatTime(course.getAverageCompleteTime())));
        // The average score is passed to the format as it stands, with no conversion.
        averageScoreView.setText(context.getString(R.string.rank_average_score, course.getAverageQuizScore()));
        // A null last learn time becomes an empty string, since formatting null into %s would
        // print the text "null".
        lastLearnView.setText(context.getString(R.string.rank_last_learn,
                course.getLastLearnTime() == null ? "" : course.getLastLearnTime()));
    }
}
