/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by any reachable registry), written from
 * the app's calls.
 */
package com.jph.takephoto.model;

/**
 * How to crop: to an aspect ratio (aspectX:aspectY) or to an output size in pixels (outputX x
 * outputY). Own or system crop tool: this stand-in crops in-process either way.
 */
public class CropOptions {

    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
