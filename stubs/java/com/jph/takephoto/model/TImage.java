// Replacement for the unserved TakePhoto library: only what this app calls.
package com.jph.takephoto.model;

/** A picked or taken picture, as a readable file path. */
public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
