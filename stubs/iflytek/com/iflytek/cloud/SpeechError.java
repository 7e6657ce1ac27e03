/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + ".(错误码:" + errorCode + ")";
    }
}
