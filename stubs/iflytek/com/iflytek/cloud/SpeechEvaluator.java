/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls. The real one records the microphone and scores the reading in
 * iFlytek's cloud; neither is reachable here. This one "hears" silence for as long as it runs, or
 * the 16-bit PCM WAV file named by the system property iflytek.input. On stop it writes what it
 * heard as a WAV file to the ise_audio_path parameter and answers, as the last result, the
 * plain-level XML (ret, total_score 0-5) with a score from the loudness (RMS) of that audio:
 * silence scores 0, a level of a tenth of full scale or more scores 5.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {

    /** Sample rate of the silence heard when no input file is named. */
    private static final int RATE = 16000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private EvaluatorListener listener;
    private long startedAt;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public void startEvaluating(String text, String params, final EvaluatorListener listener) {
        this.listener = listener;
        startedAt = SystemClock.elapsedRealtime();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
    }

    /** Ends listening: writes the audio, then delivers the end of speech and the last result. */
    public void stopEvaluating() {
        final EvaluatorListener listener = this.listener;
        if (listener == null) {
            return;
        }
        this.listener = null;
        String xml = null;
        SpeechError error = null;
        try {
            xml = evaluate(hear());
        } catch (IOException e) {
            error = new SpeechError(20006, "录音失败: " + e.getMessage());
        }
        final String result = xml;
        final SpeechError failure = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onResult(new EvaluatorResult(result), true);
                }
            }
        });
    }

    /** Stops without a result. */
    public void cancel() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /** What was heard: the input file's format and samples, or silence as long as the session. */
    private Wav hear() throws IOException {
        String input = System.getProperty("iflytek.input");
        if (input == null || input.isEmpty()) {
            long millis = SystemClock.elapsedRealtime() - startedAt;
            return new Wav(RATE, 1, new short[(int) (RATE * millis / 1000)]);
        }
        ByteBuffer in = ByteBuffer.wrap(readAll(new FileInputStream(input))).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 0;
        int channels = 0;
        in.position(12);
        while (in.remaining() >= 8) {
            String id = new String(new byte[]{in.get(), in.get(), in.get(), in.get()}, "US-ASCII");
            int size = Math.min(in.getInt(), in.remaining());
            if (id.equals("fmt ")) {
                if (in.getShort(in.position()) != 1 || in.getShort(in.position() + 14) != 16) {
                    throw new IOException(input + " is not 16-bit PCM");
                }
                channels = in.getShort(in.position() + 2);
                rate = in.getInt(in.position() + 4);
            } else if (id.equals("data") && rate > 0) {
                short[] samples = new short[size / 2];
                in.asShortBuffer().get(samples);
                return new Wav(rate, channels, samples);
            }
            in.position(in.position() + size + (size & 1));
        }
        throw new IOException(input + " is not a WAV file");
    }

    /** Writes the audio to ise_audio_path and answers the plain-level result. */
    private String evaluate(Wav wav) throws IOException {
        String path = params.get(SpeechConstant.ISE_AUDIO_PATH);
        if (path != null) {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            ByteBuffer out = ByteBuffer.allocate(44 + wav.samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            out.put("RIFF".getBytes("US-ASCII")).putInt(36 + wav.samples.length * 2).put("WAVEfmt ".getBytes("US-ASCII"))
                    .putInt(16).putShort((short) 1).putShort((short) wav.channels).putInt(wav.rate)
                    .putInt(wav.rate * wav.channels * 2).putShort((short) (wav.channels * 2)).putShort((short) 16)
                    .put("data".getBytes("US-ASCII")).putInt(wav.samples.length * 2);
            out.asShortBuffer().put(wav.samples);
            OutputStream stream = new FileOutputStream(file);
            try {
                stream.write(out.array());
            } finally {
                stream.close();
            }
        }
        double sum = 0;
        for (short sample : wav.samples) {
            sum += (double) sample * sample;
        }
        double rms = wav.samples.length == 0 ? 0 : Math.sqrt(sum / wav.samples.length) / 32768;
        float score = (float) Math.min(5, rms * 50);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><FinalResult><ret value=\"0\"/>"
                + String.format(Locale.US, "<total_score value=\"%.1f\"/>", score) + "</FinalResult>";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static final class Wav {
        final int rate;
        final int channels;
        final short[] samples;

        Wav(int rate, int channels, short[] samples) {
            this.rate = rate;
            this.channels = channels;
            this.samples = samples;
        }
    }
}
