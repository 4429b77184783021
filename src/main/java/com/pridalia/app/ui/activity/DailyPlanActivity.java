/*
 * Shows the student's currently executing daily study plan. On every resume it posts a request for
 * the plan, then fills in the remark text, the item list, a progress bar and a strip of filled and
 * empty marks, and picks the first unfinished item to describe as the next step. The buttons and
 * icons shown for that item depend on whether a teacher note is unread, on the item's program
 * type, and on whether it is a recess item. Tapping a start button asks the server whether the
 * user has the program, then either offers a placement quiz or starts the item. Recess, note-read
 * and plan-reload requests can each end by loading the plan again, and every request clears the
 * shared inherited extras map before filling it.
 */
package com.pridalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.pridalia.app.R;
import com.pridalia.app.adapter.DailyPlanAdapter;
import com.pridalia.app.adapter.StateAdapter;
import com.pridalia.app.base.AppManager;
import com.pridalia.app.base.BaseActivity;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.DailyPlansBean;
import com.pridalia.app.util.DialogUtil;
import com.pridalia.app.util.IntentUtil;
import com.pridalia.app.util.ReviewTextBuilder;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DailyPlanActivity extends BaseActivity {
    @BindView(R.id.img_open)
    ImageView imgOpen;
    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.img_big)
    ImageView imgBig;
    @BindView(R.id.img_small)
    ImageView imgSmall;
    @BindView(R.id.img_enjoin_big)
    ImageView imgEnjoinBig;
    @BindView(R.id.img_enjoin_small)
    ImageView imgEnjoinSmall;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_plan_pro)
    TextView tvPlanPro;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_curriculum_item)
    TextView tvCurriculumItem;
    @BindView(R.id.tv_curriculum_item2)
    TextView tvCurriculumItem2;
    @BindView(R.id.tv_is_learn)
    TextView tvIsLearn;
    @BindView(R.id.tv_programname)
    TextView tvProgramname;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recy_state)
    RecyclerView recyState;
    @BindView(R.id.btn_insert2)
    Button btnInsert2;
    @BindView(R.id.btn_insert)
    Button btnInsert;
    @BindView(R.id.idre)
    LinearLayout idre;
    @BindView(R.id.title2)
    TextView title2;
    /**
     * Teacher note of the item chosen by the last plan load; the note icons' click shows its text.
     */
    private Object exhortation;
    /**
     * Id of that chosen item, sent when its note is marked as read.
     */
    private int contentId;
    private StateAdapter stateAdapter;
    /**
     * Filled and empty marks for the state strip; setProgressStates replaces it with a new list on
     * each call.
     */
    private ArrayList<Boolean> stateList;
    /**
     * Time of the last back press that showed the exit hint. Zero means none yet, so the first
     * press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @OnClick({R.id.img_setting, R.id.img2, R.id.img_small, R.id.img_big, R.id.img_enjoin_big, R.id.img_enjoin_small, R.id.title2, R.id.tv_progress})
    public void onViewClicked(View view) {
        // The settings icons open settings. The plain item icons only show a notice that the app
        // can't run this plan item. The note icons show the teacher note and, once it is
        // confirmed, mark it read on the server.
        switch (view.getId()) {
            case R.id.img2:
            case R.id.img_setting:
                IntentUtil.startActivity(this, SettingsActivity.class);
                break;
            case R.id.img_small:
            case R.id.img_big:
                DialogUtil.showDialog(DailyPlanActivity.this, "温馨提示", "APP暂不支持每日计划学习单词王以外的计划条目内容，请先用浏览器完成后再来吧"
                        , (dialog, which) -> {
                        });
                break;
            case R.id.img_enjoin_big:
            case R.id.img_enjoin_small:
                // Confirming sends the current item's contentId. A "true" reply reloads the plan,
                // which then takes the read-note branch and shows the start buttons instead of the
                // note icons.
                DialogUtil.showDialog(DailyPlanActivity.this, "老师叮嘱", exhortation.toString(), (dialog, which) ->
                        updateExhortationReaded(contentId));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_plan;
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    /**
     * No presenter is created; every request is made directly from this activity through
     * HttpClient.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // verticalOffset is 0 when the bar is fully expanded and minus the total scroll range when
        // it is fully collapsed. The header block idre is hidden only at full collapse, and the
        // toolbar is shown only then; at any partial offset the toolbar is gone.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int collapseDistance = Math.abs(verticalOffset);
            int height = appBarLayout.getTotalScrollRange();

            if (verticalOffset == 0) {
                idre.setAlpha(1);
            } else if (collapseDistance >= appBarLayout.getTotalScrollRange()) {
                idre.setAlpha(0);
            } else {
                idre.setAlpha(1);
            }
            if (height == collapseDistance) {
                toolbar.setVisibility(View.VISIBLE);
            }
            if (collapseDistance < height) {
                toolbar.setVisibility(View.GONE);
            }
        });
        // Twenty marks per row, so the collapsed view of 40 marks fills two rows. The adapter gets
        // its real data later, through replaceData in setProgressStates.
        recyState.setLayoutManager(new GridLayoutManager(DailyPlanActivity.this, 20));
        stateAdapter = new StateAdapter(stateList);
        recyState.setAdapter(stateAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onResult(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the hint exits the whole app through AppManager. A
        // slower press shows the hint again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastRes(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The plan is reloaded on every resume, so coming back from a started item or quiz shows
        // fresh progress. The two fill calls run after loadDailyPlan has cleared extras and issued
        // its post.
        loadDailyPlan();
        ReviewTextBuilder.fillUserParams(extras, this);
        ReviewTextBuilder.fillAppParams(extras, this, app);

    }

    /**
     * Whether the state strip shows every mark rather than only the first 40. It persists across
     * plan reloads and is toggled by imgOpen.
     */
    private boolean expanded = false;

    /**
     * 加载每日计划
     */
    private void loadDailyPlan() {
        // The request takes no parameters, so the shared map is emptied of whatever the previous
        // request left in it.
        extras.clear();
        final String url = "https://app.study-service.example/student/plan/getStudentExecutingDailyPlan";
        HttpClient.post(url, extras, new ResponseTCallBack<DailyPlansBean>() {
            @Override
            protected void onSuccess(final DailyPlansBean data) {
                // A null body leaves the screen as it was.
                if (data == null)
                    return;
                // A non-empty finish time means the whole plan is done. Confirming the dialog
                // calls reloadDailyPlan when notFinishNum is above 0, and otherwise
                // cleanDailyPlan. The rest of the screen is still filled in below while the dialog
                // is shown.
                if (!TextUtils.isEmpty((String) data.getDailyPlan().getFinishTime()))
                    DialogUtil.showDialog(DailyPlanActivity.this, "提示", "恭喜你当前计划全部完成", (dialog, which) -> {
                        if (data.getDailyPlan().getNotFinishNum() > 0) {
                            reloadDailyPlan();
                        } else {
                            cleanDailyPlan();
                        }
                    });

                String comment = data.getDailyPlan().getComment();
                if (TextUtils.isEmpty(comment))
                    content.setText("没有计划备注");
                else
                    content.setText(comment);

                // A new adapter is built on each load, so the list always reflects the latest
                // response.
                recycler.setLayoutManager(new LinearLayoutManager(DailyPlanActivity.this));
                final List<DailyPlansBean.DailyPlanBean.ContentListBean> list = data.getDailyPlan().getContentList();

                recycler.setItemViewCacheSize(100);
                DailyPlanAdapter dailyPlanAdapter = new DailyPlanAdapter(list, DailyPlanActivity.this,app);
                recycler.setAdapter(dailyPlanAdapter);
                // The bar and all three counters use the same values; e.g. progress 12 of num 30
                // gives 12/30 on tvProgress and （12/30） on both time labels.
                progress.setMax(data.getDailyPlan().getNum());
                progress.setProgress(data.getDailyPlan().getProgress());
                tvProgress.setText(data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum());
                tvTime.setText("（" +data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum()+ "）");
                tvTime2.setText("（" +data.getDailyPlan().getProgress() + "/" + data.getDailyPlan().getNum()+ "）");
                // These locals are captured by the imgOpen listener below. Inside that listener,
                // progress is this int, which shadows the ProgressBar field.
                int num = data.getDailyPlan().getNum();
                int progress = data.getDailyPlan().getProgress();
                // Plans over 40 items start collapsed to 40 marks with the expand icon shown; e.g.
                // num 55 with progress 47 gives 40 filled marks, and progress 10 gives 10 filled
                // and 30 empty. Plans of 40 or fewer show every mark and hide the icon.
                if (num > 40) {
                    if(progress > 40){
                        setProgressStates(40, 40);
                    }else
                    setProgressStates(progress, 40);
                    imgOpen.setVisibility(View.VISIBLE);
                } else {
                    imgOpen.setVisibility(View.GONE);
                    setProgressStates(progress, num);

                }
                // Switches between the 40-mark view and the full view using the values from this
                // load, and swaps the icon image to match. Each load replaces this listener.
                imgOpen.setOnClickListener(view -> {
                    if (expanded) {
                        imgOpen.setImageResource(R.mipmap.dadyplan_radio_normal);
                        if(progress > 40){
                            setProgressStates(40, 40);
                        }else
                        setProgressStates(progress, 40);
                        expanded = false;
                    } else {
                        imgOpen.setImageResource(R.mipmap.dadyplan_radio_selected);
                        setProgressStates(progress, num);
                        expanded = true;

                    }
                });
                // If every item is finished, or the list is empty, nothing below runs, so the item
                // text, buttons and note icons keep their previous state.
                final DailyPlansBean.DailyPlanBean.ContentListBean currentCurriculum = findFirstUnfinished(list);
                if (currentCurriculum == null)
                    return;
                int contentType = currentCurriculum.getContentType();
                int learnedNum = currentCurriculum.getLearnedNum();
                contentId = currentCurriculum.getId();
                int indexMax = currentCurriculum.getNum();
                final Object quizScore = currentCurriculum.getQuizScore();
                // Counting types show learned/total (e.g. 5 of 20 gives 5/20), or the not-learned
                // text at zero. Quiz types show the score. Any other type leaves the label as it
                // was.
                switch (contentType) {
                    case 1:
                    case 4:
                    case 6:
                        if (learnedNum > 0)
                            tvIsLearn.setText(learnedNum + "/" + currentCurriculum.getNum());
                        else
                            tvIsLearn.setText("未学");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        if (quizScore != null) {
                            String quizScoreText = quizScore.toString();
                            // DecimalFormat rounds half-even to a whole number, e.g. 89.6 gives 90
                            // and 85.5 gives 86. Only results below 90 are shown as not passed
                            // with the score; a score of 90 or more leaves the label unchanged.
                            DecimalFormat df = new DecimalFormat("0");//格式化;
                            String format = df.format(Double.parseDouble(quizScoreText));
                            if (Integer.parseInt(format) < 90) {
                                tvIsLearn.setText("未通过" + "(" + format + "分" + ")");
                            }
                        } else {
                            tvIsLearn.setText("未学");
                        }
                        break;

                }
                String unitName = (String) currentCurriculum.getUnitName();
                String readUnitName;
                String textQuiz;
                final Object score = currentCurriculum.getScore();
                // The score is read as a number and its fractional part dropped; e.g. "85.5"
                // gives 85 and "100" gives 100.
                Integer quizScoreIn = score == null ? 0 : (int) Double.parseDouble(
                        score.toString());

                // Both branches pass the same arguments to buildItemText. Only readUnitName
                // differs, and it becomes an empty string when the item has none.
                if (currentCurriculum.getReadUnitName() != null) {
                    readUnitName = currentCurriculum.getReadUnitName().toString();
                    textQuiz = ReviewTextBuilder.buildItemText(currentCurriculum.getDeviceType(), indexMax, unitName,
                            contentType,
                            quizScoreIn,
                            currentCurriculum.isFinished(),
                            currentCurriculum.getPlanType(),
                            currentCurriculum.getProgramType(),
                            currentCurriculum.getGrammarUnitName(),
                            readUnitName, currentCurriculum.getProgramName(), currentCurriculum.getNum());
                } else {
                    readUnitName = "";
                    textQuiz = ReviewTextBuilder.buildItemText(currentCurriculum.getDeviceType(), indexMax, unitName,
                            contentType,
                            quizScoreIn,
                            currentCurriculum.isFinished(),
                            currentCurriculum.getPlanType(),
                            currentCurriculum.getProgramType(),
                            currentCurriculum.getGrammarUnitName(),
                            readUnitName, currentCurriculum.getProgramName(), currentCurriculum.getNum());
                }
                // The same item text fills both item labels, as with tvTime and tvTime2.
                tvCurriculumItem.setText(textQuiz);
                tvCurriculumItem2.setText(textQuiz);
                tvProgramname.setText(currentCurriculum.getProgramCNName());
                //已阅读
                boolean readedExh = currentCurriculum.isReadedExh();
                final int programType = currentCurriculum.getProgramType();
                exhortation = currentCurriculum.getExhortation();
                // A read or absent note shows the start buttons and goes on to the type checks
                // below. An unread note hides the buttons and plain icons, shows the note icons
                // and returns early. The start buttons then get no new listener in this pass until
                // the note is marked read and the plan reloads.
                if (readedExh || exhortation == null) {
                    btnInsert2.setVisibility(View.VISIBLE);
                    btnInsert.setVisibility(View.VISIBLE);
                    imgEnjoinBig.setVisibility(View.GONE);
                    imgEnjoinSmall.setVisibility(View.GONE);
                } else if (exhortation != null) {
                    btnInsert2.setVisibility(View.GONE);
                    btnInsert.setVisibility(View.GONE);
                    imgBig.setVisibility(View.GONE);
                    imgSmall.setVisibility(View.GONE);
                    imgEnjoinBig.setVisibility(View.VISIBLE);
                    imgEnjoinSmall.setVisibility(View.VISIBLE);
                    return;
                }
                // The listed program types hide the start buttons and show the plain icons, whose
                // click only shows the unsupported notice. Type 1 shows the buttons, and any other
                // type keeps the visibility set above. A recess item (program and device type both
                // -1) matches case -1 here, so the check after the switch turns its buttons back
                // on.
                switch (programType) {
                    case -1:
                    case 0:
                    case 14:
                    case 16:
                    case 17:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1006:
                        btnInsert2.setVisibility(View.GONE);
                        btnInsert.setVisibility(View.GONE);
                        imgBig.setVisibility(View.VISIBLE);
                        imgSmall.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        btnInsert2.setVisibility(View.VISIBLE);
                        btnInsert.setVisibility(View.VISIBLE);
                        imgBig.setVisibility(View.GONE);
                        imgSmall.setVisibility(View.GONE);
                        break;
                }
                // 课间活动条目
                if (programType == -1 && currentCurriculum.getDeviceType() == -1) {
                    btnInsert2.setVisibility(View.VISIBLE);
                    btnInsert.setVisibility(View.VISIBLE);
                    imgBig.setVisibility(View.GONE);
                    imgSmall.setVisibility(View.GONE);
                }
                // For a recess item the button shows a rest dialog, and confirming it calls
                // checkRecess. Otherwise it sets app.learningFromDailyPlan and checks program
                // access before starting the item. The listener keeps this load's item.
                btnInsert.setOnClickListener(v1 -> {
                    if (programType == -1 && currentCurriculum.getDeviceType() == -1) {
                        DialogUtil.showDialog(DailyPlanActivity.this, "课间活动", "亲爱的同学，先休息一下吧！",
                                (dialog, which) -> {
                                    checkRecess();
                                });
                        return;
                    }
                    app.learningFromDailyPlan = true;
                    checkProgramStatus(currentCurriculum);

                });
                // Same flow as btnInsert, except that an extra button label is passed to the
                // recess dialog.
                btnInsert2.setOnClickListener(v1 -> {
                    if (programType == -1 && currentCurriculum.getDeviceType() == -1) {
                        DialogUtil.showDialog(DailyPlanActivity.this, "课间活动", "亲爱的同学，先休息一下吧！",
                                "继续学习",
                                (dialog, which) -> {
                                    checkRecess();

                                });
                        return;
                    }
                    app.learningFromDailyPlan = true;
                    checkProgramStatus(currentCurriculum);
                });
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }
    private void checkRecess() {
        extras.clear();
        final String url = "https://app.study-service.example//student/plan/checkDailyPalnRecess";
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {

            }

            @Override
            public void onResponse(String data) {
                // Only a reply body of exactly "true" reloads the plan; any other reply leaves the
                // screen on the current item.
                if(data.equals("true")){
                    loadDailyPlan();
                }
            }
        });
    }


    /**
     * 删除计划
     */
    public void cleanDailyPlan() {
        extras.clear();
        final String url = "https://app.study-service.example/student/plan/cleanStudentDailyPlan";
        // Any response, whatever its body, opens HomeActivity and finishes this screen; a network
        // failure only shows its message.
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                Log.e("=======erer", data);
                Intent intent = new Intent(DailyPlanActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 每日计划已完成再次计划
     */
    public void reloadDailyPlan() {
        extras.clear();
        final String url = "https://app.study-service.example/student/plan/reloadStudentDailyPlan";
        // On any response the plan is loaded afresh, so the screen shows the new plan; a network
        // failure only shows its message.
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                Log.e("=======erer", data);
                loadDailyPlan();
            }
        });
    }

    /**
     * 修改老师叮嘱图标
     */
    private void updateExhortationReaded(int contentId) {
        extras.clear();
        // The id goes as a string parameter. The reply is shown as a toast. "true" reloads the
        // plan, so the note icons give way to the start buttons, and any other non-null reply
        // shows a failure toast.
        extras.put("contentId", "" + contentId);
        final String url = "https://app.study-service.example//student/plan/updateDailyPlanExhortationReaded";
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String data) {
                ToastUtil.show(data);
                if (data == null)
                    return;
                if (TextUtils.equals(data, "true")) {

                    loadDailyPlan();
                } else {
                    Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 进度条表情
     *
     * @param progress
     */
    private void setProgressStates(int progress, int num) {
        // A new list is built on every call and handed to the adapter, so the field always holds
        // what the strip shows.
        stateList = new ArrayList<>();
        int i;
        // Filled entries come first, then empty ones, for num entries in total; e.g. progress 3 of
        // num 5 gives true, true, true, false, false. If progress exceeds num, remaining is negative and
        // only progress filled entries are added.
        int remaining = num - progress;
        for (i = 0; i < progress; i++) {
            stateList.add(true);
        }
        for (i = 0; i < remaining; i++) {
            stateList.add(false);
        }
        stateAdapter.replaceData(stateList);
    }

    /**
     * 确认弹框用户有无权限
     */
    private void checkProgramStatus(final DailyPlansBean.DailyPlanBean.ContentListBean item) {
        extras.clear();
        // An item without a program name is sent with an empty programName, so the parameter is
        // always present.
        if (TextUtils.isEmpty(item.getProgramName())) {
            extras.put("programName", "");
        } else {
            extras.put("programName", item.getProgramName());
        }
        String url = "https://app.study-service.example//student/plan/userHasProgramStatus";
        HttpClient.post(url, extras, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String data) {
                ToastUtil.show(data);

                if (data == null)
                    return;
                // The flag is set for any non-null reply, before the reply is checked.
                app.dailyPlanProgramChecked = true;
                // A "false" reply means the user has not studied this program. Confirming then
                // opens WordQuizActivity as a previous-course quiz for the program, with
                // quizTypeId 3 and an empty unit. A "true" reply starts the item through
                // ReviewTextBuilder by content, device and plan type. Any other reply only shows
                // the toast.
                if (TextUtils.equals(data, "false")) {
                    DialogUtil.showDialog(DailyPlanActivity.this, ""
                            , "您之前未学过该课程，在学习该课程之前，需要先进行摸底测试！", R.string.ok, R.string.cancel,
                            (dialog, which) -> {
                                final Bundle b = new Bundle();
                                b.putInt("title", R.string.course_previous_quiz);
                                b.putString("subtitle", item.getProgramCNName());
                                b.putString("programName", item.getProgramName());
                                b.putString("unitName", "");
                                b.putInt("quizTypeId", 3);
                                IntentUtil.startActivity(DailyPlanActivity.this, WordQuizActivity.class, b);
                                dialog.dismiss();
                            },
                            (dialog, which) ->
                                    dialog.dismiss());

                } else if (TextUtils.equals(data, "true")) {

                    int contentType = item.getContentType();
                    int deviceType = item.getDeviceType();
                    int planType = item.getPlanType();
                    ReviewTextBuilder.startPlanItem(contentType, deviceType, planType, item, DailyPlanActivity.this, app);

                }
            }
        });

    }
    /**
     * 找到第一个没有完成的计划
     */
    private DailyPlansBean.DailyPlanBean.ContentListBean findFirstUnfinished(
            List<DailyPlansBean.DailyPlanBean.ContentListBean> list) {
        // Walks the list in order and returns the first unfinished item, with one exception: an
        // unfinished item with program type -1, plan type 4 and a device type other than -1 is
        // skipped. An unfinished recess item (program and device type -1) is returned as soon as
        // it is reached. Returns null when nothing qualifies, including for an empty list.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isFinished()) {
                DailyPlansBean.DailyPlanBean.ContentListBean item = list.get(i);
                if (item.getProgramType() == -1 && item.getDeviceType() == -1)
                    return item;
                if (item.getProgramType() != -1 || item.getPlanType() != 4)
                    return item;
            }
        }

        return null;
    }
}
