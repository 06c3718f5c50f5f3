// Stand-in for the PictureSelector library's LocalMedia (library not served for the support library).
package com.luck.picture.lib.entity;

/** One picked file, by its path on this device. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
