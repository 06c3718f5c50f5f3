/*
 * Wraps one image address so it can travel both as a Parcelable in Intent extras and as a
 * Serializable in Bundles. It parcels a single string and rebuilds the object from it.
 */
package com.jf.lightcontrol.customview.fullScreenImg;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One image of a gallery, passed to AssImgPreviewActivity and kept in MidBannerFragment's arguments.
 */
public class ImageInfo implements Parcelable, Serializable {
    /**
     * A public, mutable field that is read directly by the preview screen.
     */
    public String thumbnailUrl;

    public ImageInfo(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this field is written, and createFromParcel reads it back in the same single step.
        // A null address parcels as null.
        dest.writeString(thumbnailUrl);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel source) {
            return new ImageInfo(source.readString());
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
