/*
 * Binds teacher-assigned test papers: each row shows the paper name, question count, program, time
 * limit in seconds and send time. Its tv_in_test button starts the paper and then finishes the
 * hosting activity. A paper without a program name goes to ItemBankActivity by id; otherwise
 * startQuiz opens the word or sentence quiz chosen by the quiz type.
 */
package com.pridalia.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.TestPaperBean;
import com.pridalia.app.ui.activity.ItemBankActivity;
import com.pridalia.app.ui.activity.SentenceQuizActivity;
import com.pridalia.app.ui.activity.WordQuizActivity;
import com.pridalia.app.util.IntentUtil;

import java.util.List;

public class TestPaperAdapter extends BaseQuickAdapter<TestPaperBean.TestPaperListBean, BaseViewHolder> {
    private Activity activity;

    public TestPaperAdapter(@Nullable List<TestPaperBean.TestPaperListBean> data, Activity activity) {
        super(R.layout.item_test_paper_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final TestPaperBean.TestPaperListBean item) {
        helper
                .setText(R.id.tv_question_type, item.getTestPaperName())
                .setText(R.id.tv_topic_quantity, item.getQuestionCount() + "题")
                .setText(R.id.tv_title, item.getProgramCNName())
                .setText(R.id.tv_test_time, item.getQuizTime() + "秒")
                .setText(R.id.tv_open_time, item.getSendTime())
        ;
        // Both branches start the next screen first and then finish activity, so this list leaves
        // the back stack.
        helper.getView(R.id.tv_in_test).setOnClickListener(v -> {
            // An empty or null programName marks a question-bank paper, which is opened by id
            // alone through a plain Intent on mContext.
            if (TextUtils.isEmpty(item.getProgramName())) {  //检测题库
                int item_id= item.getTestPaperId();
                Intent item_book_intent = new Intent(mContext, ItemBankActivity.class);
                item_book_intent.putExtra("testPaperId", item_id);
                mContext.startActivity(item_book_intent);
            } else { // 课程题库
                // Course papers pass their quiz type's id, which picks the activity in startQuiz.
                startQuiz(item.getQuizType().getId(), item.getTestPaperId(), item.getProgramCNName(), item.getProgramName());
            }
            // 跳转后关闭当前界面
            activity.finish();
        });
    }

    void startQuiz(int quizTypeId, int testPaperId, String subtitle, String programName) {
        Bundle bundle = new Bundle(); //启动测验

        // Here title is stored as an int string-resource id, while the other keys carry the
        // paper's own values.
        bundle.putInt("title", R.string.teacher_quiz);
        bundle.putString("subtitle", subtitle);
        bundle.putString("programName", programName);
        bundle.putInt("quizTypeId", quizTypeId);
        bundle.putInt("testPaperId", testPaperId);

        // Only quiz types 19, 20 and 79 open SentenceQuizActivity; every other id, unknown ones
        // included, opens WordQuizActivity.
        switch (quizTypeId) {
            case 19:
            case 20:
            case 79:
                IntentUtil.startActivity(activity, SentenceQuizActivity.class, bundle);
                break;
            default:
                IntentUtil.startActivity(activity, WordQuizActivity.class, bundle);
                break;
        }
    }
}
