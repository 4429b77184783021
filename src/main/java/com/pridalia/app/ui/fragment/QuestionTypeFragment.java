/*
 * Shows one exam question inside a paged item-bank screen and records the learner's answer. The
 * numeric type from the arguments picks one layout: radio, check box or true/false buttons,
 * text-entry or spinner rows in a bottom-sheet list, an audio player with a seek bar, or a local
 * HTML page in a WebView that talks to the app through a JavaScript bridge. Answers are written
 * into the shared ItemBankActivity.userAnswers map under this fragment's index as the user acts.
 * Once ItemBankActivity.submitted is set, becoming visible again colours the choices or hands the
 * collected row answers to the list adapter. One Handler moves work onto the main thread: audio
 * progress polling, bridge callbacks that call back into the page, and toasts.
 */
package com.pridalia.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pridalia.app.R;
import com.pridalia.app.adapter.CompletionAdapter;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.ItemBankBean;
import com.pridalia.app.entity.ItemBankBean.TestPaperBean.QuestionListBean;
import com.pridalia.app.entity.ItemBankBean.TestPaperBean.QuestionListBean.Bean;
import com.pridalia.app.entity.TopicBean;
import com.pridalia.app.ui.activity.ItemBankActivity;
import com.pridalia.app.util.DateUtil;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.view.ConflictScrollView;
import com.pridalia.app.view.MaxHeightRecyclerView;
import com.pridalia.app.view.MyWebView;
import com.pridalia.app.view.VerticalScrollView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Arguments must be set through a newInstance overload before onCreate. onViewCreated then builds
 * the question view, and setUserVisibleHint shows results after submission.
 */
