/*
 * Turns a list of CourseEntity study records into list rows. getView reuses or inflates a row and
 * keeps its views in a ViewHolder stored as the row's tag. It then writes the start time, program,
 * unit, device type name, effectiveness ratio, effective time, word counts and score. The device
 * type code decides whether the learning-count block or the score block is visible.
 */
package com.pridalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridalia.app.R;
import com.pridalia.app.base.MyBaseAdapter;
import com.pridalia.app.entity.CourseEntity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;

import java.util.ArrayList;

public class StudyTraceListAdapter extends MyBaseAdapter<CourseEntity> {

    public StudyTraceListAdapter(Context context,
                                 ArrayList<CourseEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as the tag. Otherwise the holder saved on the recycled row is reused,
        // and every field below is overwritten, including both layout visibilities.
        if (convertView == null) {
            // The row is inflated without a parent, so layout params declared on the row's root
            // are not applied.
            convertView = mInflater.inflate(R.layout.list_item_study_trace, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseEntity item = this.dataList.get(position);
        holder.studyTimeTextView.setText(DateUtil.formatDate(item.getStartTime()));
        holder.programNameTextView.setText(item.getProgramCnName());
        holder.unitTextView.setText(item.getUnitName());
        holder.learnType.setText(item.getDeviceTypeName());

        //学习效果
        double studyEffect = 0;
        // Effectiveness is effect time divided by online time; for example, 1800 over 3600 gives
        // 0.5, which is passed as a float to formatPercent. A zero online time would divide by
        // zero, so that case shows 0% directly.
        if (item.getOnlineTime() != 0) {
            studyEffect = ((double) item.getEffectTime() / item.getOnlineTime());
            holder.studyEffect.setText(HtmlUtils.formatPercent((float) studyEffect));
        } else {
            holder.studyEffect.setText("0%");
        }

        //有效时长
        if (item.getEffectTime() == 0) {
            holder.validTime.setText("00:00:00");
        } else {
            holder.validTime.setText(DateUtil.formatTime(item.getEffectTime()));
        }

        //学习，听写数量
        int listenWords = item.getWordsLearned();
        int learnWords = item.getWordsDropped();
        int totalWords = listenWords + learnWords;
        int score = item.getScore();
        // A score of -1 is shown as a slash instead of a number.
        String scoreStr = score==-1 ? "/" : String.valueOf(score);

        holder.examScore.setText(scoreStr);
        holder.learnedCount.setText(String.valueOf(totalWords));
        holder.learnCount.setText(String.valueOf(learnWords));
        holder.listenCount.setText(String.valueOf(listenWords));


        final int deviceType = item.getDeviceType();
        // These six device type codes show the learning-count block and hide the score block, and
        // any other code does the reverse. Both visibilities are set on every call because a
        // recycled row keeps the state from its previous item.
        if (deviceType == 0 || deviceType == 1 || deviceType == 13 || deviceType == 14 || deviceType == 21 || deviceType == 82) {
            holder.scoreLayout.setVisibility(View.GONE);
            holder.learnLayout.setVisibility(View.VISIBLE);
        } else {
            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.learnLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static holder whose fields are filled by StudyTraceListAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor, so every field is non-null once construction
     * succeeds.
     */
    static class ViewHolder {
        @BindView(R.id.studyTimeTextView)
        TextView studyTimeTextView;
        @BindView(R.id.programNameTextView)
        TextView programNameTextView;
        @BindView(R.id.unitTextView)
        TextView unitTextView;
        @BindView(R.id.learnType)
        TextView learnType;
        @BindView(R.id.validTime)
        TextView validTime; //有效时长
        @BindView(R.id.studyEffect)
        TextView studyEffect; //学习效果
        @BindView(R.id.learnedCount)
        TextView learnedCount;
        @BindView(R.id.examScore)
        TextView examScore; //考试分数

        @BindView(R.id.learnLayout)
        LinearLayout learnLayout; //学习模式的相关信息布局
        @BindView(R.id.scoreLayout)
        LinearLayout scoreLayout; //测试，考试模式的相关信息布局

        @BindView(R.id.learnCount)
        TextView learnCount;  //学习数量
        @BindView(R.id.listenCount)
        TextView listenCount; //听写数量

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
