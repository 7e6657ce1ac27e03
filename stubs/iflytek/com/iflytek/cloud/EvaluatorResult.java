/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls.
 */
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
