/*
 * Keeps one shared study session per process and drives it through chained HTTP posts: start
 * resets the session and asks for an item, each successful submitResult reply triggers the next
 * request, and saveStrengthenStatus loops back into requestNextWord until the server reports
 * nothing left. Every request carries the same base parameters, built at call time from
 * application state, preferences, and this object's session id and round flag. Replies pass
 * through readData, which turns any failed or unreadable reply into 36871, so the callbacks act
 * only on success. Results reach the screen only as messages on the handler that was set last.
 */
package com.pridalia.app.util;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridalia.app.MyApplication;
import com.pridalia.app.entity.ReinBean;
import com.pridalia.app.entity.WordBean;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.app.constant.ResultCodes;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the study session of a study screen: the module is MyApplication.moduleType, in the current
 * program and unit, as learning or as review (SpUtil "isReview"). It asks the server for the next
 * word or sentence, sends each answer, saves the session when the screen closes, and runs the
 * reinforcement round of the memory module. Every outcome reaches the screen as a message on the
 * Handler it gave:
 * <ul>
 * <li>36868 the next item in obj (a WordBean; a ReinBean during reinforcement)</li>
 * <li>36869 the unit or the review is finished</li>
 * <li>36880 the session is saved, the screen may close</li>
 * <li>36871 a request failed</li>
 * <li>16641 the reply held no item</li>
 * <li>112 session parameters, obj Long[]{studySessionId (-999 when the reply has none), needStrengthenSize}</li>
 * <li>111 reinforcement is due, obj Long needStrengthenFlag (0: the learner may skip it)</li>
 * <li>113 no word is left to reinforce</li>
 * <li>36912 the efficiency quiz is due</li>
 * <li>9999 the program has no sentences to study</li>
 * </ul>
 * The server answers {code, message, data}; code 0 is success. data.status tells what came:
 * 0 an item (data.word), 1 finished, 2 reinforcement due, 3 efficiency quiz due, 4 no sentences.
 */
public class StudyManager {

    /**
     * The screens receive these numbers as Message.what, so a changed value changes which message
     * a screen sees.
     */
    public static final int MSG_NEXT_ITEM = 36868;
    public static final int MSG_FINISHED = 36869;
    public static final int MSG_SAVED = 36880;
    public static final int MSG_FAILED = 36871;
    public static final int MSG_NO_ITEM = 16641;
    public static final int MSG_STUDY_PARAMS = 112;
    public static final int MSG_STRENGTHEN = 111;
    public static final int MSG_STRENGTHEN_DONE = 113;
    public static final int MSG_EFF_QUIZ = 36912;
    public static final int MSG_NO_SENTENCE = 9999;

    /**
     * Values of data.status; a missing or non-primitive status reads as STATUS_ITEM.
     */
    private static final int STATUS_ITEM = 0;
    private static final int STATUS_FINISHED = 1;
    private static final int STATUS_STRENGTHEN = 2;
    private static final int STATUS_EFF_QUIZ = 3;
    private static final int STATUS_NO_SENTENCE = 4;

    /**
     * Where the next item is asked for. A screen may point it elsewhere while it is open and set
     * it back when it closes.
     */
    public static String studyFlowUrl = "https://app.learning.example/app/studyFlow/next";
    private static final String SUBMIT_URL = "https://app.learning.example/app/studyFlow/submit";
    private static final String SAVE_URL = "https://app.learning.example/app/studyFlow/save";

    /**
     * The single instance holds the handler, session id and item on screen for whichever screen
     * used it last; a second start resets the first screen's session.
     */
    private static StudyManager instance;

    private final Gson gson = new Gson();
    private Handler handler;
    /** Id of the session on the server; 0 until the first reply names it. */
    private long studySessionId;
    /** The item on screen, whose answer the next submitResult sends. */
    private WordBean currentItem;
    /** The address of the last requestNextWord, asked again after each saved reinforcement answer. */
    private String strengthenUrl;
    /** Whether the server may ask for the reinforcement round (status 2). */
    private boolean strengthenRound = true;

    public static synchronized StudyManager getInstance() {
        if (instance == null) {
            instance = new StudyManager();
        }
        return instance;
    }

    /**
     * Starts a new session for the opening screen and asks for its first item.
     */
    public void start(Handler handler) {
        start(handler, true);
    }

