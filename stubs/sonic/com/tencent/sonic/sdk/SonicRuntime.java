/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session hands its URL to the bound client to load.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

/** What the engine needs from the app; here only its Context. */
public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
