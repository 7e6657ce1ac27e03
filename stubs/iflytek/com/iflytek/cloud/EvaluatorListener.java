/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

/** Callbacks of an evaluation, delivered on the main thread. */
public interface EvaluatorListener {

    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(EvaluatorResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
