/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session serves nothing, so the WebView loads the
 * page itself.
 */
package com.tencent.sonic.sdk;

public class SonicSession {

    private SonicSessionClient client;

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) {
            return false;
        }
        this.client = client;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        client = null;
    }
}
