/*
 * Shows a list of test papers through BaseQuickAdapter with the item_task layout. For each row,
 * convert fills a zero-padded index, the name, the question types, the count, the finish time and
 * the maximum score. It also makes the rank view open a TestPaperRankDialog for that row's paper
 * id.
 */
package com.pridalia.app.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.dialog.TestPaperRankDialog;
import com.pridalia.app.entity.TasBean;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TasBean.TestPaperListBean, BaseViewHolder> {


    public TaskAdapter(@Nullable List<TasBean.TestPaperListBean> data) {
        super(R.layout.item_task, data);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TasBean.TestPaperListBean item) {
        // The first nine rows read "01." to "09."; from the tenth on the number has no zero and no
        // dot, e.g. "10". The check uses the adapter position, while the text uses the layout
        // position.
        if (helper.getAdapterPosition() < 9) {
            helper.setText(R.id.tv_index, "0" + (helper.getLayoutPosition() + 1) + ".");
        } else {
            helper.setText(R.id.tv_index, "" + (helper.getLayoutPosition() + 1));
        }

        // The question-type HTML is parsed and then joined to a String, which keeps its text but
        // drops any styling spans.
        helper.setText(R.id.tv_title, item.getTestPaperName())
                .setText(R.id.tv_content, "题型：" + Html.fromHtml(item.getQuestionTypesStr()))
                .setText(R.id.tv_count, "题量：" + item.getQuestionCount())
                .setText(R.id.tv_time, "测试时间：" + item.getFinishTime())
                .setText(R.id.tv_score, item.getMaxScore() + "分");
        // A new listener is set on every bind, so a recycled row opens the dialog for its current
        // item.
        helper.getView(R.id.tv_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestPaperRankDialog testPaperRankDialog = new TestPaperRankDialog(mContext, R.style.recharge_pay_dialog);
                // The paper id is passed as a string built by concatenation.
                testPaperRankDialog.setTestPaperId("" + item.getTestPaperId());
                testPaperRankDialog.show();
            }
        });
    }

}
