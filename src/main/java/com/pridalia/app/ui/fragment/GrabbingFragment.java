/*
 * Shows per-question-type study statistics as an expandable list. loadData posts a request, and
 * the callback parses the JSON into GrabbingAllBean. It builds one Tet row for each of eleven
 * question types from the matching studyInfo and total getters. Row i is paired with label
 * questionTypes[i] in a GrabbingBean header that holds the row as its only sub-item.
 * calculateAccuracy turns each type's study and online times into a two-decimal percentage string,
 * and the list is installed with a GrabbingAdapter.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.adapter.GrabbingAdapter;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.GrabbingAllBean;
import com.pridalia.app.entity.GrabbingBean;
import com.pridalia.app.entity.Tet;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class GrabbingFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Headers are appended on every successful response and never removed here.
     */
    private List<MultiItemEntity> items=new ArrayList<>();

    public GrabbingFragment() {
        // Required empty public constructor
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
        loadAccuracyReport();
    }

    /**
     * Order matters: the loop pairs questionTypes[i] with the i-th row added to info. This array
     * and the sequence of info.add calls must list the types identically, eleven entries each.
     */
    String[] questionTypes=new String[]{
            "单项选择","单句填空","短文填空","阅读理解","任务型阅读","听力理解","连词成句","句型转换","选句填空","完型填空","书面表达"
    };

    /**
     * 加载正确率报告
     */
    private void loadAccuracyReport() {
        // params comes from the base class and is shared, so it is cleared before this request's
        // keys are set; this report asks for pageIndex 0.
        params.clear();
        params.put("pageIndex", "0");
        params.put("pageSize", "10");
        HttpClient.post("https://learning.example/student/totalReport/getGkQFWReport", params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                Log.e("===", "123");
                // The response holds one data object. Per-type totals are read from it directly,
                // while studied counts, accuracies and times come from its studyInfo.
                GrabbingAllBean generalBean = new Gson().fromJson(response, GrabbingAllBean.class);
                GrabbingAllBean.DataBean data=generalBean.getData();
                GrabbingAllBean.DataBean.StudyInfoBean studyInfo = data.getStudyInfo();

                List<Tet> info=new ArrayList<>();
                // Every row is built from five strings: the studied/total count (for example
                // 12/40), the first and last accuracy with a percent sign, the formatted study and
                // online times joined by a slash inside full-width parentheses, and the ratio from
                // calculateAccuracy.
                info.add(new Tet((studyInfo.getChooseStudyNum()+"/"+data.getChooseTotalNum()),(studyInfo.getChooseFirstAccuracy()+"%"),
                        (studyInfo.getChooseLastAccuracy()+"%"),
                        ("（"+ (DateUtil.formatTime(studyInfo.getChooseStudyTimes())+"/"+
                                DateUtil.formatTime(studyInfo.getChooseOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getChooseStudyTimes(),studyInfo.getChooseOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getGrammarSimpleStudyNum()+"/"+data.getGrammarSimpleTotalNum()),(studyInfo.getGrammarSimpleFirstAccuracy()+"%"),
                        (studyInfo.getGrammarSimpleLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getGrammarSimpleStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getGrammarSimpleOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getGrammarSimpleStudyTimes(),studyInfo.getGrammarSimpleOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getGrammarStudyNum()+"/"+data.getGrammarTotalNum()),(studyInfo.getGrammarFirstAccuracy()+"%"),
                        (studyInfo.getGrammarLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getGrammarStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getGrammarOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getGrammarStudyTimes(),studyInfo.getGrammarOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getReadStudyNum()+"/"+data.getReadTotalNum()),(studyInfo.getReadFirstAccuracy()+"%"),
                        (studyInfo.getReadLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getReadStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getReadOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getReadStudyTimes(),studyInfo.getReadOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getTaskreadStudyNum()+"/"+data.getTaskreadTotalNum()),(studyInfo.getTaskreadFirstAccuracy()+"%"),
                        (studyInfo.getTaskreadLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getTaskreadStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getTaskreadOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getTaskreadStudyTimes(),studyInfo.getTaskreadOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getAuditionStudyNum()+"/"+data.getAuditionTotalNum()),(studyInfo.getAuditionFirstAccuracy()+"%"),
                        (studyInfo.getAuditionLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getAuditionStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getAuditionOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getAuditionStudyTimes(),studyInfo.getAuditionOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getConjunctionsStudyNum()+"/"+data.getConjunctionsTotalNum()),(studyInfo.getConjunctionsFirstAccuracy()+"%"),
                        (studyInfo.getConjunctionsLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getConjunctionsStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getConjunctionsOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getConjunctionsStudyTimes(),studyInfo.getConjunctionsOnlineTimes())
                ));
                info.add(new Tet((studyInfo.getTransformationStudyNum()+"/"+data.getTransformationTotalNum()),(studyInfo.getTransformationFirstAccuracy()+"%"),
                        (studyInfo.getTransformationLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getTransformationStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getTransformationOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getTransformationStudyTimes(),studyInfo.getTransformationOnlineTimes())
                ));
                // The Read75 time and ratio are built from the Read75 study-time getter.
                info.add(new Tet((studyInfo.getRead75StudyNum()+"/"+data.getRead75TotalNum()),(studyInfo.getRead75FirstAccuracy()+"%"),
                        (studyInfo.getRead75LastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getRead75StudyTimes())+"/"+DateUtil.formatTime(studyInfo.getRead75OnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getRead75StudyTimes(),studyInfo.getRead75OnlineTimes())
                ));
                info.add(new Tet((studyInfo.getClozeStudyNum()+"/"+data.getClozeTotalNum()),(studyInfo.getClozeFirstAccuracy()+"%"),
                        (studyInfo.getClozeLastAccuracy()+"%"),
                        ("（"+(DateUtil.formatTime(studyInfo.getClozeStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getClozeOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getClozeStudyTimes(),studyInfo.getClozeOnlineTimes())
                ));
                // Writing has no accuracy fields, so its row shows none.
                info.add(new Tet((studyInfo.getWritingStudyNum()+"/"+data.getWritingTotalNum()),"",
                        "",
                        ("（"+(DateUtil.formatTime(studyInfo.getWritingStudyTimes())+"/"+DateUtil.formatTime(studyInfo.getWritingOnlineTimes())+"）")),
                        calculateAccuracy(studyInfo.getWritingStudyTimes(),studyInfo.getWritingOnlineTimes())
                ));

                // The bound 11 is fixed rather than taken from info or questionTypes. Both hold
                // exactly eleven entries, and if either held fewer, the indexing would throw.
                for (int i = 0; i < 11; i++) {
                  // The header gets the type label and the row's getZql value, and then the row
                  // itself is added as the header's single sub-item.
                  GrabbingBean entity = new GrabbingBean(questionTypes[i],info.get(i).getZql());
                  entity.addSubItem(info.get(i));
                    items.add(entity);
                }
                // The adapter is set only once all eleven headers exist, and each response
                // replaces the old adapter with a new one.
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler.setAdapter(new GrabbingAdapter(items));

            }

            // Failures leave the list untouched and show no message.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Returns studyTimes as a percentage of onlineTimes, rounded half-up to two decimals. For
     * example, 30 and 120 give 25.00%, 2 and 3 give 66.67%, and 150 and 100 give 150.00%, since
     * nothing caps the ratio.
     */
    private String calculateAccuracy(int studyTimes, int onlineTimes) {
        // A zero onlineTimes would make the float division yield Infinity or NaN, which new
        // BigDecimal rejects with NumberFormatException. This case returns 0% instead, without the
        // two decimals that 0 over a nonzero value shows as 0.00%.
        if(onlineTimes==0){
            return "0%";
        }
        // The cast to float keeps integer division from truncating 1/3 to 0. The float is then
        // widened to double, so the BigDecimal holds a value slightly off 33.3333 before scaling.
        BigDecimal fraction = new BigDecimal((float) (studyTimes) / onlineTimes * 100);
        // Scaling to two places with HALF_UP removes that float noise for display, so the 1-of-3
        // case prints 33.33%.
        fraction = fraction.setScale(2, RoundingMode.HALF_UP);
        return fraction.toString()+"%";
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setPresenter(BasePresenter basePresenter) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * When the fragment is created directly with the empty constructor, there are no arguments and
     * both parameter fields stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GrabbingFragment.
     */
    public static GrabbingFragment newInstance(String param1, String param2) {
        GrabbingFragment fragment = new GrabbingFragment();
        // Parameters travel in the arguments Bundle, which the framework keeps when it recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the view unattached, and the fragment framework adds it to the container.
     */
    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_grabbing, container, false);
    }

}