    /**
     * As start, for a screen that does or does not run the memory module's reinforcement round
     * (the mid version's learning screen has none: its words not known are repeated on the spot).
     */
    public void start(Handler handler, boolean strengthenRound) {
        this.handler = handler;
        this.strengthenRound = strengthenRound;
        // Reset before requestNext so that its parameters carry session id 0 and the new round
        // flag; the reply's studySessionId then replaces the 0.
        studySessionId = 0;
        currentItem = null;
        requestNext();
    }

    /**
     * Only routes later messages to this handler; nothing is requested.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Sends the answer to the item on screen, then asks for the next one.
     *
     * @param initResp    first answer of the learner (1 knew it / right, 2 did not / wrong)
     * @param confirmResp the checked result (1 right, 2 wrong, 3 right after the time ran out;
     *                    0 for a wrong sentence)
     */
    public void submitResult(int initResp, int confirmResp) {
        // Base parameters come first, then the answer keys are added to the same map; wordId is
        // left out while no item has arrived.
        Map<String, String> params = sessionParams();
        params.put("initResp", String.valueOf(initResp));
        params.put("confirmResp", String.valueOf(confirmResp));
        if (currentItem != null && currentItem.getWordId() != null) {
            params.put("wordId", String.valueOf(currentItem.getWordId()));
        }
        HttpClient.post(SUBMIT_URL, params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                // readData has already sent 36871 on a failed reply, so only a success goes on to
                // the next item.
                if (readData(response) != null) {
                    requestNext();
                }
            }

            @Override
            public void onFailure(IOException e) {
                send(MSG_FAILED, null);
            }
        });
    }

    /**
     * Saves the session; 36880 follows when the server has it.
     */
    public void saveProgress() {
        HttpClient.post(SAVE_URL, sessionParams(), new StringCallBack() {
            @Override
            public void onResponse(String response) {
                if (readData(response) != null) {
                    send(MSG_SAVED, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                send(MSG_FAILED, null);
            }
        });
    }

    /**
     * Asks url for the next word to reinforce: 36868 with a ReinBean, 113 when none is left, 36869
     * when the unit is finished.
     */
    public void requestNextWord(String url) {
        // Stored before the post so saveStrengthenStatus can come back to the same address.
        strengthenUrl = url;
        HttpClient.post(url, sessionParams(), new StringCallBack() {
            @Override
            public void onResponse(String response) {
                JsonObject data = readData(response);
                if (data == null) {
                    return;
                }
                // A reply holding a word object is taken as a reinforcement item, and the whole
                // data object, not only its word, is read into the ReinBean.
                if (data.has("word") && data.get("word").isJsonObject()) {
                    ReinBean reinBean = gson.fromJson(data, ReinBean.class);
                    send(MSG_NEXT_ITEM, reinBean);
                } else if (intOf(data, "status", STATUS_ITEM) == STATUS_FINISHED) {
                    send(MSG_FINISHED, null);
                } else {
                    send(MSG_STRENGTHEN_DONE, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                send(MSG_FAILED, null);
            }
        });
    }

    /**
     * Sends the answer given to a reinforced word to url, then asks for the next word to
     * reinforce.
     */
    public void saveStrengthenStatus(int answerStatus, int answerResult, String url, long studySessionId, int wordId) {
        Map<String, String> params = sessionParams();
        params.put("answerStatus", String.valueOf(answerStatus));
        params.put("answerResult", String.valueOf(answerResult));
        // Put after sessionParams, so the caller's session id replaces the one held here, and the
        // caller's wordId is sent rather than currentItem's.
        params.put("studySessionId", String.valueOf(studySessionId));
        params.put("wordId", String.valueOf(wordId));
        HttpClient.post(url, params, new StringCallBack() {
            @Override
            public void onResponse(String response) {
                if (readData(response) != null) {
                    // Each saved answer fetches the next word, so the round repeats until a reply
                    // brings 113 or 36869, or a request fails.
                    requestNextWord(strengthenUrl);
                }
            }

            @Override
            public void onFailure(IOException e) {
                send(MSG_FAILED, null);
            }
        });
    }

    private void requestNext() {
        // studyFlowUrl is read when the request starts, so a screen that changes it affects only
        // later requests.
        HttpClient.post(studyFlowUrl, sessionParams(), new StringCallBack() {
            @Override
            public void onResponse(String response) {
                JsonObject data = readData(response);
                if (data != null) {
                    onNextReply(data);
                }
            }

            @Override
            public void onFailure(IOException e) {
                send(MSG_FAILED, null);
            }
        });
    }

    private void onNextReply(JsonObject data) {
        // The held id changes only when the reply names one; otherwise the previous id stays for
        // later requests while the 112 message reports -999.
        Long sessionId = longOf(data, "studySessionId");
        if (sessionId != null) {
            studySessionId = sessionId;
        }
        // Sent before the status message, and the handler's queue keeps that order: a reply with
        // studySessionId 42 and needStrengthenSize 5 first gives Long[]{42, 5}; needStrengthenSize
        // may arrive as null.
        send(MSG_STUDY_PARAMS, new Long[]{sessionId != null ? sessionId : -999L, longOf(data, "needStrengthenSize")});
        switch (intOf(data, "status", STATUS_ITEM)) {
            case STATUS_FINISHED:
                send(MSG_FINISHED, null);
                break;
            case STATUS_STRENGTHEN:
                Long flag = longOf(data, "needStrengthenFlag");
                // A missing flag counts as 0, which lets the learner skip the round.
                send(MSG_STRENGTHEN, flag != null ? flag : 0L);
                break;
            case STATUS_EFF_QUIZ:
                send(MSG_EFF_QUIZ, null);
                break;
            case STATUS_NO_SENTENCE:
                send(MSG_NO_SENTENCE, null);
                break;
            default:
                JsonElement word = data.get("word");
                // Status 0, or an unknown status, with no word object is reported as 16641; only a
                // real item replaces currentItem, so status replies leave the previous item in
                // place.
                if (word == null || !word.isJsonObject()) {
                    send(MSG_NO_ITEM, null);
                } else {
                    currentItem = gson.fromJson(word, WordBean.class);
                    send(MSG_NEXT_ITEM, currentItem);
                }
                break;
        }
    }

    /**
     * The data object of a successful reply; on anything else 36871 is sent and null returned.
     */
    private JsonObject readData(String response) {
        try {
            JsonObject root = JsonParser.parseString(response).getAsJsonObject();
            if (intOf(root, "code", -1) == ResultCodes.SUCCESS) {
                JsonElement data = root.get("data");
                // A success without a data object still counts: the empty object lets submitResult
                // and saveProgress go on, and in onNextReply it reads as status 0 with no word,
                // giving 112 then 16641.
                return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            }
            ToastUtil.print("study flow: " + response);
        } catch (RuntimeException e) {
            ToastUtil.print("study flow: unreadable reply " + e.getMessage());
        }
        send(MSG_FAILED, null);
        return null;
    }

    private Map<String, String> sessionParams() {
        // Read from the application on every request, so a change of program, unit, module or
        // review setting applies from the next call on.
        MyApplication app = MyApplication.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("programName", app.programName);
        params.put("unitName", app.unitName);
        params.put("deviceType", String.valueOf(app.moduleType));
        params.put("isReview", SpUtil.getInstance().getBoolean("isReview") ? "1" : "0");
        params.put("studySessionId", String.valueOf(studySessionId));
        params.put("strengthen", strengthenRound ? "1" : "0");
        return params;
    }

    /**
     * Message.obtain takes a pooled message, and sendToTarget queues it on the handler's looper,
     * so the screen handles it on that thread whatever thread the HTTP callback ran on.
     */
    private void send(int what, Object obj) {
        if (handler != null) {
            Message.obtain(handler, what, obj).sendToTarget();
        }
    }

    private static int intOf(JsonObject object, String key, int fallback) {
        JsonElement value = object.get(key);
        // Falls back only when the key is absent or holds an object, array or JSON null; a numeric
        // string such as "2" is parsed by Gson.
        return value != null && value.isJsonPrimitive() ? value.getAsInt() : fallback;
    }

    private static Long longOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Returns null rather than a fallback, so callers can tell an absent value, JSON null
        // included, from a zero.
        return value != null && value.isJsonPrimitive() ? value.getAsLong() : null;
    }
}
