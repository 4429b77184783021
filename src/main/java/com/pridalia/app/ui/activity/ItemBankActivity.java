/*
 * Runs a timed practice paper: it loads one paper from the server, shows each question as a page
 * in a swipeable pager, grades the answers that are stored per question index, and posts the
 * result. Loading turns the server's questions into one QuestionTypeFragment per question and
 * starts a countdown. When the user confirms hand-in, or when time runs out and the timeout dialog
 * is acknowledged, initWindow grades every question into the shared right and wrong lists and
 * sends the totals. The static answer lists, the answer map and the submitted flag live across the
 * class, so onDestroy resets them for the next paper.
 */
package com.pridalia.app.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.dialog.ExcellentQuestionBankDialog;
import com.pridalia.app.listener.TimerListener;
import com.pridalia.app.entity.BankBean;
import com.pridalia.app.entity.ItemBankBean;
import com.pridalia.app.entity.TopicBean;
import com.pridalia.app.ui.fragment.QuestionTypeFragment;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.timer.CountDownHelper;
import com.pridalia.app.view.HorizontalCanScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter, title text, title bar and network hooks are empty or return null, so all loading,
 * timing and grading happens directly in this class.
 */
public class ItemBankActivity extends BaseActivityWithTitle {
    /**
     * One page per question, in the same order as the indices used as keys in userAnswers; it is
     * filled once when the paper loads.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.viewpager)
    HorizontalCanScrollViewPager viewpager;
    @BindView(R.id.tv_hand_in)
    TextView tvHandIn;

    /**
     * Created in initListener before any other use; onDestroy cancels it unconditionally, so it
     * must never be left null.
     */
    private CountDownHelper countDownHelper;
    /**
     * Read from the launching intent and reused both to load the paper and in the submission
     * payload.
     */
    private int paperId;
    private ItemBankBean itemBank;
    private ItemBankBean.TestPaperBean testPaper;
    /**
     * Filled by initWindow with one JSON entry per correctly answered question or sub-item; its
     * size is sent as rightItemCount.
     */
    public static List<JSONObject> rightAnswers = new ArrayList<>();
    public static List<JSONObject> wrongAnswers = new ArrayList<>();
    /**
     * Maps a question index as a string, such as "0", to that question's answer; initWindow casts
     * each value by question type, as a String, a Map of sub-item index to answer, or an ArrayList
     * of TopicBean.
     */
    public static Map<String, Object> userAnswers = new LinkedHashMap<>();
    /**
     * Static, so other classes can see that the paper was graded; it becomes true as soon as
     * grading finishes, before the submit request returns.
     */
    public static boolean submitted;
    /**
     * Set only when the countdown ends, and from then on the back button is ignored.
     */
    private boolean timedOut;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_bank;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackClick() {
        // After a timeout the only way on is the timeout dialog, whose button grades and submits.
        if (!timedOut)
            finish();
    }

    @Override
    protected void initListener() {
        // The helper and its tick listener are set up before the request, but the timer itself
        // starts only in the load success callback, after the duration has been set.
        countDownHelper = new CountDownHelper();
        startCountDown();
        // A missing extra gives paper id 0, which is sent to the server as is.
        paperId = getIntent().getIntExtra("testPaperId", 0);
        pb.setVisibility(View.VISIBLE);
        loadTestPaper(paperId);
    }

    @Override
    protected void initView() {
        setTitle("优题库试卷");
        titleBar.setStyle(R.drawable.shape_white, Color.parseColor("#000000"), R.mipmap.ranking_list_icon_goback_left);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void setTitleText(String title) {

    }

    @Override
    protected void setTitleBar(BasePresenter presenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer first, so no tick or finish callback touches views of a closed screen; the static
        // lists and flag are then emptied so a new paper does not inherit old answers.
        countDownHelper.cancel();
        submitted = false;
        rightAnswers.clear();
        wrongAnswers.clear();
        userAnswers.clear();
    }

    @Override
    protected void onClick(View v) {

    }

    /**
     * Only the hand-in view is handled in the switch; any other bound view falls through and does
     * nothing.
     */
    @OnClick({2131297540, 2131297068})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hand_in:
                // Confirming dismisses the dialog and then grades and submits; a JSONException
                // while building entries is only printed, so nothing is sent in that case.
                DialogUtil.showDialog(ItemBankActivity.this, R.string.prompt, R.string.commit_alert, R.string.confirm,
                        R.string.cancel, (dialog, which) -> {
                            dialog.dismiss();
                            try {
                                initWindow();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }, (dialog, which) -> dialog.dismiss());
                break;
        }
    }

