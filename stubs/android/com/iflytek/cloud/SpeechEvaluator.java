/* Stand-in for the iFlytek MSC speech SDK (not served by any registry here): only what the app calls, written from its callers. */
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pronunciation evaluator. startEvaluating records the microphone (16 kHz mono) until
 * stopEvaluating, or until silence: vad_bos ms without speech, or vad_eos ms of silence after
 * speech. The recording is saved to ise_audio_path (as WAV if audio_format is wav) and scored
 * locally from the reference text and the recorded audio: the voiced time against the time the
 * text takes to read (about 150 ms + 70 ms per letter for each word) and the loudness of the
 * voiced part. The result is XML in the form of the SDK's English results (total_score 0-5):
 * read_chapter (is_rejected, except_info, total_score) containing a sentence of word elements
 * (content, dp_message 0 read / 16 left out, total_score); words past the voiced time count as
 * left out. No speech at all gives error 11401; a recorder that cannot start, error 20006.
 */
public class SpeechEvaluator {

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_BYTES = SAMPLE_RATE / 50 * 2;
    private static final int MAX_RECORD_MS = 40000;
    /** Frames louder than this RMS (about -40 dBFS) count as speech. */
    private static final double VOICE_RMS = 330;

    private static SpeechEvaluator sEvaluator;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private Session mSession;

    /** One recording: its stop and cancel requests, and whether its result was delivered. */
    private static class Session {
        volatile boolean stopRequested;
        volatile boolean cancelled;
        volatile boolean done;
    }

    private SpeechEvaluator() {
    }

