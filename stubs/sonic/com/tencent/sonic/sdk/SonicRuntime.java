/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session serves nothing, so the WebView loads the
 * page itself.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

/** What the engine needs from the app; the stand-in needs nothing of it. */
public abstract class SonicRuntime {

    public SonicRuntime(Context context) {
    }
}
