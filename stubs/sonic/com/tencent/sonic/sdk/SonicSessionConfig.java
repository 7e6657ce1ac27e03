/*
 * Stand-in for VasSonic (com.tencent.sonic.sdk, not served by any reachable registry), written from
 * the app's calls. No cache and no local server: a session serves nothing, so the WebView loads the
 * page itself.
 */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    public static class Builder {

        public Builder setSupportLocalServer(boolean enable) {
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
