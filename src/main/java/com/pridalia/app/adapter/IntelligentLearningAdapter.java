/*
 * Binds each row, given as a string array, to a lesson card for a smart-learning home page. The
 * row's position picks a fixed set of background, icon and progress drawables. Parsed fields of
 * the array drive the progress text, the status label, the lock overlay and the click result.
 * Clicking a card works out a status and sub-status from the same fields and passes them, with the
 * position and a per-position lesson type, to the registered listener. In review mode a single
 * lock flag carries over from one bind to the next, so whether a row is locked depends on the
 * order in which rows are bound.
 */
package com.pridalia.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.common.AppConstants;

import java.util.List;

public class IntelligentLearningAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {

    private static final int VIEW_TYPE_FIRST = 1;
    private static final int VIEW_TYPE_SECOND = 2;
    private static final int VIEW_TYPE_THIRD = 3;

    /**
     * Card, bottom-bar and progress drawables are picked by array index in the position switch in
     * convert. The index used is not the same as the position.
     */
    private int[] cardBackgrounds = {R.drawable.shape_home_page_memory_bg, R.drawable.shape_home_page_dictation_bg, R.drawable.shape_home_page_write_silently_bg, R.drawable.shape_home_page_word_theory_bg};
    private int[] icons = {R.mipmap.icon_16, R.mipmap.icon_17, R.mipmap.icon_18, R.mipmap.icon_19,
            R.mipmap.icon_21, R.mipmap.icon_22, R.mipmap.icon_23, R.mipmap.icon_24};

    private int[] progressDrawables = {R.drawable.layer_list_word_listening_bg, R.drawable.layer_list_progressbar_bg, R.drawable.layer_list_write_silently_bg, R.drawable.layer_list_dictation_bg};
    private int[] bottomBackgrounds = {R.drawable.shape_intelligence_home_bg, R.drawable.shape_home_page_bottom_blue_bg,
            R.drawable.shape_home_page_bottom_yellow_bg, R.drawable.shape_home_page_bottom_orange_bg};
    /**
     * Must be set through setListener before any unlocked card is clicked, because the click
     * handler calls it without a null check.
     */
    private OnLessonClickListener listener;
    private boolean reviewMode;
    /**
     * Status and sub-status are shared by all rows and are overwritten on each click. A click that
     * matches none of the branches re-sends the values left by the previous click.
     */
    private int status = 1;
    private int subStatus = 1;
    /**
     * Result of the last row bound in review mode. It decides whether the next row bound is
     * locked.
     */
    private boolean locked = false;

    public IntelligentLearningAdapter(@Nullable List<String[]> data, boolean reviewMode) {
        super(R.layout.item_smart_home, data);
        this.reviewMode = reviewMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String[] item) {
        //对position进行判断， 不同的位置设置不同的复用布局
        RelativeLayout relative_bg = helper.getView(R.id.relative_bg);
        RelativeLayout relatie_bottom_bg = helper.getView(R.id.relatie_bottom_bg);
        RelativeLayout relative_lock_gone = helper.getView(R.id.relative_lock_gone);

        ImageView img_state = helper.getView(R.id.img_state);
        ImageView img_lock = helper.getView(R.id.img_lock);
        ImageView iv_lesson_type = helper.getView(R.id.img_label);
        ProgressBar progressBar = helper.getView(R.id.progress_horizontal);
        // Field 1 holds the review count or the literal text "null". The bottom review bar is
        // shown only when a count is present.
        if (TextUtils.equals(item[1], "null")) {
            relatie_bottom_bg.setVisibility(View.GONE);
        } else {
            relatie_bottom_bg.setVisibility(View.VISIBLE);
        }
        // Positions 0 to 7 each get a fixed style. Any other position is left with its inflated
        // layout defaults, because getItemViewType gives each position its own view type and views
        // are not recycled across positions.
        switch (helper.getLayoutPosition()) {
            case 0:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[0], bottomBackgrounds[0], icons[0], progressDrawables[0]);
                break;

            case 1:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[3], bottomBackgrounds[3], icons[2], progressDrawables[3]);
                break;

