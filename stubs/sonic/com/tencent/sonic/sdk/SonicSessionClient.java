/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session serves nothing, so the WebView loads the
 * page itself.
 */
package com.tencent.sonic.sdk;

/** The app's side of a session. */
public abstract class SonicSessionClient {

    public void pageFinish(String url) {
    }

    /** No cache: the WebView always fetches the resource itself. */
    public Object requestResource(String url) {
        return null;
    }
}
