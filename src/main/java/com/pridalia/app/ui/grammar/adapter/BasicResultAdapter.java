/*
 * Binds one graded question result per row for display. It first sets the shared header, question
 * text and explanation, then uses the question type to pick which of three answer areas is shown:
 * a radio group for single choice, check boxes for multiple choice, or up to five text fields for
 * blank-filling and dropdown questions. Choice types compare the stored correct option with the
 * user's answer as whole strings and tick the matching controls through markCheckedRadio or
 * markCheckedBoxes. Blank types build a per-blank answer array and pass it to showBlankAnswers,
 * which grades each blank, colours the fields and writes the correct-answer line.
 */
package com.pridalia.app.ui.grammar.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.ui.grammar.bean.BasicBean;

import java.util.ArrayList;
import java.util.List;

public class BasicResultAdapter extends BaseQuickAdapter<BasicBean.QuestionListBean,BaseViewHolder> {
    public BasicResultAdapter(@Nullable List<BasicBean.QuestionListBean> data) {
        // Every row inflates the same layout, which holds all three answer areas; convert switches
        // their visibility per item.
        super(R.layout.adapter_layout, data);
    }
    //questionType(1-单选题 2-多选题 3-填空题 4-文本 5-下拉选择题 6-综合题 7-点填题 8-点选题）
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BasicBean.QuestionListBean item) {
        int type=item.getQuestionType();
        RadioGroup rb = helper.getView(R.id.rg);
        LinearLayout ll = helper.getView(R.id.ll);
        LinearLayout ll2 = helper.getView(R.id.ll2);
        String correct=item.getCorrectOption();
        String meAnswer=item.getMeAnswer();
        rb.setEnabled(false);
        ll.setEnabled(false);
        ll2.setEnabled(false);
        // The position is incremented before concatenation, so adapter position 0 of a
        // single-choice item reads "1. 单选题" and position 4 reads "5. " plus its label.
        helper.setText(R.id.tv_question, Html.fromHtml(item.getQuestion()))
                .setText(R.id.tv_index,helper.getAdapterPosition()+1+". "+getQuestionTypeName(type));

        EditText edA = helper.getView(R.id.ed_A);
        EditText edB = helper.getView(R.id.ed_B);
        EditText edC = helper.getView(R.id.ed_C);
        EditText edD = helper.getView(R.id.ed_D);
        EditText edE = helper.getView(R.id.ed_E);
        // Fields are ordered A to E so that blank i in showBlankAnswers is written into edArr[i].
        EditText edArr[] = new EditText[]{edA, edB, edC, edD, edE};
        // The explanation line is cleared when empty, so a recycled row does not keep the previous
        // item's text.
        if (!TextUtils.isEmpty(item.getParse())){
            helper.setText(R.id.tv_pease,"解析："+item.getParse());
        }else{
            helper.setText(R.id.tv_pease,"");
        }
        // Types with no case here (4, 6, 7, 8 and any unknown value) get only the header,
        // explanation and disabled containers set above.
        switch (type){
            case 1:
                rb.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                RadioButton rba = helper.getView(R.id.rb_A);
                RadioButton rbb = helper.getView(R.id.rb_B);
                RadioButton rbc = helper.getView(R.id.rb_C);
                RadioButton rbd = helper.getView(R.id.rb_D);
                // Option A is always shown; B to D are shown when set and hidden when empty.
                rba.setText(item.getOptionA());
                if (!TextUtils.isEmpty(item.getOptionB())){
                    rbb.setVisibility(View.VISIBLE);
                    rbb.setText(item.getOptionB());
                }else{
                    rbb.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getOptionC())){
                    rbc.setVisibility(View.VISIBLE);
                    rbc.setText(item.getOptionC());
                }else{
                    rbc.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getOptionD())){
                    rbd.setVisibility(View.VISIBLE);
                    rbd.setText(item.getOptionD());
                }else{
                    rbd.setVisibility(View.GONE);
                }
               // Correctness is an exact, case-sensitive match of the whole stored string, e.g.
               // correct "B" and answer "B".
               if (TextUtils.equals(correct,meAnswer)){
                   helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_right_248);
                   markCheckedRadio(meAnswer, rba, rbb, rbc, rbd);
               }else{
                   // On a wrong answer the user's choice is checked first and the correct option
                   // last.
                   markCheckedRadio(meAnswer, rba, rbb, rbc, rbd);
                   markCheckedRadio(correct, rba, rbb, rbc, rbd);
                   helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_wrong_249);
               }
               helper.setText(R.id.tv_correct,"正确答案："+correct);
                break;
            case 2:
                rb.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                CheckBox rbAA = helper.getView(R.id.cb_A);
                CheckBox rbBB = helper.getView(R.id.cb_B);
                CheckBox rbCC = helper.getView(R.id.cb_C);
                CheckBox rbDD = helper.getView(R.id.cb_D);
                // Boxes are cleared first because markCheckedBoxes only ever sets checks; without
                // this a recycled row would show the previous item's ticks.
                rbAA.setChecked(false);
                rbBB.setChecked(false);
                rbCC.setChecked(false);
                rbDD.setChecked(false);
                rbAA.setText(item.getOptionA());
                if (!TextUtils.isEmpty(item.getOptionB())){
                    rbBB.setVisibility(View.VISIBLE);
                    rbBB.setText(item.getOptionB());
                }else{
                    rbBB.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getOptionC())){
                    rbCC.setVisibility(View.VISIBLE);
                    rbCC.setText(item.getOptionC());
                }else{
                    rbCC.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getOptionD())){
                    rbDD.setVisibility(View.VISIBLE);
                    rbDD.setText(item.getOptionD());
                }else{
                    rbDD.setVisibility(View.GONE);
                }
                if (TextUtils.equals(correct,meAnswer)){
                    helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_right_248);
                    markCheckedBoxes(meAnswer, rbAA, rbBB, rbCC, rbDD);

                }else{
                    // A wrong answer checks the union of the correct and chosen letters, e.g.
                    // correct "A,C" with answer "A,B" leaves A, B and C checked.
                    markCheckedBoxes(correct, rbAA, rbBB, rbCC, rbDD);
                    markCheckedBoxes(meAnswer, rbAA, rbBB, rbCC, rbDD);
                    helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_wrong_249);
                }
                helper.setText(R.id.tv_correct,"正确答案："+correct);
                break;
            case 3 :
                rb.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                hideEmptyOptions(edA,edB,edC,edD,edE,item);
                // The answers are the non-empty options in A-to-E order, e.g. options "cat", "",
                // "dog" give ["cat","dog"].
                ArrayList<String> listf=new ArrayList<>();
                for (String option : new String[]{item.getOptionA(), item.getOptionB(), item.getOptionC(), item.getOptionD(), item.getOptionE()}) {
                    if (!TextUtils.isEmpty(option)) listf.add(option);
                }
                String[] arrayAnswer = listf.toArray(new String[listf.size()]);
                // meAnswer must be non-null here. The -1 limit keeps trailing empty entries, so
                // "went||" yields three entries with the last two empty, and unfilled blanks still
                // line up by index.
                String[] meAnswerList = meAnswer.split("\\|", -1);
                showBlankAnswers(arrayAnswer,meAnswerList,helper,edArr);
                break;
            case 5:
                rb.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                hideEmptyOptions(edA,edB,edC,edD,edE,item);
                // each correct entry is an index into the "|"-separated choices of the matching option
                String[] correctAnswerAll = correct.split(",");
                ArrayList<String> corrlist = new ArrayList<>();
                for(int i = 0;i < correctAnswerAll.length;i++){
                    switch (i){
                        case 0:
                            corrlist.add(item.getOptionA().split("\\|")[Integer.parseInt(correctAnswerAll[i])]);
                            break;
                        case 1:
                            corrlist.add(item.getOptionB().split("\\|")[Integer.parseInt(correctAnswerAll[i])]);
                            break;
                        case 2:
                            corrlist.add(item.getOptionC().split("\\|")[Integer.parseInt(correctAnswerAll[i])]);
                            break;
                        case 3:
                            corrlist.add(item.getOptionD().split("\\|")[Integer.parseInt(correctAnswerAll[i])]);
                            break;
                        case 4:
                            corrlist.add(item.getOptionE().split("\\|")[Integer.parseInt(correctAnswerAll[i])]);
                            break;
                    }
                }
                arrayAnswer = corrlist.toArray(new String[corrlist.size()]);
                meAnswerList = meAnswer.split("\\|", -1);
                showBlankAnswers(arrayAnswer,meAnswerList,helper,edArr);

                break;
        }
    }
    /**
     * Blank i counts as right when answer[i] and meAnswer[i] match after trimming, and the row
     * gets the wrong image if any blank differs. meAnswer and edArr need at least answer.length
     * entries. The correct-answer line lists every blank, e.g. ["went","is"] gives
     * "第1空(went)；第2空(is)；".
     */
    private void showBlankAnswers(String[] answer, String[] meAnswer, BaseViewHolder helper, EditText[] edArr) {
       ArrayList<Boolean> boo = new ArrayList<>();
        for (int i = 0; i < answer.length; i++) {
            if (answer[i].trim().equals(meAnswer[i].trim())){
                boo.add(true);
            }else{
                boo.add(false);
            }
        }
        if (boo.contains(false)){
            helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_wrong_249);
        }else{
            helper.setImageResource(R.id.img_awser,R.mipmap.page_practise_right_248);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < answer.length; i++) {
            sb.append("第"+(i+1)+"空("+answer[i]+")；");
            // A blank that is empty or only spaces shows "未填" in red. A filled blank shows the raw
            // answer, in green when it matches and in red otherwise.
            if (TextUtils.isEmpty(meAnswer[i].trim())){
                edArr[i].setText("未填");
                edArr[i].setTextColor(Color.parseColor("#F33E3E"));
            }else{
                edArr[i].setText(meAnswer[i]);
                if (answer[i].trim().equals(meAnswer[i].trim())){
                    edArr[i].setTextColor(Color.parseColor("#00B073"));
                }else{
                    edArr[i].setTextColor(Color.parseColor("#F33E3E"));
                }
            }

        }
        helper.setText(R.id.tv_correct,"正确答案："+ sb.toString());
    }
    /**
     * Hides each field whose option is empty and shows each field whose option is not empty.
     */
    private void hideEmptyOptions(EditText edA, EditText edB, EditText edC, EditText edD, EditText edE,BasicBean.QuestionListBean item) {
        if (TextUtils.isEmpty(item.getOptionA())){
            edA.setVisibility(View.GONE);
        }else{
            edA.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getOptionB())){
            edB.setVisibility(View.GONE);
        }else{
            edB.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getOptionC())){
            edC.setVisibility(View.GONE);
        }else{
            edC.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getOptionD())){
            edD.setVisibility(View.GONE);
        }else{
            edD.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getOptionE())){
            edE.setVisibility(View.GONE);
        }else{
            edE.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks one box per comma-separated letter, e.g. "A,D" checks the first and fourth boxes.
     * Letters outside A to D, letters with surrounding spaces and empty input check nothing, and
     * this method never unchecks a box.
     */
    private void markCheckedBoxes(String mAnswer, CheckBox box1, CheckBox box2, CheckBox box3, CheckBox box4) {
        if (TextUtils.isEmpty(mAnswer)) {
            return;
        }
        String[] split = mAnswer.split(",");
       for (int i = 0; i < split.length; i++) {
           switch (split[i]) {
               case "A":
                   box1.setChecked(true);
                   break;
               case "B":
                   box2.setChecked(true);
                   break;
               case "C":
                   box3.setChecked(true);
                   break;
               case "D":
                   box4.setChecked(true);
                   break;
           }
       }
   }

    /**
     * Checks the single button for one letter A to D. Any other value, including empty input or a
     * multi-letter string like "A,B", leaves every button as it is.
     */
    private void markCheckedRadio(String mAnswer,RadioButton optionA,RadioButton optionB,RadioButton optionC,RadioButton optionD){
        if (TextUtils.isEmpty(mAnswer)) {
            return;
        }
        switch (mAnswer){
            case "A":
                optionA.setChecked(true);
                break;
            case "B":
                optionB.setChecked(true);
                break;
            case "C":
                optionC.setChecked(true);
                break;
            case "D":
                optionD.setChecked(true);
                break;
        }
    }


    /**
     * Maps the numeric question type to its display label; types outside 1 to 8 keep the default
     * "QQQ", and type 3's label carries a trailing space.
     */
    private String getQuestionTypeName(int type){
        String str="QQQ";
        switch (type){
            case 1:
                str="单选题";
                break;
            case 2:
                str="多选题";
                break;
            case 3:
                str="填空题 ";
                break;
            case 4:
                str="文本";
                break;
            case 5:
                str="下拉选择题";
                break;
            case 6:
                str="综合题";
                break;
            case 7:
                str="点填题";
                break;
            case 8:
                str="点选题";
                break;
        }
        return str;
    }
}
