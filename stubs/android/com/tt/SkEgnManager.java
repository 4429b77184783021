/* Stand-in for the SkEgn speech evaluation SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.tt;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Speech evaluation engine. startRecord records the microphone (16 kHz mono) to a WAV file
 * until stopRecord, sending {"sound_intensity": 0-10} about every 100 ms, then scores the
 * recording against the reference text and sends the result; both as what = 1 messages whose
 * obj is the JSON text. The final JSON has recordId, refText, eof 1, tokenId, dtLastResponse and
 * result {overall, pronunciation, duration, words [{word, charType, span {start, end},
 * scores {overall, pronunciation}}]}, scores 0-100 computed from the recording: how close its
 * voiced time is to the time the text takes to read (about 150 ms + 70 ms per letter for each
 * word), and its loudness. Words past the voiced time score 0; no voiced audio (or no
 * microphone) scores 0 overall.
 */
public class SkEgnManager {

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    private static final int MAX_RECORD_MS = 60000;
    /** Frames louder than this RMS (about -40 dBFS) count as speech. */
    private static final double VOICE_RMS = 330;

    private static SkEgnManager sInstance;

    private final File mRecordDir;
    private Handler mEngineHandler;
    private volatile AtomicBoolean mStopFlag;
    private volatile String mRecordPath;

