/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls.
 */
package com.iflytek.cloud;

/** Parameter names of {@link SpeechEvaluator#setParameter}. */
public final class SpeechConstant {

    public static final String LANGUAGE = "language";
    public static final String ISE_CATEGORY = "category";
    public static final String RESULT_LEVEL = "result_level";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String ISE_AUDIO_PATH = "ise_audio_path";

    private SpeechConstant() {
    }
}
