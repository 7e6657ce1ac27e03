/*
 * Stand-in for TakePhoto (com.jph.takephoto, not served by any reachable registry), written from
 * the app's calls.
 */
package com.jph.takephoto.model;

/** A taken image: the file picked, captured or cropped, and its compressed copy when compressing. */
public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed copy, or null when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }
}
