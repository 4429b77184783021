/*
 * Picks one status image per unit in a course statistics list. Status is tested before word
 * counts, so a "pass" or "notPass" unit shows its result whatever its progress.
 */
package com.pridalia.app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.CourseStatisticsBean;

import java.util.List;

public class UnitStatisAdapter extends BaseQuickAdapter<CourseStatisticsBean.UnitBeanX, BaseViewHolder> {

    public UnitStatisAdapter(@Nullable List<CourseStatisticsBean.UnitBeanX> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseStatisticsBean.UnitBeanX item) {
        item.getQuiz();
        int words = item.getWords();
        int wordsCount = item.getWordsCount();
        String status = item.getStatus();

        // status must not be null. A "learning" unit with words 0 gets icon_not, since that check
        // comes first. If no branch matches, the image view keeps whatever it showed before.
        if (status.equals("pass")) {
            helper.setImageResource(R.id.img, R.mipmap.success);
        } else if(status.equals("notPass")){
            helper.setImageResource(R.id.img,R.mipmap.fail);
        }else if(words==0){
            helper.setImageResource(R.id.img,R.mipmap.icon_not);
        }else if(words==wordsCount){
            helper.setImageResource(R.id.img,R.mipmap.icon_finish);
        }else if(status.equals("learning")){
            helper.setImageResource(R.id.img,R.mipmap.unfinish);
        }
    }
}