            case 2:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[2], bottomBackgrounds[2], icons[7], progressDrawables[2]);
                break;

            case 3:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[1], bottomBackgrounds[1], icons[1], progressDrawables[1]);
                break;

            case 4:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[0], bottomBackgrounds[0], icons[3], progressDrawables[0]);
                break;

            case 5:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[1], bottomBackgrounds[1], icons[4], progressDrawables[1]);
                break;

            case 6:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[2], bottomBackgrounds[2], icons[6], progressDrawables[2]);
                break;

            case 7:
                applyCardStyle(relative_bg, relatie_bottom_bg, img_state, iv_lesson_type, progressBar,
                        cardBackgrounds[3], bottomBackgrounds[3], icons[5], progressDrawables[3]);
                break;
        }

        // Progress is the sum of fields 7 and 8. For example, "3" and "2" with field 4 set to "10"
        // show "5/10" and count as in progress.
        int progress = Integer.parseInt(item[7]) + Integer.parseInt(item[8]);
        RelativeLayout relativeLayout = helper.getView(R.id.relative_bg);
        relativeLayout.setOnClickListener(v -> {
            //锁定情况
            if (Boolean.parseBoolean(item[0])) return;
            else if (item[1].equals("null") || Integer.parseInt(item[1]) <= 0) {
                // A score of exactly 100 counts as finished, even when progress is not full.
                if (Integer.parseInt(item[2]) == 100) {
                    status = 2;//已学完
                    subStatus = AppConstants.getSubStatus(helper.getLayoutPosition());
                } else if (progress > 0 && progress < Integer.parseInt(item[4])) {
                    status = 1;//开始学习
                    subStatus = 0;
                } else if (progressBar.getProgress() == Integer.parseInt(item[4])) {
                    subStatus = AppConstants.getSubStatus(helper.getLayoutPosition());
                    status = 2;//已学完
                } else if (progressBar.getProgress() == 0) {
                    status = 1;//开始学习
                    subStatus = 0;
                }
            } else {
                status = 3;//复习学习
            }
            listener.onLessonClick(status, helper.getLayoutPosition(), subStatus, getLessonType(helper.getLayoutPosition()));
        });
        // A pass score of 0 falls back to 90. With that default, a score of 85 fails and 90
        // passes.
        int passScore = Integer.parseInt(item[6]);
        if (passScore == 0) {
            passScore = 90;
        }
        int score = Integer.parseInt(item[2]);
        helper.setText(R.id.tv_speed_of_progress, String.format("%s/%s", progress, item[4]));

        helper.setText(R.id.tv_intelligence_title, item[5])
                .setText(R.id.tv_need_review_volume, "需复习量" + item[1] + "个");
        // The max is set before the progress, so the progress is clamped against this row's total
        // rather than an earlier one.
        helper.setMax(R.id.progress_horizontal, Integer.parseInt(item[4]));
        helper.setProgress(R.id.progress_horizontal, progress);
        // A locked row returns here, before the status label is written, so that label keeps
        // whatever it showed before.
        if (Boolean.parseBoolean(item[0])) {//锁定情况
            relative_lock_gone.setVisibility(View.GONE);//隐藏底部状态
            relatie_bottom_bg.setVisibility(View.GONE);
            img_lock.setVisibility(View.VISIBLE);
            relativeLayout.setEnabled(false);
            return;
        }
        img_lock.setVisibility(View.GONE);
        relative_lock_gone.setVisibility(View.VISIBLE);
        relativeLayout.setEnabled(true);
        // In review mode a row is locked when the row bound before it scored below passScore. A
        // passing score clears the lock for the row that follows. The first row starts unlocked.
        if (reviewMode) {
            // Binding position 0 resets the flag, so each pass down the list from the top starts
            // unlocked.
            if (helper.getLayoutPosition() == 0) {
                locked = false;
            }
            // The flag comes from whichever row was bound last. If rows are bound out of order,
            // for example when scrolling back up, the result follows that order and not the row's
            // position.
            if (locked) {//锁定情况
                relative_lock_gone.setVisibility(View.GONE);//隐藏底部状态
                relatie_bottom_bg.setVisibility(View.GONE);
                img_lock.setVisibility(View.VISIBLE);
                relativeLayout.setEnabled(false);
                if (score >= passScore) {
                    locked = false;
                }
                return;
            } else {
                if (score >= passScore) {
                    locked = false;
                } else {
                    locked = true;
                }
            }
        } else {
            relativeLayout.setEnabled(true);
        }
        // The pass check comes first. A score of 95 against 90 shows the success label even when
        // progress is partial.
        if (Integer.parseInt(item[2]) >= passScore) {
            helper.setText(R.id.tv_learning_state, "闯关成功" + " (" + score + "分" + ")");
            helper.setImageResource(R.id.img_state, R.mipmap.icon_sucess_white);
        } else if (progress > 0 && progress < Integer.parseInt(item[4])) {
            helper.setText(R.id.tv_learning_state, "学习中");
            helper.setImageResource(R.id.img_state, R.mipmap.icon_learning_white);
        } else if (progressBar.getProgress() == Integer.parseInt(item[4])) {
            // A score of -1 with full progress is shown as finished without a test result. Any
            // other score below the pass mark, for example 40, shows the failure label with that
            // score.
            if (Integer.parseInt(item[2]) == -1) {
                helper.setText(R.id.tv_learning_state, "已学完");
                helper.setImageResource(R.id.img_state, R.mipmap.icon_complished_white);
            } else {
                helper.setText(R.id.tv_learning_state, "闯关失败" + "(" + score + "分" + ")");
                helper.setImageResource(R.id.img_state, R.mipmap.icon_failure_white);
            }
        } else if (progressBar.getProgress() == 0) {
            helper.setText(R.id.tv_learning_state, "未开始");
            helper.setImageResource(R.id.img_state, R.mipmap.icon_weikaishi_white);
        }
    }

    /**
     * Receives status 1 (start), 2 (finished) or 3 (review), the clicked position, the sub-status
     * and the lesson type code from getLessonType.
     */
    public interface OnLessonClickListener {
        void onLessonClick(int lessonState, int pos, int subStatus, int lessonType);
    }

    /**
     * Applies the four drawable resources chosen for one position to the card, the bottom bar, the
     * label icon and the progress bar. The state icon parameter is passed in but not touched here.
     */
    private void applyCardStyle(RelativeLayout cardLayout, RelativeLayout bottomLayout, ImageView stateView,
                                ImageView labelView, ProgressBar progressBar, int cardBackground,
                                int bottomBackground, int icon, int progressDrawable) {
        cardLayout.setBackground(mContext.getResources().getDrawable(cardBackground));
        bottomLayout.setBackground(mContext.getResources().getDrawable(bottomBackground));
        labelView.setImageResource(icon);
        progressBar.setProgressDrawable(mContext.getResources().getDrawable(progressDrawable));
    }

    public void setListener(OnLessonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Maps positions 0 to 7 to fixed lesson type codes. Position 0 and any position outside that
     * range give 0.
     */
    private int getLessonType(int position) {
        switch (position) {
            case 0:
            default:
                return 0;
            case 1:
                return 126;
            case 2:
                return 21;
            case 3:
                return 1;
            case 4:
                return 127;
            case 5:
                return 13;
            case 6:
                return 14;
            case 7:
                return 82;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // reused for the same position.
        return position;
    }
}
