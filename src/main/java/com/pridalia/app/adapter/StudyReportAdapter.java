/*
 * Builds one study report row per student, showing days since last login, last effective study
 * time and efficiency, with a warning color on weak values. bindItem also writes an eligibility
 * flag back into each item, so the entity changes as a side effect of being displayed. Each
 * colored field gets a color on every bind, so recycled holders never keep a stale one.
 */
package com.pridalia.app.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseRecyclerAdapter;
import com.pridalia.app.entity.StudyReportEntity;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;

public class StudyReportAdapter extends BaseRecyclerAdapter<StudyReportEntity> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_report, null, false);
        return new ViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, StudyReportEntity item) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            vh.userIdTextView.setText(item.getUserName() + "(" + item.getUserId() + ")");
            // With no last login date the day count stays 0, which makes such a student eligible.
            long daysNoStudy = 0;
            if (!TextUtils.isEmpty(item.getLastLoginDate())) {
                daysNoStudy = DateUtil.daysBetween(item.getLastLoginDate(), DateUtil.getCurrentDate());
            }
            // Eligible means fewer than 3 days since last login: 2 days is eligible, 3 days is
            // not.
            if (daysNoStudy < 3) {
                item.setEligible(true);
            } else {
                item.setEligible(false);
            }
            vh.noStudyTextView.setText(String.valueOf(daysNoStudy));
            // The warning color is set for an ineligible row and reset otherwise, so a recycled
            // holder does not keep it. The same applies to effective time.
            if (!item.isEligible()) {
                vh.noStudyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
            } else {
                vh.noStudyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // The same effective time is cast to int for formatTime and compared with 15 * 60 =
            // 900 below; values under 900 are shown in the warning color.
            vh.effectiveTimeTextView.setText(DateUtil.formatTime((int) item.getLastEffectTime()));
            if (item.getLastEffectTime() < 15 * 60) {
                vh.effectiveTimeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
            } else {
                vh.effectiveTimeTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // A zero online time skips the division entirely and shows 0% in the warning color.
            if (item.getLastOnlineTime() != 0) {
                // The float cast makes this a true division: 540 effective over 900 online gives
                // 0.6, not 0.
                float r = item.getLastEffectTime() / (float) item.getLastOnlineTime();
                vh.efficiencyTextView.setText(HtmlUtils.formatPercent(r));
                // Below 0.6 is shown as a warning, above 0.9 in the primary color, and anything in
                // between in normal text; for example 0.5 warns, 0.75 is normal and 0.95 is
                // primary.
                if (r < 0.6) {
                    vh.efficiencyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
                } else if (r > 0.9) {
                    vh.efficiencyTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    vh.efficiencyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                }
            } else {
                vh.efficiencyTextView.setText("0%");
                vh.efficiencyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_warn));
            }
        }
    }

    /**
     * Holds the four text views of one report row, looked up once when the holder is created.
     */
    public class ViewHolder extends HeaderFooterViewHolder {
        private TextView userIdTextView;
        private TextView noStudyTextView;
        private TextView effectiveTimeTextView;
        private TextView efficiencyTextView;

        public ViewHolder(View view) {
            super(view);
            userIdTextView = view.findViewById(R.id.userIdTextView);
            effectiveTimeTextView = view.findViewById(R.id.effectiveTimeTextView);
            efficiencyTextView = view.findViewById(R.id.efficiencyTextView);
            noStudyTextView = view.findViewById(R.id.noStudy);
        }
    }
}
