/*
 * Binds each test-center row: four counts per item (today's viewed, viewed, dropped, learned)
 * drive the icons, the gray text and four click areas, and each click area calls startQuiz.
 * startQuiz refuses counts under 10 with a dialog. Otherwise it packs a Bundle whose quiz type
 * comes from getQuizTypeId, records the module in the shared MyApplication, and opens the word or
 * sentence quiz activity chosen by deviceType.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.entity.TestCenterListBean;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;

import java.util.List;

/**
 * Rows are inflated from item_test_center_layout; the Activity is used for dialogs and for
 * launching quizzes, and the MyApplication supplies program names and receives the chosen module.
 */
public class TestCenterAdapter extends BaseQuickAdapter<TestCenterListBean, BaseViewHolder> {
    private Activity activity;
    /**
     * The three TYPE_ values are the learnType passed to startQuiz and select the result in
     * getQuizTypeId; re_learned uses TYPE_LEARNED, re_dropped uses TYPE_DROPPED, and both viewed
     * areas use TYPE_VIEWED.
     */
    private static final int TYPE_LEARNED = 1;  // 新
    private static final int TYPE_DROPPED = 2; // 熟
    private static final int TYPE_VIEWED = 3; // 已学
    /**
     * Shared application state: startQuiz reads programCNName and programName from it and writes
     * moduleType.
     */
    private MyApplication app;

    public TestCenterAdapter(@Nullable List<TestCenterListBean> data, Activity activity, MyApplication app) {
        super(R.layout.item_test_center_layout, data);
        this.activity = activity;
        this.app = app;
    }

    /**
     * Binds one TestCenterListBean; the same four counts feed the icons, the text colors, the
     * texts and the click handlers.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TestCenterListBean item) {
        // Icon-to-count pairing is not by name order: img_familiar follows getDropped and img_new
        // follows getLearned.
        ImageView imgToday = helper.getView(R.id.img_today);
        ImageView imgLearned = helper.getView(R.id.img_learned);
        ImageView imgFamiliar = helper.getView(R.id.img_familiar);
        ImageView imgNew = helper.getView(R.id.img_new);
        // Icons only switch to the "not enough" image below 10 items; at 10 or more the layout's
        // default image is shown, matching the 10-item minimum enforced in startQuiz.
        setNotEnoughIcon(imgToday, item.getTodayViewed() < 10);
        setNotEnoughIcon(imgLearned, item.getViewed() < 10);
        setNotEnoughIcon(imgFamiliar, item.getDropped() < 10);
        setNotEnoughIcon(imgNew, item.getLearned() < 10);
        // tv_learned_learn shows getLearned and tv_dropped_learn shows getDropped, matching the
        // re_learned and re_dropped click areas below.
        TextView textViewLearnToday = helper.getView(R.id.tv_today_learn);
        TextView textViewLearned = helper.getView(R.id.tv_view_learn);
        TextView textViewDropped = helper.getView(R.id.tv_dropped_learn);
        TextView textViewLearnNewWord = helper.getView(R.id.tv_learned_learn);
        // A count of exactly zero turns its number light gray; counts from 1 to 9 keep the layout
        // color but still get the not-enough icon and the dialog on click.
        if (item.getTodayViewed() == 0) {
            textViewLearnToday.setTextColor(Color.parseColor("#CBCBCB"));
        }
        if (item.getViewed() == 0) {
            textViewLearned.setTextColor(Color.parseColor("#CBCBCB"));
        }
        if (item.getDropped() == 0) {
            textViewDropped.setTextColor(Color.parseColor("#CBCBCB"));
        }
        if (item.getLearned() == 0) {
            textViewLearnNewWord.setTextColor(Color.parseColor("#CBCBCB"));
        }


        // Both branches set the same five texts; the layout position only changes the title suffix
        // chosen in the click handlers.
        if (helper.getLayoutPosition() > 2) {
            helper
                    .setText(R.id.tv_today_learn, item.getTodayViewed() + "")
                    .setText(R.id.tv_view_learn, item.getViewed() + "")
                    .setText(R.id.tv_dropped_learn, item.getDropped() + "")
                    .setText(R.id.tv_learned_learn, item.getLearned() + "")
                    .setText(R.id.tv_title, item.getTitle());
        } else {
            helper
                    .setText(R.id.tv_today_learn, item.getTodayViewed() + "")
                    .setText(R.id.tv_view_learn, item.getViewed() + "")
                    .setText(R.id.tv_dropped_learn, item.getDropped() + "")
                    .setText(R.id.tv_learned_learn, item.getLearned() + "")
                    .setText(R.id.tv_title, item.getTitle());
        }

        // Captured once so that each click listener passes this row's module to startQuiz.
        final int deviceType = item.getDeviceType();
        // Both viewed areas use TYPE_VIEWED; they differ only in which count is checked and in the
        // title suffix.
        helper.getView(R.id.re_todayViewed)
                .setOnClickListener(v -> startQuiz(item.getTodayViewed(), TYPE_VIEWED, item.getTitle() + "今日已学测试", deviceType));

        helper.getView(R.id.re_viewed)
                .setOnClickListener(v -> startQuiz(item.getViewed(), TYPE_VIEWED, item.getTitle() + "已学测试", deviceType));

        helper.getView(R.id.re_dropped)
                .setOnClickListener(v -> {
                    // Rows past layout position 2 get a sentence-style title suffix and the first
                    // three rows a word-style one; the position is read at click time, not at bind
                    // time.
                    if (helper.getLayoutPosition() > 2) {
                        startQuiz(item.getDropped(), TYPE_DROPPED, item.getTitle() + "熟句测试", deviceType);
                    } else {
                        startQuiz(item.getDropped(), TYPE_DROPPED, item.getTitle() + "熟词测试", deviceType);
                    }
                });

        helper.getView(R.id.re_learned)
                .setOnClickListener(v -> {
                    if (helper.getLayoutPosition() > 2) {
                        startQuiz(item.getLearned(), TYPE_LEARNED, item.getTitle() + "生句测试", deviceType);
                    } else {
                        startQuiz(item.getLearned(), TYPE_LEARNED, item.getTitle() + "生词测试", deviceType);
                    }
                });


    }

    /**
     * Swaps an icon to icon_not1 when notEnough and otherwise restores the drawable the view
     * showed on first use.
     */
    private static void setNotEnoughIcon(ImageView view, boolean notEnough) {
        // The original drawable is cached in a one-element array under the img_today tag key,
        // which serves as the key for all four icons; each view holds its own tag.
        Drawable[] defaultImage = (Drawable[]) view.getTag(R.id.img_today);
        // On the first call for a view, this captures whatever it shows before any swap, so a
        // later row can restore it after the view is recycled.
        if (defaultImage == null) {
            defaultImage = new Drawable[]{view.getDrawable()};
            view.setTag(R.id.img_today, defaultImage);
        }
        if (notEnough) {
            view.setImageResource(R.mipmap.icon_not1);
        } else {
            view.setImageDrawable(defaultImage[0]);
        }
    }

