package com.pridalia.app.ui.activity;

import static com.pridalia.app.AppTestSupport.login;
import static com.pridalia.app.AppTestSupport.startServer;
import static com.pridalia.app.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridalia.app.MyApplication;
import com.pridalia.app.constant.AppConstants;
import com.pridalia.app.util.SpUtil;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.StringCallBack;
import com.pridalia.server.StandInServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** What the study screens' tests share: opening a tile as the home page does, rows, requests, a clean start. */
public final class StudyTestSupport {

    private StudyTestSupport() {
    }

    /**
     * The stand-in started and student1 logged in, with the sound turned up and no cached sounds
     * (so each test sees its downloads).
     */
    static StandInServer start() throws IOException {
        StandInServer server = startServer();
        login("student1");
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to a non-zero volume before any screen plays sound.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // listFiles returns null when the folder does not exist yet, and the loop guards for that.
        File[] cached = new File(AppConstants.AUDIO_CACHE_PATH).listFiles();
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
        return server;
    }

    /** As the home page opens a study tile: the session's program, unit and module, learning or review. */
    static void openTile(String unitName, int moduleType, boolean review) {
        MyApplication app = MyApplication.getInstance();
        // The fields are read when a screen is set up, so this must run before the activity is
        // built.
        app.programName = "PEP3A";
        app.programCNName = "人教版-三年级上册";
        app.unitName = unitName;
        app.moduleType = moduleType;
        SpUtil.getInstance().putBoolean("isReview", review);
    }

    /**
     * The microphone (with the permission to use it) hears the word read aloud: a tone as long as
     * the evaluator expects the word to take, then silence.
     */
    static void speakInto(String word) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // For example, "cat" gives (150 + 70 * 3) * 32 = 11520 bytes of tone, which is 5760
        // two-byte samples.
        int voicedBytes = (150 + 70 * word.length()) * 32;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Only whole two-byte samples are written. An odd last byte is left as it was,
                // though size is still reported as read.
                for (int i = 0; i + 1 < size; i += 2) {
                    // position / 2 is the sample index; the amplitude of 8000 stays within signed
                    // 16 bits.
                    int sample = position < voicedBytes ? (int) (Math.sin(position / 2 * 0.2) * 8000) : 0;
                    // Low byte first, so the samples are little-endian 16-bit PCM.
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                    position += 2;
                }
                return size;
            }
        });
    }

    /** The list's row at the position, bound after a layout pass. */
    static View row(RecyclerView list, int position) {
        // The list only binds its holders after an exact measure and layout. A position outside
        // the 1080x1920 area has no holder, so the lookup below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The resource the image view's picture was made from. */
    static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** What the home page reads after a study screen returns. */
    static JSONObject homeStatus() {
        return post("https://api.study.example/student/studyStatus/loadProgramStatus", Map.of("programName", "PEP3A"));
    }

    /** The module's next items of a unit of PEP3A answered in turn through the study flow, known or not, as its screens send them. */
    static void studied(String unit, int module, boolean... known) {
        // The map is copied because Map.of is immutable and studySessionId is added after the
        // first reply. deviceType carries the module number.
        Map<String, String> params = new HashMap<>(Map.of("programName", "PEP3A", "unitName", unit, "deviceType", String.valueOf(module)));
        for (boolean k : known) {
            JSONObject next = post("https://school.example/app/studyFlow/next", params).getJSONObject("data");
            // Later "next" calls go on in the session that the first one opened.
            params.put("studySessionId", next.getString("studySessionId"));
            // confirmResp is "1" for known and "0" for not known.
            post("https://school.example/app/studyFlow/submit", Map.of("studySessionId", next.getString("studySessionId"),
                    "wordId", next.getJSONObject("word").getString("wordId"), "confirmResp", k ? "1" : "0"));
        }
    }

    /** A quiz of PEP3A Unit 1 handed in now after the effective time given, as the quiz screens send it. */
    static void quizHandedIn(long effectMillis) {
        JSONObject quiz = post("https://school.example/app/quiz/autopaper", Map.of("programName", "PEP3A", "unitName", "Unit 1"))
                .getJSONObject("quizParam");
        post("https://school.example/app/quiz/update", Map.of("studyId", quiz.getString("studyId"), "programName", "PEP3A",
                "unitName", "Unit 1", "quizStartTime", quiz.getString("quizStartTime"), "currentTime", quiz.getString("currentTime"),
                "effectTime", String.valueOf(effectMillis)));
    }

    /** A request of the app to the server, its reply parsed. */
    public static JSONObject post(String url, Map<String, String> params) {
        // A one-slot array, because the callback can only write to a final variable. The wait ends
        // once any reply is stored.
        String[] reply = {null};
        HttpClient.post(url, params, new StringCallBack() {
                    @Override
                    public void onResponse(String response) {
                        reply[0] = response;
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // A transport failure fails the test rather than leaving the wait to time
                        // out.
                        throw new AssertionError(e);
                    }
                });
        waitUntil(() -> reply[0] != null);
        return JSON.parseObject(reply[0]);
    }
}
