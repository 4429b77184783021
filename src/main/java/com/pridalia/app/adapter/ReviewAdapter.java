/*
 * Shows one row per review category with its name, count and background, and starts the matching
 * practice screen when a row is tapped. Before launching, each branch writes shared state: the
 * static HomePageFragment.currentPageIndex, an "isReview" flag in SpUtil, and MyApplication's
 * moduleType. It then starts the activity for a result with ResultCodes.REFRESH. Categories are
 * matched by the row's display name against fixed Chinese strings, so a name that matches none of
 * them does nothing on tap. A count of zero or below shows a prompt dialog instead of starting a
 * screen.
 */
package com.pridalia.app.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.MyApplication;
import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.entity.ReviewBean;
import com.pridalia.app.ui.activity.SentenceListenActivity;
import com.pridalia.app.ui.activity.SentenceTranslateActivity;
import com.pridalia.app.ui.activity.SentenceWriteActivity;
import com.pridalia.app.ui.activity.WordDictateActivity;
import com.pridalia.app.ui.activity.WordLearnActivity;
import com.pridalia.app.ui.activity.WordNewListenActivity;
import com.pridalia.app.ui.activity.WordSpellActivity;
import com.pridalia.app.ui.fragment.HomePageFragment;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.SpUtil;

import java.util.List;

/**
 * 复习适配器
 */
public class ReviewAdapter extends BaseQuickAdapter<ReviewBean, BaseViewHolder> {
    /**
     * Used both to show the prompt dialogs and as the caller of startActivityForResult, so the
     * REFRESH result is delivered back to this activity.
     */
    private Activity activity;

    public ReviewAdapter(@Nullable List<ReviewBean> data,  Activity activity) {
        super(R.layout.item_review_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReviewBean item) {
        // getBg is passed as a background resource id, so it must name a drawable or color
        // resource rather than a raw color value.
        helper.setText(R.id.tv_memory, item.getName()).setText(R.id.tv_num, "" + item.getNum()).setBackgroundRes(R.id.view1, item.getBg());
        // Hides the whole row when the count is 0 and shows it otherwise, so a recycled row is
        // shown again for an item with a count.
        if (item.getNum() == 0) {// 某类别 复习量为0情况下 隐藏该类别
            helper.setVisible(R.id.re_intelligent_memory, false);
        } else {
            helper.setVisible(R.id.re_intelligent_memory, true);
        }
        // 点击事件
        helper.setOnClickListener(R.id.re_intelligent_memory, view -> {
            // The click listener is set again on every bind and captures this item, so a recycled
            // row always launches for the item it currently shows. The switch compares the same
            // name string that is displayed in tv_memory.
            switch (item.getName()) {
                case "智能记忆":
                    // A count of 0 or below shows the no_review_words prompt, whose button only
                    // dismisses the dialog.
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 进入智能记忆
                        HomePageFragment.currentPageIndex = 0;
                        // The page index, review flag and module type are all written before the
                        // activity is started, so they are in place when it opens.
                        SpUtil.getInstance().putBoolean("isReview", true);
                        // moduleType is a single global on the application instance. Each branch
                        // writes its own value (0 here) together with its own page index (0 here);
                        // the eight branches use page indexes 0 through 7.
                        MyApplication.getInstance().moduleType = 0;
                        IntentUtil.startActivityForResult(activity, WordLearnActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "智能词听":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 进入智能词听
                        HomePageFragment.currentPageIndex = 3;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 126;
                        // Word listening opens WordNewListenActivity with moduleType 126 and page
                        // index 3.
                        IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "智能默写":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 进入智能默写
                        HomePageFragment.currentPageIndex = 2;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 21;
                        // Opens WordDictateActivity with moduleType 21 and page index 2.
                        IntentUtil.startActivityForResult(activity, WordDictateActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "智能听写":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 单词听写
                        HomePageFragment.currentPageIndex = 1;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 1;
                        // Opens WordSpellActivity with moduleType 1 and page index 1.
                        IntentUtil.startActivityForResult(activity, WordSpellActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "例句听力":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_words, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {

                        // This opens the same activity as the 智能词听 branch; the two differ only in
                        // moduleType, 157 here, and page index 4.
                        HomePageFragment.currentPageIndex = 4;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 157;
                        IntentUtil.startActivityForResult(activity, WordNewListenActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "例句听组":
                    if (item.getNum() <= 0){
                        // The four sentence categories prompt with no_review_sentences instead of
                        // no_review_words.
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 例句听组
                        HomePageFragment.currentPageIndex = 5;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 13;
                        // Opens SentenceListenActivity with moduleType 13 and page index 5.
                        IntentUtil.startActivityForResult(activity, SentenceListenActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "例句翻译":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 进入例句翻译
                        HomePageFragment.currentPageIndex = 6;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 14;
                        // Opens SentenceTranslateActivity with moduleType 14 and page index 6.
                        IntentUtil.startActivityForResult(activity, SentenceTranslateActivity.class, ResultCodes.REFRESH);
                    }
                    break;
                case "例句默写":
                    if (item.getNum() <= 0){
                        DialogUtil.showDialog(activity, R.string.prompt, R.string.no_review_sentences, (dialogInterface, i) -> dialogInterface.dismiss());
                    } else {
                        // 例句默写
                        HomePageFragment.currentPageIndex = 7;
                        SpUtil.getInstance().putBoolean("isReview", true);
                        MyApplication.getInstance().moduleType = 82;
                        // Opens SentenceWriteActivity with moduleType 82 and page index 7.
                        IntentUtil.startActivityForResult(activity, SentenceWriteActivity.class, ResultCodes.REFRESH);
                    }
                    break;
            }
        });
    }
}
