/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session serves nothing, so the WebView loads the
 * page itself.
 */
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine instance;

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine();
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        return new SonicSession();
    }
}