    /** The evaluator, or null if SpeechUtility.createUtility was not called first. */
    public static synchronized SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        if (sEvaluator == null) {
            sEvaluator = new SpeechEvaluator();
        }
        if (listener != null) {
            // onInit always gets 0 here; the SDK passes an error code when its initialisation
            // fails.
            sEvaluator.mMainHandler.post(() -> listener.onInit(0));
        }
        return sEvaluator;
    }

    /** Sets (or, with a null value, removes) a parameter for the next evaluations. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    /**
     * Starts recording and evaluating the reading of text (lines such as "[word]" are tags, not
     * text). A running evaluation is cancelled first.
     *
     * @return 0
     */
    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (mSession != null) {
            mSession.cancelled = true;
        }
        Session session = new Session();
        mSession = session;
        Map<String, String> settings = new HashMap<>(mParams);
        String reference = text == null ? "" : text;
        new Thread(() -> record(session, reference, settings, listener), "SpeechEvaluator").start();
        // Always 0 here, and failures go to onError; the SDK returns an error code when it cannot
        // start.
        return 0;
    }

    public boolean isEvaluating() {
        return mSession != null && !mSession.done && !mSession.cancelled;
    }

    /** Ends the recording; the result of what was recorded is delivered. */
    public void stopEvaluating() {
        if (mSession != null) {
            mSession.stopRequested = true;
        }
    }

    /** Cancels any evaluation without a result and releases the evaluator. */
    public boolean destroy() {
        if (mSession != null) {
            mSession.cancelled = true;
        }
        synchronized (SpeechEvaluator.class) {
            if (sEvaluator == this) {
                sEvaluator = null;
            }
        }
        return true;
    }

    private int intParam(Map<String, String> settings, String key, int fallback) {
        try {
            return Integer.parseInt(settings.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void post(Session session, EvaluatorListener listener, Runnable action) {
        mMainHandler.post(() -> {
            if (!session.cancelled && listener != null) {
                action.run();
            }
        });
    }

    private void record(Session session, String text, Map<String, String> settings, EvaluatorListener listener) {
        int vadBos = intParam(settings, "vad_bos", 5000);
        int vadEos = intParam(settings, "vad_eos", 1800);
        AudioRecord recorder = null;
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_BYTES * 4));
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("recorder not initialized");
            }
            recorder.startRecording();
        } catch (RuntimeException e) {
            if (recorder != null) {
                recorder.release();
            }
            finish(session, listener, null, new SpeechError(20006, "录音失败：" + e.getMessage()));
            return;
        }
        post(session, listener, () -> listener.onBeginOfSpeech());

        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] frame = new byte[FRAME_BYTES];
        long start = SystemClock.elapsedRealtime();
        long lastVoice = -1;
        while (!session.stopRequested && !session.cancelled) {
            int read = recorder.read(frame, 0, frame.length);
            // Time recorded, or time waited if the recorder delivers nothing.
            long now = Math.max(pcm.size() / 32, SystemClock.elapsedRealtime() - start);
            if (read < 0) {
                break;
            }
            if (read > 0) {
                pcm.write(frame, 0, read);
                double rms = rms(frame, read);
                final int volume = (int) Math.min(30, Math.max(0, (20 * Math.log10(Math.max(rms, 1) / 32768.0) + 60) / 2));
                final byte[] data = Arrays.copyOf(frame, read);
                post(session, listener, () -> listener.onVolumeChanged(volume, data));
                if (rms > VOICE_RMS) {
                    lastVoice = now;
                }
            } else {
                SystemClock.sleep(20);
            }
            if ((lastVoice < 0 && now > vadBos) || (lastVoice >= 0 && now - lastVoice > vadEos) || now > MAX_RECORD_MS) {
                break;
            }
        }
        recorder.stop();
        recorder.release();
        if (session.cancelled) {
            return;
        }
        post(session, listener, () -> listener.onEndOfSpeech());

        byte[] audio = pcm.toByteArray();
        saveAudio(settings.get("ise_audio_path"), "wav".equalsIgnoreCase(settings.get("audio_format")), audio);
        int voicedMs = 0;
        double voicedEnergy = 0;
        for (int offset = 0; offset + FRAME_BYTES <= audio.length; offset += FRAME_BYTES) {
            double rms = rms(Arrays.copyOfRange(audio, offset, offset + FRAME_BYTES), FRAME_BYTES);
            if (rms > VOICE_RMS) {
                voicedMs += 20;
                voicedEnergy += rms;
            }
        }
        if (voicedMs == 0) {
            finish(session, listener, null, new SpeechError(11401, "无语音或音量小"));
            return;
        }
        double meanDb = 20 * Math.log10(voicedEnergy / (voicedMs / 20) / 32768.0);
        finish(session, listener, buildResult(text, voicedMs, meanDb, audio.length / 32), null);
    }

    private void finish(Session session, EvaluatorListener listener, String result, SpeechError error) {
        mMainHandler.post(() -> {
            session.done = true;
            if (session.cancelled || listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResult(new EvaluatorResult(result), true);
            }
        });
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

    /**
     * Scores the reading: 70 % from how close the voiced time is to the expected reading time,
     * 30 % from the loudness (-50 dBFS and below count 0, -20 dBFS and above count fully).
     */
    private static String buildResult(String text, int voicedMs, double meanDb, int totalMs) {
        StringBuilder plain = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.trim().startsWith("[")) {
                plain.append(line).append(' ');
            }
        }
        List<String> words = new ArrayList<>();
        for (String word : plain.toString().split("[^A-Za-z0-9']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        int expectedMs = 0;
        for (String word : words) {
            expectedMs += 150 + 70 * word.length();
        }
        expectedMs = Math.max(300, expectedMs);
        double durationMatch = (double) Math.min(voicedMs, expectedMs) / Math.max(voicedMs, expectedMs);
        double loudness = Math.max(0, Math.min(1, (meanDb + 50) / 30));
        double score = 5 * (0.7 * durationMatch + 0.3 * loudness);
        boolean rejected = durationMatch < 0.25;
        String total = String.format(Locale.US, "%.3f", score);

        StringBuilder wordXml = new StringBuilder();
        int elapsed = 0;
        for (int i = 0; i < words.size(); i++) {
            int wordMs = 150 + 70 * words.get(i).length();
            boolean read = elapsed + wordMs / 2 <= Math.min(voicedMs, expectedMs);
            wordXml.append(String.format(Locale.US,
                    "<word beg_pos=\"%d\" content=\"%s\" dp_message=\"%d\" end_pos=\"%d\" index=\"%d\" total_score=\"%s\"/>",
                    elapsed / 10, words.get(i), read ? 0 : 16, (elapsed + wordMs) / 10, i, read ? total : "0.000"));
            elapsed += wordMs;
        }
        String content = plain.toString().trim().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
        return "<?xml version=\"1.0\" ?><xml_result><read_chapter content=\"" + content
                + "\" beg_pos=\"0\" end_pos=\"" + totalMs / 10 + "\" except_info=\"" + (rejected ? 28673 : 0)
                + "\" is_rejected=\"" + rejected + "\" total_score=\"" + total + "\" word_count=\"" + words.size()
                + "\"><sentence content=\"" + content + "\" total_score=\"" + total + "\">" + wordXml
                + "</sentence></read_chapter></xml_result>";
    }

    private static void saveAudio(String path, boolean wav, byte[] pcm) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (wav) {
                out.write(wavHeader(pcm.length));
            }
            out.write(pcm);
        } catch (IOException ignored) {
            // The evaluation does not depend on the saved copy.
        }
    }

    private static byte[] wavHeader(int dataLength) {
        int byteRate = SAMPLE_RATE * 2;
        return new byte[]{'R', 'I', 'F', 'F', (byte) (dataLength + 36), (byte) ((dataLength + 36) >> 8),
                (byte) ((dataLength + 36) >> 16), (byte) ((dataLength + 36) >> 24), 'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                (byte) SAMPLE_RATE, (byte) (SAMPLE_RATE >> 8), 0, 0,
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), 0, 2, 0, 16, 0,
                'd', 'a', 't', 'a', (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16), (byte) (dataLength >> 24)};
    }
}