public class QuestionTypeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cb_A)
    CheckBox cbA;
    @BindView(R.id.cb_B)
    CheckBox cbB;
    @BindView(R.id.cb_C)
    CheckBox cbC;
    @BindView(R.id.cb_D)
    CheckBox cbD;
    @BindView(R.id.rb_A)
    RadioButton rbA;
    @BindView(R.id.rb_B)
    RadioButton rbB;
    @BindView(R.id.rb_C)
    RadioButton rbC;
    @BindView(R.id.rb_D)
    RadioButton rbD;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_multiplee_content)
    TextView tvMultipleeContent;
    @BindView(R.id.tv_judge_content)
    TextView tvJudgeContent;
    @BindView(R.id.tv_completion_content)
    TextView tvCompletionContent;
    @BindView(R.id.statusImageView)
    ImageView statusImageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    /**
     * Holds the serialized question from the arguments; every reader casts it to QuestionListBean.
     */
    private Object questionBean;
    /**
     * Question type as a decimal string. showQuestionByType parses it, so a null or non-numeric
     * value throws NumberFormatException there.
     */
    private String typeKey;
    /**
     * Created only by setupListening, so it stays null for every type except 13; the null checks
     * in onDestroy and setUserVisibleHint rely on that.
     */
    private Mp3Player audioPlayer;
    /**
     * Position of this question. Its decimal string is the key in ItemBankActivity.userAnswers,
     * and it stays 0 when the arguments carry no index.
     */
    private int index;
    /**
     * Parsed type, set by showQuestionByType. Until then it is 0, which matches no case in
     * setUserVisibleHint.
     */
    private int questionType;

    @BindView(R.id.re_single_election)
    RelativeLayout re_single_election;
    @BindView(R.id.re_multiplee_election)
    RelativeLayout re_multiplee_election;
    @BindView(R.id.re_judge_election)
    RelativeLayout re_judge_election;
    @BindView(R.id.re_completion)
    RelativeLayout reCompletion;
    @BindView(R.id.re_spell)
    RelativeLayout reSpell;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tv_G)
    TextView tvG;
    @BindView(R.id.tv_F)
    TextView tvF;
    @BindView(R.id.tv_choose_sentence)
    TextView tvChooseSentence;
    @BindView(R.id.re_choose_sentence)
    ConflictScrollView reChooseSentence;
    @BindView(R.id.re_task_reading)
    RelativeLayout reTaskReading;
    @BindView(R.id.tv_task_reading)
    TextView tvTaskReading;
    @BindView(R.id.recyclerView_completion)
    MaxHeightRecyclerView recyclerViewCompletion;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_C)
    TextView tvC;
    @BindView(R.id.tv_D)
    TextView tvD;
    @BindView(R.id.tv_E)
    TextView tvE;
    @BindView(R.id.seek_spell)
    SeekBar seekSpell;
    @BindView(R.id.pb_ture)
    RadioButton pbTure;
    @BindView(R.id.pb_false)
    RadioButton pbFalse;
    @BindView(R.id.tv_pb_analysis)
    TextView tvPbAnalysis;
    @BindView(R.id.tv_total_length)
    TextView tvTotalLength;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.img_play_or_stop)
    ImageView imgPlayOrStop;

    @BindView(R.id.tv_cb_analysis)
    TextView tvCbAnalysis;
    @BindView(R.id.share_layout_container)
    VerticalScrollView shareLayoutContainer;

    @BindView(R.id.progress_horizontal)
    ProgressBar progressHorizontal;

    /**
     * Taken from the inflated layout in createContentView, and set to null in onDestroy once the
     * WebView is destroyed.
     */
    MyWebView webView;
    private View contentView;
    /**
     * Rows shown in the bottom-sheet list. The submit methods walk this list by position to read
     * the matching row views.
     */
    List<ItemBankBean.TestPaperBean.QuestionListBean.Bean> questionItems;
    private CompletionAdapter completionAdapter;
    /**
     * Created once by initBottomSheet; a non-null value tells later calls that the sheet is
     * already set up.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * getActivity() is evaluated while the field is initialised, before the fragment is attached,
     * so the weak reference is built from whatever that returns. When it holds nothing, the toast
     * cases look up the activity at the time the message is handled.
     */
    private Handler handler = new MessageHandler((ItemBankActivity) getActivity());
    /**
     * True means the next play tap starts the audio from its URL; false means it resumes a paused
     * track.
     */
    boolean isReadyToPlay = true;
    /**
     * Option lines joined as HTML. It must be filled before setupWebView, because the bridge
     * object takes the value when it is constructed.
     */
    private String optionsHtml = "";
    /**
     * Argument bundle keys shared by both newInstance overloads and onCreate.
     */
    private static final String KEY_QUESTION = "param1";
    private static final String KEY_TYPE = "param2";
    private static final String KEY_INDEX = "index";
    /**
     * Correction entries reported by the page through addArray and delectArray. The same list
     * object is stored as this question's answer.
     */
    ArrayList<TopicBean> topicBeans =new ArrayList<>();

    private String defaultImageName = "networkPic.jpg";

    public QuestionTypeFragment() {
    }

    /**
     * Keeps the host activity, which setupWebView passes to the bridge so its popup can inflate a
     * layout.
     */
    public QuestionTypeFragment(Activity activity) {
        this.activity = activity;
    }

    // Makes text safe to place inside a single-quoted JavaScript string literal
    private static String escapeJs(String text) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Runs on the main thread and dispatches by message code. Codes 999 and 1000 drive the audio
     * progress bar, 123, 1, 2 and 3 call functions in the loaded page, and the remaining codes
     * show toasts through the activity.
     */
    private class MessageHandler extends Handler {
        WeakReference<ItemBankActivity> activityRef;

        MessageHandler(ItemBankActivity activity) {
            this.activityRef = new WeakReference<ItemBankActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference may hold nothing, so the activity is looked up again; only the
            // toast cases use it.
            BaseActivityWithTitle activity = activityRef.get();
            if (activity == null) {
                activity = (ItemBankActivity) getActivity();
            }
            switch (msg.what) {
                case 16641:
                    activity.showToastRes(R.string.get_word_failed);
                    break;
                case 16385:
                    activity.showToastRes(R.string.sdcard_not_found);
                    break;

                case Mp3Player.MSG_LOAD_FAILED:
                    activity.showToastRes(R.string.download_sound_fail);
                    break;
                case 999:
                    // Reads the player position and total, posts them as message 1000, then
                    // schedules itself again after 50 ms. The loop runs until something clears the
                    // handler's queue, as pausing, completion, hiding and onDestroy do.
                    Message message = new Message();
                    int[] array = audioPlayer.getProgress();
                    message.obj =new int[]{array[0],array[1]};
                    message.what = 1000;
                    handler.sendMessage(message);
                    handler.sendEmptyMessageDelayed(999, 50);
                    break;
                case 1000:
                    // Element 0 is the current position and element 1 the total. Both get integer
                    // division by 1000 before formatting, so 65432 is passed to formatTime as 65.
                    int[] playProgress = (int[]) msg.obj;
                    seekSpell.setMax(playProgress[1]);
                    seekSpell.setProgress(playProgress[0]);
                    tvTotalLength.setText(DateUtil.formatTime(playProgress[1]/1000));
                    tvCurrentTime.setText(DateUtil.formatTime(playProgress[0]/1000));
                    break;
                case 123:
                    // Element 0 is the learner's earlier correction for this item, or null, and
                    // element 1 is the item itself, as packed by sendItemTopics.
                    Object[] objects = (Object[]) msg.obj;
                    Bean bean = (Bean) objects[1];
                    TopicBean preTopicBean = (TopicBean) objects[0];
                    // Arrays.toString joins the three fields into one bracketed text, so the
                    // values go, went and 1 give [go, went, 1]. The text is then escaped for the
                    // single-quoted JavaScript argument.
                    String question = escapeJs(Arrays.toString(new String[] { bean.getOptionA(),bean.getOptionB(), bean.getCorrectOption()}));
                    if (preTopicBean!=null){
                        String preTopicToJson = escapeJs(Arrays.toString(new String[] { preTopicBean.getW(),preTopicBean.getWord(), preTopicBean.getCorrectOption()+""}));
                        webView.loadUrl("javascript:setQuestionListBean('" + question + "','" + preTopicToJson + "');");
                    }else {
                        // Without an earlier correction, the page receives the literal 1 as its
                        // second argument.
                        webView.loadUrl("javascript:setQuestionListBean('" + question + "','" + 1 + "');");
                    }

                    break;
                // Codes 1, 2 and 3 come from the popup's confirm button and run the page's delete,
                // add and modify functions. Add and modify send the text with a trailing space
                // inside the quotes.
                case 1:
                    webView.loadUrl("javascript:deleteWord();");
                    break;
                case 2:
                    webView.loadUrl("javascript:addWord('" + escapeJs(msg.obj.toString()) + " ');");
                    break;
                case 3:
                    webView.loadUrl("javascript:modifyWord('" + escapeJs(msg.obj.toString()) + " ');");
                    break;
            }
        }
    }

    /**
     * Returns the first recorded correction whose W value equals the item's option A text, or null
     * when none matches. When several match, only the earliest one added is used.
     */
    private TopicBean findTopicBean(Bean bean) {
        for (int i = 0;i< topicBeans.size();i++){
            String earlierOption = topicBeans.get(i).getW();
            if (bean.getOptionA().equals(earlierOption)){
                return topicBeans.get(i);
            }
        }
       return null;
    }

    /**
     * Starts the progress polling loop that message 999 keeps running in MessageHandler.
     */
    private void scheduleProgressUpdate() {
        handler.sendEmptyMessageDelayed(999, 50);
    }

    void playAudio(String url) {
        audioPlayer.playUrl(Mp3Player.MODE_LIST, url);
    }

    /**
     * Exposed to the page as the JavaScript object named test. Page script calls methods marked
     * JavascriptInterface off the main thread, so getSelectData and hello post their popup work to
     * the WebView. The popup lets the user add, delete or modify a word and confirms through the
     * shared handler.
     */
    class WordPopupController implements View.OnClickListener {

        private TextView addButton;
        private TextView deleteButton;
        private TextView popupTitle;
        private TextView updateButton;

        private MyWebView webView;

        /**
         * Values sent by the page. Index 2 is the word named in the popup title, 3 and 4 give the
         * popup position, and 5 is passed with a delete confirmation. Null until the page calls
         * getSelectData or hello.
         */
        private String[] optionsArray;
        /**
         * Selected action: 1 add, 2 delete, 3 modify. It is reset to 1 after each confirmation.
         */
        private int mode = 1;

        private String questionData;
        private String optionsData;

        private EditText wordEdit;
        private PopupWindow popupWindow;
        private Activity activity;
        private TextView titleView;
        public WordPopupController(String contents, MyWebView webView, Activity context, TextView titleView, String options) {
            this.questionData = contents;
            this.optionsData = options;
            this.webView = webView;
            this.activity = context;
            this.titleView = titleView;
        }

        /**
         * Builds a new popup on each call and reads optionsArray, so it must run after the page
         * has supplied that array. Position example: values 40 and 100 at indexes 3 and 4 place
         * the popup at x 40 and y 568 + 300 = 868, measured from the top start of the window.
         */
        private void showPopup(int type, String contents) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.popupwindow_correction_layout, null, false);
            addSubscriber(inflate);
            popupTitle.setText("在" + optionsArray[2] + "前添加");
            popupWindow = new PopupWindow(inflate);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupWindow.setTouchable(true);
            int y = Integer.parseInt(optionsArray[4]) * 3;
            int x = Integer.parseInt(optionsArray[3]);
            popupWindow.showAtLocation(webView, Gravity.START | Gravity.TOP, x, 568 + y);
            // Fills the edit box only when the page sent a word; otherwise the freshly inflated
            // field stays empty.
            if (!TextUtils.isEmpty(contents)) {
                wordEdit.setText(contents);
            }
            // The requested type becomes the mode the confirm button acts on, and the tabs are
            // restyled to match.
            mode = type;
            changeTabStyle(type);
        }

        /**
         * Rebinds the button and edit fields to the freshly inflated popup and routes all four
         * clicks to onClick.
         */
        private void addSubscriber(View contentView) {
            addButton = (TextView) contentView.findViewById(R.id.tv_add);
            deleteButton = (TextView) contentView.findViewById(R.id.tv_delete);
            updateButton = (TextView) contentView.findViewById(R.id.tv_update);
            popupTitle = (TextView) contentView.findViewById(R.id.tv_add_word);
            wordEdit = (EditText) contentView.findViewById(R.id.edit_new_word);
            contentView.findViewById(R.id.btn_determine).setOnClickListener(this);
            addButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            updateButton.setOnClickListener(this);
        }

        /**
         * Gives the chosen tab the filled background and white text and resets the other two.
         * Delete hides the edit box because it needs no new text. Values other than 1, 2 or 3
         * change nothing.
         */
        private void changeTabStyle(int type) {
            switch (type) {
                case 1:
                    popupTitle.setText("在" + optionsArray[2] + "前添加");
                    wordEdit.setVisibility(View.VISIBLE);
                    addButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_bg));
                    deleteButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    updateButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    addButton.setTextColor(Color.parseColor("#ffffff"));
                    deleteButton.setTextColor(Color.parseColor("#0cbb87"));
                    updateButton.setTextColor(Color.parseColor("#0cbb87"));
                    break;
                case 2:
                    popupTitle.setText("将" + optionsArray[2] + "删除?");
                    wordEdit.setVisibility(View.GONE);
                    deleteButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_bg));
                    addButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    updateButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    addButton.setTextColor(Color.parseColor("#0cbb87"));
                    deleteButton.setTextColor(Color.parseColor("#ffffff"));
                    updateButton.setTextColor(Color.parseColor("#0cbb87"));
                    break;
                case 3:
                    popupTitle.setText("将" + optionsArray[2] + "修改为");
                    wordEdit.setVisibility(View.VISIBLE);
                    updateButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_bg));
                    deleteButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    addButton.setBackground(getResources().getDrawable(R.drawable.shape_item_bank_unse_bg));
                    addButton.setTextColor(Color.parseColor("#0cbb87"));
                    deleteButton.setTextColor(Color.parseColor("#0cbb87"));
                    updateButton.setTextColor(Color.parseColor("#ffffff"));
                    break;
            }
        }

        @JavascriptInterface
        public void addArray(String[] array) {
            // Ignored after submission so the recorded answer stays fixed. The array holds the W
            // text, the word and an integer correct option; a non-numeric third value throws
            // NumberFormatException.
            if (!ItemBankActivity.submitted) {
                topicBeans.add(new TopicBean(array[0], array[1], Integer.parseInt(array[2])));
                ItemBankActivity.userAnswers.put("" + index, topicBeans);
            }
        }

        @JavascriptInterface
        public void delectArray(String[] array) {
            // Removes recorded corrections whose W equals array element 0, then stores the list
            // again under this question's index.
            if (!ItemBankActivity.submitted) {
                for (int i = 0; i < topicBeans.size(); i++) {
                    if (topicBeans.get(i).getW().equals(array[0])) {
                        topicBeans.remove(i);
                    }
                }
                ItemBankActivity.userAnswers.put("" + index, topicBeans);
            }
        }

        @JavascriptInterface
        public void getSelectData(int type, String selectWord, String[] array) {
            this.optionsArray = array;
            webView.post(() -> {
                if (wordEdit != null) {
                    wordEdit.setText(selectWord);
                }
                showPopup(type, selectWord);
            });
        }

        @JavascriptInterface
        public String getData() {
            return questionData;
        }

        @JavascriptInterface
        public String getOptionsData() {
            return optionsData;
        }

        /**
         * Opens the popup in add mode with an empty word.
         */
        @JavascriptInterface
        @SuppressLint("WrongConstant")
        public void hello(String[] param) {
            optionsArray = param;
            webView.post(() -> showPopup(1, ""));
        }

        /**
         * Sets the WebView width from the content width the page reports; the value must be a
         * decimal integer string.
         */
        @JavascriptInterface
        public void getContentWidth(String param) {
            webView.setWidth(Integer.parseInt(param));
        }

        /**
         * The confirm button maps the mode to handler codes: add sends code 2 with the typed text,
         * delete sends code 1 with optionsArray element 5, and modify sends code 3 with the typed
         * text. The handler then calls the page on the main thread.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_determine:
                    switch (mode) {
                        case 1:
                            handler.obtainMessage(2, wordEdit.getText().toString()).sendToTarget();
                            break;
                        case 2:
                            handler.obtainMessage(1, optionsArray[5]).sendToTarget();
                            break;
                        case 3:
                            handler.obtainMessage(3, wordEdit.getText().toString()).sendToTarget();
                            break;

                    }
                    mode = 1;
                    popupWindow.dismiss();
                    break;
                case R.id.tv_add:
                    // The tab buttons do nothing until optionsArray exists, since restyling reads
                    // its element 2.
                    if (optionsArray != null) {
                        mode = 1;
                        changeTabStyle(mode);
                    }
                    break;
                case R.id.tv_delete:
                    if (optionsArray != null) {
                        mode = 2;
                        changeTabStyle(mode);
                    }
                    break;
                case R.id.tv_update:
                    if (optionsArray != null) {
                        mode = 3;
                        changeTabStyle(mode);
                    }
                    break;
            }
        }

    }

    /**
     * Builds the fragment with the question, its numeric type as text and its position. All three
     * travel in the argument bundle so onCreate can read them.
     */
    public static QuestionTypeFragment newInstance(Activity activity, QuestionListBean questionBean, String param2, int index) {
        QuestionTypeFragment fragment = new QuestionTypeFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable(KEY_QUESTION, questionBean);
        args.putString(KEY_TYPE, param2);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no index, so onCreate reads the default 0 for this question's position.
     */
    public static QuestionTypeFragment newInstance(Activity activity, ItemBankBean.TestPaperBean.SectionListBean.QuestionListBean questionBean, String param2) {
        QuestionTypeFragment fragment = new QuestionTypeFragment(activity);
        Bundle args = new Bundle();
        args.putSerializable(KEY_QUESTION, questionBean);
        args.putString(KEY_TYPE, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: without them typeKey stays null, and parsing it in
        // showQuestionByType throws.
        if (getArguments() != null) {
            questionBean = getArguments().getSerializable(KEY_QUESTION);
            typeKey = getArguments().getString(KEY_TYPE);
            index = getArguments().getInt(KEY_INDEX);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            // The WebView is emptied, detached from its clients and destroyed. The field is then
            // cleared so later code sees no WebView.
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (audioPlayer != null) {
                audioPlayer.pause();
                // Clearing every message also drops any pending bridge messages for the page, not
                // only the progress loop.
                handler.removeCallbacksAndMessages(null);
                imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_play);
                // Checked after pause, so isReadyToPlay becomes false only if the player still
                // reports playing at this point.
                if (audioPlayer.isPlaying()) {
                    isReadyToPlay = false;
                }
            }
        } else {
            // Results are shown on every visible transition after submission, so these methods can
            // run more than once for the same view.
            if (ItemBankActivity.submitted) {
                QuestionListBean questionListBean = (QuestionListBean) questionBean;
                switch (questionType) {
                    case 1:
                        showSingleResult(questionListBean.getCorrectOption(), questionListBean);
                        break;
                    case 2:
                        showMultipleResult(questionListBean.getCorrectOption(), questionListBean);
                        break;
                    case 3:
                        showJudgeResult(((QuestionListBean) questionBean).getCorrectOption());
                        String parseJudge = ((QuestionListBean) questionBean).getParse();
                        if (!TextUtils.isEmpty(parseJudge)) {
                            tvPbAnalysis.setText(Html.fromHtml(parseJudge));
                        } else {
                            tvPbAnalysis.setText("暂无解析");
                        }
                        tvPbAnalysis.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                    case 5:
                        submitCompletionAnswers();
                        break;
                    case 9:
                        submitSpinnerAnswers();
                        break;
                    case 6:
                    case 12:
                        submitReadingAnswers();
                        break;
                    case 7:
                    case 8:
                    case 13:
                        submitRadioAnswers();
                        break;
                    // Sends each item with its earlier correction to the page, then builds the
                    // item list.
                    case 11:
                    case 10:
                        sendItemTopics(questionListBean);
                        setupItemList(questionListBean);
                        break;
                }
            }
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView has no BindView annotation, so it is taken from the inflated layout here.
        View view = inflater.inflate(R.layout.fragment_question_type, container, false);
        webView = (MyWebView) view.findViewById(R.id.webview);
        return view;
    }

    //修改题
    private void sendItemTopics(QuestionListBean bean) {
        Bean topBean = null;
        List<Bean> itemList = bean.getQuestionItemList();
        for (int i = 0; i < itemList.size(); i++) {
            topBean = itemList.get(i);
            TopicBean preTopicBean = findTopicBean(topBean);
            Object[] objects = {preTopicBean , topBean};
            handler.obtainMessage(123, objects).sendToTarget();
        }
    }

    //修改题
    private void setupItemList(QuestionListBean bean) {
        questionItems = bean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);
    }

    private void setupWebView() {
        // JavaScript is enabled because the page and the test bridge call each other. The bridge
        // is registered before the page load starts so the page's scripts can reach it.
        webView.setVisibility(View.VISIBLE);
        webView.setScrollContainer(true);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        QuestionListBean bean = (QuestionListBean) questionBean;
        // The bridge takes the question text and optionsHtml now, which is why setupChooseSentence
        // fills optionsHtml before calling this method.
        webView.addJavascriptInterface(new WordPopupController(bean.getQuestion(), webView, activity, tvTitle, optionsHtml), "test");
        webView.loadUrl("file:////android_asset/showquestion.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(HttpClient.rewrite(url));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The horizontal bar shows the load percentage and is hidden when loading reaches
                // 100.
                if (newProgress==100){
                    progressHorizontal.setVisibility(View.GONE);
                }else {
                    progressHorizontal.setVisibility(View.VISIBLE);
                    progressHorizontal.setProgress(newProgress);

                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, the page's cancelSelect function is run on the main
                // thread.
                getActivity().runOnUiThread(() -> webView.loadUrl("javascript:cancelSelect()"));
            }


        });
    }

    /**
     * Clears the stored answer first, then records T or F when the matching button becomes
     * checked; unchecking writes nothing.
     */
    private void setupJudge(QuestionListBean bean) {
        tvJudgeContent.setText(Html.fromHtml(bean.getQuestion()));
        ItemBankActivity.userAnswers.put("" + index, "");
        pbTure.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "T");
            }
        });
        pbFalse.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "F");
            }
        });
    }

    /**
     * Disables both buttons and colours only the checked one: green when its letter equals the
     * correct option, red otherwise. With neither checked, the status image is shown.
     * correctOption must be non-null.
     */
    private void showJudgeResult(String correctOption) {
        boolean checked1 = pbTure.isChecked();
        boolean checked2 = pbFalse.isChecked();
        if (!(checked1 || checked2)) {
            statusImageView.setVisibility(View.VISIBLE);
        }
        pbTure.setEnabled(false);
        pbFalse.setEnabled(false);
        if (checked1) {
            if (correctOption.equals("T")) {
                pbTure.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                pbTure.setTextColor(Color.parseColor("#FF5757"));
            }
        }
        if (checked2) {
            if (correctOption.equals("F")) {
                pbFalse.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                pbFalse.setTextColor(Color.parseColor("#FF5757"));
            }
        }

    }


    /**
     * Option D is hidden when it is empty, leaving three boxes. The four listeners share one list
     * of checked letters, kept in the order the user checked them, and store its text form.
     * Checking C then A stores [C, A]; unchecking C then stores [A].
     */
    private void setupMultipleChoice(QuestionListBean bean) {
        tvMultipleeContent.setText(Html.fromHtml(bean.getQuestion()));
        cbA.setText(bean.getOptionA());
        cbB.setText(bean.getOptionB());
        cbC.setText(bean.getOptionC());
        if (TextUtils.isEmpty(bean.getOptionD())) {
            cbD.setVisibility(View.GONE);
        } else {
            cbD.setText(bean.getOptionD());
        }
        ItemBankActivity.userAnswers.put("" + index, "");
        ArrayList<String> counts = new ArrayList<>();
        cbA.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                counts.add("A");
            } else {
                counts.remove("A");
            }
            ItemBankActivity.userAnswers.put("" + index, Arrays.toString(counts.toArray()));
        });
        cbB.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                counts.add("B");
            } else {
                counts.remove("B");
            }
            ItemBankActivity.userAnswers.put("" + index, Arrays.toString(counts.toArray()));
        });
        cbC.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                counts.add("C");
            } else {
                counts.remove("C");
            }
            ItemBankActivity.userAnswers.put("" + index, Arrays.toString(counts.toArray()));
        });
        cbD.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                counts.add("D");
            } else {
                counts.remove("D");
            }
            ItemBankActivity.userAnswers.put("" + index, Arrays.toString(counts.toArray()));
        });
    }

    /**
     * The parameter named index receives the question type from showQuestionByType, while
     * this.index is the question position. The adapter receives both.
     */
    private void setupCompletion(QuestionListBean bean, int index) {
        // A one-element array lets the inner runnable store the parsed text in a local variable.
        Spanned[] spanned = new Spanned[1];
        TextView completionView = tvCompletionContent;
        // The HTML is parsed on a worker thread because the image getter downloads each image
        // synchronously, and Android forbids network access on the main thread. The finished text
        // is posted back to the view.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        try {
                            // Each image source is rewritten by HttpClient.rewrite, downloaded and
                            // sized to its intrinsic bounds. Any failure returns null for that
                            // image instead of stopping the whole parse.
                            InputStream content = (InputStream) new URL(HttpClient.rewrite(source)).getContent();
                            Drawable drawable = Drawable.createFromStream(content, "src");// 获取网路图片
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            content.close();
                            return drawable;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                };
                spanned[0] = Html.fromHtml(bean.getQuestion(), imageGetter, null);
                completionView.post(() -> completionView.setText(spanned[0]));
            }
        }).start();
        initBottomSheet();
        // When the question has no item list, one row is made per non-empty option A to G. Each
        // row holds that option's text in its option A field, plus the question's parse and id.
        // Example: options A and B set and C to G empty gives two rows.
        if (bean.isHaveItem()) {
            questionItems = bean.getQuestionItemList();
        } else {
            questionItems = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.getOptionA())) {
                Bean item = new Bean();
                item.setOptionA(bean.getOptionA());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty(bean.getOptionB())) {
                Bean item = new Bean();
                item.setOptionA(bean.getOptionB());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty(bean.getOptionC())) {
                Bean item = new Bean();
                item.setOptionA(bean.getOptionC());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty(bean.getOptionD())) {
                Bean item = new Bean();
                item.setOptionA(bean.getOptionD());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty((CharSequence) bean.getOptionE())) {
                Bean item = new Bean();
                item.setOptionA((String) bean.getOptionE());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty((CharSequence) bean.getOptionF())) {
                Bean item = new Bean();
                item.setOptionA((String) bean.getOptionF());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
            if (!TextUtils.isEmpty((CharSequence) bean.getOptionG())) {
                Bean item = new Bean();
                item.setOptionA((String) bean.getOptionG());
                item.setParse(bean.getParse());
                item.setQuestionId(bean.getId());
                questionItems.add(item);
            }
        }
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewCompletion.setHasFixedSize(true);
        completionAdapter = new CompletionAdapter(questionItems, index, this.index);
        recyclerViewCompletion.setAdapter(completionAdapter);
    }

    /**
     * Prefixes the four button labels with A. to D. and records the checked letter. The stored
     * answer starts as the empty string, meaning unanswered.
     */
    private void setupSingleChoice(QuestionListBean bean) {
        String question = bean.getQuestion();
        tvContent.setText(Html.fromHtml(question));

        rbA.setText("A." + bean.getOptionA());
        rbB.setText("B." + bean.getOptionB());
        rbC.setText("C." + bean.getOptionC());
        rbD.setText("D." + bean.getOptionD());

        ItemBankActivity.userAnswers.put("" + index, "");
        rbA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "A");
            }
        });
        rbB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "B");
            }
        });

        rbC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "C");
            }
        });

        rbD.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ItemBankActivity.userAnswers.put("" + index, "D");
            }
        });
    }

    /**
     * Builds optionsHtml with options A to G on separate lines for the page, then sets up the page
     * and a spinner list. String concatenation appends a null option as the text null.
     */
    private void setupChooseSentence(QuestionListBean bean, int questionType) {
        optionsHtml = "<br>A." + bean.getOptionA() +
                "<br>B." + bean.getOptionB() +
                "<br>C." + bean.getOptionC() +
                "<br>D." + bean.getOptionD() +
                "<br>E." + bean.getOptionE() +
                "<br>F." + bean.getOptionF() +
                "<br>G." + bean.getOptionG();

        setupWebView();
        questionItems = bean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);
        // Keeps each choice in one row only: when row i picks an item, any other row whose spinner
        // shows the same item is reset to position 0. Example: row 0 picks C while row 2 shows C,
        // so row 2 goes back to its first entry.
        completionAdapter.setAnswerListener((selectItem, i, selectNumber) -> {
            for (int j = 0; j < questionItems.size(); j++) {
                Spinner spinner = (Spinner) completionAdapter.getViewByPosition(recyclerViewCompletion, j, R.id.spinner);
                if (i != j) {
                    if (selectItem.equals((String) spinner.getSelectedItem())) {
                        spinner.setSelection(0);
                    }
                }
            }
        });
    }

    /**
     * Shows the analysis, or a fixed no-analysis text when the parse is empty, and disables the
     * four buttons. The checked button turns green if its letter equals correctOption and red
     * otherwise. The status image appears only when nothing was checked.
     */
    private void showSingleResult(String correctOption, QuestionListBean questionListBean) {
        boolean checked1 = rbA.isChecked();
        boolean checked2 = rbB.isChecked();
        boolean checked3 = rbC.isChecked();
        boolean checked4 = rbD.isChecked();


        if (!(checked1 || checked2 || checked3 || checked4)) {
            statusImageView.setVisibility(View.VISIBLE);
        }
        String parse = questionListBean.getParse();
        tvAnalysis.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(parse)) {
            tvAnalysis.setText(Html.fromHtml(parse));
        } else {
            tvAnalysis.setText("暂无解析");
        }
        rbA.setEnabled(false);
        rbB.setEnabled(false);
        rbC.setEnabled(false);
        rbD.setEnabled(false);
        if (checked1) {
            if (correctOption.equals("A")) {
                rbA.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                rbA.setTextColor(Color.parseColor("#FF5757"));
            }
        }

        if (checked2) {
            if (correctOption.equals("B")) {
                rbB.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                rbB.setTextColor(Color.parseColor("#FF5757"));
            }
        }

        if (checked3) {
            if (correctOption.equals("C")) {
                rbC.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                rbC.setTextColor(Color.parseColor("#FF5757"));
            }
        }
        if (checked4) {
            if (correctOption.equals("D")) {
                rbD.setTextColor(Color.parseColor("#0DCD95"));
            } else {
                rbD.setTextColor(Color.parseColor("#FF5757"));
            }
        }

    }

    /**
     * correctOption is a comma-separated list of letters, such as A,C.
     */
    private void showMultipleResult(String correctOption, QuestionListBean questionListBean) {
        boolean checked1 = cbA.isChecked();
        boolean checked2 = cbB.isChecked();
        boolean checked3 = cbC.isChecked();
        boolean checked4 = cbD.isChecked();
        String parse = questionListBean.getParse();
        tvCbAnalysis.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(parse)) {
            tvCbAnalysis.setText(Html.fromHtml(parse));
        } else {
            tvCbAnalysis.setText("暂无解析");
        }
        if (!(checked1 || checked2 || checked3 || checked4)) {
            statusImageView.setVisibility(View.VISIBLE);
        }
        cbA.setEnabled(false);
        cbB.setEnabled(false);
        cbC.setEnabled(false);
        cbD.setEnabled(false);
        // In the loop, a checked box turns green when the current letter is its own, and red only
        // when its letter is absent from the whole list, so a later letter never turns a correct
        // box red. Example: correct A,C with A and B checked gives A green and B red. Letters are
        // compared exactly, so a space after a comma prevents a match.
        String[] split = correctOption.split(",");
        List<String> asList = Arrays.asList(split);
        for (int i = 0; i < split.length; i++) {
            if (checked1) {
                //判断结果
                if (!split[i].equals("A")) {
                    if (!asList.contains("A")) {
                        cbA.setTextColor(Color.parseColor("#FF5757"));
                    }
                } else {
                    cbA.setTextColor(Color.parseColor("#0DCD95"));
                }
            }

            if (checked2) {
                if (!split[i].equals("B")) {
                    if (!asList.contains("B")) {
                        cbB.setTextColor(Color.parseColor("#FF5757"));
                    }
                } else {
                    cbB.setTextColor(Color.parseColor("#0DCD95"));
                }
            }
            if (checked3) {
                if (!split[i].equals("C")) {
                    if (!asList.contains("C")) {
                        cbC.setTextColor(Color.parseColor("#FF5757"));
                    }
                } else {
                    cbC.setTextColor(Color.parseColor("#0DCD95"));
                }
            }
            if (checked4) {
                if (!split[i].equals("D")) {
                    if (!asList.contains("D")) {
                        cbD.setTextColor(Color.parseColor("#FF5757"));
                    }
                } else {
                    cbD.setTextColor(Color.parseColor("#0DCD95"));
                }
            }

        }
    }

    private void setupListening(QuestionListBean questionListBean, int questionType) {
        // Creates the player with the shared handler so its messages, such as MSG_LOAD_FAILED,
        // reach MessageHandler.
        audioPlayer = new Mp3Player(getActivity(), handler);
        seekSpell.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Releasing the seek bar starts the track from its URL again, seeks to the chosen
            // position and resumes progress polling.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                audioPlayer.playUrl(Mp3Player.MODE_LIST, (String) questionListBean.getAudio());
                audioPlayer.seekTo(seekBar.getProgress());
                imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_pause);
                scheduleProgressUpdate();
            }
        });
        reSpell.setVisibility(View.VISIBLE);
        // When playback ends, polling stops, the play icon returns and the next tap starts the
        // track from the beginning.
        audioPlayer.setCompletionListener(() -> {
            handler.removeCallbacksAndMessages(null);
            imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_play);
            isReadyToPlay = true;
        }
        );
        // A tap has three outcomes: pause when playing, start from the URL when isReadyToPlay is
        // true, and otherwise resume from the paused position.
        imgPlayOrStop.setOnClickListener(v -> {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_play);
                handler.removeCallbacksAndMessages(null);
                isReadyToPlay = false;
            } else if (isReadyToPlay) {
                playAudio((String) questionListBean.getAudio());
                scheduleProgressUpdate();
                imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_pause);
            } else {
                scheduleProgressUpdate();
                audioPlayer.resume();
                imgPlayOrStop.setImageResource(R.mipmap.questionbank_icon_pause);
            }
        });
        // Polling starts as soon as the view is built, before any tap.
        scheduleProgressUpdate();
        questionItems = questionListBean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);
    }

    /**
     * Shows the question in the page and its items in the bottom-sheet list, passing the type and
     * position to the adapter.
     */
    private void setupWebQuestion(QuestionListBean questionBean, int questionType) {
        setupWebView();
        questionItems = questionBean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);

    }

    /**
     * Same set-up as setupWebQuestion. showQuestionByType also makes the completion layout visible
     * before calling it.
     */
    private void setupWebCompletion(QuestionListBean questionBean, int questionType) {
        setupWebView();
        questionItems = questionBean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);

    }

    /**
     * Runs its body only once per fragment, because several set-up paths call it.
     */
    private void initBottomSheet() {
        if (bottomSheetBehavior == null) {
            shareLayoutContainer.setVisibility(View.VISIBLE);
            shareLayoutContainer.setFocusable(true);
            shareLayoutContainer.setFocusableInTouchMode(true);
            shareLayoutContainer.requestFocus();
            shareLayoutContainer.setFillViewport(true);
            bottomSheetBehavior = BottomSheetBehavior.from(shareLayoutContainer);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                private boolean reported;

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // The hidden state is turned straight back into collapsed, so the sheet can be
                    // swiped down but not dismissed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.e("=======slide", slideOffset + "");
                    // Acts once per callback instance: the first slide above the collapsed
                    // position while the peek height is 0 triggers the redraw helper.
                    if (!reported) {
                        if (bottomSheetBehavior.getPeekHeight() == 0 && slideOffset > 0) {
                            reported = true;
                            refreshForLegacySdk(bottomSheet);
                        }
                    }
                }
            });

        }
    }

    /**
     * Only below API 23 does it nudge the sheet and its parent view so they are redrawn; on newer
     * versions it does nothing.
     */
    private void refreshForLegacySdk(View target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            forceLayoutRefresh(target);
            ViewParent p = target.getParent();
            if (p instanceof View) {
                forceLayoutRefresh((View) p);
            }
        }
    }

    // Changes a view property and sets it back so the view gets redrawn
    private static void forceLayoutRefresh(View target) {
        float elevation = ViewCompat.getElevation(target);
        ViewCompat.setElevation(target, elevation + 1f);
        ViewCompat.setElevation(target, elevation);
    }


    /**
     * Shows the passage text in its own panel and the answers in the bottom-sheet list.
     */
    private void showReadingTask(QuestionListBean questionBean, int questionType) {
        reTaskReading.setVisibility(View.VISIBLE);
        tvTaskReading.setText(Html.fromHtml(questionBean.getQuestion()));
        questionItems = questionBean.getQuestionItemList();
        initBottomSheet();
        recyclerViewCompletion.setLayoutManager(new LinearLayoutManager(getActivity()));
        completionAdapter = new CompletionAdapter(questionItems, questionType, index);
        recyclerViewCompletion.setAdapter(completionAdapter);

    }

    /**
     * Called from onViewCreated, so the bound views exist. Types 1 to 13 each set a title and a
     * layout; any other number leaves the view empty.
     */
    private void showQuestionByType() {
        questionType = Integer.parseInt(typeKey);
        QuestionListBean questionListBean = (QuestionListBean) questionBean;
        switch (questionType) {
            case 1:
                tvTitle.setText("单选题");
                re_single_election.setVisibility(View.VISIBLE);
                setupSingleChoice(questionListBean);
                break;
            case 2:
                tvTitle.setText("多选题");
                re_multiplee_election.setVisibility(View.VISIBLE);
                setupMultipleChoice(questionListBean);
                break;
            case 3:
                tvTitle.setText("判断题");
                re_judge_election.setVisibility(View.VISIBLE);
                setupJudge(questionListBean);
                break;
            case 4:
            case 5:
                if (questionType == 4) {
                    tvTitle.setText("填空题");
                } else if (questionType == 5) {
                    tvTitle.setText("提示填空题");
                }
                reCompletion.setVisibility(View.VISIBLE);
                setupCompletion(questionListBean, questionType);
                break;
            case 6:
                tvTitle.setText("选词填空题");
                setupWebQuestion(questionListBean, questionType);
                break;
            case 7:
            case 8:
                if (questionType == 7) {
                    tvTitle.setText("完型填空题");
                } else if (questionType == 8) {
                    tvTitle.setText("阅读理解题");
                }
                reCompletion.setVisibility(View.VISIBLE);
                setupWebCompletion(questionListBean, questionType);
                break;
            case 9:
                tvTitle.setText("选句填空题");
                setupChooseSentence(questionListBean, questionType);
                break;
            case 10:
            case 11:
                if (questionType == 10) {
                    tvTitle.setText("短文改错题");
                } else if (questionType == 11) {
                    tvTitle.setText("单句改错题");
                }
                // The correction list is stored as the answer before the page loads, so an
                // untouched question still reports the empty list.
                ItemBankActivity.userAnswers.put("" + index, topicBeans);
                setupWebView();
                break;
            case 12:
                tvTitle.setText("任务型阅读");
                showReadingTask(questionListBean, questionType);
                break;
            case 13:
                tvTitle.setText("听力选择题");
                setupListening(questionListBean, questionType);
                break;
        }
    }

    /**
     * Reads each row's radio group and appends the letter of its checked button among the first
     * four children. When a row has none checked, the list size still equals the row number, so an
     * empty string is added to keep one answer per row. Rows answered B and nothing give B and an
     * empty string.
     */
    private void submitRadioAnswers() {
        ArrayList strings = new ArrayList();
        for (int i = 0; i < questionItems.size(); i++) {
            RadioGroup radioGroup = (RadioGroup) completionAdapter.getViewByPosition(recyclerViewCompletion, i, R.id.rg);

            for (int j = 0; j < 4; j++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                if (radioButton.isChecked()) {
                    switch (j) {
                        case 0:
                            strings.add("A");
                            break;
                        case 1:
                            strings.add("B");
                            break;
                        case 2:
                            strings.add("C");
                            break;
                        case 3:
                            strings.add("D");
                            break;
                    }
                }
            }
            if (strings.size() == i) {
                strings.add("");
            }
        }
        completionAdapter.setUserAnswers(strings);
        completionAdapter.notifyDataSetChanged();
    }

    /**
     * Collects each row's selected spinner text in row order and hands the list to the adapter,
     * which then redraws.
     */
    private void submitSpinnerAnswers() {
        ArrayList strings = new ArrayList();
        for (int i = 0; i < questionItems.size(); i++) {
            Spinner spinner = (Spinner) completionAdapter.getViewByPosition(recyclerViewCompletion, i, R.id.spinner);
            strings.add(spinner.getSelectedItem().toString());
        }
        completionAdapter.setUserAnswers(strings);
        completionAdapter.notifyDataSetChanged();
    }

    /**
     * Collects each row's typed text in row order; an empty field gives an empty string.
     */
    private void submitCompletionAnswers() {
        ArrayList strings = new ArrayList();
        for (int i = 0; i < questionItems.size(); i++) {
            EditText editCompletion = (EditText) completionAdapter.getViewByPosition(recyclerViewCompletion, i, R.id.edit_completion);
            strings.add(editCompletion.getText().toString());
        }
        completionAdapter.setUserAnswers(strings);
        completionAdapter.notifyDataSetChanged();
    }

    /**
     * Same collection as submitCompletionAnswers, used for the reading types 6 and 12.
     */
    private void submitReadingAnswers() {
        ArrayList strings = new ArrayList();
        for (int i = 0; i < questionItems.size(); i++) {
            EditText editCompletion = (EditText) completionAdapter.getViewByPosition(recyclerViewCompletion, i, R.id.edit_completion);
            strings.add(editCompletion.getText().toString());
        }
        completionAdapter.setUserAnswers(strings);
        completionAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onViewCreated(View view) {
        showQuestionByType();
    }

    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showState(boolean isSuccess, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    protected void widgetClick(View view) {

    }
}
