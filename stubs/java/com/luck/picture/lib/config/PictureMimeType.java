// Stand-in for the PictureSelector library's PictureMimeType (library not served for the support library).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
