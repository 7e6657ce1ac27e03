/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by any reachable registry), written from
 * the app's calls.
 */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/**
 * Compression bounds: the longest side (maxPixel) or width and height (Luban), and the largest
 * JPEG size in bytes; whether the uncompressed file is kept.
 */
public class CompressConfig {

    public int maxWidth;
    public int maxHeight;
    public int maxSize;
    public boolean reserveRaw;

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.maxWidth = options.maxWidth;
        config.maxHeight = options.maxHeight;
        config.maxSize = options.maxSize;
        return config;
    }

    public void enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxWidth = maxPixel;
            config.maxHeight = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
