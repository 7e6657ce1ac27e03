/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session hands its URL to the bound client to load.
 */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String url;

    private SonicSessionClient client;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) {
            return false;
        }
        this.client = client;
        client.session = this;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    /** The client is ready: it is handed the session's URL to load. */
    void onClientReady() {
        if (client != null) {
            client.loadUrl(url, null);
        }
    }

    public void destroy() {
        if (client != null) {
            client.session = null;
        }
        client = null;
    }
}
