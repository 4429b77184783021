/*
 * Binds one sub-question row of a test page per Bean, choosing by questionType between a text
 * blank (4, 5, 6, 12), four radio options (7, 8, 13), a lettered spinner (9) or analysis-only
 * display (10, 11). While the user answers, listeners write each row's answer into answerMap,
 * keyed by the row's position as a string. The map is then published into
 * ItemBankActivity.userAnswers under the pageIndex key. Once ItemBankActivity.submitted is true, a
 * bind disables input and compares the per-row entries of the userAnswers list, which
 * setUserAnswers supplies, against the item's answer. It then shows right or wrong icons and
 * colors, plus the parse text.
 */
package com.pridalia.app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridalia.app.R;
import com.pridalia.app.entity.ItemBankBean;
import com.pridalia.app.entity.ItemBankBean.TestPaperBean.QuestionListBean.Bean;
import com.pridalia.app.ui.activity.ItemBankActivity;
import com.pridalia.app.util.MyEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompletionAdapter extends BaseQuickAdapter<ItemBankBean.TestPaperBean.QuestionListBean.Bean, BaseViewHolder> {
    /**
     * Notified only for spinner picks. It must be set through setAnswerListener before a type 9
     * row gets a selection other than the blank entry, because convert calls it directly.
     */
    OnAnswerSelectedListener answerListener;
    /**
     * Answers indexed by layout position, read only after submission, where an empty string means
     * unanswered. Types 7, 8 and 13 skip it when null or empty, while types 4, 5, 6, 9 and 12 read
     * the entry for their row directly.
     */
    ArrayList<String> userAnswers;
    /**
     * Spinner entries. Index 0 is a blank, so spinner position i equals the letter's place, e.g.
     * position 3 is "C". selectSpinnerOption relies on the same order.
     */
    ArrayList<String> optionLabels = new ArrayList<>();
    /**
     * Selects the branch in convert; a value outside 4 to 13 binds no type-specific view.
     */
    private int questionType;//题目类型
    /**
     * key：序号 value：当前的作答内容
     */
    Map<String, String> answerMap = new LinkedHashMap<>();
    /**
     * Stored as a decimal string, it is the key under which answerMap is published to
     * ItemBankActivity.userAnswers.
     */
    private int pageIndex;//所在页码

    public CompletionAdapter(@Nullable List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> data, int questionType, int pageIndex) {
        super(R.layout.item_completion_layout, data);
        this.questionType = questionType;
        this.pageIndex = pageIndex;
        // Eight entries in all: the blank plus A to G, matching spinner positions 0 to 7.
        optionLabels.add("");
        optionLabels.add("A");
        optionLabels.add("B");
        optionLabels.add("C");
        optionLabels.add("D");
        optionLabels.add("E");
        optionLabels.add("F");
        optionLabels.add("G");
    }

    /**
     * Must run before rows bind in submitted state. The field holds the caller's list itself, so
     * later changes to that list are seen on the next bind.
     */
    public void setUserAnswers(ArrayList<String> userAnswers) {
        this.userAnswers = userAnswers;
    }


    /**
     * API 24 is required by Map.putIfAbsent used below.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Bean item) {

        MyEditText edit_completion = helper.getView(R.id.edit_completion);
        ImageView img_awser = helper.getView(R.id.img_awser);
        ImageView img_is_yes = helper.getView(R.id.img_is_yes);
        ImageView statusImageView = helper.getView(R.id.statusImageView);

        RelativeLayout ll_question = helper.getView(R.id.re_c_text);
        TextView tv_option = helper.getView(R.id.tv_option);
        TextView tv_aswer = helper.getView(R.id.tv_aswer);
        TextView tv_blank_analysis = helper.getView(R.id.tv_blank_analysis);
        TextView tv_status_analysis = helper.getView(R.id.tv_status_analysis);

        RelativeLayout re_essay = helper.getView(R.id.re_essay);
        TextView tv_essay_analysis = helper.getView(R.id.tv_essay_analysis);


        RelativeLayout re_spinner = helper.getView(R.id.re_spinner);
        TextView tv_suoyin = helper.getView(R.id.tv_suoyin);
        Spinner spinner = helper.getView(R.id.spinner);
        RadioButton rb_a = helper.getView(R.id.rb_A);
        RadioButton rb_b = helper.getView(R.id.rb_B);
        RadioButton rb_c = helper.getView(R.id.rb_C);
        RadioButton rb_d = helper.getView(R.id.rb_D);


        // The first bind records "" for this row before listeners are attached. Later binds keep
        // whatever was already recorded for it.
        answerMap.putIfAbsent(helper.getAdapterPosition() + "", "");
        // Publishing on every bind keeps ItemBankActivity.userAnswers pointing at this page's map
        // even before any input.
        saveAnswers();

        // Each listener is attached on every bind and reads getLayoutPosition when fired.
        // Unchecking uses remove(key, value), which deletes only if the entry still holds this
        // letter, so if another letter was already stored for the row it is kept.
        rb_a.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                answerMap.put(helper.getLayoutPosition() + "", "A");
            } else {
                answerMap.remove(helper.getLayoutPosition() + "", "A");
            }
            saveAnswers();
        });

        rb_b.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                answerMap.put(helper.getLayoutPosition() + "", "B");
            } else {
                answerMap.remove(helper.getLayoutPosition() + "", "B");
            }
            saveAnswers();
        });
        rb_c.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                answerMap.put(helper.getLayoutPosition() + "", "C");
            } else {
                answerMap.remove(helper.getLayoutPosition() + "", "C");
            }
            saveAnswers();
        });
        rb_d.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                answerMap.put(helper.getLayoutPosition() + "", "D");
            } else {
                answerMap.remove(helper.getLayoutPosition() + "", "D");
            }
            saveAnswers();
        });

        // Each change stores the full current text for this row and republishes the map, as
        // saveAnswers does. setText calls made later in this bind also pass through here.
        edit_completion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                answerMap.put(helper.getLayoutPosition() + "", charSequence + "");
                ItemBankActivity.userAnswers.put(pageIndex + "", answerMap);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        switch (questionType) {
            case 4:
            case 5:
                // Rows are numbered from 1, e.g. position 0 shows the hint "1、单行输入".
                edit_completion.setHint((helper.getLayoutPosition() + 1) + "、单行输入");
                edit_completion.setVisibility(View.VISIBLE);
                // For types 4 and 5 the expected answer is optionA when non-empty, otherwise
                // correctOption; types 6 and 12 always use correctOption.
                String answer = TextUtils.isEmpty(item.getOptionA()) ? item.getCorrectOption() : item.getOptionA();
                if (ItemBankActivity.submitted) {
                    //显示结果
                    showFillBlankResult(img_awser, helper, answer, edit_completion, item, tv_aswer);

                    //显示解析
                    if (!TextUtils.isEmpty(item.getParse())) {
                        // Html.fromHtml renders markup inside the parse. The "(n)、" prefix uses
                        // position + 1, and "暂无解析" stands in when the parse is empty.
                        tv_blank_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getParse()));
                    } else {
                        tv_blank_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + "暂无解析"));
                    }

                }

                break;
            case 6:
                edit_completion.setHint((helper.getLayoutPosition() + 1) + "、单行输入");
                edit_completion.setVisibility(View.VISIBLE);


                if (ItemBankActivity.submitted) {
                    //显示结果
                    showFillBlankResult(img_awser, helper, item.getCorrectOption(), edit_completion, item, tv_aswer);
                    //显示解析
                    if (!TextUtils.isEmpty(item.getParse())) {
                        tv_blank_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getParse()));
                    } else {
                        tv_blank_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + "暂无解析"));
                    }

                }


                break;
            case 7:
            case 8:
            case 13:
                ll_question.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_index, "(" + (helper.getLayoutPosition() + 1) + ")")
                        .setText(R.id.rb_A, item.getOptionA())
                        .setText(R.id.rb_B, item.getOptionB())
                        .setText(R.id.rb_C, item.getOptionC())
                        .setText(R.id.rb_D, item.getOptionD());


                // A row with no optionD hides the fourth button, while A to C are always shown.
                if (TextUtils.isEmpty(item.getOptionD())) {
                    helper.getView(R.id.rb_D).setVisibility(View.GONE);

                } else {
                    helper.getView(R.id.rb_D).setVisibility(View.VISIBLE);
                }
                //显示结果
                if (ItemBankActivity.submitted) {
                    //显示解析
                    if (!TextUtils.isEmpty(item.getParse())) {
                        tv_status_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getParse()));
                    } else {
                        tv_status_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + "暂无解析"));
                    }
                    // After submission the buttons are frozen and rebuilt from userAnswers.
                    // resetOption restores the cached colors and unchecks each button, which also
                    // fires the listeners above and may remove the letter from answerMap. The
                    // stored letter is then checked again, which puts it back.
                    rb_a.setEnabled(false);
                    rb_b.setEnabled(false);
                    rb_c.setEnabled(false);
                    rb_d.setEnabled(false);
                    resetOption(rb_a);
                    resetOption(rb_b);
                    resetOption(rb_c);
                    resetOption(rb_d);
                    // A value other than A to D checks nothing, so the row is treated as
                    // unanswered below.
                    if (null != userAnswers && userAnswers.size() != 0) {
                        switch (userAnswers.get(helper.getLayoutPosition())) {
                            case "A":
                                rb_a.setChecked(true);
                                break;
                            case "B":
                                rb_b.setChecked(true);
                                break;
                            case "C":
                                rb_c.setChecked(true);
                                break;
                            case "D":
                                rb_d.setChecked(true);
                                break;

                        }
                    }
                    String correctAnswer = item.getCorrectOption();

                    boolean choiceA = rb_a.isChecked();
                    boolean choiceB = rb_b.isChecked();
                    boolean choiceC = rb_c.isChecked();
                    boolean choiceD = rb_d.isChecked();
                    // The status icon appears only when no button ended up checked.
                    if (!choiceA && !choiceB && !choiceC && !choiceD) {
                        statusImageView.setVisibility(View.VISIBLE);
                    } else {
                        statusImageView.setVisibility(View.GONE);
                    }

                    // Only the checked letter is colored: green when it equals correctOption, red
                    // otherwise. The correct option is not marked when the user chose another one.
                    if (choiceA) {
                        if (correctAnswer.equals("A")) {
                            rb_a.setTextColor(Color.parseColor("#0DCD95"));
                        } else {
                            rb_a.setTextColor(Color.parseColor("#FF5757"));
                        }
                    }if (choiceB) {
                        if (correctAnswer.equals("B")) {
                            rb_b.setTextColor(Color.parseColor("#0DCD95"));
                        } else {
                            rb_b.setTextColor(Color.parseColor("#FF5757"));
                        }
                    }if (choiceC) {
                        if (correctAnswer.equals("C")) {
                            rb_c.setTextColor(Color.parseColor("#0DCD95"));
                        } else {
                            rb_c.setTextColor(Color.parseColor("#FF5757"));
                        }
                    }
                    if (choiceD) {
                        if (correctAnswer.equals("D")) {
                            rb_d.setTextColor(Color.parseColor("#0DCD95"));
                        } else {
                            rb_d.setTextColor(Color.parseColor("#FF5757"));
                        }
                    }
                }
                break;
            case 9:
                re_spinner.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_suoyin,"("+(helper.getLayoutPosition()+1)+")" + "、");
                // A new ArrayAdapter is built on each bind over the shared optionLabels list.
                ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, optionLabels);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        Log.e("=============", optionLabels.get(i));


                        // Position 0 writes "" without calling saveAnswers or the listener. The
                        // map is shared with userAnswers, so the change is still visible there.
                        if (i == 0) {
                            answerMap.put(helper.getLayoutPosition() + "", "");
                        } else {
                            // Spinner position i reports the letter optionLabels.get(i). For
                            // example, i = 3 sends "C" with index = layout position and position =
                            // 3. The listener is told before the map is updated.
                            switch (i) {
                                case 1:
                                    answerListener.onAnswerSelected("A", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "A");
                                    break;
                                case 2:
                                    answerListener.onAnswerSelected("B", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "B");
                                    break;
                                case 3:
                                    answerListener.onAnswerSelected("C", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "C");
                                    break;
                                case 4:
                                    answerListener.onAnswerSelected("D", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "D");
                                    break;
                                case 5:
                                    answerListener.onAnswerSelected("E", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "E");
                                    break;
                                case 6:
                                    answerListener.onAnswerSelected("F", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "F");
                                    break;
                                case 7:
                                    answerListener.onAnswerSelected("G", helper.getLayoutPosition(), i);
                                    answerMap.put(helper.getLayoutPosition() + "", "G");
                                    break;

                            }
                            saveAnswers();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // userAnswers is read here without a null check, so setUserAnswers must have
                // supplied an entry for this position.
                if (ItemBankActivity.submitted) {
                    spinner.setEnabled(false);
                    img_is_yes.setVisibility(View.VISIBLE);
                    String correctAnswer = item.getCorrectOption();
                    String userAnswer = userAnswers.get(helper.getLayoutPosition());
                    if (TextUtils.isEmpty(userAnswer)) {
                        // The span covers the last two characters, the word 未答. For position 2 the
                        // text "(3)、未答" has length 6, so characters 4 to 6 turn red. The plain
                        // setText just above is then replaced by this spanned text.
                        String str = "(" + (helper.getLayoutPosition() + 1) + ")、" + "未答";
                        helper.setText(R.id.tv_suoyin, str);
                        img_is_yes.setImageResource(R.mipmap.im_error);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                        ssb.setSpan(new ForegroundColorSpan(Color.RED), str.length() - 2, str.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_suoyin.setText(ssb);

                    } else {
                        // The comparison is exact and case-sensitive. Either way the spinner shows
                        // the user's letter, and only the icon differs.
                        if (TextUtils.equals(userAnswer, correctAnswer)) {
                            img_is_yes.setImageResource(R.mipmap.state_correct);
                            selectSpinnerOption(spinner,userAnswer);
                        } else {
                            img_is_yes.setImageResource(R.mipmap.im_error);
                            selectSpinnerOption(spinner,userAnswer);
                        }
                    }

                }
                break;
            case 10:
            case 11:
                // Essay types bind nothing before submission; afterwards only the parse is shown.
                if (ItemBankActivity.submitted) {
                    tv_essay_analysis.setVisibility(View.VISIBLE);
                    re_essay.setVisibility(View.VISIBLE);
                    //显示解析
                    if (!TextUtils.isEmpty(item.getParse())) {
                        tv_essay_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getParse()));
                    } else {
                        tv_essay_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + "暂无解析"));
                    }

                }
                break;
            case 12:
                // Type 12 shows the question text above its blank, and no hint is set in this
                // branch.
                tv_option.setText("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getQuestion());
                tv_option.setVisibility(View.VISIBLE);
                edit_completion.setVisibility(View.VISIBLE);
                if (ItemBankActivity.submitted) {
                    //显示结果
                    showFillBlankResult(img_awser, helper, item.getCorrectOption(), edit_completion, item, tv_aswer);
                    //显示解析
                    if (!TextUtils.isEmpty(item.getParse())) {
                        tv_status_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + item.getParse()));
                    } else {
                        tv_status_analysis.setText(Html.fromHtml("(" + (helper.getLayoutPosition() + 1) + ")、" + "暂无解析"));
                    }

                }
                break;
        }


    }

    public void setAnswerListener(OnAnswerSelectedListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * The first call on a button caches its original ColorStateList in the view tag. Later calls
     * on a recycled button can then undo the green or red set after submission. Unchecking fires
     * the button's change listener.
     */
    private void resetOption(RadioButton rb) {
        if (rb.getTag() == null) {
            rb.setTag(rb.getTextColors());
        }
        rb.setTextColor((ColorStateList) rb.getTag());
        rb.setChecked(false);
    }

    /**
     * Maps a letter back to its spinner position, the inverse of optionLabels. Any other value,
     * including "", leaves the selection unchanged.
     */
    private void selectSpinnerOption(Spinner spinner,String userAnswer) {
        switch (userAnswer) {
            case "A":
                spinner.setSelection(1);
                break;
            case "B":
                spinner.setSelection(2);
                break;
            case "C":
                spinner.setSelection(3);
                break;
            case "D":
                spinner.setSelection(4);
                break;
            case "E":
                spinner.setSelection(5);
                break;
            case "F":
                spinner.setSelection(6);
                break;
            case "G":
                spinner.setSelection(7);
                break;

        }
    }

    /**
     * Stores the same map object under the page key each time, so later edits to answerMap are
     * visible through ItemBankActivity.userAnswers without another call.
     */
    private void saveAnswers() {
        ItemBankActivity.userAnswers.put(pageIndex + "", answerMap);
    }

    /**
     * 显示填空作答的判定结果和答案
     *
     * @param img_awser  对错图片
     * @param tv_aswer   显示错误答案的文本框
     * @param item_blank 文本框
     */
    private void showFillBlankResult(ImageView img_awser, BaseViewHolder helper, String answer, MyEditText item_blank, Bean item, TextView tv_aswer) {
        // Reads the user's answer at the row's layout position. An empty answer shows 未答, an exact
        // match counts as right, and anything else counts as wrong. Both wrong cases reveal the
        // expected answer below the blank.
        img_awser.setVisibility(View.VISIBLE);
        item_blank.setEnabled(false);
        if (TextUtils.isEmpty(userAnswers.get(helper.getLayoutPosition()))) {
            // The blank carries the TextWatcher added in convert, so this setText also stores "未答"
            // for the row in answerMap.
            item_blank.setText("未答");
            item_blank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_completion_bg_error));
            img_awser.setImageResource(R.mipmap.im_error);
            tv_aswer.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_aswer, "答案：" + answer);
        } else {
            // No trimming or case folding is done, e.g. " abc" does not match "abc".
            if (userAnswers.get(helper.getLayoutPosition()).equals(answer)) {
                img_awser.setImageResource(R.mipmap.state_correct);
                item_blank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_completion_bg_right));
            } else {
                tv_aswer.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_aswer, "答案：" + answer);
                item_blank.setBackground(mContext.getResources().getDrawable(R.drawable.shape_completion_bg_error));
                img_awser.setImageResource(R.mipmap.im_error);

            }
        }
    }

    /**
     * str is the chosen letter, index is the row's layout position, and position is the spinner
     * index from 1 to 7.
     */
    public interface OnAnswerSelectedListener {
        void onAnswerSelected(String str, int index, int position);
    }
}
