/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session hands its URL to the bound client to load.
 */
package com.tencent.sonic.sdk;

import android.os.Bundle;

/** The app's side of a session: loads what the session hands it (subclasses load it into a view). */
public abstract class SonicSessionClient {

    SonicSession session;

    public abstract void loadUrl(String url, Bundle extraData);

    /** Called by the app once its WebView is ready; the session then hands over its URL. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public void pageFinish(String url) {
    }

    /** No cache: the WebView always fetches the resource itself. */
    public Object requestResource(String url) {
        return null;
    }
}