    private SkEgnManager(Context context) {
        mRecordDir = new File(context.getCacheDir(), "skegn");
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SkEgnManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Prepares the engine ("cloud" or "native") and reports to the handler: what = 0 when ready,
     * what = 2 for an unknown mode.
     */
    public void initEngine(String serverType, Handler handler) {
        mEngineHandler = handler;
        boolean known = "cloud".equals(serverType) || "native".equals(serverType);
        if (handler != null) {
            handler.obtainMessage(known ? 0 : 2, serverType).sendToTarget();
        }
    }

    /**
     * Starts recording a reading of refText ("word.eval" for a word, "sent.eval" for a sentence);
     * the messages go to handler (or the engine's handler if null). A running recording is
     * stopped first.
     */
    public void startRecord(String coreType, String refText, String param, Handler handler) {
        stopRecord();
        final AtomicBoolean stopFlag = new AtomicBoolean(false);
        mStopFlag = stopFlag;
        final String recordId = UUID.randomUUID().toString().replace("-", "");
        mRecordPath = new File(mRecordDir, recordId + ".wav").getAbsolutePath();
        final Handler target = handler != null ? handler : mEngineHandler;
        final String path = mRecordPath;
        final String text = refText == null ? "" : refText;
        new Thread(() -> record(stopFlag, recordId, path, text, target), "SkEgnManager").start();
    }

    /** Ends the recording; its result follows on the handler. */
    public void stopRecord() {
        AtomicBoolean stopFlag = mStopFlag;
        if (stopFlag != null) {
            stopFlag.set(true);
            mStopFlag = null;
        }
    }

    /** The WAV file of the latest recording (null before the first). */
    public String getRecordPath() {
        return mRecordPath;
    }

    /** A readable summary of a message JSON: the scores per word, or the sound intensity. */
    public String parseResult(String json, String coreType) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("sound_intensity")) {
                return "sound_intensity: " + object.getDouble("sound_intensity");
            }
            JSONObject result = object.getJSONObject("result");
            StringBuilder text = new StringBuilder();
            text.append(coreType).append(" \"").append(object.optString("refText")).append("\"\n");
            text.append("overall: ").append(result.getInt("overall"))
                    .append(", pronunciation: ").append(result.getInt("pronunciation"))
                    .append(", duration: ").append(result.optString("duration")).append(" s\n");
            JSONArray words = result.optJSONArray("words");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONObject word = words.getJSONObject(i);
                text.append(word.getString("word")).append(": ")
                        .append(word.getJSONObject("scores").getInt("overall")).append('\n');
            }
            return text.toString();
        } catch (JSONException e) {
            return "unreadable result: " + e.getMessage();
        }
    }

    private static void send(Handler handler, String json) {
        if (handler != null) {
            handler.obtainMessage(1, json).sendToTarget();
        }
    }

    private void record(AtomicBoolean stopFlag, String recordId, String path, String refText, Handler handler) {
        AudioRecord recorder = null;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_BYTES * 4));
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                recorder.startRecording();
            } else {
                recorder.release();
                recorder = null;
            }
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }

        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] frame = new byte[FRAME_BYTES];
        long start = SystemClock.elapsedRealtime();
        int frames = 0;
        while (!stopFlag.get() && pcm.size() / 32 < MAX_RECORD_MS && SystemClock.elapsedRealtime() - start < MAX_RECORD_MS) {
            int read = recorder == null ? 0 : recorder.read(frame, 0, frame.length);
            if (read <= 0) {
                SystemClock.sleep(20);
                continue;
            }
            pcm.write(frame, 0, read);
            if (++frames % 5 == 0) {
                double intensity = Math.max(0, Math.min(10, (decibels(rms(frame, read)) + 60) / 6));
                send(handler, "{\"sound_intensity\":" + String.format(Locale.US, "%.2f", intensity) + "}");
            }
        }
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        byte[] audio = pcm.toByteArray();
        saveWav(path, audio);
        send(handler, buildResult(recordId, refText, audio));
    }

    private static double rms(byte[] pcm, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) sample * sample;
        }
        return samples == 0 ? 0 : Math.sqrt((double) sum / samples);
    }

    private static double decibels(double rms) {
        return 20 * Math.log10(Math.max(rms, 1) / 32768.0);
    }

    /**
     * overall = 70 % closeness of voiced time to expected reading time + 30 % loudness (-50 dBFS
     * and below count 0, -20 dBFS and above fully); pronunciation = the closeness alone.
     */
    private static String buildResult(String recordId, String refText, byte[] audio) {
        int voicedMs = 0;
        double voicedEnergy = 0;
        for (int offset = 0; offset + FRAME_BYTES <= audio.length; offset += FRAME_BYTES) {
            double rms = rms(Arrays.copyOfRange(audio, offset, offset + FRAME_BYTES), FRAME_BYTES);
            if (rms > VOICE_RMS) {
                voicedMs += 20;
                voicedEnergy += rms;
            }
        }
        List<String> words = new ArrayList<>();
        for (String word : refText.split("[^A-Za-z0-9']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        int expectedMs = 0;
        for (String word : words) {
            expectedMs += 150 + 70 * word.length();
        }
        expectedMs = Math.max(300, expectedMs);
        double match = voicedMs == 0 ? 0 : (double) Math.min(voicedMs, expectedMs) / Math.max(voicedMs, expectedMs);
        double loudness = voicedMs == 0 ? 0 : Math.max(0, Math.min(1, (decibels(voicedEnergy / (voicedMs / 20)) + 50) / 30));
        int overall = (int) Math.round(100 * (0.7 * match + 0.3 * loudness));
        int pronunciation = (int) Math.round(100 * match);
        try {
            JSONArray wordArray = new JSONArray();
            int elapsed = 0;
            for (String word : words) {
                int wordMs = 150 + 70 * word.length();
                boolean read = elapsed + wordMs / 2 <= Math.min(voicedMs, expectedMs);
                JSONObject scores = new JSONObject().put("overall", read ? overall : 0).put("pronunciation", read ? pronunciation : 0);
                JSONObject span = new JSONObject().put("start", elapsed / 10).put("end", (elapsed + wordMs) / 10);
                wordArray.put(new JSONObject().put("word", word).put("charType", 0).put("span", span).put("scores", scores));
                elapsed += wordMs;
            }
            JSONObject result = new JSONObject()
                    .put("overall", overall)
                    .put("pronunciation", pronunciation)
                    .put("duration", String.format(Locale.US, "%.2f", audio.length / (SAMPLE_RATE * 2.0)))
                    .put("words", wordArray);
            return new JSONObject()
                    .put("recordId", recordId)
                    .put("tokenId", recordId)
                    .put("refText", refText)
                    .put("eof", 1)
                    .put("dtLastResponse", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(new Date()))
                    .put("result", result)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void saveWav(String path, byte[] pcm) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        int byteRate = SAMPLE_RATE * 2;
        int length = pcm.length;
        byte[] header = {'R', 'I', 'F', 'F', (byte) (length + 36), (byte) ((length + 36) >> 8),
                (byte) ((length + 36) >> 16), (byte) ((length + 36) >> 24), 'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), 0, 0,
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), 0, 2, 0, 16, 0,
                'd', 'a', 't', 'a', (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24)};
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(pcm);
        } catch (IOException ignored) {
            // The score does not depend on the saved copy.
        }
    }
}
