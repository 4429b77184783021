/*
 * Binds one matching-game result row: the question and its paired text on one line, then a right
 * or wrong icon from each of two boolean results, one for the user's side and one for the
 * opponent's.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.MatchingBean;

import java.util.List;

public class MatchingAdapter extends BaseQuickAdapter<MatchingBean,BaseViewHolder> {
    public MatchingAdapter(@Nullable List<MatchingBean> data) {
        super(R.layout.tiem_matching_layout, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchingBean item) {
        helper.setText(R.id.tv_word,item.getQuestion()+"  "+item.getChequestion());
        // Both flags set an icon in either branch on every bind, so a recycled row never keeps the
        // icon of the row it showed before.
        if(item.isMyResult()){
            helper.setImageDrawable(R.id.img_my_result,mContext.getResources().getDrawable(R.mipmap.right_big));

        }else{
            helper.setImageDrawable(R.id.img_my_result,mContext.getResources().getDrawable(R.mipmap.wrong_big));

        }
        if(item.isOpponentResult()){
            helper.setImageDrawable(R.id.img_op_result,mContext.getResources().getDrawable(R.mipmap.right_big));

        }else{
            helper.setImageDrawable(R.id.img_op_result,mContext.getResources().getDrawable(R.mipmap.wrong_big));

        }
    }
}
