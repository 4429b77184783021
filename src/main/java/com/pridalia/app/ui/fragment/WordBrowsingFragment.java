/*
 * Shows one word's details and lets the user collect or uncollect it and play its sound. onCreate
 * reads the word and its collection state from the fragment arguments. loadData and each EventBus
 * WordDataBean event call loadWord, which posts the spelling to the server and fills the views
 * from the JSON reply. Tapping the collect image sends a collect or a delete request; each success
 * updates collected (and, for a collect, wordId) and calls loadWord again to redraw. The shared
 * params map is cleared and refilled by every request, and mp3Player is created in initView and
 * stopped in onDestroy.
 */
package com.pridalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pridalia.app.R;
import com.pridalia.app.base.BaseFragment;
import com.pridalia.app.base.BasePresenter;
import com.pridalia.app.entity.WordBrowsingBean;
import com.pridalia.app.entity.WordDataBean;
import com.pridalia.app.util.Mp3Player;
import com.pridalia.app.util.ToastUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordBrowsingFragment extends BaseFragment {
    /**
     * Bundle keys for source, word, collected flag, index and wordId, in that order; newInstance
     * writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_phonetic_symbol)
    TextView tvPhoneticSymbol;
    @BindView(R.id.tv_single_word_paraphrase)
    TextView tvSingleWordParaphrase;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_single_senten_paraphrase)
    TextView tvSingleSentenParaphrase;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.img_play_sen)
    ImageView imgPlaySen;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_single_senten_shape)
    TextView tvSingleSentenShape;

    private String source;
    private String word;
    /**
     * Decides in onViewClicked whether a tap deletes or collects. It is set from the arguments and
     * by the collect and delete callbacks.
     */
    private boolean collected;
    private int index;
    private Mp3Player mp3Player;
    private String soundFile;
    /**
     * Id of the word's collection entry, sent by the delete request. The value -1 means unknown,
     * and then a tap always collects.
     */
    private int wordId;

    /**
     * Shared by all three requests. Each one clears it first, so keys from an earlier request,
     * such as ids, are not sent along.
     */
    private HashMap<String, String> params = new HashMap<>();

    public WordBrowsingFragment() {
    }

    /**
     * Posts the spelling to the collect endpoint. On success it stores the returned newWordId so a
     * later tap can delete this entry, then reloads the word to refresh the collect icon.
     */
    private void collectWord(String word) {
        params.clear();
        params.put("spelling", word);
        HttpClient.post("https://app.learning.example/app/student/dict/collect", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                JSONObject object = JSON.parseObject(json);
                if (object != null) {
                    // getBoolean returns a Boolean object, which is null if the response has no
                    // "success" key. newWordId below is unboxed directly and throws if missing.
                    boolean success = Boolean.TRUE.equals(object.getBoolean("success"));
                    if (success) {
                        wordId = object.getInteger("newWordId");
                        collected = true;
                        loadWord();
                        ToastUtil.show("收藏成功", getActivity());
                    }
                }
            }
        });
    }

    /**
     * Posts the entry id as the ids value. On success it marks the word uncollected and reloads
     * it; wordId is left as is, so the next tap goes through the collected flag and collects
     * again.
     */
    private void uncollectWord(String ids) {
        params.clear();
        params.put("ids", ids);
        HttpClient.post("https://app.learning.example/app/student/dict/deleteDictionary", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                ToastUtil.show("失败", getActivity());
            }

            @Override
            public void onResponse(String json) {
                JSONObject object = JSON.parseObject(json);
                if (object != null) {
                    boolean success = Boolean.TRUE.equals(object.getBoolean("success"));
                    if (success) {
                        collected = false;
                        ToastUtil.show("取消收藏成功", getActivity());
                        loadWord();
                    }
                }
            }
        });
    }

    private void playSound(String file) {
        mp3Player.playUrl(Mp3Player.MODE_SINGLE, file);
    }

    /**
     * Fetches the current word by spelling and fills the text views and the collect icon from the
     * reply, which Gson maps onto WordBrowsingBean. The fastjson parse only guards against a reply
     * that parses to null.
     */
    private void loadWord() {
        params.clear();
        params.put("spelling", word);
        HttpClient.post("https://app.learning.example/app/student/dict/getWord", params, new StringCallBack() {
            @Override
            public void onFailure(IOException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String json) {
                JSONObject object = JSON.parseObject(json);
                if (object != null) {
                    WordBrowsingBean wordBrowsingBean = new Gson().fromJson(json, WordBrowsingBean.class);
                    if (wordBrowsingBean == null) {
                        return;
                    }
                    wordInfo = wordBrowsingBean.getWord();
                    String spelling = wordInfo.getSpelling();
                    String phonetic = wordInfo.getPhonetic();
                    String meaning = wordInfo.getMeaning();
                    if (!TextUtils.isEmpty(wordInfo.getShape())) {
                        // shape holds two '$'-separated lists joined by '@', paired line by line
                        String shapeParts[] = wordInfo.getShape().split("@");
                        // Only the first '@' section pairs with the second; any further sections
                        // are ignored. A shape with no '@' pairs with an empty second part.
                        String firstSection = shapeParts[0];
                        String secondSection = shapeParts.length > 1 ? shapeParts[1] : "";
                        String firstItems[] = firstSection.split("\\$");
                        String secondItems[] = secondSection.split("\\$");
                        StringBuffer sb = new StringBuffer();
                        // Pairs each firstItems item with the secondItems item at the same index; a
                        // firstItems item with no matching secondItems entry pairs with an empty string.
                        // For "a$b@x$y" the text is "a x\nb y", with no newline after the last pair.
                        for (int i = 0; i < firstItems.length; i++) {
                            String pairedItem = i < secondItems.length ? secondItems[i] : "";
                            if (i == firstItems.length - 1) {
                                sb.append(firstItems[i] + " " + pairedItem);
                            } else {
                                sb.append(firstItems[i] + " " + pairedItem + "\n");
                            }
                        }
                        tvSingleSentenParaphrase.setText(sb.toString());
                        tv3.setVisibility(View.VISIBLE);
                        tvSingleSentenParaphrase.setVisibility(View.VISIBLE);
                    } else {
                        // Hidden here and shown again above when a later word (after an event or
                        // a reload) has a shape.
                        tv3.setVisibility(View.GONE);
                        tvSingleSentenParaphrase.setVisibility(View.GONE);
                    }
                    // The learnEtm text and its label tv4 are shown or hidden together, in the
                    // same way as the shape block above.
                    if (!TextUtils.isEmpty(wordInfo.getLearnEtm())) {
                        tvSingleSentenShape.setText(wordInfo.getLearnEtm());
                        tv4.setVisibility(View.VISIBLE);
                        tvSingleSentenShape.setVisibility(View.VISIBLE);
                    } else {
                        tv4.setVisibility(View.GONE);
                        tvSingleSentenShape.setVisibility(View.GONE);
                    }
                    // Kept for the play button; when it is empty, taps on play do nothing.
                    soundFile = wordInfo.getSoundFile();
                    tvWord.setText(spelling);
                    // Spellings longer than 20 characters are drawn at 22sp; nothing in this
                    // method sets the size back for a later, shorter word.
                    if (spelling.length() > 20) {
                        tvWord.setTextSize(22f);
                    }
                    // The phonetic's text after the first '@' is shown with all whitespace
                    // removed. Its first character is set apart by three spaces, so "@ab c" shows
                    // as "a   bc". An empty result is not shown.
                    String phoneticParts[] = phonetic.split("@");
                    if(phoneticParts.length>1){
                        String symbol = phoneticParts[1].replace("@", "").replaceAll("\\s*", "");
                        if (symbol.length() > 0) {
                            tvPhoneticSymbol.setText(symbol.substring(0, 1) + "   " + symbol.substring(1, symbol.length()));
                        }
                    }
                    // Every '@' is removed from the meaning before it is shown.
                    tvSingleWordParaphrase.setText(meaning.replace("@", ""));
                    // The icon follows the reply's collected flag, not the collected field.
                    boolean dictCollect = wordBrowsingBean.isCollected();
                    if (dictCollect) {
                        imgCollect.setImageResource(R.mipmap.collection_word);
                    } else {
                        imgCollect.setImageResource(R.mipmap.cancel_collected);
                    }

                }
            }
        });
    }

    /**
     * The first load goes through the same request as every later reload.
     */
    @Override
    protected void loadData() {
        loadWord();
    }

    /**
     * Packs the five values into the arguments Bundle, so the system can restore them when it
     * recreates the fragment.
     */
    public static WordBrowsingFragment newInstance(String param1, String param2, boolean param3, int param4, int param5) {
        WordBrowsingFragment fragment = new WordBrowsingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);
        args.putInt(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: null source and word, not collected,
        // index 0 and wordId 0. With wordId 0 a tap goes through the collected flag and collects.
        if (getArguments() != null) {
            source = getArguments().getString(ARG_PARAM1);
            word = getArguments().getString(ARG_PARAM2);
            collected = getArguments().getBoolean(ARG_PARAM3);
            index = getArguments().getInt(ARG_PARAM4);
            wordId = getArguments().getInt(ARG_PARAM5);
        }

    }

    /**
     * The last word parsed by loadWord, replaced on each reply that Gson maps to a bean.
     */
    WordBrowsingBean.WordBean wordInfo;

    /**
     * Returns true so that onEventBusCome receives WordDataBean posts.
     */
    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playing sound. mp3Player is assigned only in initView.
        mp3Player.stop();
    }

    /**
     * Delivered on the main thread, so loadWord's reply touches views from the same thread. The
     * collected flag is left unchanged until a request changes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(WordDataBean wordDataBean) {
        if (wordDataBean != null) {
            word = wordDataBean.getWord();
            // The new word's collection entry is not known, so a tap collects it.
            wordId = -1;
            loadWord();
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_word_browsing, container, false);
    }

    @Override
    protected void initView(View view) {
        // Created here, before any tap on play can reach playSound.
        mp3Player = new Mp3Player(getActivity());
        // The collect image is made visible only when the arguments say the word is not collected;
        // otherwise it keeps the layout's own visibility.
        if (!collected) {
            imgCollect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void setPresenter(BasePresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void widgetClick(View v) {

    }


    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onResult(boolean success, String result) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }

    /**
     * Wired through the generated view binding. Taps on R.id.view are received but do nothing.
     */
    @OnClick({R.id.img_collect, R.id.img_play, R.id.view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                if (!TextUtils.isEmpty(soundFile)) {
                    playSound(soundFile);
                }
                break;
            case R.id.img_collect:
                // A wordId of -1 always collects; any other id lets the collected flag choose
                // between delete and collect.
                if (wordId == -1) {
                    collectWord(word);
                } else {
                    if(collected ){
                        // The id is sent as a decimal string, so 42 becomes "42".
                        uncollectWord(wordId+"");
                    }else{
                        collectWord(word);
                    }
                }
                break;
            case R.id.view:
                break;
        }
    }
}
