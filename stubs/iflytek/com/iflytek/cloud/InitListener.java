/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any reachable registry),
 * written from the app's calls.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
