/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by any reachable registry), written from
 * the app's calls.
 */
package com.jph.takephoto.model;

/** Compression bounds: largest width and height in pixels, largest file size in bytes. */
public class LubanOptions {

    public int maxWidth;
    public int maxHeight;
    public int maxSize;

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