    /**
     * 加载试卷
     */
    private void loadTestPaper(int paperId) {
        // The inherited extras map is shared by both requests, so it is emptied before it is
        // filled.
        extras.clear();
        extras.put("paperId", paperId + "");
        HttpClient.post("https://app.exam.example/student/simulationTestPaper/getTestPaperDetail",
                extras, new ResponseTCallBack<ItemBankBean>() {
                    @Override
                    protected void onSuccess(ItemBankBean data) {
                        // A null body leaves the progress bar showing and creates no pages or
                        // timer.
                        if (data == null) {
                            return;
                        }
                        itemBank = data;
                        QuestionTypeFragment fragment;
                        testPaper = data.getTestPaper();
                        // Papers come either as a flat question list or as sections; a null
                        // section list selects the flat path.
                        List<ItemBankBean.TestPaperBean.SectionListBean> sectionList = testPaper.getSectionList();
                        if (sectionList == null) {
                            List<ItemBankBean.TestPaperBean.QuestionListBean> questionList = testPaper.getQuestionList();
                            // Orders questions by ascending type, and Collections.sort is stable,
                            // so questions of the same type keep their server order. The list is
                            // sorted in place, and initWindow later reads testPaper's list again
                            // and pairs answers by position.
                            Collections.sort(questionList, (o1, o2) -> {
                                if (o1.getQuestionType() > o2.getQuestionType()) {
                                    return 1;
                                } else if (o1.getQuestionType() == o2.getQuestionType()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            });
                            for (int i = 0; i < questionList.size(); i++) {
                                ItemBankBean.TestPaperBean.QuestionListBean questionListBean = questionList.get(i);
                                int type = questionList.get(i).getQuestionType();
                                // The position i is passed to the fragment; it is the same index
                                // initWindow uses as the answer key.
                                fragment = QuestionTypeFragment.newInstance(ItemBankActivity.this, questionListBean, type + "", i);
                                fragments.add(fragment);
                            }
                        } else {
                            // Only the first section is shown and graded; any later sections are
                            // ignored.
                            ItemBankBean.TestPaperBean.SectionListBean sectionListBean = sectionList.get(0);
                            List<ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean> questionList = sectionListBean.getQuestionList();
                            for (int i = 0; i < questionList.size(); i++) {
                                ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean questionListBean = questionList.get(i);
                                int type = questionListBean.getQuestionType();
                                // Section questions have their own bean type, so each is copied
                                // into the flat QuestionListBean type that the fragment and the
                                // grading accept.
                                ItemBankBean.TestPaperBean.QuestionListBean listBean = new ItemBankBean.TestPaperBean.QuestionListBean();
                                listBean.setId(questionListBean.getId());
                                listBean.setQuestionType(questionListBean.getQuestionType());
                                listBean.setQuestion(questionListBean.getQuestion());
                                // Options are copied only when non-empty, so a blank option on the
                                // section bean leaves the copy's field at its default.
                                if (!TextUtils.isEmpty(questionListBean.getOptionA())) {
                                    listBean.setOptionA(questionListBean.getOptionA());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getOptionB())) {
                                    listBean.setOptionB(questionListBean.getOptionB());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getOptionC())) {
                                    listBean.setOptionC(questionListBean.getOptionC());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getOptionD())) {
                                    listBean.setOptionD(questionListBean.getOptionD());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getOptionE())) {
                                    listBean.setOptionE(questionListBean.getOptionE());
                                }
                                if (!TextUtils.isEmpty((CharSequence) questionListBean.getOptionF())) {
                                    listBean.setOptionF(questionListBean.getOptionF());
                                }
                                if (!TextUtils.isEmpty((CharSequence) questionListBean.getOptionG())) {
                                    listBean.setOptionG(questionListBean.getOptionG());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getCorrectOption())) {
                                    listBean.setCorrectOption(questionListBean.getCorrectOption());
                                }
                                if (!TextUtils.isEmpty(questionListBean.getParse())) {
                                    listBean.setParse(questionListBean.getParse());
                                }
                                if (!TextUtils.isEmpty((CharSequence) questionListBean.getAudio())) {
                                    listBean.setAudio(questionListBean.getAudio());
                                }
                                // Sub-items are converted the same way, with options A to E, the
                                // correct option and the parse copied when present, so that
                                // multi-part questions keep their parts.
                                if (questionListBean.getQuestionItemList() != null) {
                                    List<ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean.Bean> questionItemList = questionListBean.getQuestionItemList();
                                    List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> itemList = new ArrayList<>();
                                    for (int j = 0; j < questionItemList.size(); j++) {
                                        ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean.Bean aBean = questionItemList.get(j);
                                        ItemBankBean.TestPaperBean.QuestionListBean.Bean bean = new ItemBankBean.TestPaperBean.QuestionListBean.Bean();
                                        bean.setId(aBean.getId());
                                        if (!TextUtils.isEmpty(aBean.getOptionA())) {
                                            bean.setOptionA(aBean.getOptionA());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getOptionB())) {
                                            bean.setOptionB(aBean.getOptionB());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getOptionC())) {
                                            bean.setOptionC(aBean.getOptionC());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getOptionD())) {
                                            bean.setOptionD(aBean.getOptionD());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getOptionE())) {
                                            bean.setOptionE(aBean.getOptionE());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getCorrectOption())) {
                                            bean.setCorrectOption(aBean.getCorrectOption());
                                        }
                                        if (!TextUtils.isEmpty(aBean.getParse())) {
                                            bean.setParse(aBean.getParse());
                                        }
                                        itemList.add(bean);
                                    }
                                    listBean.setQuestionItemList(itemList);
                                }
                                fragment = QuestionTypeFragment.newInstance(ItemBankActivity.this, listBean, type + "", i);
                                fragments.add(fragment);
                            }
                        }
                        // 1110 seconds, so the first tick shows 18:30; the tick interval is one
                        // second.
                        countDownHelper.setTime(1110 * 1000, 1000);
                        countDownHelper.start();
                        // The label starts at page one of the total, for example "1/12", and
                        // onPageSelected keeps it in step.
                        tvProgress.setText("1/" + fragments.size());
                        // Keeps every question page alive instead of letting the pager drop
                        // off-screen pages.
                        viewpager.setOffscreenPageLimit(fragments.size());
                        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @NonNull
                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                // fragments is never reassigned, so the null check can't trigger;
                                // the count is the number of questions built above.
                                return fragments == null ? 0 : fragments.size();
                            }
                        });
                        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Positions are zero-based, so page 0 of 12 is shown as "1/12".
                                tvProgress.setText((position + 1) + "/" + fragments.size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // The spinner is hidden only after pages and timer are ready; on failure
                        // it stays visible.
                        pb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // The load error is only shown as a toast; no pages are built and the
                        // timer does not start.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void startCountDown() {
        // Registers the display and timeout handling; the duration is set later, once the paper
        // has loaded.
        countDownHelper.setTimerListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats as minutes and seconds with whole hours dropped: 1110000 ms gives 1110
                // seconds, a remainder of 1110, 18 minutes and 30 seconds, which shows "18:30".
                long totalSeconds = millisUntilFinished / 1000;
                // Subtracts whole hours, so 3725 seconds leaves 125, which shows "2:05".
                long remainder = totalSeconds - (totalSeconds / 3600 * 3600);
                long minutes = remainder / 60;
                long seconds = remainder - minutes * 60;
                String minuteStr = null;
                // Pads single-digit seconds, so 65 seconds reads "1:05" and not "1:5".
                if (seconds < 10) {
                    minuteStr = minutes + ":0" + seconds;
                } else {
                    minuteStr = minutes + ":" + seconds;
                }
                tvTime.setText(minuteStr);
            }

            @Override
            public void onFinish() {
                countDownHelper.cancel();
                // If the screen is already closing, no dialog is shown and the back button is not
                // locked.
                if (isFinishing()) {
                    return;
                }
                tvTime.setText(R.string.time_out);
                // From here the back button does nothing, and the dialog's only action grades and
                // submits.
                timedOut = true;
                DialogUtil.showDialog(ItemBankActivity.this, R.string.prompt, R.string.timeout,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                try {
                                    initWindow();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onNetworkResult(boolean isSuccess, String response) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Grades every question against userAnswers, fills rightAnswers and wrongAnswers, marks the
     * paper submitted and posts the totals. It returns early while the paper has not loaded.
     */
    private void initWindow() throws JSONException {
        if (testPaper == null) {
            return;
        }
        List<ItemBankBean.TestPaperBean.QuestionListBean> questionList = testPaper.getQuestionList();
        // A sectioned paper has no flat list, so the first section is converted again with the
        // same field-by-field copy used when loading. That keeps the indices here equal to the
        // page indices.
        if (questionList == null) {
            questionList = new ArrayList<>();
            List<ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean> listBean = testPaper.getSectionList().get(0).getQuestionList();
            for (int i = 0; i < listBean.size(); i++) {
                ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean questionListBeanX = listBean.get(i);
                ItemBankBean.TestPaperBean.QuestionListBean questionCopy = new ItemBankBean.TestPaperBean.QuestionListBean();
                questionCopy.setId(questionListBeanX.getId());
                questionCopy.setQuestionType(questionListBeanX.getQuestionType());
                questionCopy.setQuestion(questionListBeanX.getQuestion());
                if (!TextUtils.isEmpty(questionListBeanX.getOptionA())) {
                    questionCopy.setOptionA(questionListBeanX.getOptionA());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getOptionB())) {
                    questionCopy.setOptionB(questionListBeanX.getOptionB());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getOptionC())) {
                    questionCopy.setOptionC(questionListBeanX.getOptionC());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getOptionD())) {
                    questionCopy.setOptionD(questionListBeanX.getOptionD());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getOptionE())) {
                    questionCopy.setOptionE(questionListBeanX.getOptionE());
                }
                if (!TextUtils.isEmpty((CharSequence) questionListBeanX.getOptionF())) {
                    questionCopy.setOptionF(questionListBeanX.getOptionF());
                }
                if (!TextUtils.isEmpty((CharSequence) questionListBeanX.getOptionG())) {
                    questionCopy.setOptionG(questionListBeanX.getOptionG());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getCorrectOption())) {
                    questionCopy.setCorrectOption(questionListBeanX.getCorrectOption());
                }
                if (!TextUtils.isEmpty(questionListBeanX.getParse())) {
                    questionCopy.setParse(questionListBeanX.getParse());
                }
                if (!TextUtils.isEmpty((CharSequence) questionListBeanX.getAudio())) {
                    questionCopy.setAudio(questionListBeanX.getAudio());
                }
                if (questionListBeanX.getQuestionItemList() != null) {
                    List<ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean.Bean> questionItemList = questionListBeanX.getQuestionItemList();
                    List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> itemList = new ArrayList<>();
                    for (int j = 0; j < questionItemList.size(); j++) {
                        ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean.Bean aBean = questionItemList.get(j);
                        ItemBankBean.TestPaperBean.QuestionListBean.Bean bean = new ItemBankBean.TestPaperBean.QuestionListBean.Bean();
                        bean.setId(aBean.getId());
                        if (!TextUtils.isEmpty(aBean.getOptionA())) {
                            bean.setOptionA(aBean.getOptionA());
                        }
                        if (!TextUtils.isEmpty(aBean.getOptionB())) {
                            bean.setOptionB(aBean.getOptionB());
                        }
                        if (!TextUtils.isEmpty(aBean.getOptionC())) {
                            bean.setOptionC(aBean.getOptionC());
                        }
                        if (!TextUtils.isEmpty(aBean.getOptionD())) {
                            bean.setOptionD(aBean.getOptionD());
                        }
                        if (!TextUtils.isEmpty(aBean.getOptionE())) {
                            bean.setOptionE(aBean.getOptionE());
                        }
                        if (!TextUtils.isEmpty(aBean.getCorrectOption())) {
                            bean.setCorrectOption(aBean.getCorrectOption());
                        }
                        if (!TextUtils.isEmpty(aBean.getParse())) {
                            bean.setParse(aBean.getParse());
                        }
                        itemList.add(bean);
                    }
                    questionCopy.setQuestionItemList(itemList);
                }
                questionList.add(questionCopy);
            }
        }
        //检查做题
        rightAnswers.clear();
        wrongAnswers.clear();
        // Each question's answer is looked up by its index as a string. Types not listed in the
        // switch add nothing to either list.
        for (int i = 0; i < questionList.size(); i++) {
            ItemBankBean.TestPaperBean.QuestionListBean questionListBean = questionList.get(i);
            int questionType = questionListBean.getQuestionType();
            String correctOption = questionListBean.getCorrectOption();
            switch (questionType) {
                // Single-answer types compare the stored string directly; a missing answer is null
                // and counts as wrong unless the correct option is also null, since
                // TextUtils.equals treats two nulls as equal.
                case 1:
                case 3:
                    Object userAnswer = userAnswers.get(i + "");
                    checkAnswer((String) userAnswer, correctOption, questionListBean.getId());
                    break;
                case 2:
                    String o = (String) userAnswers.get(i + "");
                    // An empty or missing answer is recorded as wrong at once without comparing.
                    if (TextUtils.isEmpty(o)) {
                        JSONObject json = new JSONObject();
                        json.put("id", questionListBean.getId());
                        json.put("answer", "1、未填");
                        wrongAnswers.add(json);
                    } else {
                        // Drops the first and last character and all spaces before comparing, so
                        // "[A, C]" becomes "A,C".
                        checkAnswer(o.substring(1, o.length() - 1).replace(" ", ""), correctOption, questionListBean.getId());
                    }
                    break;
                // These types store a Map of sub-item index to answer and are graded part by part
                // in checkItemAnswers.
                case 4:
                case 5:
                    Object itemAnswers = userAnswers.get(i + "");
                    checkItemAnswers(questionListBean, (Map<String, String>) itemAnswers);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 12:
                case 13:
                    List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> questionItemList = questionListBean.getQuestionItemList();
                    Map<String, String> answerMap = (Map<String, String>) userAnswers.get(i + "");
                    // Each sub-item is compared with the map entry for its own index; a wrong one
                    // records the sub-item's question id and its one-based position, such as
                    // "2、未填" for j = 1.
                    for (int j = 0; j < questionItemList.size(); j++) {
                        String itemCorrectOption = questionItemList.get(j).getCorrectOption();
                        if (TextUtils.equals(answerMap.get(j + ""), itemCorrectOption)) {
                            rightAnswers.add((new JSONObject()).put("rightAnswers", itemCorrectOption));
                        } else {
                            JSONObject wrongJson = new JSONObject();
                            wrongJson.put("id", questionItemList.get(j).getQuestionId());
                            wrongJson.put("answer", (j + 1) + "、未填");
                            wrongAnswers.add(wrongJson);
                        }
                    }
                    break;
                case 10:
                case 11:
                    List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> wordList = questionListBean.getQuestionItemList();
                    ArrayList<TopicBean> userAnswerWords = (ArrayList<TopicBean>) userAnswers.get(i + "");
                    Map<String, TopicBean> wordMap = new HashMap<>();
                    // Indexes the user's words by getW; if two entries share a key, the later one
                    // wins.
                    for (int z = 0; z < userAnswerWords.size(); z++) {
                        wordMap.put(userAnswerWords.get(z).getW(), userAnswerWords.get(z));
                    }
                    for (int z = 0; z < wordList.size(); z++) {
                        ItemBankBean.TestPaperBean.QuestionListBean.Bean bean = wordList.get(z);
                        TopicBean topicBean = wordMap.get(bean.getOptionA());
                        // An item is looked up by its optionA, so an item the user never placed is
                        // wrong.
                        boolean optionMatched = topicBean != null && bean.getCorrectOption().equals(topicBean.getCorrectOption());
                        boolean wordMatched = false;
                        if (optionMatched) {
                            // Only correct options "1", "2" and "3" also check optionB against the
                            // user's word; for any other option wordMatched stays false, so the
                            // item is recorded as wrong.
                            switch (bean.getCorrectOption()) {
                                case "1":
                                case "2":
                                case "3":
                                    if (TextUtils.equals(bean.getOptionB(), topicBean.getWord())) {
                                        wordMatched = true;
                                    }
                                    break;
                            }
                        }
                        if (optionMatched && wordMatched) {
                            rightAnswers.add((new JSONObject()).put("rightAnswers", bean.getCorrectOption()));
                        } else {
                            JSONObject wrongJson = new JSONObject();
                            wrongJson.put("id", wordList.get(z).getQuestionId());
                            wrongJson.put("answer", (z + 1) + "、未填");
                            wrongAnswers.add(wrongJson);
                        }
                    }
                    break;
            }
        }
        // Set before the request is sent, so the paper counts as graded even if the post fails.
        submitted = true;
        extras.clear();
        extras.put("quizTypeId", 89);
        extras.put("deviceType", 102);
        extras.put("paperId", paperId);
        extras.put("quizStartTime", itemBank.getQuizStartTime());
        // The JSON lists are sent as arrays; the key "rightAnwers" is spelled exactly as written
        // here.
        extras.put("wrongList", wrongAnswers.toArray());
        extras.put("rightAnwers", rightAnswers.toArray());
        extras.put("count", testPaper.getQuestionNum());
        extras.put("effectTime", 30);
        // A question with a sub-item list counts each item, any other counts one: questions with
        // 4, none and none sub-items give 4 + 1 + 1 = 6.
        int itemCount = 0;
        for (int i = 0; i < questionList.size(); i++) {
            List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> itemList = questionList.get(i).getQuestionItemList();
            if (itemList != null)
                itemCount += itemList.size();
            else itemCount++;
        }
        extras.put("itemCount", itemCount);
        extras.put("rightItemCount", rightAnswers.size());
        extras.put("score", 0);
        extras.put("totalScore", testPaper.getScore());
        // The whole extras map becomes the JSON body in one step, so every value put above is part
        // of the payload.
        JSONObject json = new JSONObject(extras);

        HttpClient.postJson("https://app.exam.example/student/simulationTestPaper/updateSimulationQuiz", json.toString(), new ResponseTCallBack<BankBean>() {
            @Override
            protected void onSuccess(BankBean data) {
                // A null result shows nothing, and the timer and hand-in button are left as they
                // were.
                if (data == null) {
                    return;
                }
                ExcellentQuestionBankDialog dialog = new ExcellentQuestionBankDialog(ItemBankActivity.this, R.style.dialog_update);
                dialog.setScore(data.getScore());
                // Hides hand-in to stop a second submission, stops the clock, returns to the first
                // page and shows the score the server returned.
                tvHandIn.setVisibility(View.GONE);
                countDownHelper.cancel();
                viewpager.setCurrentItem(0);
                dialog.show();
            }

            @Override
            public void onFailure(IOException e) {
                // A failed submit only shows a toast; submitted is already true and the lists keep
                // their graded contents.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Grades a question part by part. Without sub-items, one item is built whose correct option is
     * the question's optionA, and it is compared with the answer at key "0".
     */
    private void checkItemAnswers(ItemBankBean.TestPaperBean.QuestionListBean questionListBean, Map<String, String> userItemAnswers) throws JSONException {
        List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> questionItemList;
        if (questionListBean.isHaveItem()) {
            questionItemList = questionListBean.getQuestionItemList();
        } else {
            questionItemList = new ArrayList<>();
            String optionA = questionListBean.getOptionA();
            ItemBankBean.TestPaperBean.QuestionListBean.Bean one = new ItemBankBean.TestPaperBean.QuestionListBean.Bean();
            one.setCorrectOption(optionA);
            one.setId(questionListBean.getId());
            questionItemList.add(one);
        }
        for (int j = 0; j < questionItemList.size(); j++) {
            // Each part is matched with the answer stored at its own index; a missing key gives
            // null and counts as wrong.
            if (TextUtils.equals(userItemAnswers.get(j + ""), questionItemList.get(j).getCorrectOption())) {
                rightAnswers.add((new JSONObject()).put("rightAnswers", questionItemList.get(j).getCorrectOption()));
            } else {
                JSONObject wrongJson = new JSONObject();
                // A part whose question id is 0 falls back to the parent question's id, as the
                // single built item does unless its id field is set elsewhere.
                if (questionItemList.get(j).getQuestionId() == 0) {
                    wrongJson.put("id", questionListBean.getId());
                } else {
                    wrongJson.put("id", questionItemList.get(j).getQuestionId());
                }
                // Every wrong part gets the fixed text "1、未填", whatever its position.
                wrongJson.put("answer", "1、未填");
                wrongAnswers.add(wrongJson);
            }
        }
    }

    /**
     * Adds one entry to rightAnswers on a match; otherwise it adds the question id with the fixed
     * text "1、未填" to wrongAnswers.
     */
    private void checkAnswer(String userAnswer, String correctOption, int questionId) throws JSONException {
        if (TextUtils.equals(userAnswer, correctOption)) {
            rightAnswers.add((new JSONObject()).put("rightAnswers", correctOption));
        } else {
            JSONObject wrongJson = new JSONObject();
            wrongJson.put("id", questionId);
            wrongJson.put("answer", "1、未填");
            wrongAnswers.add(wrongJson);
        }
    }
}