    /**
     * Entry point for all four click areas; count is the number shown for that area and gates the
     * quiz.
     */
    void startQuiz(int count, int learnType, String title, int deviceType) {
        // Example: 9 viewed items shows the count_sufficient prompt and opens nothing; 10
        // continues.
        if (count < 10) {
            DialogUtil.showDialog(activity, R.string.prompt, R.string.count_sufficient, (dialog, which) -> dialog.dismiss());
            return;
        }

        Bundle bundle = new Bundle(); //启动测验
        bundle.putString("title", title);
        // The subtitle is the program's display name plus the raw deviceType number, for example
        // the name followed by " - 13".
        bundle.putString("subtitle", app.programCNName + " - " + deviceType);
        bundle.putString("programName", app.programName);
        // Example: deviceType 1 with TYPE_DROPPED gives 50; an unmapped pair gives -1, which is
        // still put in the bundle.
        bundle.putInt("quizTypeId", getQuizTypeId(learnType, deviceType));
        // Set before the switch, so the shared moduleType changes even when deviceType matches no
        // case and no activity opens.
        app.moduleType = deviceType;

        // Word modules open WordQuizActivity, sentence modules 13, 14 and 82 open
        // SentenceQuizActivity, and 157 also opens WordQuizActivity.
        switch (deviceType) {
            case 0://记忆
            case 1://拼写
            case 21://听写
            case 126://听词
            // 127 has no case in getQuizTypeId, so it launches with quizTypeId -1.
            case 127:
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                break;
            case 13://听句
            case 14://翻译
            case 82://书写
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
                break;
            case 157://听句
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                break;
            // Any other deviceType returns silently without starting an activity.
            default:
                break;
        }
    }

    /**
     * 获取测验类型ID
     *
     * @param learnType  新、熟或已学
     * @param deviceType 学习模块
     */
    private int getQuizTypeId(int learnType, int deviceType) {
        // Lookup table keyed first by module and then by learnType; a learnType outside 1 to 3
        // breaks out of its case and falls through to -1.
        switch (deviceType) {
            case 0: //记忆
                if (learnType == TYPE_LEARNED) return 9; //新
                if (learnType == TYPE_DROPPED) return 10; //熟
                if (learnType == TYPE_VIEWED) return 16;//已学
                break;
            case 1://拼写
                if (learnType == TYPE_LEARNED) return 5; //新
                if (learnType == TYPE_DROPPED) return 50; //熟
                if (learnType == TYPE_VIEWED) return 44;//已学
                break;
            case 21://听写
                if (learnType == TYPE_LEARNED) return 7; //新
                if (learnType == TYPE_DROPPED) return 51; //熟
                if (learnType == TYPE_VIEWED) return 45;//已学
                break;
            case 126://听词
                if (learnType == TYPE_LEARNED) return 113; //新
                if (learnType == TYPE_DROPPED) return 115; //熟
                if (learnType == TYPE_VIEWED) return 111;//已学
                break;
            case 157://听句
                if (learnType == TYPE_LEARNED) return 139; //新
                if (learnType == TYPE_DROPPED) return 140; //熟
                if (learnType == TYPE_VIEWED) return 138;//已学
                break;
            case 13://听句
                if (learnType == TYPE_LEARNED) return 48; //新
                if (learnType == TYPE_DROPPED) return 52; //熟
                if (learnType == TYPE_VIEWED) return 46;//已学
                break;
            case 14://翻译
                if (learnType == TYPE_LEARNED) return 49; //新
                if (learnType == TYPE_DROPPED) return 53; //熟
                if (learnType == TYPE_VIEWED) return 47;//已学
                break;
            case 82://书写
                if (learnType == TYPE_LEARNED) return 78; //新
                if (learnType == TYPE_DROPPED) return 77; //熟
                if (learnType == TYPE_VIEWED) return 80;//已学
                break;
            default:
                break;
        }
        // Reached for any unlisted deviceType or any unmatched learnType.
        return -1;
    }



}
